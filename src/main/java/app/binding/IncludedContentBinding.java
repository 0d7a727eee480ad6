/*
 * Pairs a ConstraintLayout root with the binding of an included footer, so the footer's views are
 * reached through incFooter's own fields rather than directly from this class.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IncludedContentBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final IncludedFooterBinding incFooter;

    public IncludedContentBinding(
            ConstraintLayout rootView,
            IncludedFooterBinding incFooter
    ) {
        this.rootView = rootView;
        this.incFooter = incFooter;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
