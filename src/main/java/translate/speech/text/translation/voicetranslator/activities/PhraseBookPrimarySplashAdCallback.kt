/*
 * Full-screen callback for the primary splash ad. When the ad appears, it clears the repository's
 * cached primary ad; when the ad is dismissed, it runs the supplied callback.
 */
package translate.speech.text.translation.voicetranslator.activities

import com.google.android.gms.ads.FullScreenContentCallback

class PhraseBookPrimarySplashAdCallback(private val callBack: () -> Unit, private val activity: PhraseBookHomeActivity) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // The callback runs only on dismissal; a failure to show goes through the base class
        // alone.
        callBack()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        // A shown ad cannot be shown again, so drop the cached one
        activity.myModel.repository.primarySplashAd = null
    }
}
