/*
 * Receives the outcome of one RewardedInterstitialAd load for its manager. Both paths clear the
 * manager's loading flag. Success stores the ad, registers the paid-event listener and the
 * manager's full-screen callback, and posts the ad. Failure drops any held ad, posts the error
 * message and dismisses the loading dialog.
 */
package app.ads5

import translate.speech.text.translation.voicetranslator.appUntils.setPaidEventListener

import androidx.lifecycle.MutableLiveData
import app.ads3.AdConfigManager
import app.ads3.AdUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.hm.admanagerx.AdConfig

class RewardedInterstitialLoader(
    val manager: RewardedInterstitialAdManager,
    val adConfigManager: AdConfigManager,
    val adConfig: AdConfig,
    val loadedLiveData: MutableLiveData<Any?>?,
    val failedLiveData: MutableLiveData<Any?>?,
) : RewardedInterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdUtils.logError(adConfigManager.name + "_" + adConfigManager.adConfig.adType + "_" + adError.message,
            "AdLogs")
        AdUtils.logFirebaseEvent(manager.application, "${adConfigManager.name}_${adConfigManager.adConfig.adType}_failed")
        // Clearing loading and rewardedAd lets the next loadAd request again instead of answering
        // LOADING or LOADED.
        manager.loading = false
        manager.rewardedAd = null
        // failedLiveData is the show channel the manager passed in, so the error text goes there.
        failedLiveData?.value = adError.message
        manager.loadingDialog?.dismiss()
        manager.loadingDialog = null
        manager.analyticsTracker.value.trackAdLoadFailed()

    }

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        AdUtils.logFirebaseEvent(manager.application, "${adConfigManager.name}_${adConfigManager.adConfig.adType}_loaded")
        AdUtils.logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad loaded", "AdLogs")
        manager.loading = false
        manager.rewardedAd = ad
        ad.let { ads ->
            setPaidEventListener(AdUtils.resolveAdId(manager.application,
                adConfig.adId),
                "Rewarded",
                ads,
                adConfig.adName)
        }
        // Attached after the ad is stored, so later shows report to the manager's shared callback.
        manager.rewardedAd?.fullScreenContentCallback = manager.fullScreenCallback
        loadedLiveData?.value = ad
        manager.analyticsTracker.value.trackAdLoaded()

    }
}
