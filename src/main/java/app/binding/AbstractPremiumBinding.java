/*
 * Declares a binding base that holds twenty-one view references as final public fields, each set
 * once by its constructor. A static inflate builds the concrete binding for the
 * activity_premium_value_prepos layout through DataBindingUtil. Subclasses provide the rebinding
 * methods that ViewDataBinding leaves abstract.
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

 public abstract class AbstractPremiumBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialTextView btnContinue;
    public final TextView cancelAnytimeMonthly;
     public final ImageView closePremium;
    public final ImageView imgMonthlySelected;
    public final ImageView imgYearlySelected;
     public final ProgressBar loadingValue;
     public final ProgressBar loadingValue2;
    public final ConstraintLayout rootLayout;
    public final TextView premiumTextView;
    public final ConstraintLayout packageMonthly;
    public final ConstraintLayout packageYearly;
    public final TextView tvStep1Title;
    public final TextView tvStep2Title;
    public final TextView tvStep3Title;
    public final TextView tvPrivacyPolicy;
    public final TextView tvTermsOfUse;
    public final TextView tvStep33Title;
    public final TextView tvStep44Title;
     public final View lineView1;
     public final View lineView2;
    public final TextView tvDetails;

    static {
        // Assigned in the static initializer rather than at the declaration, so DEFAULT_VALUE is
        // not a compile-time constant and other classes do not inline its value.
        DEFAULT_VALUE = 0;
    }

    /**
     * Stores each view as passed, with no null checks, so a view the layout lacks leaves its field
     * null; arguments are matched by position only.
     */
    public AbstractPremiumBinding(DataBindingComponent component, View view, MaterialTextView btnContinue, TextView cancelAnytimeMonthly, ImageView closePremium, ImageView imgMonthlySelected, ImageView imgYearlySelected, ProgressBar loadingValue, ProgressBar loadingValue2, ConstraintLayout rootLayout, TextView premiumTextView, ConstraintLayout packageMonthly, ConstraintLayout packageYearly, TextView tvStep1Title, TextView tvStep2Title, TextView tvStep3Title, TextView tvPrivacyPolicy, TextView tvTermsOfUse, TextView tvStep33Title, TextView tvStep44Title, View lineView1, View lineView2, TextView tvDetails) {
        // The last argument is ViewDataBinding's local field count; zero means no observable-field
        // listeners are allocated.
        super(component, view, 0);
        this.btnContinue = btnContinue;
        this.cancelAnytimeMonthly = cancelAnytimeMonthly;
        this.closePremium = closePremium;
        this.imgMonthlySelected = imgMonthlySelected;
        this.imgYearlySelected = imgYearlySelected;
        this.loadingValue = loadingValue;
        this.loadingValue2 = loadingValue2;
        this.rootLayout = rootLayout;
        this.premiumTextView = premiumTextView;
        this.packageMonthly = packageMonthly;
        this.packageYearly = packageYearly;
        this.tvStep1Title = tvStep1Title;
        this.tvStep2Title = tvStep2Title;
        this.tvStep3Title = tvStep3Title;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermsOfUse = tvTermsOfUse;
        this.tvStep33Title = tvStep33Title;
        this.tvStep44Title = tvStep44Title;
        this.lineView1 = lineView1;
        this.lineView2 = lineView2;
        this.tvDetails = tvDetails;
    }


    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself;
     * DataBindingUtil returns the binding registered for the layout, cast here to
     * AbstractPremiumBinding.
     */
    public static AbstractPremiumBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, translate.speech.text.translation.voicetranslator.R.layout.activity_premium_value_prepos, null, false);
    }
}
