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
 * Holds one final reference per view that a subclass passes in. The parameters are positional, so
 * swapping two of the same type still compiles but wires the wrong views.
 */
public abstract class PremiumPlanBindingBase extends ViewDataBinding {
    /**
     * It is assigned in a static block, so it is not a compile-time constant. Other classes read
     * it at run time instead of inlining 0.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

/**
 * References are stored exactly as given, with no null check. view4 through view8 and
 * yearlyTextView come after view2, so callers must pass them last in that order.
 */
public PremiumPlanBindingBase(DataBindingComponent bindingComponent, View root
 ,MaterialTextView btnContinue,TextView cancelAnytime,ImageView closePremium,ImageView img_MonthlySelected,ImageView img_YearlySelected,ProgressBar loadingValue,ProgressBar loadingValue2,ConstraintLayout rootLayout,TextView monthLifeTextView,ConstraintLayout package_Monthly,ConstraintLayout package_Yearly,TextView tvMonthly,TextView tvMonthlyPrice,TextView tvPerMonthValue,TextView tvPrivacyPolicy,TextView tvTermsOfUse,TextView tvYearly,TextView tvYearlyPrice,View view1,View view2,View view4,View view5,View view6,View view8,TextView yearlyTextView) {

     super(root, bindingComponent);
    this.btnContinue = btnContinue;
    this.cancelAnytime = cancelAnytime;
    this.closePremium = closePremium;
    this.img_MonthlySelected = img_MonthlySelected;
    this.img_YearlySelected = img_YearlySelected;
    this.loadingValue = loadingValue;
    this.loadingValue2 = loadingValue2;
    this.rootLayout = rootLayout;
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
    this.view1 = view1;
    this.view2 = view2;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view8 = view8;
    this.yearlyTextView = yearlyTextView;
}
    /**
     * Public and final: each field is set once per binding and never reassigned.
     */
    public final MaterialTextView btnContinue;
    public final TextView cancelAnytime;
    public final ImageView closePremium;
    public final ImageView img_MonthlySelected;
    public final ImageView img_YearlySelected;
    public final ProgressBar loadingValue;
    public final ProgressBar loadingValue2;
    public final ConstraintLayout rootLayout;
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
    public final View view1;
    public final View view2;
    public final View view4;
    public final View view5;
    public final View view6;
    public final View view8;
    public final TextView yearlyTextView;



}
