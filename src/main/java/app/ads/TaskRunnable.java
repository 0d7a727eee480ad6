/*
 * Packs many unrelated deferred jobs into one Runnable: a constructor stores a type code and up to
 * three untyped slots (target, argument, holder), and run switches on the type to cast those slots
 * and do the job. Each case expects specific types in specific slots, so a mismatched constructor
 * call fails with a ClassCastException only when run executes. Jobs cover ad view registration,
 * keyed task scheduling, close-guard leak reporting, app bar scroll frames, camera flash and
 * metering, and WorkManager worker bookkeeping. Several cases re-post this same object or wrap it
 * in another runnable, so its slots must stay valid until that later work has run.
 */
package app.ads;

import app.ads.queue.QueuedAdTask;
import app.ads.scar.ScarFullScreenAd;
import app.behavior.AppBarScrollBehavior;
import app.bridge.AnimatorCallback;
import app.bridge.MultiCallbackHandler;
import app.camera.engine.CameraPreviewSession;
import app.camera.engine.CameraStateController;
import app.camera.options.FlashMode;
import app.camera.options.MeteringMode;
import app.camera.orchestrator.RequestType;
import app.network.http.RunnableRegistry;
import app.network.http.RunnableWrapper;
import app.callbacks.CallbackDispatcher;
import app.mlkit.CloseGuardState;
import app.mlkit.cleanup.CleanupAction;
import app.params.WorkStartParams;
import app.work.WorkProcessor;
import app.work.WorkerRunner;
import app.work.WorkerSpec;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.camera.camera2.internal.compat.k_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.f0_2;
import androidx.core.view.j0_2;
import androidx.webkit.internal.p_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.work.impl.model.i;
import androidx.work.impl.utils.futures.j_2;
import androidx.work.q_2;
import androidx.work.r_2;

import com.google.ads.mediation.inmobi.m_2;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.internal.mlkit_common.zzmm;
import com.google.android.gms.internal.mlkit_common.zzmn;
import com.google.android.gms.internal.mlkit_common.zzmv;
import com.google.android.gms.internal.mlkit_common.zzmw;
import com.google.android.gms.internal.mlkit_common.zzsh;
import com.google.android.gms.internal.mlkit_common.zzsk;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.inmobi.ads.InMobiNative;
import com.my.target.nativeads.MediationHelper;
import com.my.target.nativeads.views.MediaAdView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import translate.speech.text.translation.voicetranslator.appUntils.DispatchRunnable;

/**
 * Every job reads its inputs from the slots when run executes, not when constructed, so a slot
 * changed in between changes what the job does.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Chooses the branch in run; cases 0 to 19 are explicit, and any other value, including 20,
     * falls to the default worker-result branch.
     */
    public final int type;
    /**
     * The three slots hold job inputs as plain Objects and are cast in run; case 17 also writes
     * its fetched value back into holder.
     */
    public Object target;
    public Object argument;
    public Object holder;

    /**
     * Leaves all three slots null, so they must be filled through the public fields before run is
     * called for any case that reads them.
     */
    public TaskRunnable(int type) {
        this.type = type;
    }

    /**
     * The parameter order differs from the other general constructor: argument comes first and
     * target fourth; flag is not stored.
     */
    public TaskRunnable(Object argument, boolean flag, Object holder, Object target, int type) {
        this.type = type;
        this.argument = argument;
        this.holder = holder;
        this.target = target;
    }

    /**
     * The third parameter is stored in holder.
     */
    public TaskRunnable(Object target, Object argument, Object delegate, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.holder = delegate;
    }

    /**
     * Always type 6: view goes to holder, callback to argument and animator to target, matching
     * the casts in that case; insetsCompat is not stored.
     */
    public TaskRunnable(View view, j0_2 insetsCompat, AnimatorCallback callback, ValueAnimator animator) {
        this.type = 6;
        this.holder = view;
        this.argument = callback;
        this.target = animator;
    }

    /**
     * Always type 17 with holder initially null; run fills holder with the fetched value before
     * posting.
     */
    public TaskRunnable(androidx.work.impl.constraints.trackers.h_2 lookup, CallbackDispatcher callbackDispatcher) {
        this.type = 17;
        this.target = lookup;
        this.argument = callbackDispatcher;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Swaps the ad's media wrapper for the MyTarget view inside the clickable-view
                // list before registering. For example, with the list [title, mediaView, icon]
                // where mediaView directly contains mediaAdView, index 1 is found and the list
                // becomes [title, icon, mediaAdView]. Views that are neither of the two MediaView
                // classes are skipped.
                ArrayList<View> arrayList = (ArrayList) this.argument;
                MediaViewHolder mediaViewHolder = (MediaViewHolder) this.target;
                MediaAdView mediaAdView = mediaViewHolder.mediaAdView;
                // Only the first media view is checked for the MyTarget media view
                int mediaViewIndex = 0;
                search:
                while (true) {
                    if (mediaViewIndex < arrayList.size()) {
                        View view = (View) arrayList.get(mediaViewIndex);
                        if (!(view instanceof MediaView) && !(view instanceof com.google.android.gms.ads.formats.MediaView)) {
                            mediaViewIndex++;
                            continue;
                        }
                        FrameLayout frameLayout = (FrameLayout) view;
                        int childCount = frameLayout.getChildCount();
                        // Only direct children are compared, and by reference.
                        for (int i = 0; i < childCount; i++) {
                            if (frameLayout.getChildAt(i) == mediaAdView) {
                                break search;
                            }
                        }
                    }
                    // Reached when the list runs out or the first media view lacks the MyTarget
                    // view; -1 leaves the list unchanged.
                    mediaViewIndex = -1;
                    break;
                }
                if (mediaViewIndex >= 0) {
                    arrayList.remove(mediaViewIndex);
                    arrayList.add(mediaViewHolder.mediaAdView);
                }
                // holder is passed as the ad's container view, along with the possibly edited list
                // and the MyTarget media view.
                MediationHelper.registerView(mediaViewHolder.ad, (View) holder, arrayList, mediaViewHolder.mediaAdView);
                return;
            }
            case 1: {
                // Schedules the runnable in holder under the key in argument, wrapped in a
                // RunnableWrapper. Afterwards, under the registry lock, the key is removed from
                // pendingTasks only while this TaskRunnable object is still among its values, so
                // the check and the removal happen under one lock.
                Runnable runnable = (Runnable) this.holder;
                ((RunnableRegistry) this.target).schedule((String) this.argument, true, new RunnableWrapper(runnable, 0));
                synchronized (((RunnableRegistry) this.target).lock) {
                    if (((RunnableRegistry) this.target).pendingTasks.containsValue(this)) {
                        ((RunnableRegistry) this.target).pendingTasks.remove((String) this.argument);
                    }
                }
                return;
            }
            case 2: {
                // Close-guard check: when the guarded object's closed flag is still false, the
                // leak is logged by name and an event tagged HANDLE_LEAKED is sent through the
                // object in holder.
                CloseGuardState closeGuardState = (CloseGuardState) this.argument;
                zzsh zzshVar = (zzsh) this.holder;
                CleanupAction cleanupAction = (CleanupAction) this.target;
                if (!closeGuardState.closed.get()) {
                    Log.e("MlKitCloseGuard", String.format(Locale.ENGLISH, "%s has not been closed", new Object[]{closeGuardState.name}));
                    zzmw zzmwVar = new zzmw();
                    zzmn zzmnVar = new zzmn();
                    zzmnVar.zzb(zzmm.zzb(1));
                    zzmwVar.zzh(zzmnVar.zzc());
                    zzshVar.zzd(zzsk.zzf(zzmwVar), zzmv.HANDLE_LEAKED);
                }
                // The cleanup action runs whether or not a leak was reported.
                cleanupAction.run();
                return;
            }
            case 3: {
                // One frame of an app bar scroll driven by the behavior's OverScroller. While
                // computeScrollOffset returns true, the header offset follows the scroller's
                // current Y and this runnable re-posts itself for the next animation frame; a null
                // child or scroller ends the loop with no further call.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.argument;
                AppBarScrollBehavior appBarScrollBehavior = (AppBarScrollBehavior) this.target;
                View child = (View) this.holder;
                if (child != null) {
                    OverScroller scroller = appBarScrollBehavior.scroller;
                    if (scroller != null) {
                        if (scroller.computeScrollOffset()) {
                            appBarScrollBehavior.setHeaderOffset(coordinatorLayout, child, appBarScrollBehavior.scroller.getCurrY());
                            child.postOnAnimation(this);
                        } else {
                            // After the scroll ends this branch runs once and does not re-post;
                            // the further call on the app bar happens only when its k flag is set.
                            AppBarLayout appBarLayout = (AppBarLayout) child;
                            ((AppBarLayout.BaseBehavior) appBarScrollBehavior).C(coordinatorLayout, appBarLayout);
                            if (appBarLayout.k) {
                                appBarLayout.e(appBarLayout.f(AppBarLayout.BaseBehavior.z(coordinatorLayout)));
                            }
                        }
                    }
                }
                return;
            }
            case 4:
                // Reads the state callback from target's b field and passes it, with the session
                // in argument and the surface in holder, to a static helper.
                androidx.camera.camera2.internal.compat.a_2.a((CameraCaptureSession.StateCallback) ((k_2) this.target).b, (CameraCaptureSession) this.argument, (Surface) this.holder);
                return;
            case 5: {
                // Performs the call on the current thread, then posts the result together with
                // holder to the handler in target, so the result is handled on that handler's
                // thread.
                Object result = null;
                try {
                    result = ((androidx.core.provider.c_2) this.argument).call();
                } catch (Exception e) {
                    // a failed call is reported as a null result
                }
                ((Handler) this.target).post(new androidx.camera.core.impl.utils.futures.c_2(20, (androidx.core.provider.d_2) this.holder, result));
                return;
            }
            case 6:
                // The helper call on the view comes before start, so it has already run when the
                // first animation update fires.
                f0_2.h((View) this.holder, (AnimatorCallback) this.argument);
                ((ValueAnimator) this.target).start();
                return;
            case 7: {
                // Reads four flags from the broadcast intent, each defaulting to false when its
                // extra is absent, and passes each with its matching constraint proxy class to the
                // same helper. For an intent carrying only KEY_NETWORK_STATE_PROXY_ENABLED=true,
                // the network proxy gets true and the other three get false.
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.target;
                Context context = (Context) this.holder;
                Intent intent = (Intent) this.argument;
                try {
                    boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    r_2 logger = r_2.e();
                    int receiverTag = ConstraintProxyUpdateReceiver.a;
                    logger.c();
                    androidx.work.impl.utils.g_2.a(context, ConstraintProxy$BatteryNotLowProxy.class, batteryNotLow);
                    androidx.work.impl.utils.g_2.a(context, ConstraintProxy$BatteryChargingProxy.class, batteryCharging);
                    androidx.work.impl.utils.g_2.a(context, ConstraintProxy$StorageNotLowProxy.class, storageNotLow);
                    androidx.work.impl.utils.g_2.a(context, ConstraintProxy$NetworkStateProxy.class, networkState);
                    return;
                } finally {
                    // finish sits in the finally block so the asynchronous broadcast result is
                    // released even if a helper call throws.
                    pendingResult.finish();
                }
            }
            case 8: {
                // Looks up the record for the id in holder; when it is absent or its b() check is
                // false, nothing changes.
                i workSpec = ((WorkDatabase) this.argument).f().f((String) this.holder);
                if (workSpec != null && workSpec.b()) {
                    // The map put, the add to h and the call that receives h all run under the
                    // lock on d, so other code holding that lock never sees them half done.
                    synchronized (((androidx.work.impl.foreground.a_2) this.target).d) {
                        androidx.work.impl.foreground.a_2 foregroundProcessor = (androidx.work.impl.foreground.a_2) this.target;
                        foregroundProcessor.g.put((String) this.holder, workSpec);
                        foregroundProcessor.h.add(workSpec);
                        androidx.work.impl.foreground.a_2 trackedProcessor = (androidx.work.impl.foreground.a_2) this.target;
                        trackedProcessor.i_2.d(trackedProcessor.h);
                    }
                    return;
                }
                return;
            }
            // Starts the work identified by holder through argument's processor, with target as
            // the start parameters.
            case 9:
                ((WorkerSpec) this.argument).processor.start((WorkStartParams) this.target, (String) this.holder);
                return;
            // Cases 10, 11, 13 and 14 post a new runnable built around this object to the ad or
            // queue in argument; since the wrapper receives this, these slots must stay valid
            // until it runs.
            case 10:
                ((ScarFullScreenAd) this.argument).post(new MultiCallbackHandler(this, 17));
                return;
            case 11:
                ((ScarFullScreenAd) this.argument).post(new p_2(this, 20));
                return;
            case 12: {
                // Asks the InMobi native ad for a primary view sized to the container's current
                // width and adds it to the container. The aspect ratio is set only when the view's
                // layout height is positive, so a 640 by 360 view gives 640 / 360 ≈ 1.78. A null
                // view, or a height of zero or below, leaves the ratio unset.
                m_2 nativeAdMapper = (m_2) this.target;
                com.google.ads.mediation.inmobi.a_2 container = (com.google.ads.mediation.inmobi.a_2) this.holder;
                View primaryViewOfWidth = ((InMobiNative) nativeAdMapper.a.b_4).getPrimaryViewOfWidth((Context) this.argument, null, container, container.getWidth());
                if (primaryViewOfWidth != null) {
                    container.addView(primaryViewOfWidth);
                    // The params are non-null here because addView assigns default layout params
                    // to a child that has none.
                    ViewGroup.LayoutParams layoutParams = primaryViewOfWidth.getLayoutParams();
                    if (layoutParams.height > 0) {
                        nativeAdMapper.setMediaContentAspectRatio((float) primaryViewOfWidth.getLayoutParams().width / layoutParams.height);
                        return;
                    }
                }
                return;
            }
            case 13:
                ((QueuedAdTask) this.argument).post(new org.greenrobot.eventbus.g_2(this, 23));
                return;
            case 14:
                ((QueuedAdTask) this.argument).post(new MultiCallbackHandler(this, 25));
                return;
            case 15: {
                // Applies the requested flash mode in argument to the preview request builder;
                // applyFlash reports whether anything changed.
                CameraPreviewSession previewSession = (CameraPreviewSession) this.target;
                CaptureRequest.Builder builder = previewSession.previewRequestBuilder;
                FlashMode flashMode = (FlashMode) this.argument;
                boolean flashChanged = previewSession.applyFlash(builder, flashMode);
                // In the PREVIEW state a single capture is sent with the session's flash field set
                // to OFF, after which the field is set to the mode in holder and the repeating
                // request is reissued. Outside PREVIEW, the repeating request is reissued only if
                // the flash setting changed.
                if (previewSession.orchestrator.currentState == RequestType.PREVIEW) {
                    previewSession.flash = FlashMode.OFF;
                    previewSession.applyFlash(previewSession.previewRequestBuilder, flashMode);
                    try {
                        previewSession.captureSession.capture(previewSession.previewRequestBuilder.build(), null, null);
                        previewSession.flash = (FlashMode) this.holder;
                        previewSession.applyFlash(previewSession.previewRequestBuilder, flashMode);
                        previewSession.applyRepeatingRequest();
                        return;
                    } catch (CameraAccessException e) {
                        // The access failure is rethrown as the session's own exception type, so
                        // the flash field is left at OFF and the repeating request is not
                        // reissued.
                        throw CameraPreviewSession.createCameraException(e);
                    }
                }
                if (flashChanged) {
                    previewSession.applyRepeatingRequest();
                    return;
                }
                return;
            }
            case 16: {
                // When applyMetering accepts the mode in argument the preview is refreshed;
                // otherwise currentMetering is set back to the mode in holder.
                CameraStateController stateController = (CameraStateController) this.target;
                MeteringMode meteringMode = (MeteringMode) this.argument;
                if (stateController.applyMetering(meteringMode)) {
                    stateController.refreshPreview();
                    return;
                } else {
                    stateController.currentMetering = (MeteringMode) this.holder;
                    return;
                }
            }
            case 17: {
                // Fetches a value using the lookup's context and two strings, stores it in holder,
                // then posts a DispatchRunnable wrapping this to the lookup's handler. The post
                // happens even when the fetch fails; a first failed fetch posts with holder still
                // null from the constructor.
                androidx.work.impl.constraints.trackers.h_2 lookup = (androidx.work.impl.constraints.trackers.h_2) this.target;
                try {
                    holder = androidx.camera.core.impl.utils.m_2.s((Context) lookup.a_5, (String) lookup.c, (String) lookup.d);
                } catch (Exception e) {
                    // on failure the previous value is kept
                }
                ((Handler) lookup.b_4).post(new DispatchRunnable(this, 2));
                return;
            }
            case 18: {
                // executed starts as true, so an interrupted or failed get still reports true to
                // onExecuted; a CancellationException is not caught and leaves run without calling
                // onExecuted.
                boolean executed = true;
                try {
                    executed = ((Boolean) ((j_2) this.target).get()).booleanValue();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                ((WorkProcessor) this.argument).onExecuted((String) this.holder, executed);
                return;
            }
            case 19: {
                // Waits for the future in argument, then starts the worker; the future returned by
                // startWork is stored in innerFuture and passed to holder's j. Any throwable from
                // the wait or from startWork is passed to i instead.
                j_2 future = (j_2) this.holder;
                WorkerRunner workerRunner = (WorkerRunner) this.target;
                try {
                    ((ListenableFuture) this.argument).get();
                    r_2 logger = r_2.e();
                    String tag = WorkerRunner.TAG;
                    String workerClassName = workerRunner.workSpec.workerClassName;
                    logger.c();
                    future.j(workerRunner.innerFuture = workerRunner.worker.startWork());
                    return;
                } catch (Throwable throwable) {
                    future.i(throwable);
                    return;
                }
            }
            default: {
                // Collects the worker's result from the future in argument. A non-null result is
                // stored in workerRunner.result, while a null one is only logged and leaves result
                // unchanged. Cancellation is logged as such, and interrupt or execution failures
                // are logged with their exception.
                String workName = (String) this.holder;
                WorkerRunner workerRunner = (WorkerRunner) this.target;
                try {
                    Exception failure;
                    try {
                        q_2 result = (q_2) ((j_2) this.argument).get();
                        if (result == null) {
                            String tag = WorkerRunner.TAG;
                            StringBuilder message = new StringBuilder();
                            message.append(workerRunner.workSpec.workerClassName).append(" returned a null result. Treating it as a failure.");
                            r_2.e().d(tag, message.toString());
                            return;
                        }
                        r_2 logger = r_2.e();
                        String tag = WorkerRunner.TAG;
                        String.format("%s returned a %s result.", workerRunner.workSpec.workerClassName, result);
                        logger.c();
                        workerRunner.result = result;
                        return;
                    } catch (CancellationException e) {
                        r_2.e().f(WorkerRunner.TAG, workName + " was cancelled", e);
                        return;
                    } catch (InterruptedException e) {
                        failure = e;
                    } catch (ExecutionException e) {
                        failure = e;
                    }
                    r_2.e().d(WorkerRunner.TAG, workName + " failed because it threw an exception/error", failure);
                } finally {
                    // onWorkFinished runs on every path, including the early returns and any
                    // exception escaping the try.
                    workerRunner.onWorkFinished();
                }
                return;
            }
        }
    }
}
