package adapters

import com.google.android.gms.ads.nativead.NativeAd

/** A native-ad slot in the conversation list; the adapter fills in its ad and position. */
class AdModeNative : SlotItemBase() {
    var nativeAd: NativeAd? = null
    var position = 0

    override fun getViewType(): Int = 5
}
