/*
 * Receives the result of an app open ad request started by AppOpenManager.loadAd and writes it
 * back into that manager. Both outcomes clear its loading flag, and a success also stores the ad
 * and its load time.
 */
package app.appopen

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.appUntils.setPaidEventListener

class AppOpenLoadCallback(val owner: AppOpenManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Clearing the flag lets the next loadAd call send a new request.
        owner.isLoading = false
        logDebug(
            "CHECK_AD",
            "App Open onAdFailedToLoad " + loadAdError.getMessage() + " - code " + loadAdError.getCode()
        )
    }

    /**
     * Called when an app open ad has loaded.
     *
     * @param ad the loaded app open ad.
     */
    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)
        owner.isLoading = false
        setPaidEventListener(owner.adUnitId, "appOpen", ad, "appOpen")
        logDebug("CHECK_AD", "App Open Ad Loaded")
        owner.appOpenAd = ad
        // This time starts the four-hour window that isAdAvailable checks.
        owner.loadTime = System.currentTimeMillis()
    }
}
