/*
 * Shows a native ad in a conversation row: the ad passed in, or, when that is null, the head of
 * the view model's pendingAds queue. Taking from the queue also slides the row in and records the
 * ad with the holder's callback at this position. It then dequeues the ad, sets adsExhausted once
 * the queue is empty and asks the activity to scroll. On every path the ad view ends visible, and
 * the holder's context must be a ConversationActivity.
 */
package adapters

import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import com.google.android.gms.ads.nativead.NativeAd
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.ConversationActivity

class NativeAdDisplayJob(
    private val position: Int,
    private val ad: NativeAd?,
    private val holder: NativeAdViewHolder3
)
{

    fun run() {
        if (ad != null)
        {
            // Populate the existing ad into the view
            NativeAdViewHolder3.populateAdView(
                    holder, ad,
                holder.adView,
                holder.itemView.context as ConversationActivity
            )
        }
        else
        {
            // No ad given: take the first one waiting in the view model's queue

            val activity =
                holder.itemView.context as ConversationActivity

            val pendingAds =
                activity.mainActivityViewModel.state.pendingAds

            // With a null or empty queue nothing is bound, yet the view is still made visible at
            // the end.
            if (pendingAds != null && pendingAds.isNotEmpty())
            {
                val firstAd = pendingAds[0] as NativeAd

                NativeAdViewHolder3.populateAdView(
                    holder, firstAd,
                    holder.adView,
                    holder.itemView.context as ConversationActivity
                )

                holder.adView.startAnimation(
                    AnimationUtils.loadAnimation(
                        holder.itemView.context,
                        R.anim.slide_up
                    )
                )

                // The callback receives the ad before removeAt(0), so pendingAds[0] is still the
                // same ad that was just populated.
                holder.callback.putNativeAd(
                    pendingAds[0] as NativeAd,
                    position
                )

                (holder.itemView.context as ConversationActivity)
                    .mainActivityViewModel.state.pendingAds.removeAt(0)

                // Example: with two queued ads, the first run leaves one and keeps adsExhausted as
                // it was; the second run empties the queue and sets it true.
                if ((holder.itemView.context as ConversationActivity)
                        .mainActivityViewModel.state.pendingAds.isEmpty()
                ) {
                    (holder.itemView.context as ConversationActivity)
                        .mainActivityViewModel.state.adsExhausted = true
                }

                try {
                    (holder.itemView.context as ConversationActivity)
                        .scrollList()
                } catch (e: Exception) {
                    Log.e("AdUtil", e.stackTraceToString())
                }
            }
        }

        holder.adView.visibility = View.VISIBLE
    }
}
