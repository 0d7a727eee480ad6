/*
 * Concrete banner frame binding that receives its views as ready arguments and tracks rebinding
 * with a single dirty flag. invalidateAll sets the flag and asks for a rebind, executeBindings
 * clears it, and hasPendingBindings reads it, all under the object's own lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import translate.speech.text.translation.voicetranslator.R;

public final class BannerFrameBindingImpl extends BannerFrameBindingBase {
    /**
     * Pairs ten view ids from the layout with slot indices 1 through 10.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * 0 means nothing is pending and 1 means a full rebind is pending. The constructor does not
     * set it, so it starts at 0 and hasPendingBindings returns false until invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.bgMain, 1);
        sViewsWithIds.put(R.id.adsContainer, 2);
        sViewsWithIds.put(R.id.bgFront, 3);
        sViewsWithIds.put(R.id.btnCancel, 4);
        sViewsWithIds.put(R.id.tvGoodNight, 5);
        sViewsWithIds.put(R.id.tvMobileNote, 6);
        sViewsWithIds.put(R.id.linearPricing, 7);
        sViewsWithIds.put(R.id.tvPriceNote, 8);
        sViewsWithIds.put(R.id.tvPriceVal, 9);
        sViewsWithIds.put(R.id.btnRemoveAdsForever, 10);
    }

    /**
     * Arguments are forwarded by position, so bgMain becomes topImage, bgFront becomes
     * bottomImage, tvGoodNight becomes btnRemoveAdsForever, linearPricing becomes rootLayout and
     * tvPriceVal becomes lifetimePrice.
     */
    public BannerFrameBindingImpl(DataBindingComponent component, View root, FrameLayout adsContainer, AppCompatImageView bgMain, AppCompatImageView bgFront, AppCompatImageView btnCancel, MaterialTextView tvGoodNight, ConstraintLayout linearPricing, MaterialTextView tvPriceVal) {
        super(component, root, adsContainer, bgMain, bgFront, btnCancel, tvGoodNight, linearPricing, tvPriceVal);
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
        // This call is made outside the lock, and the pass it schedules ends in executeBindings,
        // which resets the flag to 0.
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
