/*
 * Holds fixed references to the views of a list screen, including two nested ShimmerBinding groups
 * and a native ad view, behind the ViewBinding interface. The single constructor assigns every
 * field once and getRoot returns root. No lookup or inflation happens here, so whoever builds the
 * object decides which views, null or not, end up in each slot.
 */
package app.binding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class HistoryListBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageView backIcon;

    public final ConstraintLayout smallBanner;

    public final CheckBox selectBox;

    public final ConstraintLayout itemLayout;

    public final RelativeLayout emptyLayout;

    public final ImageView avatar;

    public final TextView nameText;

    /**
     * menuIcon is an ImageView, not a TextView.
     */
    public final ImageView menuIcon;

    public final TextView dateText;

    public final MotionLayout motionLayout;

    public final RecyclerView recyclerView;

    /**
     * footer and loadingState are whole ShimmerBinding objects, so their inner views are reached
     * through those bindings rather than as fields of this class.
     */
    public final ShimmerBinding footer;

    public final ShimmerBinding loadingState;

    public final RelativeLayout adLayout;

    public final TextView titleText;

    public final TextView header;

    public final TextView subtitleText;

    /**
     * nativeAd holds a NativeAdView despite its name. Treat it as an ad view, not as text.
     */
    public final NativeAdView nativeAd;

    /**
     * Arguments are matched only by position, and many share a type: three ImageViews, five
     * TextViews, three ConstraintLayouts, two RelativeLayouts and two ShimmerBindings. Swapping
     * any two of a kind compiles but makes each field point at the other view.
     */
    public HistoryListBinding(
            ConstraintLayout root,
            ImageView backIcon,
            ConstraintLayout smallBanner,
            CheckBox selectBox,
            ConstraintLayout itemLayout,
            RelativeLayout emptyLayout,
            ImageView avatar,
            TextView nameText,
            ImageView menuIcon,
            TextView dateText,
            MotionLayout motionLayout,
            RecyclerView recyclerView,
            ShimmerBinding footer,
            ShimmerBinding loadingState,
            RelativeLayout adLayout,
            TextView titleText,
            TextView header,
            TextView subtitleText,
            NativeAdView nativeAd
    ) {
        this.root = root;
        this.backIcon = backIcon;
        this.smallBanner = smallBanner;
        this.selectBox = selectBox;
        this.itemLayout = itemLayout;
        this.emptyLayout = emptyLayout;
        this.avatar = avatar;
        this.nameText = nameText;
        this.menuIcon = menuIcon;
        this.dateText = dateText;
        this.motionLayout = motionLayout;
        this.recyclerView = recyclerView;
        this.footer = footer;
        this.loadingState = loadingState;
        this.adLayout = adLayout;
        this.titleText = titleText;
        this.header = header;
        this.subtitleText = subtitleText;
        this.nativeAd = nativeAd;
    }

    /**
     * The return type narrows View to ConstraintLayout, so callers get root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
