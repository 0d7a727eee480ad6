/*
 * Full-screen ad listener for CamraTranslationActivity: showing the ad clears primarySplashAd on
 * the view-model database, and dismissing it runs the supplied callback.
 */
package translate.speech.text.translation.voicetranslator.activities

import com.google.android.gms.ads.FullScreenContentCallback

class CamraSplashAdsCallback3(
    private val callBack: () -> Unit,
    private val activity: CamraTranslationActivity
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // The callback runs only here, because no failed-to-show handler is overridden in this
        // class.
        callBack.invoke()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        activity.viewModel.database.primarySplashAd = null
    }
}
