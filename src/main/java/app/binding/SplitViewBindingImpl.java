/*
 * Concrete split layout binding that takes its three views as arguments and tracks rebinding with
 * one dirty flag under the object's lock. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import translate.speech.text.translation.voicetranslator.R;

public final class SplitViewBindingImpl extends SplitViewBindingBase {
    /**
     * Maps twenty view ids to slots 1 through 20; none of them is named rootLayout, topDivider or
     * bottomDivider.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * 0 when nothing is pending and 1 after invalidateAll; the constructor leaves it at 0.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.bgMain, 1);
        sViewsWithIds.put(R.id.btnCancel, 2);
        sViewsWithIds.put(R.id.tvTop, 3);
        sViewsWithIds.put(R.id.tvDiscountValue, 4);
        sViewsWithIds.put(R.id.tvHrs1, 5);
        sViewsWithIds.put(R.id.tvHrs2, 6);
        sViewsWithIds.put(R.id.tvSep1, 7);
        sViewsWithIds.put(R.id.tvMin1, 8);
        sViewsWithIds.put(R.id.tvMin2, 9);
        sViewsWithIds.put(R.id.tvSep2, 10);
        sViewsWithIds.put(R.id.tvSec1, 11);
        sViewsWithIds.put(R.id.tvSec2, 12);
        sViewsWithIds.put(R.id.tvHrs, 13);
        sViewsWithIds.put(R.id.tvMin, 14);
        sViewsWithIds.put(R.id.tvSec, 15);
        sViewsWithIds.put(R.id.viewBG, 16);
        sViewsWithIds.put(R.id.tvPrice, 17);
        sViewsWithIds.put(R.id.originalPrice, 18);
        sViewsWithIds.put(R.id.strike_line3, 19);
        sViewsWithIds.put(R.id.btnGetNow, 20);
    }

    /**
     * parentLayout becomes rootLayout, and the two dividers pass through by position.
     */
    public SplitViewBindingImpl(DataBindingComponent component, View root, ConstraintLayout parentLayout, View topDivider, View bottomDivider) {
        super(component, root, parentLayout, topDivider, bottomDivider);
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
            // A nonzero flag keeps hasPendingBindings true until the rebind runs executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // These layouts bind no variables and observe no fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller the variable id is not handled, so the value is
        // dropped.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
