/*
 * Inflates the camera capture layout without a parent and gathers its root and four child views
 * into one holder. inflate looks each child up by id in a fixed order and throws on the first one
 * it cannot find, so a binding returned from inflate has all fields non-null. getRoot then hands
 * the root to the caller, which attaches it to a window or container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import translate.speech.text.translation.voicetranslator.R;

public final class CameraCaptureBinding2 implements ViewBinding {

    /**
     * Typed as ConstraintLayout because inflate casts the layout's root to that class, so a layout
     * with another root type fails there with ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final FrameLayout continer;

    public final TextView tvSentance;

    public final TextView tvWorld;

    public final ViewPager2 viewPager;

    public CameraCaptureBinding2(
            ConstraintLayout rootView,
            FrameLayout continer,
            TextView tvSentance,
            TextView tvWorld,
            ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.continer = continer;
        this.tvSentance = tvSentance;
        this.tvWorld = tvWorld;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CameraCaptureBinding2 inflate(
            LayoutInflater inflater
    ) {
        // With a null parent and attachToRoot false, the view comes back detached, and the root's
        // layout_ attributes are not resolved against any parent, so the caller must add getRoot()
        // to a hierarchy itself.
        View rootView = inflater.inflate(
                R.layout.activity_camra_image_capture,
                null,
                false
        );

        FrameLayout continer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.continer);

        if (continer == null) {
            // The message ends with the full resource name of the missing id, such as
            // package:id/continer, so the failing view is named even where field and id are
            // spelled differently.
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.continer)));
        }

        TextView tvSentance = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sentance);

        if (tvSentance == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.tv_sentance)));
        }

        TextView tvWorld = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_world);

        if (tvWorld == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.tv_world)));
        }

        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.view_pager);

        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.view_pager)));
        }

        // The root is cast only after all four lookups succeed, so a missing child is reported
        // before any root type mismatch.
        return new CameraCaptureBinding2(
                (ConstraintLayout) rootView,
                continer,
                tvSentance,
                tvWorld,
                viewPager
        );
    }
}
