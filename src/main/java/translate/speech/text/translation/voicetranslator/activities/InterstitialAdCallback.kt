/*
 * Reacts to interstitial ad events on the camera screen. When the ad is shown, it increments the
 * stored interstitial_count. When the ad is dismissed, it releases the held ad and increments and
 * persists camera_count. It then calls launchWhenReady with a ConnectionCheck2, so the connection
 * result reaches isGoodInternetConnection.
 */
package translate.speech.text.translation.voicetranslator.activities

import com.google.android.gms.ads.FullScreenContentCallback
import translate.speech.text.translation.voicetranslator.appUntils.launchWhenReady

class InterstitialAdCallback(private val activity:CamraTranslationActivity) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()

        activity.viewModel.adState.interstitialAd = null

        // The field is updated first so that the stored preference and the in-memory count hold
        // the same value.
        activity.repository.cameraCount =
            activity.repository.cameraCount + 1

        activity.repository.prefs.putInt(
            "camera_count",
            activity.repository.cameraCount
        )

        activity.launchWhenReady(
            ConnectionCheck2(activity)
        )

    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        activity.viewModel.adState.prefs.putInt(
            "interstitial_count",
            activity.viewModel.adState.prefs.getInt("interstitial_count") + 1
        )
    }
}
