/*
 * Stores a root, a frame container, two images, a RecyclerView and a toolbar as final fields set
 * once by the constructor.
 */
package app.binding;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerToolbarBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final FrameLayout containerLayout;

    public final ImageView imageViewLeft;

    public final ImageView imageViewRight;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    /**
     * imageViewLeft and imageViewRight share a type and are matched by position only, so swapping
     * them compiles.
     */
    public RecyclerToolbarBinding(
            ConstraintLayout rootView,
            FrameLayout containerLayout,
            ImageView imageViewLeft,
            ImageView imageViewRight,
            RecyclerView recyclerView,
            Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.imageViewLeft = imageViewLeft;
        this.imageViewRight = imageViewRight;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Returns View rather than ConstraintLayout, so the layout type is reached through rootView or
     * a cast.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
