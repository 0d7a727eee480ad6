/*
 * Records the outcome of loading the splash app-open ad on the splash activity. A failure sets the
 * activity's failure flag and clears the stored ad. A success attaches revenue tracking, stores
 * the ad and calls spalashMethod with 2000.
 */
package translate.speech.text.translation.voicetranslator.activities

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import translate.speech.text.translation.voicetranslator.appUntils.AdRevenueTracker
import translate.speech.text.translation.voicetranslator.appUntils.logAdEvent
import translate.speech.text.translation.voicetranslator.appUntils.logDebug

class SplashAppOpenLoadCallback(
    private val adID: String, private val activity: SplashActivity
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // SplashCountDownTimer's onTick reads this flag, so a failed load lets the splash move on
        // early instead of waiting for the timer to finish.
        activity.splashADFailedToLoad = true
        activity.logAdEvent("Splash App Open Ad Failed")
        logDebug("CHECK_AD", "Splash App Open Ad Failed")
        activity.repository.appOpenAd = null
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        super.onAdLoaded(appOpenAd)
        // Registers the paid-event listener with the ad unit ID given at construction, tagged as
        // appOpen with the source splashAppOpen.
        AdRevenueTracker.setPaidEventListener(
            adID = adID,
            adType = "appOpen",
            fullScreenAd = appOpenAd,
            source = "splashAppOpen"
        )
        logDebug("CHECK_AD", "Splash App Open Ad Loaded")
        activity.logAdEvent("Splash App Open Ad Loaded")
        activity.repository.appOpenAd = appOpenAd
        activity.spalashMethod(2000)
    }
}
