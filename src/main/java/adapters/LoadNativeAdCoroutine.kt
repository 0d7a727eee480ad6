package adapters

import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Callers launch this on Dispatchers.IO. All view work happens after the switch below.
 */
suspend fun loadNativeAdCoroutine(holder: NativeAdViewHolder2, nativeAd: NativeAd?) {

    // Binding touches views, so it runs on the main thread
    withContext(Dispatchers.Main) {
        bindNativeAdCoroutine(holder, nativeAd)
    }
}
