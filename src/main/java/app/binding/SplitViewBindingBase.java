package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Data-binding base holding a ConstraintLayout and two divider views.
 */
public abstract class SplitViewBindingBase extends androidx.databinding.e_2 {
    public final ConstraintLayout parentLayout;
    public final View topDivider, bottomDivider;

    public SplitViewBindingBase(DataBindingComponent component, View root, ConstraintLayout parentLayout, View topDivider, View bottomDivider) {
        super(root, component);
        this.parentLayout = parentLayout;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
