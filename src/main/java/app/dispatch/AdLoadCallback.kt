package app.dispatch

import adapters.ConversationAdapter
import adapters.NativeAdRevealJob
import adapters.NativeAdViewHolder3
import com.google.android.gms.ads.nativead.NativeAd
import translate.speech.text.translation.voicetranslator.activities.ConversationActivity
import translate.speech.text.translation.voicetranslator.appUntils.setPaidEventListener

/**
 * Receives a native ad loaded for a conversation list slot. holder is the slot's view holder and
 * index its adapter position.
 */
class AdLoadCallback(val holder: NativeAdViewHolder3, val index: Int, val payload: ConversationAdapter) :
    NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        with(holder) {
            val adapter = this@AdLoadCallback.payload
            // The ad is stored on the holder before the adShown check, so it is kept in both
            // branches.
            this.nativeAd = nativeAd
            setPaidEventListener(adapter.adID, "native", nativeAd, "conversationListNative")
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
                adView.post { NativeAdRevealJob(this).run() }
            } else {
                // Not placed right away: keep the ad for later use.
                (itemView.context as ConversationActivity).mainActivityViewModel.adStore.nativeAds.add(nativeAd)
            }
        }
    }
}
