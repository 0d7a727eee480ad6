/*
 * Holds final references to the views of a banner layout: an ad container, top and bottom images,
 * a cancel button, a remove-ads text, a root layout and a price text. The constructor sets each
 * field once from its arguments. A concrete subclass decides which views it passes in and how
 * rebinding works.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

public abstract class BannerFrameBindingBase extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final AppCompatImageView btnCancel;

    public final MaterialTextView btnRemoveAdsForever;

    public final ConstraintLayout rootLayout;

    public final MaterialTextView lifetimePrice;
    public final FrameLayout adContainer;
    public final AppCompatImageView bottomImage;
    public final AppCompatImageView topImage;

    public BannerFrameBindingBase(DataBindingComponent component, View root, FrameLayout adContainer, AppCompatImageView topImage, AppCompatImageView bottomImage, AppCompatImageView btnCancel, MaterialTextView btnRemoveAdsForever, ConstraintLayout rootLayout, MaterialTextView lifetimePrice) {
        // The trailing 0 tells ViewDataBinding there are no observable local fields to track.
        super(component, root, 0);
        this.adContainer = adContainer;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.btnCancel = btnCancel;
        this.btnRemoveAdsForever = btnRemoveAdsForever;
        this.rootLayout = rootLayout;
        this.lifetimePrice = lifetimePrice;
    }
}
