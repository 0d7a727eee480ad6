package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.work.impl.utils.f_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The root here is a RelativeLayout, unlike the ConstraintLayout roots elsewhere. Code that casts
 * rootView must use RelativeLayout.
 */
public final class ListFabBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final ImageView ivBack;

    public final TextView titleText;

    public final ImageView ivSearch;

    public final TextView emptyText;

    public final FloatingActionButton fabMain;

    public final RelativeLayout containerLayout;

    public final RecyclerView recyclerView;

    public final f_2 emptyState;

    public final Toolbar toolbar;

    /**
     * The arguments include pairs of the same type: two ImageViews, two TextViews and two
     * RelativeLayouts. A swapped pair compiles but wires the wrong views.
     */
    public ListFabBinding(
            RelativeLayout rootView,
            ImageView ivBack,
            TextView titleText,
            ImageView ivSearch,
            TextView emptyText,
            FloatingActionButton fabMain,
            RelativeLayout containerLayout,
            RecyclerView recyclerView,
            f_2 emptyState,
            Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.titleText = titleText;
        this.ivSearch = ivSearch;
        this.emptyText = emptyText;
        this.fabMain = fabMain;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
        this.toolbar = toolbar;
    }
}
