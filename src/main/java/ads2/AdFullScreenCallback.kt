/*
 * Adapts the Google Mobile Ads FullScreenContentCallback so one class can serve five ad manager
 * types. Every override switches on kind, casts owner to the matching manager and writes straight
 * into that manager's public fields. The SDK drives the order: show or fail to show first, then
 * impression and click, then dismiss. In most branches, showing clears the manager's ad reference,
 * raises the app-wide interstitial-shown flag through AdUtils and may start the next load, while
 * dismissing lowers the flag and closes any loadingDialog. The cast runs inside each callback, so
 * the kind given at construction must match the owner's type for the callback's whole life.
 */
package ads2

import app.ads3.AdUtils
import app.ads5.AppOpenAdManager
import app.ads5.InterstitialAdManager
import app.ads5.RewardedAdManager
import app.ads5.RewardedInterstitialAdManager
import app.appopen.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import translate.speech.text.translation.voicetranslator.appUntils.logDebug

// Routes full screen ad events to the owner selected by kind.
 class AdFullScreenCallback(val owner: Any, val kind: Int) : FullScreenContentCallback() {

    /**
     * Dismissal is where each branch releases what showing took: the loading dialog is dismissed
     * and nulled, and the interstitial-shown flag raised in onAdShowedFullScreenContent is lowered
     * again, except for kind 7 when isAppOpenAdAppLevel1 is true.
     */
    override fun onAdDismissedFullScreenContent() {
        // Kind must match the owner's type (0 to 3 served the SCAR adapter, left out): 4 is
        // AppOpenManager, 5 RewardedAdManager, 6 RewardedInterstitialAdManager, 7
        // AppOpenAdManager, and every other value is cast to InterstitialAdManager. A mismatch
        // throws ClassCastException on the first callback.
        when (kind) {
            // Kind 4 is the only branch that loads again on dismiss. The static isDisabled flag,
            // shared by every AppOpenManager, is raised on show and lowered here, so it stays true
            // only while this ad is on screen.
            4 -> {
                val m = owner as AppOpenManager
                m.appOpenAd = null
                AppOpenManager.isDisabled = false
                m.loadAd()
            }
            // Rewarded kinds do not reload on dismiss; any reload has already been started from
            // onAdShowedFullScreenContent when isAdLoadAgain is set.
            5 -> {
                val m = owner as RewardedAdManager
                AdUtils.logError("${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType} Ad dismissed", "AdLogs")
                m.loadedAdLiveData?.value = Unit
                m.loadingDialog?.dismiss(); m.loadingDialog = null; AdUtils.setInterAdShown(m.application, false)
            }
            6 -> {
                val m = owner as RewardedInterstitialAdManager
                AdUtils.logError("${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType} Ad dismissed", "AdLogs")
                m.loadedAdLiveData?.value = Unit
                m.loadingDialog?.dismiss(); m.loadingDialog = null; AdUtils.setInterAdShown(m.application, false)
            }
            // With isAppOpenAdAppLevel1 false, kind 7 lowers the interstitial-shown flag here and
            // raises it on show; with it true, this callback leaves the flag alone in both places.
            // isDialogShowing is reset here and on show failure, so it is true only between show
            // and dismiss.
            7 -> {
                val m = owner as AppOpenAdManager
                if (!m.adConfig.isAppOpenAdAppLevel1) AdUtils.setInterAdShown(m.application, false)
                m.isDialogShowing = false
                AdUtils.logError("${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType} Ad dismissed", "AdLogs")
                m.loadStateData?.value = Unit
                m.loadingDialog?.dismiss(); m.loadingDialog = null
            }
            else -> { // interstitial
                // Every kind not matched above, 8 included, ends here, and dismissal never reloads
                // an interstitial.
                val m = owner as InterstitialAdManager
                AdUtils.logError("${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType} Ad dismissed", "AdLogs")
                m.loadStateData?.value = Unit
                m.loadingDialog?.dismiss(); m.loadingDialog = null; AdUtils.setInterAdShown(m.application, false)
            }
        }
    }

    /**
     * No branch reloads after a failed show and none calls setInterAdShown, so the flag keeps
     * whatever value it had. Branches 5 to 7 and the default drop their ad reference and dialog,
     * so a later show needs a fresh load from elsewhere.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            // The SCAR handler gets the numeric code plus the full AdError text, not only its
            // message.
            // Kind 4 ignores show failures, so appOpenAd is kept and isDisabled is not changed.
            4 -> { /* no-op for app open here */ }
            // Rewarded kinds drop rewardedAd on failure but leave loadCount as it was.
            5 -> {
                val m = owner as RewardedAdManager
                AdUtils.logError(
                    m.adConfigManager.name + "_" + m.adConfigManager.adConfig.adType + " Ad failed to show " + adError.message, "AdLogs")
                m.rewardedAd = null; m.loadingDialog?.dismiss(); m.loadingDialog = null
                m.analyticsTracker.value.trackAdShowFailed()
            }
            6 -> {
                val m = owner as RewardedInterstitialAdManager
                AdUtils.logError(m.adConfigManager.name + "_"+ m.adConfigManager.adConfig.adType + " Ad failed to show " + adError.message, "AdLogs")
                m.rewardedAd = null; m.loadingDialog?.dismiss(); m.loadingDialog = null
                m.analyticsTracker.value.trackAdShowFailed()
            }

            // Kind 7 and the default branch set lastLoadCount to 0 both here and on show. Kind 7
            // records no analytics on any event.
            7 -> {
                val m = owner as AppOpenAdManager
                m.isDialogShowing = false
                AdUtils.logError(
                    m.adConfigManager.name + "_" + m.adConfigManager.adConfig.adType + " Ad failed to show " + adError.message, "AdLogs")
                m.appOpenAd = null; m.lastLoadCount = 0L; m.loadingDialog?.dismiss(); m.loadingDialog = null
            }
            else -> {
                val m = owner as InterstitialAdManager
                AdUtils.logError(
                    m.adConfigManager.name + "_" + m.adConfigManager.adConfig.adType + " Ad failed to show " + adError.message, "AdLogs")
                m.interstitialAd = null; m.lastLoadCount = 0L; m.loadingDialog?.dismiss(); m.loadingDialog = null
                m.analyticsTracker.value.trackAdShowFailed()
            }
        }
    }

    /**
     * Branches 5, 6, 7 and the default null their ad reference before any reload starts. When
     * fullScreenAdSessionCount is above 0, sessionCount rises by one per show; with 0 or less
     * nothing is counted.
     */
    override fun onAdShowedFullScreenContent() {
        when (kind) {
            // Kind 4 only logs the current activity and raises the shared isDisabled flag. It
            // leaves appOpenAd for dismissal to clear and never calls setInterAdShown.
            4 -> {
                logDebug("CHECK_AD","102 currentActivity - "+(owner as AppOpenManager).currentActivity)
                AppOpenManager.isDisabled = true
            }
            5 -> {
                val m = owner as RewardedAdManager
                AdUtils.logFirebaseEvent(m.application, "${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType}_show")
                AdUtils.logError("${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType} Ad showed", "AdLogs")
                // Rewarded kinds set loadCount to 1 on show, whereas kind 7 and the default branch
                // set lastLoadCount to 0.
                m.rewardedAd = null; m.loadCount = 1; AdUtils.setInterAdShown(m.application, true)
                m.errorLiveData?.value = Unit
                // Rewarded kinds reload through reloadAd; kind 7 and the default branch use
                // loadAdFromConfig.
                if(m.adConfig.isAdLoadAgain) {
                    m.reloadAd()
                }
                if (m.adConfig.fullScreenAdSessionCount > 0) {
                    m.sessionCount++
                }
                m.analyticsTracker.value.trackAdShow()
            }
            6 -> {
                val m = owner as RewardedInterstitialAdManager
                AdUtils.logFirebaseEvent(m.application, "${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType}_show")
                AdUtils.logError("${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType} Ad showed", "AdLogs")
                m.rewardedAd = null; m.loadCount = 1; AdUtils.setInterAdShown(m.application, true)
                m.errorLiveData?.value = Unit
                if(m.adConfig.isAdLoadAgain) {
                    m.reloadAd()
                }
                if (m.adConfig.fullScreenAdSessionCount > 0) {
                    m.sessionCount++
                }
                m.analyticsTracker.value.trackAdShow()
            }


            7 -> {
                val m = owner as AppOpenAdManager
                AdUtils.logFirebaseEvent(m.application, "${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType}_show")
                AdUtils.logError("${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType} Ad showed", "AdLogs")
                if (!m.adConfig.isAppOpenAdAppLevel1) AdUtils.setInterAdShown(m.application, true)
                m.isDialogShowing = true; m.appOpenAd = null; m.lastLoadCount = 0L
                m.showStateData?.value = Unit
                // Kind 7 reloads when isAdLoadAgain or isAppOpenAdAppLevel1 is true. For example,
                // isAdLoadAgain false with isAppOpenAdAppLevel1 false is the only pair that skips
                // the reload.
                if (!m.adConfig.isAdLoadAgain) {
                    if (m.adConfig.isAppOpenAdAppLevel1) m.loadAdFromConfig()
                } else {
                    m.loadAdFromConfig()
                }
                if (m.adConfig.fullScreenAdSessionCount > 0) m.sessionCount++
            }
            else -> {
                val m = owner as InterstitialAdManager
                AdUtils.logFirebaseEvent(m.application, "${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType}_show")
                AdUtils.logError("${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType} Ad showed", "AdLogs")
                m.interstitialAd = null; m.lastLoadCount = 0L; AdUtils.setInterAdShown(m.application, true)
                m.showStateData?.value = Unit
                if(m.adConfig.isAdLoadAgain) {
                    m.loadAdFromConfig()
                }

                if (m.adConfig.fullScreenAdSessionCount > 0) {
                    m.sessionCount++
                }
                m.analyticsTracker.value.trackAdShow()
            }
        }
    }

    /**
     * Impression handling for InterstitialAdManager matches only kind 8. An interstitial owner
     * built with any other kind is handled on dismiss, failure and show, but reaches only super
     * here and in onAdClicked. Kind 7 is the one handled branch that does not call super.
     */
    override fun onAdImpression() {
        when (kind) {
            // Subscribe observers by event, not by field name: an impression sets rewardLiveData
            // for kinds 5 and 6 and eventData for 7 and 8, while a click sets statusLiveData for 5
            // and 6 and dismissData for 7 and 8.
            5 -> { super.onAdImpression()
                val m = owner as RewardedAdManager
                AdUtils.logFirebaseEvent(m.application, "${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType}_impression")
                m.rewardLiveData?.value = Unit
                AdUtils.logError("${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType} onAdImpression", "AdLogs")
                m.analyticsTracker.value.trackAdImpression()
            }
            6 -> { super.onAdImpression()
                val m = owner as RewardedInterstitialAdManager
                AdUtils.logFirebaseEvent(m.application, "${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType}_impression")
                m.rewardLiveData?.value = Unit
                AdUtils.logError("${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType} onAdImpression", "AdLogs")
                m.analyticsTracker.value.trackAdImpression()
            }

            7 -> {
                val m = owner as AppOpenAdManager
                AdUtils.logError("${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType} Ad impression", "AdLogs")
                AdUtils.logFirebaseEvent(m.application, "${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType}_impression")
                m.eventData?.value = Unit
            }
            8 -> { super.onAdImpression()
                val m = owner as InterstitialAdManager
                // Only kind 8 sets isAdRequested to true on impression, and nothing in this
                // callback resets it.
                m.isAdRequested = true
                AdUtils.logFirebaseEvent(m.application, "${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType}_impression")
                m.eventData?.value = Unit
                AdUtils.logError("${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType} onAdImpression", "AdLogs")
                m.analyticsTracker.value.trackAdImpression()
            }
            else -> super.onAdImpression()
        }
    }

    /**
     * Clicks follow the same kind map as impressions, so kind 4 and every unmatched kind reach
     * only super. A click changes no ad reference or flag; it only signals, logs and tracks.
     */
    override fun onAdClicked() {
        when (kind) {
            5 -> { super.onAdClicked(); val m= (owner as RewardedAdManager)
                m.statusLiveData?.value = Unit
                AdUtils.logFirebaseEvent(m.application, "${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType}_clicked")
                AdUtils.logError("${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType} onAdClicked", "AdLogs")
                m.analyticsTracker.value.trackAdClicked()
            }
            6 -> { super.onAdClicked(); val m= (owner as RewardedInterstitialAdManager)
                m.statusLiveData?.value = Unit
                AdUtils.logFirebaseEvent(m.application, "${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType}_clicked")
                AdUtils.logError("${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType} onAdClicked", "AdLogs")
                m.analyticsTracker.value.trackAdClicked()
            }
            // Kind 7 skips both the super call and analytics tracking on click, as it does on
            // impression.
            7 -> { val m = owner as AppOpenAdManager
                AdUtils.logError("${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType} Ad clicked", "AdLogs")
                AdUtils.logFirebaseEvent(m.application, "${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType}_clicked")
                m.dismissData?.value = Unit
            }
            8 -> { super.onAdClicked(); val m= (owner as InterstitialAdManager)
                m.dismissData?.value = Unit
                AdUtils.logFirebaseEvent(m.application, "${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType}_clicked")
                AdUtils.logError("${m.adConfigManager.name}_${m.adConfigManager.adConfig.adType} onAdClicked", "AdLogs")
                m.analyticsTracker.value.trackAdClicked()
            }
            else -> super.onAdClicked()
        }
    }
}
