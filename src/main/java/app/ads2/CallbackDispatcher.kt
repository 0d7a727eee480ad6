/*
 * Implements many listener, resolver and continuation interfaces in one class that holds three
 * untyped slots (first, second, third) and an integer type. Each callback casts the slots to the
 * types it expects and passes them, with the callback's own arguments, to another method. Where
 * several registrations share one method (attachCompleter, a(event, extra), onPaidEvent, then),
 * type picks the branch. The creator must fill the slots to match the interface this object is
 * registered under, or the cast throws ClassCastException when the callback fires, not when the
 * object is built.
 */
package app.ads2

import translate.speech.text.translation.voicetranslator.appUntils.trackAdRevenue

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.camera.core.M_2
import androidx.camera.core.P_2
import androidx.camera.core.W_2
import androidx.camera.core.impl.CaptureStage
import androidx.camera.core.impl.utils.executor.e_2
import androidx.camera.core.impl.utils.futures.g_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.applovin.impl.d2_2
import com.applovin.impl.j2
import com.applovin.impl.k2_2
import com.applovin.impl.m_2
import com.applovin.impl.o_2
import com.applovin.impl.p_2
import com.applovin.impl.sdk.k_2
import com.google.android.datatransport.runtime.j_2
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import com.my.target.common.models.ImageData
import com.my.target.g6_2
import com.my.target.l_2
import com.my.target.t_2
import com.my.target.z2_2
import app.ads3.AdConfigManager
import app.ads3.AdUtils
import app.ads3.NativeAdHolder
import app.bridge.AnimatorCallback
import app.dispatch.DispatchRunnable
import app.state.AdState
import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import translate.speech.text.translation.voicetranslator.activities.BaseActivity
import translate.speech.text.translation.voicetranslator.activities.MainActivity

/** One callback object for many listener interfaces; [type] picks the behaviour where several share a method. */
class CallbackDispatcher(val first: Any?, val second:Any?, val third:Any?,
    val type:Int) : SynchronizationGuard.CriticalSection<Any?>, NativeAd.OnNativeAdLoadedListener,
    CallbackToFutureAdapter.Resolver<Any?>, k2_2.a_2, ConsentInformation.OnConsentInfoUpdateSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener, Continuation<Any?, Any?>, OnSuccessListener<Any?>,
    l_2.b, z2_2.b, OnFailureListener, OnPaidEventListener {

     /**
      * The camera argument is not stored. Stage, stages and captureStage fill the three slots, and
      * type is fixed at 2, so attachCompleter takes its first branch.
      */
     constructor(camera: W_2, stage: androidx.camera.core.impl.l_2, stages: ArrayList<*>, captureStage : CaptureStage
    ):this(stage, stages, captureStage,2)

     /**
      * With type 2 the slots are a stage, a shared list of futures and a CaptureStage. With any
      * other type they are a list of futures, a ScheduledExecutorService and an Executor. The
      * returned string only labels the adapter's future.
      */
     override fun attachCompleter(completer: androidx.concurrent.futures.j_2): Any? {
        when(type){
            2->{ val stage = first as androidx.camera.core.impl.l_2
                val stages = second as ArrayList<Any?>
                // The completer is wrapped and handed to the stage. The stage's future is then
                // appended to the caller's list, so the caller sees each stage's future after this
                // returns.
                stage.b(M_2(completer, 1))
                val future = stage.d()
                stages.add(future)
                // The label always reads stage=0, whatever the stage's position in the list.
                return "issueTakePicture[stage=" + 0 + "]"}
            else->{

                val futures =  first as ArrayList<*>
                val scheduler = second as ScheduledExecutorService
                val executor = third as Executor
                // Combining a copy means later changes to the caller's list do not alter the set
                // of futures being combined.
                val listFuture = g_2(
                    ArrayList(futures),  //make a copy and don't take over current reference
                    false, AdState.executor()
                )

                // Schedules a task, built from the executor, the combined future and the
                // completer, to run once 5000 ms from now on the scheduler. The handle is kept so
                // the completion listener below can receive it.
                val future: ScheduledFuture<*> =
                    scheduler.schedule(P_2(
                        executor,
                        listFuture,
                        completer,
                        1
                    ),
                        5000, TimeUnit.MILLISECONDS)

                val dispatch =   DispatchRunnable(listFuture,4)

                // The completer's field c may be null. Only when it is present does dispatch,
                // wrapping the combined future, run on the executor once that field's future
                // completes.
                val closeListener = completer.c
                closeListener?.addListener(dispatch,
                    executor)

                // Bundles the completer with the scheduled handle, so that both are available to
                // the listener run when the combined future finishes.
                val anim =  AnimatorCallback(15,
                        completer,
                    future)

                listFuture.addListener(
                    androidx.camera.core.impl.utils.futures.c_2(0, listFuture , anim),
                    executor
                )

                return "surfaceList"
            }
        }
    }



    /**
     * Slots must be AdConfigManager, NativeAdHolder and AdConfig. Logging and Firebase event names
     * are built from the manager's name and ad type, for example name_type_loaded.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        val adConfigManager =  first as AdConfigManager
        val holder = second as NativeAdHolder
        val adConfig = third as AdConfig
        val adType = adConfigManager.config.getAdType()
        val message = adConfigManager.name + "_" + adType + " Ad loaded"
        AdUtils.logError(message, "AdLogs")

        val app = holder.application
        AdUtils.logMessage(app, "${adConfigManager.name} loaded")
        AdUtils.logFirebaseEvent(app, "${adConfigManager.name}_${adType}_loaded")
        // Only for this exact manager name is the static callback invoked. If that callback is
        // null, the call is skipped through the safe call.
        if(adConfigManager.name == "SPLASH_LANGUAGE_SCREEN_NATIVE_AD"){
            val TAG = "AdEventsManager"
            Log.i(TAG, "TAG triggerAdLoad: "+ androidx.camera.core.impl.utils.m_2.b_4)
            androidx.camera.core.impl.utils.m_2.b_4?.invoke()
        }

        // The previous ad is destroyed before the new one replaces it, so the holder keeps a
        // single live ad.
        holder.nativeAd?.destroy()
        holder.nativeAd = ad
        if(ad!=null){
            e_2.L(
                AdUtils.resolveAdId(app, adConfig.getAdId()), "Native", ad, adConfig.getAdName()
            )
        }

        // The live data is updated after holder.nativeAd is set, so observers see the holder
        // already pointing at the new ad. If the live data is null, nothing is posted.
        val interstitialLiveData = holder.interstitialLiveData
        interstitialLiveData?.value = ad
        (holder.adConfigLazy.value as AdAnalyticsTracker).trackAdLoaded()
    }

    /**
     * Type 4 forwards to o_2.d with o_2, k_2 and m_2 slots. Every other type forwards to p_2.a
     * with a p_2, a List of k_2 and a k_2.
     */
    override fun a(event: d2_2, extra: j2) {
       when(type){
           4->{
               o_2.d(
                   first as o_2,
                   second as k_2,
                   third as m_2, event, extra
               )
           } else->{
            p_2.a(
                first as p_2,
                second as List<k_2>,
                third as k_2, event,extra
            )
        }
       }

    }


    /**
     * The third slot holds a FormError supplied at construction. It is passed together with the
     * one the failure callback delivers.
     */
    override fun onConsentFormLoadFailure(formError: FormError) {
        com.applovin.impl.privacy.cmp.a_2.d(
            first as com.applovin.impl.privacy.cmp.a_2,
            second as com.applovin.impl.privacy.cmp.a_2.a_3,
            third as FormError, formError)
    }


    override fun onConsentInfoUpdateSuccess() {
        com.applovin.impl.privacy.cmp.a_2.c(
            first as com.applovin.impl.privacy.cmp.a_2,
            second as Activity, third as com.applovin.impl.privacy.cmp.a_2.a_3
        )
    }

    /**
     * Slots must be MainActivity, a String and an ObjectRef. The exception is passed on unchanged.
     */
    override fun onFailure(e: Exception) {
        MainActivity.handleFailure(
            first as MainActivity,
            second as String, third as Ref.ObjectRef<Any?>, e
        )
    }

    /**
     * Type 15 requires the first slot to be a BaseActivity, while other types accept any Activity.
     * Both branches report the format as native, with the second and third slots as strings.
     */
    override fun onPaidEvent(value: AdValue) {
          when(type){
              15->{
                  trackAdRevenue(
                      first as BaseActivity,   // activity
                      second as String,
                      "native",
                      third as String,
                      value
                  )
              }
              else->{
                  trackAdRevenue(
                      first as Activity,   // activity
                      second as String,
                      "native",
                      third as String,
                      value
                  )
              }
          }


    }

    /**
     * Type 8 continues a Crashlytics task, and type 9 a remote-config task. Any other type goes to
     * the realtime HTTP client, each with its own pair of companion slots plus the finished task.
     */
    override fun then(task: Task<Any?>): Any? {
       return when(type){
           8->{ CrashlyticsTasks.a(
                first as TaskCompletionSource<Void?>, second as AtomicBoolean, third as CancellationTokenSource, task
            )}else->{
               when (type) {
                   9->{
                       FirebaseRemoteConfig.h(
                       first as FirebaseRemoteConfig, second as Task<Void?>,third as Task<Boolean?>, task
                   )}
                   else-> {
                       ConfigRealtimeHttpClient.b(
                           first as ConfigRealtimeHttpClient,
                           second as Task<ConfigUpdate?>, third as Task<ConfigFetchHandler.FetchResponse?>, task
                       )
                   }
               }
           }
       }
    }



    /**
     * The result is cast to ConfigContainer, so a success value of any other type throws here.
     */
    override fun onSuccess(result: Any?) {
        RolloutsStateSubscriptionsHandler.a(
            first as RolloutsStateSubscriptionsHandler,
            second as Task<ConfigContainer>, third as RolloutsStateSubscriber, result as ConfigContainer
        )
    }

    /**
     * The event is persisted before work is scheduled, both inside the critical section. The
     * method always returns null.
     */
    override fun execute(): Any? {
        val bul = first as EventScheduler
        val  v=second as com.google.android.datatransport.runtime.k_2
        val run = third as j_2

        bul.eventStore.persist(v,run)
        bul.workScheduler.schedule(v,1)
        return null
    }

    /**
     * Passes the weak reference, the image data, the listener and the success flag along
     * unchanged.
     */
    override fun a(success: Boolean) {
        z2_2.a(first as WeakReference<*>,second as ImageData,third as z2_2.b, success)
    }

    /**
     * Calls the l_2 held in the first slot with the g6_2 and Context slots, followed by both
     * callback arguments.
     */
    override fun a(
        p0: t_2,
        p1: com.my.target.m_2,
    ) {
        (first as l_2).a(second as g6_2, third as Context, p0, p1)
    }


}
