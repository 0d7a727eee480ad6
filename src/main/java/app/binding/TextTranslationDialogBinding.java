/*
 * Holds the full-screen result's root and eight child views that the caller passes in. The
 * constructor stores each one and does no lookup. So every field holds exactly what was passed,
 * null included.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of the full-screen result (text_translation_dialog), built by TextTranslationDialog
 * from the views it looks up.
 */
public final class TextTranslationDialogBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView btnBack;
    public final ImageView fav;
    public final ImageView share;
    public final ImageView speackTextInputDiloag;
    /**
     * Typed as a Lottie animation view rather than an ImageView, so it plays an animation instead
     * of showing a fixed image; by name it belongs to the speak action.
     */
    public final LottieAnimationView speakAnimResult;
    public final TextView tvTransLang;
    public final TextView tvTranslateTxt;
    public final ImageView txtCopy;

    public TextTranslationDialogBinding(ConstraintLayout root, ImageView btnBack, ImageView fav,
            ImageView share, ImageView speackTextInputDiloag, LottieAnimationView speakAnimResult,
            TextView tvTransLang, TextView tvTranslateTxt, ImageView txtCopy) {
        this.root = root;
        this.btnBack = btnBack;
        this.fav = fav;
        this.share = share;
        this.speackTextInputDiloag = speackTextInputDiloag;
        this.speakAnimResult = speakAnimResult;
        this.tvTransLang = tvTransLang;
        this.tvTranslateTxt = tvTranslateTxt;
        this.txtCopy = txtCopy;
    }

    /**
     * Declared to return View, so a caller that needs the ConstraintLayout reads the root field
     * instead.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
