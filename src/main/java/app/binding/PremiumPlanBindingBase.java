/*
 * Holds the 25 views of the activity_premium_free_vs_paid layout in public final fields. A
 * subclass constructor resolves the views from the inflated tree and fills the fields by position.
 * Callers get an instance from the static inflate method and read the fields directly, and no
 * observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class PremiumPlanBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

/**
 * The order of the parameters is the contract. A subclass must pass its casts in exactly this
 * sequence, and same-typed neighbours such as billedMonthlyText, detailsText and monthlyTitleText
 * can be swapped without a compile error. rootLayout is the eighth view argument and receives the
 * layout's root.
 */
public PremiumPlanBindingBase(DataBindingComponent bindingComponent, View root
 ,MaterialTextView btnContinue,TextView cancelAnytimeText,ImageView closePremium,ImageView monthlyCheckIcon,ImageView yearlyCheckIcon,ProgressBar loadingValue,ProgressBar loadingValue2,ConstraintLayout rootLayout,TextView monthlyPackage,ConstraintLayout packageMonthly,ConstraintLayout packageYearly,TextView billedMonthlyText,TextView detailsText,TextView monthlyTitleText,TextView tvPrivacyPolicy,TextView tvTermsOfUse,TextView billedYearlyText,TextView yearlyText,View view1,View view2,View view4,View view5,View view6,View view8,TextView yearlyTextView) {

     // Passes zero local fields, so nothing is registered for change callbacks.
     super(bindingComponent, root, 0);
    this.btnContinue = btnContinue;
    this.cancelAnytimeText = cancelAnytimeText;
    this.closePremium = closePremium;
    this.monthlyCheckIcon = monthlyCheckIcon;
    this.yearlyCheckIcon = yearlyCheckIcon;
    this.loadingValue = loadingValue;
    this.loadingValue2 = loadingValue2;
    this.rootLayout = rootLayout;
    this.monthlyPackage = monthlyPackage;
    this.packageMonthly = packageMonthly;
    this.packageYearly = packageYearly;
    this.billedMonthlyText = billedMonthlyText;
    this.detailsText = detailsText;
    this.monthlyTitleText = monthlyTitleText;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
    this.billedYearlyText = billedYearlyText;
    this.yearlyText = yearlyText;
    this.view1 = view1;
    this.view2 = view2;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view8 = view8;
    this.yearlyTextView = yearlyTextView;
}
    /**
     * Each field is assigned once in the constructor and keeps that view for the binding's
     * lifetime.
     */
    public final MaterialTextView btnContinue;
    public final TextView cancelAnytimeText;
    public final ImageView closePremium;
    public final ImageView monthlyCheckIcon;
    public final ImageView yearlyCheckIcon;
    public final ProgressBar loadingValue;
    public final ProgressBar loadingValue2;
    public final ConstraintLayout rootLayout;
    public final TextView monthlyPackage;
    public final ConstraintLayout packageMonthly;
    public final ConstraintLayout packageYearly;
    public final TextView billedMonthlyText;
    public final TextView detailsText;
    public final TextView monthlyTitleText;
    public final TextView tvPrivacyPolicy;
    public final TextView tvTermsOfUse;
    public final TextView billedYearlyText;
    public final TextView yearlyText;
    public final View view1;
    public final View view2;
    public final View view4;
    public final View view5;
    public final View view6;
    public final View view8;
    public final TextView yearlyTextView;




    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * tree. The generic result is cast to this type, which throws if the binding registered for
     * the layout is not a subclass of it.
     */
    public static PremiumPlanBindingBase inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, translate.speech.text.translation.voicetranslator.R.layout.activity_premium_free_vs_paid, null, false);
    }
}
