/*
 * Wraps a ConstraintLayout root with its toolbar and edit text as a view binding. The constructor
 * only stores the three views, and getRoot returns the rootView field.
 */
package app.binding;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarEditTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameter order is root, toolbar, then editText.
     */
    public ToolbarEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull EditText editText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.editText = editText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
