/*
 * List item holding a banner AdView under view type 125; adView stays null until something assigns
 * it.
 */
package adapters;

import com.google.android.gms.ads.AdView;

public final class AdViewItem extends ItemBase {

    public final boolean compact;
    public AdView adView = null;

    public AdViewItem(boolean compact) {
        this.compact = compact;
    }

    @Override
    public final int getViewType() {
        return 125;
    }

}
