package app.binding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.webkit.internal.q_2;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the views of the history list screen. Several names do not match their types, so check the
 * declared type before use.
 */
public final class HistoryListBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView backImg;

    public final ConstraintLayout constraintLayout;

    public final CheckBox checkbox;

    public final ConstraintLayout clRoot;

    public final RelativeLayout emptyMsg;

    public final ImageView imageView4;

    public final TextView tv1;

    /**
     * tvArrow is an ImageView, not a TextView.
     */
    public final ImageView tvArrow;

    public final TextView tvString;

    public final MotionLayout a_items;

    public final RecyclerView bookmarkRecyclerView;

    /**
     * This is a nested binding for an included layout, not a view.
     */
    public final ShimmerBinding loadingBanner;

    public final q_2 stubInterstitialLoaderContainer;

    public final RelativeLayout tvNoRecords;

    public final TextView tvWord;

    public final TextView tvWord2;

    public final TextView tvWord3;

    /**
     * tvWord4 holds a NativeAdView despite its name. Treat it as an ad view, not as text.
     */
    public final NativeAdView tvWord4;

    /**
     * There are three ConstraintLayouts, two RelativeLayouts, two ImageViews and five TextViews
     * among the arguments. Any swap within a type compiles silently, so keep the order as listed.
     */
    public HistoryListBinding(
            ConstraintLayout rootView,
            ImageView backImg,
            ConstraintLayout constraintLayout,
            CheckBox checkbox,
            ConstraintLayout clRoot,
            RelativeLayout emptyMsg,
            ImageView imageView4,
            TextView tv1,
            ImageView tvArrow,
            TextView tvString,
            MotionLayout a_items,
            RecyclerView bookmarkRecyclerView,
            ShimmerBinding loadingBanner,
            q_2 stubInterstitialLoaderContainer,
            RelativeLayout tvNoRecords,
            TextView tvWord,
            TextView tvWord2,
            TextView tvWord3,
            NativeAdView tvWord4
    ) {
        this.rootView = rootView;
        this.backImg = backImg;
        this.constraintLayout = constraintLayout;
        this.checkbox = checkbox;
        this.clRoot = clRoot;
        this.emptyMsg = emptyMsg;
        this.imageView4 = imageView4;
        this.tv1 = tv1;
        this.tvArrow = tvArrow;
        this.tvString = tvString;
        this.a_items = a_items;
        this.bookmarkRecyclerView = bookmarkRecyclerView;
        this.loadingBanner = loadingBanner;
        this.stubInterstitialLoaderContainer = stubInterstitialLoaderContainer;
        this.tvNoRecords = tvNoRecords;
        this.tvWord = tvWord;
        this.tvWord2 = tvWord2;
        this.tvWord3 = tvWord3;
        this.tvWord4 = tvWord4;
    }
}
