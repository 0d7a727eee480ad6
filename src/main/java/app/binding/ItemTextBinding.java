/*
 * Holds a text row's ConstraintLayout root and its three child views: a handle image, a content
 * container and a text view. The constructor stores them and getRoot returns the root.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView dragHandle;

    public final ConstraintLayout layoutContent;

    public final TextView tvText;

    /**
     * rootView and layoutContent share a type, so passing them in the wrong order compiles
     * silently.
     */
    public ItemTextBinding(
            ConstraintLayout rootView,
            ImageView dragHandle,
            ConstraintLayout layoutContent,
            TextView tvText
    ) {
        this.rootView = rootView;
        this.dragHandle = dragHandle;
        this.layoutContent = layoutContent;
        this.tvText = tvText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
