/*
 * Wraps a CardView root and two TextViews as a view binding; the constructor stores them without
 * checks.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {

    /**
     * This field is private, so callers reach the card only through getRoot, while both texts are
     * public.
     */
    @NonNull
    private final CardView root;

    public final TextView first;
    public final TextView second;

    public TwoTextBinding(@NonNull CardView rootView, @NonNull TextView first, @NonNull TextView second) {
        this.root = rootView;
        this.first = first;
        this.second = second;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.root;
    }
}
