/*
 * Counts down the splash delay in one-second ticks and copies the remaining time onto the
 * activity. On each tick it decides whether the splash may leave early through moveToNextNew.
 * Leaving early needs an ad outcome (a stored interstitial ad, a stored app-open ad, or the
 * load-failure flag) and remote settings that are either show-once or have ads disabled. onFinish
 * cancels the activity's timer and calls moveToNextNew unconditionally.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.os.CountDownTimer
import app.ads3.AdConfigManager
import app.ads3.AdManager
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.logDebug

class SplashCountDownTimer(
    millisInFuture: Long,
    private val activity: SplashActivity,
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        logDebug("CHECK_SPLASH_AD", "Timer onFinish Called")
        activity.countDownTimer?.cancel()
        activity.moveToNextNew()
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.remainingTime = millisUntilFinished
        logDebug("CHECK_SPLASH_AD", "remainingTime ${activity.remainingTime}")
        logDebug("CHECK_AD", "startSplashTimer remainingTime ${activity.remainingTime}")
        // Until an ad is stored or its load has failed, a tick only updates remainingTime and logs
        // it.
        if (activity.repository.interstitialAd != null || activity.repository.appOpenAd != null || activity.splashADFailedToLoad) {
            logDebug("CHECK_AD", "startSplashTimer 2")
            if (activity.viewModel.remoteAdSettings.showOnlyOnce || !activity.viewModel.remoteAdSettings.adsEnabled) {
                logDebug("CHECK_AD", "startSplashTimer 3")
                // If the language screen was already shown from splash, it moves on at once.
                // Otherwise it waits until the language-screen native ad has loaded or the screen
                // is marked skipped. If neither holds, this tick does nothing.
                if (TinyDB.getInstance(activity)
                        .getBoolean(MainActivity.isLangScrnShownFromSplash)
                ) {
                    logDebug("CHECK_AD", "startSplashTimer 6")
                    activity.moveToNextNew()
                } else {
                    logDebug("CHECK_AD", "startSplashTimer 4")
                    if (AdManager.isNativeAdLoaded(AdConfigManager.SPLASH_LANGUAGE_SCREEN_NATIVE_AD) || activity.repository.languageScreenSkipped) {
                        logDebug(
                            "CHECK_AD",
                            "startSplashTimer 5 ${activity.repository.languageScreenSkipped}"
                        )
                        activity.moveToNextNew()
                    }
                }
            }
        }
    }
}
