/*
 * Places a banner that is already held in adView into a given container, after the same network,
 * premium and enabled gates that the full-screen managers use. attachAdToLayout never loads
 * anything itself. It clears the container when a gate fails, and otherwise moves adView out of
 * any earlier parent into the container and records a show with the analytics tracker.
 */
package app.ads5

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import app.ads3.AdConfigManager
import app.ads3.AdUtils.isNetworkAvailable
import app.ads3.AdUtils.isPremiumUser

class BannerAdManager(val application: Application) {

    lateinit var adConfig: AdConfig
    var adConfigManager: AdConfigManager? = null
    var loadStateData: MutableLiveData<Any?>? = null
    var showStateData: MutableLiveData<Any?>? = null
    var failedData: MutableLiveData<Any?>? = null
    var eventData: MutableLiveData<Any?>? = null
    var adView: AdView? = null
    /**
     * Built on first use from adConfigManager and adConfig, so both must be set by then or this
     * throws.
     */
    private val analyticsTracker by lazy { AdAnalyticsTracker(adConfigManager!!, adConfig) }
    var isAdLoaded: Boolean = false
    var isAdRequested: Boolean = false
    var isAdShowing: Boolean = false
    var adSize: AdSize? = null

    // The in-screen loader (AdLoadAction) rebinds these to its caller on every load.
    var onLoadedLiveData: MutableLiveData<Any?>? = null
    var onErrorLiveData: MutableLiveData<Any?>? = null
    var onAdEventLiveData: MutableLiveData<Any?>? = null
    var onFinishedLiveData: MutableLiveData<Any?>? = null

    /** The placement, under the name the loader and tracker use. */
    var mAdConfigManager: AdConfigManager
        get() = adConfigManager!!
        set(value) { adConfigManager = value }
    /**
     * Another name for isAdShowing; reading or writing either one changes the same field.
     */
    var isAdShown: Boolean
        get() = isAdShowing
        set(value) { isAdShowing = value }
    val adAnalyticsTracker: AdAnalyticsTracker get() = analyticsTracker

    fun attachAdToLayout(adContainer: FrameLayout?) {

        val isAdRequest = isNetworkAvailable(application)
        val isPremium = isPremiumUser(application)
        val isEnable = adConfig.isAdShow
        // True while the existing AdView reports a load in progress, which yields LOADING; with no
        // AdView it is false.
        val isFailed = adView?.isLoading?:false
        // The first failing gate wins. Example: offline and premium together give OFFLINE.
        val state = if (!isAdRequest) AdDenialReason.OFFLINE
        else if (isPremium) AdDenialReason.PREMIUM
        else if (!isEnable) AdDenialReason.DISABLED
        else if (isFailed) AdDenialReason.LOADING
        else AdDenialReason.READY

        if (state != AdDenialReason.READY) {
            // A denied state also removes whatever banner the container showed before, so it never
            // keeps a stale ad.
            adContainer?.removeAllViews()
            return
        }

        // With a READY state but no AdView, nothing is changed and no show is tracked.
        val ad = adView
        if (ad != null) {
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adContainer?.removeAllViews()
            // A View can have only one parent, so it is detached from any earlier container first;
            // otherwise addView would throw IllegalStateException.
            val parent = ad.parent
            if (parent != null) {
                (parent as? ViewGroup)?.removeView(ad)
            }
            adContainer?.addView(ad, layoutParams)
            adContainer?.visibility = View.VISIBLE
            // Counted each time the banner is attached, including re-attaching the same AdView to
            // a new container.
            analyticsTracker.trackAdShow()
            return
        }
    }
}
