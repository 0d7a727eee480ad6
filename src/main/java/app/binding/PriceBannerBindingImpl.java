/*
 * Concrete price banner binding that receives its views as arguments and tracks rebinding with one
 * dirty flag under the object's lock. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import translate.speech.text.translation.voicetranslator.R;

public final class PriceBannerBindingImpl extends PriceBannerBindingBase {
    /**
     * Maps ten layout view ids to slots 1 through 10. These include ids such as bgMain,
     * strike_line3, autoRenuall and btnGetNow, which have no field in the base class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * 0 when nothing is pending and 1 after invalidateAll. The constructor does not set it, so a
     * new instance reports no pending bindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.bgMain, 1);
        sViewsWithIds.put(R.id.btnCancel, 2);
        sViewsWithIds.put(R.id.tvTop, 3);
        sViewsWithIds.put(R.id.tvDiscountValue, 4);
        sViewsWithIds.put(R.id.viewBG, 5);
        sViewsWithIds.put(R.id.tvPrice, 6);
        sViewsWithIds.put(R.id.originalPrice, 7);
        sViewsWithIds.put(R.id.strike_line3, 8);
        sViewsWithIds.put(R.id.autoRenuall, 9);
        sViewsWithIds.put(R.id.btnGetNow, 10);
    }

    /**
     * parentLayout is stored as rootLayout, and the other arguments keep their names and are
     * forwarded by position.
     */
    public PriceBannerBindingImpl(DataBindingComponent component, View root, TextView tvTop, AppCompatImageView btnCancel, MaterialTextView tvPrice, TextView tvDiscountValue, ConstraintLayout parentLayout, View viewBG, MaterialTextView originalPrice) {
        super(component, root, tvTop, btnCancel, tvPrice, tvDiscountValue, parentLayout, viewBG, originalPrice);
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
            // Any nonzero value makes hasPendingBindings return true until executeBindings resets
            // it.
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
