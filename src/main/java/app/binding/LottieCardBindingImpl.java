/*
 * Concrete animated card binding that finds its own views. The public constructor maps the
 * inflated tree into slots, hands them to the base by index, tags the root and schedules a first
 * rebind. After that, a single dirty flag guarded by the object's lock records whether a rebind is
 * pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import translate.speech.text.translation.voicetranslator.R;

public final class LottieCardBindingImpl extends LottieCardBindingBase {
    /**
     * Maps each view id to the slot index used by mapBindings; slots 1 to 9 hold the named views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.bgMain, 1);
        sViewsWithIds.put(R.id.animMagicTool, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.tvGoodNight, 4);
        sViewsWithIds.put(R.id.tvMobileNote, 5);
        sViewsWithIds.put(R.id.btnGoPremium, 6);
        sViewsWithIds.put(R.id.btnWatchAD, 7);
        sViewsWithIds.put(R.id.tvWatchAD, 8);
        sViewsWithIds.put(R.id.tvTryAgain, 9);
    }

    public LottieCardBindingImpl(DataBindingComponent component, View root) {
        // mapBindings walks the tree under root and returns a 10-entry array with each mapped view
        // at its index, leaving slot 0 for the root layout.
        this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
    }

    // Takes the views mapped from the root by their ids.
    private LottieCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots are read out of order to match the base parameters; for example, slot 9
        // (tvTryAgain) is passed before slot 8 (tvWatchAD).
        super(component, root, (LottieAnimationView) bindings[2], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (MaterialTextView) bindings[4], (MaterialTextView) bindings[5], (MaterialTextView) bindings[9], (MaterialTextView) bindings[8]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // A new binding starts dirty, so hasPendingBindings returns true until the requested
            // pass runs executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // Reports whether any dirty flag is still set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // These layouts bind no variables and observe no fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
