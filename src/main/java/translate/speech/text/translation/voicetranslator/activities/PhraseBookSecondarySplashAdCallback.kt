/*
 * Full-screen callback for the secondary splash ad. Showing the ad empties the repository's
 * secondary ad slot, and dismissing the ad invokes the given callback.
 */
package translate.speech.text.translation.voicetranslator.activities

import com.google.android.gms.ads.FullScreenContentCallback

class PhraseBookSecondarySplashAdCallback(private val callBack: () -> Unit, private val activity: PhraseBookHomeActivity) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        callBack()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        // Clearing the slot on show keeps a displayed ad from being offered again.
        activity.myModel.repository.secondarySplashAd = null
    }
}
