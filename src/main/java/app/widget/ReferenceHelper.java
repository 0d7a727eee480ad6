/*
 * Base for constraint helpers that can copy their own visibility and elevation onto the views they
 * reference in a parent ConstraintLayout. init reads whether the XML sets either attribute, and
 * onAttachedToWindow applies each flagged value to every referenced child it finds. setVisibility,
 * setElevation and updatePreLayout all re-run applyLayoutFeatures on the parent, and subclasses
 * supply applyConstraints.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.AdCountState;

public abstract class ReferenceHelper extends FavListChangeHandler {

    /**
     * Set only by init; onAttachedToWindow pushes visibility to the referenced views only when
     * this flag is true.
     */
    public boolean applyVisibility;
    public boolean applyElevation;

    @Override
    public final void updatePreLayout(ConstraintLayout constraintLayout) {
        applyLayoutFeatures(constraintLayout);
    }

    @Override
    public void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        // With no attribute set, both flags stay false and attaching changes no referenced view.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, ConstraintAttrs.helperAttrs);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                // Positions of android:visibility and android:elevation in helperAttrs
                if (index == 6) {
                    this.applyVisibility = true;
                } else if (index == 22) {
                    this.applyElevation = true;
                }
            }
            // Returns the TypedArray for reuse; it has to come after the loop, which reads indices
            // from it.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.applyVisibility || this.applyElevation) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // count and ids come from the superclass; an id with no matching child yields null
                // and is skipped.
                for (int i = 0; i < this.count; i++) {
                    View view = (View) constraintLayout.a_5.get(this.ids[i]);
                    if (view != null) {
                        if (this.applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Elevation is added to the view's own translationZ, so a view at 2 under
                        // a helper with elevation 4 ends at 6; zero or negative elevation adds
                        // nothing.
                        if (this.applyElevation && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    public abstract void applyConstraints(AdCountState widget, int widthSpec, int heightSpec);

    @Override
    public void setElevation(float elevation) {
        // The helper's own elevation changes first; applyLayoutFeatures then runs only for a
        // ConstraintLayout parent, and any other parent, or none, skips it.
        super.setElevation(elevation);
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    public ReferenceHelper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
