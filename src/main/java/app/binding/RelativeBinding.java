/*
 * Wraps a RelativeLayout as a view binding with no child views; the constructor stores it and
 * getRoot returns it unchanged.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    public RelativeBinding(@NonNull RelativeLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
