package adapters;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdItem extends SlotItemBase {

    public int position;
    public NativeAd nativeAd = null;
    /** True when the ad was taken from the cache rather than loaded for this row. */
    public boolean loadFromCache;

    @Override
    public final int getViewType() {
        // View type 5. ChatModeItem uses 1 and 2 under the same base.
        return 5;
    }
}
