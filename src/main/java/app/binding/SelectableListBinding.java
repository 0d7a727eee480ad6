/*
 * Gathers the views of a list screen into final fields: a select-all checkbox, a count text, a
 * RecyclerView, two MotionLayouts, a native ad view and several images and texts. The constructor
 * only stores its fifteen arguments, and getRoot returns root as a ConstraintLayout, so nothing is
 * looked up or checked here.
 */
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
 * Holds the views of a selectable list screen. Its root field is named root, not rootView.
 */
public final class SelectableListBinding implements ViewBinding {


    public final ConstraintLayout root;


    public final ImageView btnBack;


    public final ConstraintLayout cLSmallBanneer;


    /**
     * The only CheckBox field; nothing in this class ties its state to any other field.
     */
    public final CheckBox checkboxSelectAll;


    public final ConstraintLayout clDelete;


    public final ImageView deleteButton;


    public final TextView emptytextHistory;


    /**
     * hisPh is an ImageView, not a TextView.
     */
    public final ImageView hisPh;


    public final TextView histSubtxt;


    /**
     * mlToolbar and rvRootHistory are both MotionLayouts. Passing them in the wrong order
     * compiles but swaps the two.
     */
    public final MotionLayout mlToolbar;


    public final RecyclerView rvHistory;


    /**
     * Named like a RecyclerView but typed MotionLayout; rvHistory is the RecyclerView.
     */
    public final MotionLayout rvRootHistory;


    public final TextView tvCountHistory;


    public final TextView tvSelectAll;


    public final NativeAdView uniformAboveHistory;

    /**
     * Besides the two MotionLayouts, four TextViews, three ImageViews and three ConstraintLayouts
     * including root are matched by position, so a misordered call compiles and cross-wires them.
     */
    public SelectableListBinding(
            ConstraintLayout root,
            ImageView btnBack,
            ConstraintLayout cLSmallBanneer,
            CheckBox checkboxSelectAll,
            ConstraintLayout clDelete,
            ImageView deleteButton,
            TextView emptytextHistory,
            ImageView hisPh,
            TextView histSubtxt,
            MotionLayout mlToolbar,
            RecyclerView rvHistory,
            MotionLayout rvRootHistory,
            TextView tvCountHistory,
            TextView tvSelectAll,
            NativeAdView uniformAboveHistory
    ) {
        this.root = root;
        this.btnBack = btnBack;
        this.cLSmallBanneer = cLSmallBanneer;
        this.checkboxSelectAll = checkboxSelectAll;
        this.clDelete = clDelete;
        this.deleteButton = deleteButton;
        this.emptytextHistory = emptytextHistory;
        this.hisPh = hisPh;
        this.histSubtxt = histSubtxt;
        this.mlToolbar = mlToolbar;
        this.rvHistory = rvHistory;
        this.rvRootHistory = rvRootHistory;
        this.tvCountHistory = tvCountHistory;
        this.tvSelectAll = tvSelectAll;
        this.uniformAboveHistory = uniformAboveHistory;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
