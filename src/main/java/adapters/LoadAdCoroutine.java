/*
 * Suspend-lambda body that, when run, launches a NativeAdDisplayJob for one native ad and its
 * index, then returns Unit at once without suspending. create builds a fresh instance carrying the
 * same index, ad and owner with the new continuation. invoke chains create and invokeSuspend and
 * ignores the scope it is given.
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

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadAdCoroutine extends SuspendLambda implements Function2 {

    public final NativeAdViewHolder3 owner;
    public final NativeAd nativeAd;
    public final int index;

    public LoadAdCoroutine(int position,NativeAd nativeAd, Continuation continuation,NativeAdViewHolder3 owner) {
        super(2, continuation);
        this.owner=owner;
        this.nativeAd=nativeAd;
        this.index=position;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadAdCoroutine(index,nativeAd,continuation,owner);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAdCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;
        i.u(obj);

        BackgroundDispatcher defaultDispatcher = DispatcherSet.defaultDispatcher;
        AbstractCoroutineContextElement mainDispatcher = MainDispatcherHolder.dispatcher;
        // The job's context is MainDispatcherHolder's dispatcher plus owner.adLoader, so the
        // display job runs with the holder's element attached.
        CoroutineContext ctx = mainDispatcher.plus(owner.adLoader);

        // NativeAdDisplayJob takes index, ad, owner. The job is launched and not awaited.
        NativeAdDisplayJob job = new NativeAdDisplayJob(index,nativeAd,owner);
        // The job is launched in AppScope.instance, not in the scope passed to invoke, and is not
        // awaited. This body returns right after launching.
        Launcher.launch(AppScope.instance, ctx, job, 2);
        return Unit.INSTANCE;
    }

}
