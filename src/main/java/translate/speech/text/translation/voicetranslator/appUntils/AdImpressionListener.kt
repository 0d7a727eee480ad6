/*
 * Wraps an AdMob listener so that each impression fires the given callback and each load failure
 * is passed on to the native-ad delegate. The base class still handles every other event.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import adapters.AdImpressionCallback
import adapters.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdImpressionListener(
    private val delegate: NativeAdListener, private val onImpression: AdImpressionCallback
) : AdListener() {
    override fun onAdImpression() {
        super.onAdImpression()
        onImpression.invoke()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        delegate.onAdFailedToLoad(loadAdError)
    }
}
