package translate.speech.text.translation.voicetranslator.appUntils

import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * What a screen hears about its interstitial: loaded, closed (from AdMob or not) or failed with a
 * code. Each defaults to doing nothing.
 */
interface CloseAdListener {
    fun onAdLoaded(ad: InterstitialAd) {}
    fun onAdClosed(isAdMob: Boolean) {}
    fun onAdFailed(code: Int) {}
}
