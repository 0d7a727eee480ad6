/*
 * Holds one native ad row of the language selection list. init supplies the ad view and the
 * shimmer, which start null and are force-unwrapped by the jobs that show ads. adapter is
 * lateinit, so reading it before assignment throws. populateAdView assigns the layout's headline,
 * body, call-to-action and icon views to the NativeAdView and fills them from the ad. It hides
 * each optional part the ad lacks, then registers the ad with the view.
 */
package adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import translate.speech.text.translation.voicetranslator.R

class NativeAdViewHolder2(view: View) : RecyclerView.ViewHolder(view) {

    var shimmerLayout: ShimmerFrameLayout? = null

    var adView: NativeAdView? = null

    lateinit var adapter: LanguageSelectionAdapter

    lateinit var languageName: String

    var adPlacement: String? = null

    /** Takes the row's ad view and the shimmer shown while its ad loads. */
    fun init(adView: NativeAdView, shimmerLayout: ShimmerFrameLayout) {
        this.adView = adView
        this.shimmerLayout = shimmerLayout
    }

    fun populateAdView(nativeAd: NativeAd, adView: NativeAdView) {
        // The views with the _2 ids must exist in this ad view's layout; if any is missing, the !!
        // below throws.
        adView.headlineView = adView.findViewById(R.id.ad_headline_2)
        adView.bodyView = adView.findViewById(R.id.ad_body_banner_2)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action_2)
        adView.iconView = adView.findViewById(R.id.ad_app_icon_2)
        (adView.headlineView as TextView?)!!.text = nativeAd.headline
        if (nativeAd.body == null) {
            // INVISIBLE rather than GONE keeps the slot's space, so the row's layout stays the
            // same whether or not an ad has a body.
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView?)!!.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button?)!!.text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.INVISIBLE
        } else {
            // Glide center-crops the icon drawable and rounds its corners with a 10 px radius. A
            // load exception is swallowed, and the icon view is still made visible.
            try {
                Glide.with(adView.context.applicationContext)
                    .load(nativeAd.icon!!.drawable)
                    .apply(
                        RequestOptions().transforms(
                            com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            com.bumptech.glide.load.resource.bitmap.RoundedCorners(10)
                        )
                    )
                    .into(adView.iconView as ImageView)
            } catch (ignored: Exception) {
            }
            adView.iconView!!.visibility = View.VISIBLE
        }
        // setNativeAd comes last, so the ad is registered with views that are already assigned and
        // filled.
        adView.setNativeAd(nativeAd)
    }
}
