/*
 * Suspend-lambda body that, when run, launches a NativeAdRevealJob for its owning
 * NativeAdViewHolder3 and returns Unit at once without suspending. create copies the owner into a
 * fresh instance with the new continuation, and invoke chains create and invokeSuspend, ignoring
 * the scope argument.
 */
package adapters;

import app.coroutines2.MainDispatcherHolder;
import coroutines.SuspendLambda;
import dispatch.AppScope;
import dispatch.DispatcherSet;
import dispatch.Launcher;
import intrinsics.SuspendMarker;
import org.conscrypt.i;
import scheduling.BackgroundDispatcher;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadNativeAdsCoroutine extends SuspendLambda implements Function2 {
    public final NativeAdViewHolder3 owner;

    public LoadNativeAdsCoroutine(NativeAdViewHolder3 nativeAdViewHolder3, Continuation continuation) {
        super(2, continuation);
        this.owner = nativeAdViewHolder3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadNativeAdsCoroutine(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadNativeAdsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;
        i.u(obj);
        BackgroundDispatcher defaultDispatcher = DispatcherSet.defaultDispatcher;
        AbstractCoroutineContextElement mainDispatcher = MainDispatcherHolder.dispatcher;
        // The context pairs MainDispatcherHolder's dispatcher with owner.adLoader, the same
        // pairing LoadAdCoroutine uses for its display job.
        CoroutineContext ctx = mainDispatcher.plus(owner.adLoader);

        NativeAdRevealJob job = new NativeAdRevealJob(owner, null);
        // The reveal job goes to AppScope.instance and is not awaited, so this body finishing says
        // nothing about whether the reveal has finished.
        Launcher.launch(AppScope.instance, ctx, job, 2);
        return Unit.INSTANCE;
    }
}
