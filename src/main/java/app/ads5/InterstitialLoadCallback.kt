/*
 * Receives the outcome of one interstitial load and writes it into the InterstitialAdManager that
 * started it. On success it stores the ad, sets up paid-event reporting, attaches the manager's
 * full-screen callback and notifies loadedData. On failure it clears the ad, closes any loading
 * dialog and notifies failedData. Both paths clear the manager's isLoading flag and report to its
 * analytics tracker.
 */
package app.ads5

import translate.speech.text.translation.voicetranslator.appUntils.setPaidEventListener

import app.ads3.AdUtils

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.hm.admanagerx.AdConfig
import app.ads3.AdConfigManager
import app.ads3.AdUtils.logError
import app.ads3.AdUtils.logMessage
import app.ads3.AdUtils.resolveAdId

class InterstitialLoadCallback(
    private val manager: InterstitialAdManager,
    private val adConfigManager: AdConfigManager,
    private val adConfig: AdConfig,
    private val loadedData: MutableLiveData<Any?>?,
    private val failedData: MutableLiveData<Any?>?
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {

        val application = manager.application
        AdUtils.logFirebaseEvent(application, "${adConfigManager.name}_${adConfigManager.config.adType}_failed")
        logMessage(application, adConfigManager.name + " failed")
        logError(adError.toString(), "AdLogs")

        // Clearing the ad makes the manager's next requestAd try a new load instead of reporting
        // LOADED.
        manager.interstitialAd = null
        failedData?.value = adError.message

        // Any loading dialog shown while waiting is closed here, because no ad will appear to
        // replace it.
        if (manager.loadingDialog != null) {
            manager.loadingDialog?.dismiss()
            manager.loadingDialog = null
        }

        manager.isLoading = false
        manager.analyticsTracker.value.trackAdLoadFailed()
    }

    override fun onAdLoaded(ad: InterstitialAd) {

        val application = manager.application
        AdUtils.logFirebaseEvent(application, "${adConfigManager.name}_${adConfigManager.config.adType}_loaded")
        AdUtils.logError("${adConfigManager.name}_${adConfigManager.config.adType} Ad loaded", "AdLogs")
        logMessage(application, adConfigManager.name + " loaded")

        manager.interstitialAd = ad
        // Paid events are reported with the resolved unit id, the fixed format name "Interstitial"
        // and the configured ad name.
        setPaidEventListener(resolveAdId(application, adConfig.adId), "Interstitial", ad, adConfig.adName)
        // Reads the ad back through the manager, so it must follow the assignment above; this
        // callback is what later clears manager.interstitialAd on dismissal.
        manager.interstitialAd?.fullScreenContentCallback = manager.fullScreenCallback

        manager.isLoading = false
        loadedData?.value = ad
        manager.analyticsTracker.value.trackAdLoaded()
    }
}
