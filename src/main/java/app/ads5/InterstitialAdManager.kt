/*
 * Loads and holds one interstitial ad per manager and tracks its request, load, show and
 * dismissal. requestAd stores the placement config and LiveData, checks the general gates in
 * checkShowState and then the load gates, and only then starts InterstitialAd.load with an
 * InterstitialLoadCallback. That callback writes the result back into this manager's fields and
 * attaches fullScreenCallback, whose dismissal clears the ad and resets the session count.
 * loadAdFromConfig replays the last stored request and needs requestAd to have run first.
 */
package app.ads5

import app.ads3.AdUtils

import android.app.Application
import android.app.Dialog
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import app.state.AdState
import app.ads3.AdConfigManager
import app.ads3.AdManager
import app.ads3.AdUtils.isNetworkAvailable
import app.ads3.AdUtils.isPremiumUser
import app.ads3.AdUtils.logError
import app.ads3.AdUtils.logMessage
import app.ads3.AdUtils.resolveAdId

private const val LOG_TAG = "AdLogs"

class InterstitialAdManager(val application: Application) {

    lateinit var adConfig: AdConfig
    lateinit var adConfigManager: AdConfigManager
    var interstitialAd: InterstitialAd? = null
    var loadStateData: MutableLiveData<Any?>? = null
    var showStateData: MutableLiveData<Any?>? = null
    var loadedData: MutableLiveData<Any?>? = null
    var failedData: MutableLiveData<Any?>? = null
    var dismissData: MutableLiveData<Any?>? = null
    var eventData: MutableLiveData<Any?>? = null
    /**
     * Set when a load starts and cleared by InterstitialLoadCallback on success or failure; while
     * true, checkShowState returns LOADING.
     */
    var isLoading = false
    /**
     * Cleared when a load starts, when the ad shows and when it is dismissed.
     */
    var isAdRequested = false
    var sessionCount = 1L
    var lastLoadCount: Long = 0
    /**
     * Created on first use in requestAd, after the lateinit config fields have been assigned;
     * reading it earlier would throw.
     */
    val analyticsTracker: Lazy<AdAnalyticsTracker> = lazy { AdAnalyticsTracker(adConfigManager, adConfig) }

    fun requestAd(
        adConfigManager: AdConfigManager,
        adConfig: AdConfig,
        loadedData: MutableLiveData<Any?>?,
        failedData: MutableLiveData<Any?>?,
        loadStateData: MutableLiveData<Any?>?
    ) {

        this.adConfigManager = adConfigManager
        this.adConfig = adConfig
        this.loadedData = loadedData
        this.failedData = failedData

        // General gates first; only if they pass are a held ad, SDK state and load count checked.
        var adState = checkShowState()
        if (adState == AdDenialReason.READY) {
            adState = if (interstitialAd != null) {
                AdDenialReason.LOADED
            } else if (!AdManager.isEnabled) {
                AdDenialReason.INIT_FAILED
            } else if (this.adConfig.fullScreenAdLoadOnCount > 0) {
                // Example: fullScreenAdLoadOnCount 2 with lastLoadCount 1 gives
                // AdLoadCountDenial(1) and no request; a setting of 0 skips this gate.
                if (lastLoadCount != this.adConfig.fullScreenAdLoadOnCount) {
                    AdLoadCountDenial(lastLoadCount)
                } else {
                    AdDenialReason.READY
                }
            } else {
                AdDenialReason.READY
            }
        }

        if (adState != AdDenialReason.READY) {
            // Denials only post Unit to loadStateData and log the reason; failedData is left
            // alone.
            loadStateData?.value = Unit
            logError(adConfigManager.name + "_" + adConfigManager.config.adType + " " + adState, LOG_TAG)
            return
        }

        val adRequest = AdRequest.Builder().build()
        val testId = this.adConfig.adId
        val adUnitId = resolveAdId(application, testId)

        AdUtils.logError("${adConfigManager.name}_${adConfigManager.config.adType} Ad loaded request", LOG_TAG)
        AdUtils.logFirebaseEvent(application, "${adConfigManager.name}_${adConfigManager.config.adType}_request")
        logMessage(application, adConfigManager.name+" request send")

        // Only requests that pass every gate are counted as sent.
        analyticsTracker.value.trackAdRequest()
        isLoading = true
        isAdRequested = false

        InterstitialAd.load(
            application,
            adUnitId,
            adRequest,
            InterstitialLoadCallback(this, adConfigManager, adConfig, loadedData, failedData),
        )
    }

    /**
     * Attached to each loaded ad by InterstitialLoadCallback.onAdLoaded.
     */
    val fullScreenCallback = object : FullScreenContentCallback() {

        override fun onAdShowedFullScreenContent() {
            isAdRequested = false
            analyticsTracker.value.trackAdShow()
        }

        override fun onAdDismissedFullScreenContent() {

            if (loadingDialog != null) {
                loadingDialog?.dismiss()
                loadingDialog = null
            }

            // Resetting the session count and dropping the ad lets the next requestAd load again
            // instead of reporting LOADED.
            sessionCount = 1
            interstitialAd = null
            isAdRequested = false

            dismissData?.value = Unit
            // Dismissal is tracked after observers have been notified through dismissData.
            analyticsTracker.value.trackAdDismissed()
        }
    }
    var loadingDialog: Dialog? = null

  /**
   * Same ordered gates as the app-open manager, without its activity check. Example: sessionCount
   * 3 with fullScreenAdSessionCount 2 gives SESSION_LIMIT; 0 means no session limit.
   */
  fun checkShowState(): AdState {

        if (!isNetworkAvailable(application)) {
            return AdDenialReason.OFFLINE
        }
        if (isPremiumUser(application)) {
            return AdDenialReason.PREMIUM
        }
        if (!adConfig.isAdShow) {
            return AdDenialReason.DISABLED
        }
        if (isLoading) {
            return AdDenialReason.LOADING
        }
        if (sessionCount > adConfig.fullScreenAdSessionCount && adConfig.fullScreenAdSessionCount != 0L) {
            return AdDenialReason.SESSION_LIMIT
        }
        return AdDenialReason.READY
    }

  /**
   * Sends no loadStateData, so a denial here is only logged.
   */
  fun loadAdFromConfig() {
      requestAd(adConfigManager, adConfig, loadedData, failedData, null)
  }
}
