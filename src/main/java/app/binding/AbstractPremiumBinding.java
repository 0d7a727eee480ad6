package app.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

 /**
  * Holds the views shared by the premium layouts, as final fields assigned once in the
  * constructor. Subclasses must pass them in the constructor's parameter order, because several
  * parameters share a type and a swap would still compile.
  */
 public abstract class AbstractPremiumBinding extends ViewDataBinding {
    /**
     * This field is assigned in a static block, so it is not a compile-time constant. Other
     * classes read the field itself rather than an inlined 0.
     */
    public static final int DEFAULT_VALUE;
    public final MaterialTextView btnContinue;
    public final TextView cancelAnytime;
     public final ImageView closePremium;
    public final ImageView imgMonthlySelected;
    public final ImageView imgYearlySelected;
     public final ProgressBar loadingMonthly;
     public final ProgressBar loadingYearly;
    public final ConstraintLayout mainLayout;
    public final TextView monthLifeTextView;
    public final ConstraintLayout packageMonthly;
    public final ConstraintLayout packageYearly;
    public final TextView tvMonthly;
    public final TextView tvMonthlyPrice;
    public final TextView tvPerMonthValue;
    public final TextView tvPrivacyPolicy;
    public final TextView tvTermsOfUse;
    public final TextView tvYearly;
    public final TextView tvYearlyPrice;
     public final View lineView1;
     public final View lineView2;
    public final TextView yearlyTextView;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractPremiumBinding(DataBindingComponent component, View view, MaterialTextView btnContinue, TextView cancelAnytime, ImageView closePremium, ImageView imgMonthlySelected, ImageView imgYearlySelected, ProgressBar loadingMonthly, ProgressBar loadingYearly, ConstraintLayout mainLayout, TextView monthLifeTextView, ConstraintLayout packageMonthly, ConstraintLayout packageYearly, TextView tvMonthly, TextView tvMonthlyPrice, TextView tvPerMonthValue, TextView tvPrivacyPolicy, TextView tvTermsOfUse, TextView tvYearly, TextView tvYearlyPrice, View lineView1, View lineView2, TextView yearlyTextView) {
        // The superclass takes the view first and the component second, the reverse of this
        // constructor's order.
        super(component, view, 0);
        this.btnContinue = btnContinue;
        this.cancelAnytime = cancelAnytime;
        this.closePremium = closePremium;
        this.imgMonthlySelected = imgMonthlySelected;
        this.imgYearlySelected = imgYearlySelected;
        this.loadingMonthly = loadingMonthly;
        this.loadingYearly = loadingYearly;
        this.mainLayout = mainLayout;
        this.monthLifeTextView = monthLifeTextView;
        this.packageMonthly = packageMonthly;
        this.packageYearly = packageYearly;
        this.tvMonthly = tvMonthly;
        this.tvMonthlyPrice = tvMonthlyPrice;
        this.tvPerMonthValue = tvPerMonthValue;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermsOfUse = tvTermsOfUse;
        this.tvYearly = tvYearly;
        this.tvYearlyPrice = tvYearlyPrice;
        this.lineView1 = lineView1;
        this.lineView2 = lineView2;
        this.yearlyTextView = yearlyTextView;
    }

}
