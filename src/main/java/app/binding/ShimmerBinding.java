/*
 * Binds a shimmer layout whose root is a ShimmerFrameLayout, requiring a thumbnail child but
 * keeping only the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;

import translate.speech.text.translation.voicetranslator.R;

public final class ShimmerBinding implements ViewBinding {

    @NonNull
    public final ShimmerFrameLayout root;

    public ShimmerBinding(@NonNull ShimmerFrameLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return this.root;
    }

    public static ShimmerBinding bind(@NonNull View rootView) {
        // The cast happens before the lookup, so a root of another type fails with
        // ClassCastException before the thumbnail check.
        ShimmerFrameLayout rootview = (ShimmerFrameLayout) rootView;
        int id = R.id.thumbnail;
        if (((CardView) ViewBindings.findChildViewById(rootView, R.id.thumbnail)) != null) {
            return new ShimmerBinding(rootview);
        }
        // Reached only when thumbnail is missing, and the message then ends with its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
