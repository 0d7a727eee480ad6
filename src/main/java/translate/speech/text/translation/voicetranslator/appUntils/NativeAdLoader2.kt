/*
 * Starts no new native ad request while the shared loading flag is set. loadNativeAd builds an
 * AdLoader that sends loaded ads to the given AdLoadCallback and failures to
 * NativeAdFailureListener, which clears the flag. A call made while the flag is set is dropped
 * without any callback.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import adapters.NativeAdListener
import android.content.Context
import com.github.torlevel.naraeimagepicker.Constants
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import app.dispatch.AdLoadCallback

object NativeAdLoader2 {

    // Set while a native ad request is in progress; cleared when loading fails.
    @JvmField
    var loading = false

    @JvmStatic
    fun loadNativeAd(
        context: Context,
        nativeAdId: String,
        loadedListener: AdLoadCallback,
        listener: NativeAdListener?
    ) {
        // An exception from the preference read or the builder is caught and ignored, and the
        // caller gets no callback in that case.
        try {
            TinyDB.getInstance(context).getBoolean(Constants.user_AD_CONSENT)
            if (!loading) {
                loading = true

                // Video in the native ad starts muted.
                val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
                // Media uses the landscape aspect ratio, and the AdChoices icon sits in the
                // top-left corner.
                val adLoader = AdLoader.Builder(context, nativeAdId).forNativeAd(loadedListener).withAdListener(NativeAdFailureListener(listener))
                    .withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                            .setVideoOptions(videoOptions).build()
                    ).build()
                // One request asks for up to 5 native ads, and each loaded ad reaches
                // loadedListener.
                adLoader.loadAds(AdRequest.Builder().build(), 5)
            }
        } catch (e: Exception) {
        }
    }

}
