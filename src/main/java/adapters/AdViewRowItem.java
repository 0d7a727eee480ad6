/*
 * Row item variant holding a banner AdView, also under view type 125.
 */
package adapters;

import com.google.android.gms.ads.AdView;

public final class AdViewRowItem extends RowItemBase {
    public AdView adView;
    @Override
    public final int getViewType() {
        return 125;
    }
}
