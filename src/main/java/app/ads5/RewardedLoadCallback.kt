/*
 * Receives the result of one rewarded-ad load and writes it into the RewardedAdManager it was
 * built for. On failure it clears the manager's ad, ends its loading state, posts the error
 * message to rewardedFailedData, closes and drops the loading dialog, and records the failure. On
 * success it stores the ad, ends loading, registers the paid-event listener, attaches the
 * manager's fullScreenCallback and posts the ad to rewardedLoadedData. Either LiveData may be
 * null, and then its post is skipped.
 */
package app.ads5

import translate.speech.text.translation.voicetranslator.appUntils.setPaidEventListener

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import app.ads3.AdConfigManager
import app.ads3.AdUtils

class RewardedLoadCallback(
    val rewardedAdInner: RewardedAdManager,
    val adConfigManager: AdConfigManager,
    val adConfig: AdConfig,
    val rewardedLoadedData: MutableLiveData<Any?>?,
    val rewardedFailedData: MutableLiveData<Any?>?,
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        adError.message
        AdUtils.logError("${adConfigManager.name}_${adConfigManager.adConfig.adType}_${adError.message}", "AdLogs")

        val application = rewardedAdInner.application
        AdUtils.logFirebaseEvent(application, "${adConfigManager.name}_${adConfigManager.adConfig.adType}_failed")

        rewardedAdInner.rewardedAd = null
        rewardedAdInner.loading = false

        rewardedFailedData?.value = adError.message

        // Dismissing and nulling the dialog lets a later showRewardedAd call pass its open-dialog
        // check, since that check needs the dialog to exist and be showing.
        rewardedAdInner.loadingDialog?.dismiss()
        rewardedAdInner.loadingDialog = null

        (rewardedAdInner.analyticsTracker.value as AdAnalyticsTracker).trackAdLoadFailed()
    }

    override fun onAdLoaded(ad: RewardedAd) {
        val application = rewardedAdInner.application
        AdUtils.logFirebaseEvent(application, "${adConfigManager.name}_${adConfigManager.adConfig.adType}_loaded")
        AdUtils.logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad loaded", "AdLogs")

        rewardedAdInner.rewardedAd = ad
        rewardedAdInner.loading = false

        setPaidEventListener(
            AdUtils.resolveAdId(application, adConfig.adId),
            "Rewarded",
            ad,
            adConfig.adName,
        )

        // The callback is set before rewardedLoadedData is posted, so anything reacting to that
        // post finds it already attached.
        rewardedAdInner.rewardedAd?.fullScreenContentCallback = rewardedAdInner.fullScreenCallback
        rewardedLoadedData?.value = ad

        (rewardedAdInner.analyticsTracker.value as AdAnalyticsTracker).trackAdLoaded()
    }
}
