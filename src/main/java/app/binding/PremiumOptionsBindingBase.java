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
 * contentLayout are the ConstraintLayout containers.
 */
public abstract class PremiumOptionsBindingBase extends ViewDataBinding {
    /**
     * Assigned in a static block, so it is not a compile-time constant. Other classes read it at
     * run time.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

/**
 * Parameters are positional, so a subclass must pass its casts in exactly this order. view7 is
 * typed ConstraintLayout and view9 is typed TextView, so those slots must hold those classes.
 */
public PremiumOptionsBindingBase(DataBindingComponent bindingComponent, View root
,MaterialTextView getWeekly,TextView cancelAnytime,TextView choosePlan,ImageView imgHeadphone,ConstraintLayout contentLayout,ImageView img_MonthlySelected,ImageView img_YearlySelected,View monthlyDivider,View yearlyDivider,ProgressBar loadingValue,ProgressBar loadingValue2,ConstraintLayout mainLayout,TextView monthLifeTextView,ConstraintLayout package_Monthly,ConstraintLayout package_Yearly,TextView tvMonthly,TextView tvMonthlyPrice,TextView tvPerMonthValue,TextView tvPrivacyPolicy,TextView tvTermsOfUse,TextView tvYearly,TextView tvYearlyPrice,View view10,View view11,View view12,ConstraintLayout view7,TextView view9) {

    // Each field below is assigned once, here, exactly as passed, with no null check.
    super(root, bindingComponent);
    this.getWeekly = getWeekly;
    this.cancelAnytime = cancelAnytime;
    this.choosePlan = choosePlan;
    this.imgHeadphone = imgHeadphone;
    this.contentLayout = contentLayout;
    this.img_MonthlySelected = img_MonthlySelected;
    this.img_YearlySelected = img_YearlySelected;
    this.monthlyDivider = monthlyDivider;
    this.yearlyDivider = yearlyDivider;
    this.loadingValue = loadingValue;
    this.loadingValue2 = loadingValue2;
    this.mainLayout = mainLayout;
    this.monthLifeTextView = monthLifeTextView;
    this.package_Monthly = package_Monthly;
    this.package_Yearly = package_Yearly;
    this.tvMonthly = tvMonthly;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvPerMonthValue = tvPerMonthValue;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvYearly = tvYearly;
    this.tvYearlyPrice = tvYearlyPrice;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view7 = view7;
    this.view9 = view9;
}
    /**
     * Public and final: callers read these views directly, and none is reassigned after
     * construction.
     */
    public final MaterialTextView getWeekly;
    public final TextView cancelAnytime;
    public final TextView choosePlan;
    public final ImageView imgHeadphone;
    public final ConstraintLayout contentLayout;
    public final ImageView img_MonthlySelected;
    public final ImageView img_YearlySelected;
    public final View monthlyDivider;
    public final View yearlyDivider;
    public final ProgressBar loadingValue;
    public final ProgressBar loadingValue2;
    public final ConstraintLayout mainLayout;
    public final TextView monthLifeTextView;
    public final ConstraintLayout package_Monthly;
    public final ConstraintLayout package_Yearly;
    public final TextView tvMonthly;
    public final TextView tvMonthlyPrice;
    public final TextView tvPerMonthValue;
    public final TextView tvPrivacyPolicy;
    public final TextView tvTermsOfUse;
    public final TextView tvYearly;
    public final TextView tvYearlyPrice;
    public final View view10;
    public final View view11;
    public final View view12;
    public final ConstraintLayout view7;
    public final TextView view9;



}
