package app.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

/**
 * Data-binding base for a banner frame: an ads container, two background images, a cancel button
 * and pricing text.
 */
public abstract class BannerFrameBindingBase extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final AppCompatImageView btnCancel;

    public final MaterialTextView tvGoodNight;

    public final ConstraintLayout linearPricing;

    public final MaterialTextView tvPriceVal;
    public final FrameLayout adsContainer;
    public final AppCompatImageView bgFront;
    public final AppCompatImageView bgMain;

    /**
     * The argument order differs from the field order. Several arguments share a type, so a
     * swapped call still compiles.
     */
    public BannerFrameBindingBase(DataBindingComponent component, View root, FrameLayout adsContainer, AppCompatImageView bgMain, AppCompatImageView bgFront, AppCompatImageView btnCancel, MaterialTextView tvGoodNight, ConstraintLayout linearPricing, MaterialTextView tvPriceVal) {
        super(component, root, 0);
        this.adsContainer = adsContainer;
        this.bgMain = bgMain;
        this.bgFront = bgFront;
        this.btnCancel = btnCancel;
        this.tvGoodNight = tvGoodNight;
        this.linearPricing = linearPricing;
        this.tvPriceVal = tvPriceVal;
    }
}
