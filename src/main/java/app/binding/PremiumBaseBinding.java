/*
 * Declares the typed view fields of the premium screen on top of ViewDataBinding, so subclasses
 * only find the views and pass them up. The constructor tells the data binding runtime there are
 * no observable fields and stores each argument in its final field. The class is abstract and
 * leaves the binding logic to its subclasses.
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

public abstract class PremiumBaseBinding extends ViewDataBinding {
    public static final int NONE = 0;

    public final MaterialTextView btnContinue;
    public final ImageView closePremium;
    public final ConstraintLayout freeTrialCL;
    public final ProgressBar loadingValue;
    public final ConstraintLayout rootView;
    public final TextView tvCancelAnytime;
    public final TextView tvDetails;
    public final TextView tvPrice;
    public final TextView tvPrivacyPolicy;
    public final TextView tvTermsOfUse;
    public final TextView tvTrialEndDay;
    public final TextView tvTrialEndDayDescription;
    public final TextView tvTrialEndNote;
    public final View view1;
    public final View view2;
    public final View view3;
    public final MaterialTextView packageMonthly;
    public final MaterialTextView packageYearly;
    public final TextView premiumText;
    public final ConstraintLayout withoutFreeTrialCL;

    /**
     * Parameters come in a different order from the fields: packageMonthly, packageYearly and
     * premiumText sit right after rootView here. Nine TextViews, three MaterialTextViews, three
     * ConstraintLayouts and three Views are matched by position only, so a subclass that misorders
     * them compiles but wires the wrong views.
     */
    public PremiumBaseBinding(
            DataBindingComponent bindingComponent,
            View root,
            MaterialTextView btnContinue,
            ImageView closePremium,
            ConstraintLayout freeTrialCL,
            ProgressBar loadingValue,
            ConstraintLayout rootView,
            MaterialTextView packageMonthly,
            MaterialTextView packageYearly,
            TextView premiumText,
            TextView tvCancelAnytime,
            TextView tvDetails,
            TextView tvPrice,
            TextView tvPrivacyPolicy,
            TextView tvTermsOfUse,
            TextView tvTrialEndDay,
            TextView tvTrialEndDayDescription,
            TextView tvTrialEndNote,
            View view1,
            View view2,
            View view3,
            ConstraintLayout withoutFreeTrialCL
    ) {
        // The third argument is the count of local observable fields; zero matches a binding that
        // observes nothing.
        super(bindingComponent, root, 0);

        this.btnContinue = btnContinue;
        this.closePremium = closePremium;
        this.freeTrialCL = freeTrialCL;
        this.loadingValue = loadingValue;
        // rootView is a typed field separate from the root that ViewDataBinding keeps for
        // getRoot(); the two are the same object only when the subclass passes the root in both
        // places.
        this.rootView = rootView;
        this.packageMonthly = packageMonthly;
        this.packageYearly = packageYearly;
        this.premiumText = premiumText;
        this.tvCancelAnytime = tvCancelAnytime;
        this.tvDetails = tvDetails;
        this.tvPrice = tvPrice;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermsOfUse = tvTermsOfUse;
        this.tvTrialEndDay = tvTrialEndDay;
        this.tvTrialEndDayDescription = tvTrialEndDayDescription;
        this.tvTrialEndNote = tvTrialEndNote;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.withoutFreeTrialCL = withoutFreeTrialCL;
    }
}
