/*
 * Holds final references to a root layout and two dividers for a split layout. The constructor
 * stores them once and registers no observable fields with ViewDataBinding.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public abstract class SplitViewBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final View topDivider, bottomDivider;

    public SplitViewBindingBase(DataBindingComponent component, View root, ConstraintLayout rootLayout, View topDivider, View bottomDivider) {
        super(component, root, 0);
        this.rootLayout = rootLayout;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
