/*
 * Reveals the ad already stored on a conversation row's holder: it populates the view, makes it
 * visible, slides it up and asks ConversationActivity to scroll. holder.nativeAd must be set
 * before run, because it is force-unwrapped.
 */
package adapters

import android.view.View
import android.view.animation.AnimationUtils
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.ConversationActivity

class NativeAdRevealJob(private val holder: NativeAdViewHolder3) {

    fun run() {
        val nativeAd = holder.nativeAd!!
        val adView = holder.adView

        val activity = holder.itemView.context as ConversationActivity

        NativeAdViewHolder3.populateAdView(
                    holder, nativeAd, adView, activity)

        holder.adView.visibility = View.VISIBLE

        val slideUp = AnimationUtils.loadAnimation(
            holder.itemView.context,
            R.anim.slide_up
        )
        holder.adView.startAnimation(slideUp)

        // Any exception from scrollList is ignored, and the ad has already been shown by this
        // point.
        try {
            (holder.itemView.context as ConversationActivity).scrollList()
        } catch (e: Exception) {

        }
    }
}
