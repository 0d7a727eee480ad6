/*
 * Keeps references to a screen built on a RelativeLayout root with a toolbar, a RecyclerView, a
 * floating action button, two text views, two image views and a nested ConstraintLayout. The
 * constructor stores its ten references unchecked, and getRoot returns the root typed as
 * RelativeLayout, so RelativeLayout methods need no cast.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The root here is a RelativeLayout, unlike the ConstraintLayout roots elsewhere. Code that casts
 * root must use RelativeLayout.
 */
public final class ListFabBinding implements ViewBinding {

    public final RelativeLayout root;

    public final ImageView btnBackFav;

    public final TextView emptytext;

    public final ImageView favPh;

    public final TextView favSubtxt;

    public final FloatingActionButton floatingActionButton;

    /**
     * fovContaiver has the same type as root, so a misordered constructor call can swap the two
     * without any compile error.
     */
    public final RelativeLayout fovContaiver;

    public final RecyclerView recFavourite;

    public final ConstraintLayout rsltNotFoundFav;

    public final Toolbar toolbarFav;

    /**
     * The two TextViews, emptytext and favSubtxt, and the two ImageViews, btnBackFav and favPh,
     * are matched by position only.
     */
    public ListFabBinding(
            RelativeLayout root,
            ImageView btnBackFav,
            TextView emptytext,
            ImageView favPh,
            TextView favSubtxt,
            FloatingActionButton floatingActionButton,
            RelativeLayout fovContaiver,
            RecyclerView recFavourite,
            ConstraintLayout rsltNotFoundFav,
            Toolbar toolbarFav
    ) {
        this.root = root;
        this.btnBackFav = btnBackFav;
        this.emptytext = emptytext;
        this.favPh = favPh;
        this.favSubtxt = favSubtxt;
        this.floatingActionButton = floatingActionButton;
        this.fovContaiver = fovContaiver;
        this.recFavourite = recFavourite;
        this.rsltNotFoundFav = rsltNotFoundFav;
        this.toolbarFav = toolbarFav;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
