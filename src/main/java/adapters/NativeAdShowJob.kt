/*
 * Shows a loaded native ad in a language-selection row. It binds the ad, hides the loading
 * shimmer, marks the position visible in dayVisibilityMap and slides the ad view down. ad must be
 * a NativeAd, and init must have set adView and shimmerLayout, or the cast and the !! throw. It
 * touches views, so it must run on the main thread.
 */
package adapters

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.google.android.gms.ads.nativead.NativeAd
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.LanguageSelectionActivity

class NativeAdShowJob(
    private val holder: NativeAdViewHolder2,
    private val ad: Any,
    private val position: Int
) {

    fun run() {
        val nad = ad as NativeAd
        holder.populateAdView(nad, holder.adView!!)
        holder.shimmerLayout!!.visibility = View.GONE
        LanguageSelectionAdapter.dayVisibilityMap.put(position, true)
        holder.adView!!.visibility = View.VISIBLE
        val activity = holder.adView!!.context as LanguageSelectionActivity
        val slideDown: Animation =
            AnimationUtils.loadAnimation(activity, R.anim.slide_down)
        holder.adView!!.startAnimation(slideDown)
    }
}
