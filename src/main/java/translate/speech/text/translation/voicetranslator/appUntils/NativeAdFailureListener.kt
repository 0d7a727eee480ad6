/*
 * Passes native ad load failures to an optional delegate and reopens NativeAdLoader2 for new
 * requests.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import adapters.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdFailureListener(private val delegate: NativeAdListener?) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        delegate?.onAdFailedToLoad(loadAdError)
        // Until the flag is cleared, every later loadNativeAd call is skipped.
        NativeAdLoader2.loading = false
    }
}
