/*
 * Holds one native ad slot in the conversation list: ConversationAdapter binds it, starts a load
 * when no ad exists yet, and calls populateAdView to fill it. populateAdView first registers the
 * headline, body, call-to-action and icon views with the NativeAdView, fills them from the ad,
 * hides optional assets the ad lacks, and hands the ad to the view last. Any exception in that
 * sequence is caught and ignored, so a null ad leaves the slot unfilled.
 */
package adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.ConversationActivity

class NativeAdViewHolder3(val adapter: ConversationAdapter, itemView: View, val nativeAdId: String, val callback: ConversationAdapter) :  RecyclerView.ViewHolder(itemView){

    /**
     * Log tag carrying nativeAdId, so lines from different slots can be told apart.
     */
    val logMessage = "ConvsAdapterBanner adId  $nativeAdId"
    /**
     * Replaced on each bind with the adapter's ad for the row, or null.
     */
    var nativeAd: NativeAd? = null
    val adView: NativeAdView = itemView.findViewById(R.id.uniform)
    val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
    val adLoader = AdExceptionHandler(CoroutineExceptionHandler.Key)

    companion object {
        fun populateAdView(
            holder: NativeAdViewHolder3,
            ad: NativeAd?,
            view: NativeAdView,
            activity: ConversationActivity
        ) {
            try {
                // Register the asset views.
                view.setHeadlineView(view.findViewById(R.id.ad_headline))
                view.setBodyView(view.findViewById(R.id.ad_body_banner))
                view.setCallToActionView(view.findViewById(R.id.ad_call_to_action))
                view.setIconView(view.findViewById(R.id.ad_app_icon))

                (view.headlineView as TextView).text = ad!!.headline

                // These assets aren't guaranteed to be in every NativeAd, so it's important to
                // check before trying to display them.
                if (ad.body == null) {
                    // INVISIBLE rather than GONE keeps the layout's space for the missing asset.
                    view.bodyView!!.visibility = View.INVISIBLE
                } else {
                    view.bodyView!!.visibility = View.VISIBLE
                    (view.bodyView as TextView).text = ad.body
                }

                if (ad.callToAction == null) {
                    view.callToActionView!!.visibility = View.INVISIBLE
                } else {
                    view.callToActionView!!.visibility = View.VISIBLE
                    (view.callToActionView as Button).text = ad.callToAction
                }

                if (ad.icon == null) {
                    view.iconView!!.visibility = View.INVISIBLE
                    Timber.d("IconIsNull")
                } else {
                    // Icon load errors are ignored, and the icon view is still made visible.
                    try {
                        Glide.with(activity.applicationContext).load(ad.icon!!.drawable)
                            .into(view.iconView as ImageView)
                    } catch (e: Exception) {
                    }
                    view.iconView!!.visibility = View.VISIBLE
                }
                // Called after the asset views are registered and filled, so the ad is tied to
                // views already in place.
                view.setNativeAd(ad)
            }catch (e:Exception){
                e.toString()
            }
        }
    }

}
