/*
 * Holds final references to the views of a price banner: a top text, a cancel image, price and
 * discount texts, a root layout, a background view and an original price text. The constructor
 * stores each argument once, and a subclass decides which views are passed.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

public abstract class PriceBannerBindingBase extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final AppCompatImageView btnCancel;

    public final ConstraintLayout rootLayout;

    public final MaterialTextView originalPrice;

    public final TextView tvDiscountValue;
    public final MaterialTextView tvPrice;
    public final TextView tvTop;
    /**
     * Typed as plain View, so any kind of view fits here.
     */
    public final View viewBG;

    public PriceBannerBindingBase(DataBindingComponent component, View root, TextView tvTop, AppCompatImageView btnCancel, MaterialTextView tvPrice, TextView tvDiscountValue, ConstraintLayout rootLayout, View viewBG, MaterialTextView originalPrice) {
        // Registers no observable local fields with ViewDataBinding.
        super(component, root, 0);
        this.tvTop = tvTop;
        this.btnCancel = btnCancel;
        this.tvPrice = tvPrice;
        this.tvDiscountValue = tvDiscountValue;
        this.rootLayout = rootLayout;
        this.viewBG = viewBG;
        this.originalPrice = originalPrice;
    }
}
