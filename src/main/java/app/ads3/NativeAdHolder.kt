/*
 * Holds a single native ad together with its loader, config and LiveData slots for callbacks, and
 * turns the ad into a view. populateNativeAdView inflates the configured layout and wraps it in a
 * NativeAdView. It fills the headline, body, call-to-action, icon and media views, registers them
 * with the SDK and replaces whatever the container held. mAdConfigManager must be set before the
 * analytics tracker or getAdConfigManager is used.
 */
package app.ads3

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.hm.admanagerx.AdConfig
import translate.speech.text.translation.voicetranslator.R

class NativeAdHolder(context: Application) {
    val application: Application = context
    var nativeAd: NativeAd? = null
    var adLoader: AdLoader? = null
    lateinit var mAdConfigManager: AdConfigManager
    lateinit var adConfig: AdConfig
    var interstitialLiveData: MutableLiveData<Any?>? = null
    var appOpenLiveData: MutableLiveData<Any?>? = null
    var rewardLiveData: MutableLiveData<Any?>? = null
    var nativeLiveData: MutableLiveData<Any?>? = null
    var isAdLoaded: Boolean = false
    /**
     * The tracker is built on first access from mAdConfigManager.name. Reading it before
     * mAdConfigManager is set throws UninitializedPropertyAccessException.
     */
    val adConfigLazy = lazy { AdAnalyticsTracker(mAdConfigManager.name) }

    // The in-screen loader (AdLoadAction) rebinds these to its caller on every load.
    var onLoadedLiveData: MutableLiveData<Any?>? = null
    var onErrorLiveData: MutableLiveData<Any?>? = null
    var onAdEventLiveData: MutableLiveData<Any?>? = null
    var onFinishedLiveData: MutableLiveData<Any?>? = null

    /** The tracker, under the name the loader uses. */
    val adAnalyticsTracker: AdAnalyticsTracker get() = adConfigLazy.value

    fun getAdConfigManager(): AdConfigManager {
        return mAdConfigManager
    }

    /**
     * Clears the container and returns when there is no ad, no container, or the user is premium,
     * so no stale ad stays visible.
     */
    fun populateNativeAdView(adConfigManager: AdConfigManager, container: FrameLayout?) {
        adConfig.fetchAdConfigFromRemoteNew(adConfigManager.name)

        if (nativeAd != null) {
            // Reading the lateinit property fails fast when no manager has been assigned
            mAdConfigManager
        }

        if (nativeAd == null || container == null || AdUtils.isPremiumUser(application)) {
            container?.removeAllViews()
            return
        }

        val inflater = LayoutInflater.from(application)
        // Inflated with no parent, so layout_ attributes on the layout's root are ignored; the
        // NativeAdView wrapper becomes the container's child.
        val adView =
            inflater.inflate(adConfig.nativeAdLayout, null, false)

        val nativeAdView = NativeAdView(application)
        nativeAdView.addView(adView)

        // Safe calls below let a layout that lacks one of these ids skip that asset instead of
        // crashing.
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        val headlineView = adView.findViewById<TextView>(R.id.ad_headline)
        val bodyView = adView.findViewById<TextView>(R.id.ad_body)
        val ctaButton = adView.findViewById<AppCompatButton>(R.id.ad_call_to_action)
        val iconView = adView.findViewById<ImageView>(R.id.ad_icon)
        val parentLayout = adView.findViewById<ConstraintLayout>(R.id.parentlayout)

        adConfigManager.name
        adConfigManager.adConfig.toString()

        headlineView?.text = nativeAd?.headline
        nativeAd?.mediaContent?.let { mediaContent ->
            mediaView?.mediaContent = mediaContent
        }

        if (nativeAd?.body == null) {
            // Body and call to action use INVISIBLE to keep their space in the layout, while a
            // missing icon uses GONE and gives up its space.
            bodyView?.visibility = View.INVISIBLE
        } else {
            bodyView?.visibility = View.VISIBLE
            bodyView?.text = nativeAd?.body
        }

        if (nativeAd?.callToAction == null) {
            ctaButton?.visibility = View.INVISIBLE
        } else {
            ctaButton?.visibility = View.VISIBLE
            ctaButton?.text = nativeAd?.callToAction
        }

        if (nativeAd?.icon == null) {
            iconView?.visibility = View.GONE
        } else {
            iconView?.setImageDrawable(nativeAd?.icon?.drawable)
            iconView?.visibility = View.VISIBLE
        }

        // Asset views are registered before setNativeAd so the SDK binds the ad's assets and
        // clicks to these views.
        nativeAdView.mediaView = mediaView
        nativeAdView.headlineView = headlineView
        nativeAdView.bodyView = bodyView
        nativeAdView.callToActionView = ctaButton
        nativeAdView.iconView = iconView
        // Cannot be null here, because the early return above covers a null ad.
        nativeAdView.setNativeAd(nativeAd!!)

        container.removeAllViews()
        container.addView(nativeAdView)
        container.visibility = View.VISIBLE
    }
}
