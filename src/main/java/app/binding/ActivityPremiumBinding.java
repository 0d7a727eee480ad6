/*
 * Wraps the two-plan paywall layout and keeps its views, each found once by id in the constructor.
 * inflate builds the layout without a parent, the caller attaches getRoot, and the screen then
 * works through the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import translate.speech.text.translation.voicetranslator.R;

/**
 * View binding of the two-plan paywall layout (activity_premium) for PremiumActivitySimple: the
 * two packages with their titles, prices and check marks, the continue button and the links.
 */
public final class ActivityPremiumBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    public final MaterialTextView btnContinue;
    public final TextView cancelAnytime;
    public final ImageView closePremium;
    public final ConstraintLayout packageMonthly;
    public final ConstraintLayout packageYearly;
    public final TextView tvMonthly;
    public final TextView tvMonthlyPrice;
    public final TextView tvYearly;
    public final TextView tvYearlyPrice;
    /**
     * The two selection marks are separate ImageViews, one for each plan.
     */
    public final ImageView imgMonthlySelected;
    public final ImageView imgYearlySelected;
    public final TextView tvDetails;
    public final TextView tvPrivacyPolicy;
    public final TextView tvTermsOfUse;

    /**
     * Each result is cast to its field's type, so a view whose class differs throws
     * ClassCastException, while a missing view leaves its field null.
     */
    private ActivityPremiumBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        this.btnContinue = (MaterialTextView) root.findViewById(R.id.btnContinue);
        this.cancelAnytime = (TextView) root.findViewById(R.id.cancelAnytime);
        this.closePremium = (ImageView) root.findViewById(R.id.closePremium);
        // Ids here mix cases, such as package_Monthly and tv_MonthlyPrice, and must match the
        // layout's ids exactly.
        this.packageMonthly = (ConstraintLayout) root.findViewById(R.id.package_Monthly);
        this.packageYearly = (ConstraintLayout) root.findViewById(R.id.package_Yearly);
        this.tvMonthly = (TextView) root.findViewById(R.id.tv_Monthly);
        this.tvMonthlyPrice = (TextView) root.findViewById(R.id.tv_MonthlyPrice);
        this.tvYearly = (TextView) root.findViewById(R.id.tv_Yearly);
        this.tvYearlyPrice = (TextView) root.findViewById(R.id.tv_YearlyPrice);
        this.imgMonthlySelected = (ImageView) root.findViewById(R.id.img_MonthlySelected);
        this.imgYearlySelected = (ImageView) root.findViewById(R.id.img_YearlySelected);
        this.tvDetails = (TextView) root.findViewById(R.id.tvDetails);
        this.tvPrivacyPolicy = (TextView) root.findViewById(R.id.tvPrivacyPolicy);
        this.tvTermsOfUse = (TextView) root.findViewById(R.id.tvTermsOfUse);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root's own layout parameters are not applied until the caller
        // attaches the view.
        View rootView = inflater.inflate(R.layout.activity_premium, null, false);
        // The layout's top view must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        return new ActivityPremiumBinding((ConstraintLayout) rootView);
    }
}
