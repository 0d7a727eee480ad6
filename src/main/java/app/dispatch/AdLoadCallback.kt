package app.dispatch

import adapters.ConversationAdapter
import adapters.NativeAdViewHolder3
import androidx.media3.common.N_2
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet.Event
import app.ads.task.AdTask
import app.callbacks.CallbackDispatcher
import com.google.android.datatransport.runtime.k_2
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
import com.google.android.gms.ads.nativead.NativeAd
import translate.speech.text.translation.voicetranslator.activities.ConversationActivity

/**
 * Serves three callback roles. The constructor used decides the types in holder and payload, and
 * only the matching callback may be invoked.
 */
class AdLoadCallback : CriticalSection<Any?>, Event<Any?>, NativeAd.OnNativeAdLoadedListener {

    val index: Int
    val holder: Any?
    val payload: Any?

    constructor(holder: AdStates, payload: k_2, index: Int) {
        this.holder = holder
        this.payload = payload
        this.index = index
    }

    constructor(holder: N_2, payload: N_2, index: Int) {
        this.index = index
        this.holder = holder
        this.payload = payload
    }

    constructor(holder: NativeAdViewHolder3, index: Int, payload: ConversationAdapter) {
        this.holder = holder
        this.index = index
        this.payload = payload
    }

    // Reschedules the work with the next attempt number.
    override fun execute(): Any? = with(holder as AdStates) {
        // index + 1 is passed, so a callback built with index 2 reports 3.
        listener.onAdLoaded(this@AdLoadCallback.payload as k_2, this@AdLoadCallback.index + 1)
        null
    }

    /**
     * Reports a position discontinuity to the listener through both callback variants.
     */
    override fun invoke(listener: Any?) {
        val oldPosition = holder as N_2
        val newPosition = payload as N_2
        (listener as Player.Listener).run {
            // The one-argument overload is called first, then the three-argument one, both with
            // index as the reason.
            onPositionDiscontinuity(index)
            onPositionDiscontinuity(oldPosition, newPosition, index)
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        with(holder as NativeAdViewHolder3) {
            val adapter = this@AdLoadCallback.payload as ConversationAdapter
            // The ad is stored on the holder before the adShown check, so it is kept in both
            // branches.
            this.nativeAd = nativeAd
            nativeAd.setOnPaidEventListener(
                CallbackDispatcher(
                    adapter,
                    13,
                ),
            )
            // itemView's context must be a ConversationActivity, or this throws
            // ClassCastException.
            val adShown = (itemView.context as ConversationActivity).run {
                mainActivityViewModel.adStore.adShown
            }
            // adShown is cleared once it has been used, so only one ad is placed per true flag.
            // Later loads go to nativeAds until the flag is set again.
            if (adShown) {
                callback.putNativeAd(nativeAd, this@AdLoadCallback.index)
                with(itemView.context as ConversationActivity) {
                    mainActivityViewModel.adStore.adShown = false
                }
                // Posted, so the task runs later on the view's queue rather than inside this
                // callback.
                adView.post(
                    AdTask(
                        this,
                        21,
                    ),
                )
            } else {
                // Not placed right away: keep the ad for later use.
                (itemView.context as ConversationActivity).mainActivityViewModel.adStore.nativeAds.add(nativeAd)
            }
        }
    }
}
