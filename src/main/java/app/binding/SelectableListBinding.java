package app.binding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the views of a selectable list screen. Its root field is named rootLayout, not rootView.
 */
public final class SelectableListBinding implements ViewBinding {


    public final ConstraintLayout rootLayout;


    public final ImageView backImg;


    public final ConstraintLayout clRoot;


    public final CheckBox checkbox;


    public final ConstraintLayout constraintLayout;


    public final ImageView imageView4;


    public final TextView tv1;


    /**
     * tvArrow is an ImageView, not a TextView.
     */
    public final ImageView tvArrow;


    public final TextView tvString;


    /**
     * contentMotion and emptyMotion are both MotionLayouts. Passing them in the wrong order
     * compiles but swaps the two.
     */
    public final MotionLayout contentMotion;


    public final RecyclerView recyclerView;


    public final MotionLayout emptyMotion;


    public final TextView tvWord;


    public final TextView tvWord2;


    public final NativeAdView nativeAdView;

    /**
     * All references are stored as given. Same-type arguments must stay in this order: three
     * ConstraintLayouts, three ImageViews, three TextViews and two MotionLayouts.
     */
    public SelectableListBinding(
            ConstraintLayout rootLayout,
            ImageView backImg,
            ConstraintLayout clRoot,
            CheckBox checkbox,
            ConstraintLayout constraintLayout,
            ImageView imageView4,
            TextView tv1,
            ImageView tvArrow,
            TextView tvString,
            MotionLayout contentMotion,
            RecyclerView recyclerView,
            MotionLayout emptyMotion,
            TextView tvWord,
            TextView tvWord2,
            NativeAdView nativeAdView
    ) {
        this.rootLayout = rootLayout;
        this.backImg = backImg;
        this.clRoot = clRoot;
        this.checkbox = checkbox;
        this.constraintLayout = constraintLayout;
        this.imageView4 = imageView4;
        this.tv1 = tv1;
        this.tvArrow = tvArrow;
        this.tvString = tvString;
        this.contentMotion = contentMotion;
        this.recyclerView = recyclerView;
        this.emptyMotion = emptyMotion;
        this.tvWord = tvWord;
        this.tvWord2 = tvWord2;
        this.nativeAdView = nativeAdView;
    }
}
