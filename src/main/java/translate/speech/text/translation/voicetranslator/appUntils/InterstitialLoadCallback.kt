/*
 * Turns the splash screen's interstitial load into two plain callbacks. On success, the ad goes to
 * onAdReady first, then setPaidEventListener is called with the ad unit id and the "interstitial"
 * and "splash_interstitial" labels. On failure, the error message is logged under CHECK_AD and
 * onAdFailed runs.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import android.util.Log
import translate.speech.text.translation.voicetranslator.activities.SplashActivity

class InterstitialLoadCallback(
    private val onAdReady: (InterstitialAd) -> Unit,
    private val adUnitId: String,
    activity: SplashActivity,
    private val onAdFailed: () -> Unit
) : InterstitialAdLoadCallback() {

    private val context: Context = activity

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // onAdReady receives the ad before the paid-event listener is registered on it.
        onAdReady(interstitialAd)
        setPaidEventListener(
            adUnitId,
            "interstitial",
            interstitialAd,
            "splash_interstitial"
        )
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Only the message of the LoadAdError is logged, not its code.
        Log.e("CHECK_AD", "Splash Interstitial AD Failed " + loadAdError.message)
        onAdFailed()
    }


}
