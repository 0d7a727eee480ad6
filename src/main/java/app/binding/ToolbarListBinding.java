/*
 * Holds a root, a back image, a RecyclerView, a toolbar and an f_2 object as final fields, each
 * assigned once in the constructor, with getRoot returning the root.
 */
package app.binding;

import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.work.impl.utils.f_2;

public final class ToolbarListBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView backImg;

    /**
     * Its type, f_2, is imported from androidx.work.impl.utils; the binding only stores the
     * reference as given.
     */
    public final f_2 emptyState;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public ToolbarListBinding(
            ConstraintLayout rootView,
            ImageView backImg,
            f_2 emptyState,
            RecyclerView recyclerView,
            Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.backImg = backImg;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
