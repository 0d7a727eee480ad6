/*
 * Puts a loaded native ad into the holder's ad view, hides the shimmer placeholder, shows the ad
 * and slides it down; a null ad or view throws.
 */
package adapters

import android.view.View
import android.view.animation.AnimationUtils
import com.google.android.gms.ads.nativead.NativeAd
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.LanguageSelectionActivity

suspend fun bindNativeAdCoroutine(holder: NativeAdViewHolder2, nativeAd: NativeAd?) {
    val ad = nativeAd!!

    val adView = holder.adView!!

    holder.populateAdView(ad, adView)

    holder.shimmerLayout!!.visibility = View.GONE
    holder.adView!!.visibility = View.VISIBLE


    val context = holder.adView!!.context
    // This cast fails unless the view sits in a LanguageSelectionActivity.
    val slideDown = AnimationUtils.loadAnimation(context as LanguageSelectionActivity, R.anim.slide_down)

    holder.adView!!.startAnimation(slideDown)
}
