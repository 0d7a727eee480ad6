/*
 * Declares the view holder for the activity_premium_how_free_trail_work layout. A subclass
 * resolves the layout's views and hands them to the constructor, which stores each one in a public
 * final field so callers reach views directly without lookups. The static inflate method is the
 * entry point: it builds that layout and returns the binding registered for it. No observable
 * fields are tracked.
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

/**
 * Base class holding 27 views passed in by position. There is no rootLayout field; mainLayout and
 * freeTrialCL are the ConstraintLayout containers.
 */
public abstract class PremiumOptionsBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

/**
 * Parameters are positional, so a subclass must pass its casts in exactly this order. withoutFreeTrialCL is
 * typed ConstraintLayout and tvYearlyPerMonth is typed TextView, so those slots must hold those classes.
 */
public PremiumOptionsBindingBase(DataBindingComponent bindingComponent, View root
,MaterialTextView btnContinue,TextView tvBillingInfo,TextView tvPlanDescription,ImageView closePremium,ConstraintLayout freeTrialCL,ImageView ivMonthlySelect,ImageView ivYearlySelect,View monthlyDivider,View yearlyDivider,ProgressBar loadingValue,ProgressBar loadingValue2,ConstraintLayout mainLayout,TextView tvMonthlyPeriod,ConstraintLayout packageMonthly,ConstraintLayout packageYearly,TextView tvTitle,TextView tvMonthlyTitle,TextView tvMonthlyPrice,TextView tvPrivacyPolicy,TextView tvTermsOfUse,TextView tvYearlyTitle,TextView tvYearlyPrice,View view10,View view11,View view12,ConstraintLayout withoutFreeTrialCL,TextView tvYearlyPerMonth) {

    // The final 0 tells ViewDataBinding this binding has no observable local fields, so no field
    // change listeners are registered.
    super(bindingComponent, root, 0);
    // Assignments follow the parameter order one for one. A subclass that swaps two same-typed
    // arguments, such as tvMonthlyPrice and tvYearlyPrice, still compiles but wires those fields
    // to the wrong views.
    this.btnContinue = btnContinue;
    this.tvBillingInfo = tvBillingInfo;
    this.tvPlanDescription = tvPlanDescription;
    this.closePremium = closePremium;
    this.freeTrialCL = freeTrialCL;
    this.ivMonthlySelect = ivMonthlySelect;
    this.ivYearlySelect = ivYearlySelect;
    this.monthlyDivider = monthlyDivider;
    this.yearlyDivider = yearlyDivider;
    this.loadingValue = loadingValue;
    this.loadingValue2 = loadingValue2;
    this.mainLayout = mainLayout;
    this.tvMonthlyPeriod = tvMonthlyPeriod;
    this.packageMonthly = packageMonthly;
    this.packageYearly = packageYearly;
    this.tvTitle = tvTitle;
    this.tvMonthlyTitle = tvMonthlyTitle;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvYearlyTitle = tvYearlyTitle;
    this.tvYearlyPrice = tvYearlyPrice;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.withoutFreeTrialCL = withoutFreeTrialCL;
    this.tvYearlyPerMonth = tvYearlyPerMonth;
}
    /**
     * Each field is set once in the constructor and keeps that view for the binding's lifetime. A
     * field is null if the subclass passed null for its slot.
     */
    public final MaterialTextView btnContinue;
    public final TextView tvBillingInfo;
    public final TextView tvPlanDescription;
    public final ImageView closePremium;
    public final ConstraintLayout freeTrialCL;
    public final ImageView ivMonthlySelect;
    public final ImageView ivYearlySelect;
    public final View monthlyDivider;
    public final View yearlyDivider;
    public final ProgressBar loadingValue;
    public final ProgressBar loadingValue2;
    public final ConstraintLayout mainLayout;
    public final TextView tvMonthlyPeriod;
    public final ConstraintLayout packageMonthly;
    public final ConstraintLayout packageYearly;
    public final TextView tvTitle;
    public final TextView tvMonthlyTitle;
    public final TextView tvMonthlyPrice;
    public final TextView tvPrivacyPolicy;
    public final TextView tvTermsOfUse;
    public final TextView tvYearlyTitle;
    public final TextView tvYearlyPrice;
    public final View view10;
    public final View view11;
    public final View view12;
    public final ConstraintLayout withoutFreeTrialCL;
    public final TextView tvYearlyPerMonth;




    /**
     * DataBindingUtil.inflate builds the layout with no parent and with attachToParent false, so
     * the caller must attach getRoot() itself, and the root's layout params from the XML are not
     * resolved against a parent. The result is cast to this type, which throws if the binding
     * registered for that layout is not a subclass of it.
     */
    public static PremiumOptionsBindingBase inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, translate.speech.text.translation.voicetranslator.R.layout.activity_premium_how_free_trail_work, null, false);
    }
}
