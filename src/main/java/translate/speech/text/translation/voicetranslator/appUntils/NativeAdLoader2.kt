package translate.speech.text.translation.voicetranslator.appUntils

import adapters.NativeAdListener
import android.content.Context
import com.github.torlevel.naraeimagepicker.Constants
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import app.dispatch.AdLoadCallback
import dispatch.CallbackDispatcher

object NativeAdLoader2 {

    // Set while a native ad request is in progress; cleared when loading fails.
    @JvmField
    var loading = false

    @JvmStatic
    fun Context.loadNativeAd(
        nativeAdId: String,
        loadedListener: AdLoadCallback,
        listener: NativeAdListener?
    ) {
        // Every exception is swallowed. If one is thrown after loading is set, loading stays true
        // and later calls send no request.
        try {
            TinyDB.getInstance(this).getBoolean(Constants.user_AD_CONSENT)
            // Only one request runs at a time. Calls made while loading is true are dropped, not
            // queued.
            if (!loading) {
                loading = true

                // Video ads start muted.
                val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
                val adLoader = AdLoader.Builder(this, nativeAdId).forNativeAd(
                    CallbackDispatcher(24, nativeAdId, loadedListener)
                ).withAdListener(NativeAdFailureListener(listener))
                    .withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                            .setVideoOptions(videoOptions).build()
                    ).build()
                // Asks for up to 5 ads in a single request.
                adLoader.loadAds(AdRequest.Builder().build(), 5)
            }
        } catch (e: Exception) {
        }
    }

}
