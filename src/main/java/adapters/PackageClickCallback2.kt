package adapters

import com.google.android.gms.ads.nativead.NativeAd

/** The language list's native ads by row position, and which positions have asked for one. */
object PackageClickCallback2 {
    @JvmStatic
    val languageNativeMap: HashMap<Int, NativeAd?> = HashMap()
    @JvmStatic
    val languageNativeRequestsMap: HashMap<Int, Boolean> = HashMap()
}
