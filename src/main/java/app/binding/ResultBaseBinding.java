/*
 * Declares typed view fields over ViewDataBinding for a screen with two package containers, a
 * continue control, two progress bars and several text views. It also offers an inflate shortcut
 * through DataBindingUtil. The constructor registers no observable fields and stores each
 * argument, and concrete subclasses supply the views and the binding logic.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

public abstract class ResultBaseBinding extends ViewDataBinding {
    public static final int NONE = 0;

    public final MaterialTextView btnContinue;
    public final TextView subtitleText;
    public final ImageView closePremium;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ProgressBar loadingValue2;

    public final ProgressBar loadingValue;
    public final ConstraintLayout rootView;

    /**
     * The package fields here are ConstraintLayouts, whereas PremiumBaseBinding types fields of
     * the same names as MaterialTextView, so code written against one class does not compile
     * unchanged against the other.
     */
    public final ConstraintLayout packageMonthly;

    public final ConstraintLayout packageYearly;

    /**
     * The text fields are labelOne, labelThree to labelEight and tvDetails. This class has no tvWord8 or
     * tvWord9.
     */
    public final TextView labelOne;

    public final TextView tvDetails;

    public final TextView labelThree;

    public final TextView labelFour;

    public final TextView tvPrivacyPolicy;

    public final TextView tvTermsOfUse;

    public final TextView labelSeven;

    public final TextView labelEight;

    public final View view1;

    public final View view2;
    /**
     * Parameter order differs from the field order. loadingValue comes before loadingValue2,
     * and tvDetails follows labelOne directly, so a swap of same-type arguments compiles but wires
     * the wrong views.
     */
    public ResultBaseBinding(
            DataBindingComponent bindingComponent,
            View root,
            MaterialTextView btnContinue,
            TextView subtitleText,
            ImageView closePremium,
            ImageView iconTwo,
            ImageView iconThree,
            ProgressBar loadingValue,
            ProgressBar loadingValue2,
            ConstraintLayout rootView,
            ConstraintLayout packageMonthly,
            ConstraintLayout packageYearly,
            TextView labelOne,
            TextView tvDetails,
            TextView labelThree,
            TextView labelFour,
            TextView tvPrivacyPolicy,
            TextView tvTermsOfUse,
            TextView labelSeven,
            TextView labelEight,
            View view1,
            View view2
    ) {
        // Zero declares no observable fields, so the runtime has nothing to watch in this base
        // class.
        super(bindingComponent, root, 0);
        this.btnContinue = btnContinue;
        this.subtitleText = subtitleText;
        this.closePremium = closePremium;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.loadingValue = loadingValue;
        this.loadingValue2 = loadingValue2;
        this.rootView = rootView;

        this.packageMonthly = packageMonthly;
        this.packageYearly = packageYearly;
        this.labelOne = labelOne;
        this.tvDetails = tvDetails;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermsOfUse = tvTermsOfUse;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.view1 = view1;
        this.view2 = view2;

    }

    /**
     * Inflates activity_premium with no parent and without attaching. DataBindingUtil.inflate is
     * generic and its result is cast to ResultBaseBinding on return, so this succeeds only if the
     * binding created for that layout is of this type; otherwise it throws ClassCastException.
     */
    public static ResultBaseBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, translate.speech.text.translation.voicetranslator.R.layout.activity_premium, null, false);
    }
}
