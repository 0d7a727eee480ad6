/*
 * Responds to the splash interstitial's full-screen events by logging an analytics event for each
 * one. It navigates onward once the ad is dismissed and drops both stored interstitial references
 * as soon as the ad shows.
 */
package translate.speech.text.translation.voicetranslator.activities

import com.google.android.gms.ads.FullScreenContentCallback
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent

class SplashInterstitialCallback(
    private val activity: SplashActivity
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        logAnalyticsEvent("ss_interAD_click", "ss_interAD_click")
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        logAnalyticsEvent("ss_interAD_dismiss", "ss_interAD_dismiss")
        activity.handleNavigation()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        logAnalyticsEvent("ss_interAD_shown", "ss_interAD_shown")
        // Both references are nulled when the ad shows, so neither still points at an ad that has
        // already been displayed.
        activity.mAdMobInterstitialAd = null
        activity.viewModel.remoteAdSettings.interstitialAd = null
    }
}
