/*
 * Holds final references to the views of an animated card: a Lottie animation, two images, two
 * LinearLayouts and four texts. The constructor stores each argument in its own field. It also
 * stores five of the arguments a second time under other names, so callers can use either set.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

public abstract class LottieCardBindingBase extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final LottieAnimationView animMagicTool;

    public final LinearLayout btnGoPremium;
    public final LinearLayout btnWatchAD;

    public final MaterialTextView tvGoodNight;
    public final MaterialTextView tvMobileNote;
    public final MaterialTextView tvTryAgain;
    public final MaterialTextView tvWatchAD;
    public final AppCompatImageView bgMain;
    public final AppCompatImageView btnCancel;

    // The same views, under the names the loading countdown uses.
    public final LottieAnimationView animationView;
    public final MaterialTextView titleText;
    public final MaterialTextView messageText;
    public final MaterialTextView loadingText;
    public final MaterialTextView loadingIndicator;

    /**
     * The parameter order differs from the field order, and callers must pass tvTryAgain before
     * tvWatchAD.
     */
    public LottieCardBindingBase(DataBindingComponent component, View root, LottieAnimationView animMagicTool, AppCompatImageView bgMain, AppCompatImageView btnCancel, LinearLayout btnGoPremium, LinearLayout btnWatchAD, MaterialTextView tvGoodNight, MaterialTextView tvMobileNote, MaterialTextView tvTryAgain, MaterialTextView tvWatchAD) {
        // No observable local fields are registered with ViewDataBinding.
        super(component, root, 0);
        this.animMagicTool = animMagicTool;
        this.bgMain = bgMain;
        this.btnCancel = btnCancel;
        this.btnGoPremium = btnGoPremium;
        this.btnWatchAD = btnWatchAD;
        this.tvGoodNight = tvGoodNight;
        this.tvMobileNote = tvMobileNote;
        this.tvTryAgain = tvTryAgain;
        this.tvWatchAD = tvWatchAD;
        // Each alias is the same object as its original, so a change made through either name
        // shows on one view. For example, loadingText is tvWatchAD and loadingIndicator is
        // tvTryAgain.
        this.animationView = animMagicTool;
        this.titleText = tvGoodNight;
        this.messageText = tvMobileNote;
        this.loadingText = tvWatchAD;
        this.loadingIndicator = tvTryAgain;
    }
}
