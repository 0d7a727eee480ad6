/*
 * Holds a ConstraintLayout root and six child views of a list screen, among them a toolbar, a
 * progress bar and a RecyclerView. The constructor stores them and getRoot exposes the root.
 */
package app.binding;

import android.view.View;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView backIcon;

    public final ProgressBar progressBar;

    public final ConstraintLayout notFoundLayout;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final TextView titleText;

    /**
     * Stores the references exactly as given.
     */
    public ProgressListBinding(
            ConstraintLayout rootView,
            ImageView backIcon,
            ProgressBar progressBar,
            ConstraintLayout notFoundLayout,
            RecyclerView recyclerView,
            Toolbar toolbar,
            TextView titleText
    ) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.progressBar = progressBar;
        // notFoundLayout has the same type as rootView, so swapping their positions compiles
        // without error.
        this.notFoundLayout = notFoundLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Declared to return View even though the field is a ConstraintLayout, so callers that need
     * ConstraintLayout methods must cast or read rootView directly.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
