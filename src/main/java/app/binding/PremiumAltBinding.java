/*
 * Concrete subclass of AbstractPremiumBinding that receives its views ready-made and forwards them
 * unchanged to the base constructor. Two static tables map view ids to slot numbers:
 * sViewIdToIndex for the whole layout, and sViewsWithIds for a subset with the same slots. A dirty
 * flag, guarded by the binding's monitor, records pending rebinds: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it. No view changes, because nothing is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import translate.speech.text.translation.voicetranslator.R;

 public final class PremiumAltBinding extends AbstractPremiumBinding {
    /**
     * Covers 46 ids in slots 1..46, with one slot per id.
     */
    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();
    /**
     * Left at the Java default of 0, so hasPendingBindings returns false until invalidateAll first
     * sets it to 1.
     */
    public long mDirtyFlags;

    static {
        sViewIdToIndex.put(R.id.vertical_guide, 1);
        sViewIdToIndex.put(R.id.horizontal_guide, 2);
        sViewIdToIndex.put(R.id.imageView2, 3);
        sViewIdToIndex.put(R.id.horizontal_guide3, 4);
        sViewIdToIndex.put(R.id.closePremium, 5);
        sViewIdToIndex.put(R.id.tv_premium_text, 6);
        sViewIdToIndex.put(R.id.tv_premium_bottom_text, 7);
        sViewIdToIndex.put(R.id.nestedScrollView2, 8);
        sViewIdToIndex.put(R.id.withoutFreeTrialCL, 9);
        sViewIdToIndex.put(R.id.ivStep11, 10);
        sViewIdToIndex.put(R.id.tvStep11Title, 11);
        sViewIdToIndex.put(R.id.tvStep1Desc, 12);
        sViewIdToIndex.put(R.id.ivStep22, 13);
        sViewIdToIndex.put(R.id.tvStep22Title, 14);
        sViewIdToIndex.put(R.id.textView6, 15);
        sViewIdToIndex.put(R.id.ivStep33, 16);
        sViewIdToIndex.put(R.id.tvStep33Title, 17);
        sViewIdToIndex.put(R.id.text343, 18);
        sViewIdToIndex.put(R.id.ivStep44, 19);
        sViewIdToIndex.put(R.id.tvStep44Title, 20);
        sViewIdToIndex.put(R.id.text43593, 21);
        sViewIdToIndex.put(R.id.choosePlan, 22);
        sViewIdToIndex.put(R.id.package_Monthly, 23);
        sViewIdToIndex.put(R.id.loadingValue, 24);
        sViewIdToIndex.put(R.id.img_MonthlySelected, 25);
        sViewIdToIndex.put(R.id.tv_Monthly, 26);
        sViewIdToIndex.put(R.id.tv_MonthlyPrice, 27);
        sViewIdToIndex.put(R.id.monthLifeTextView, 28);
        sViewIdToIndex.put(R.id.package_Yearly, 29);
        sViewIdToIndex.put(R.id.loadingValue2, 30);
        sViewIdToIndex.put(R.id.img_YearlySelected, 31);
        sViewIdToIndex.put(R.id.tv_Yearly, 32);
        sViewIdToIndex.put(R.id.tv_YearlyPrice, 33);
        sViewIdToIndex.put(R.id.yearlyTextView, 34);
        sViewIdToIndex.put(R.id.tvPerMonthValue, 35);
        sViewIdToIndex.put(R.id.tv_YearlyOffer, 36);
        sViewIdToIndex.put(R.id.bestValueText, 37);
        sViewIdToIndex.put(R.id.cancelAnytime, 38);
        sViewIdToIndex.put(R.id.btnContinue, 39);
        sViewIdToIndex.put(R.id.bottom_actions, 40);
        sViewIdToIndex.put(R.id.tvTermsOfUse, 41);
        sViewIdToIndex.put(R.id.view1, 42);
        sViewIdToIndex.put(R.id.tvPrivacyPolicy, 43);
        sViewIdToIndex.put(R.id.view2, 44);
        sViewIdToIndex.put(R.id.tvDetails, 45);
        sViewIdToIndex.put(R.id.detailText, 46);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Zero is the only idle value; any other value, such as the 1 set by invalidateAll,
            // reports pending work.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag without touching any view, since nothing is bound.
            this.mDirtyFlags = 0L;
        }
    }

    /** The slot of each bound view of activity_premium_value_prepos, by id; slot 0 is the root. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Every slot here equals the slot that sViewIdToIndex gives the same id; for example,
        // package_Monthly is 23 in both. 20 of those 46 ids appear.
        sViewsWithIds.put(R.id.closePremium, 5);
        sViewsWithIds.put(R.id.package_Monthly, 23);
        sViewsWithIds.put(R.id.loadingValue, 24);
        sViewsWithIds.put(R.id.img_MonthlySelected, 25);
        sViewsWithIds.put(R.id.tv_Monthly, 26);
        sViewsWithIds.put(R.id.tv_MonthlyPrice, 27);
        sViewsWithIds.put(R.id.monthLifeTextView, 28);
        sViewsWithIds.put(R.id.package_Yearly, 29);
        sViewsWithIds.put(R.id.loadingValue2, 30);
        sViewsWithIds.put(R.id.img_YearlySelected, 31);
        sViewsWithIds.put(R.id.tv_Yearly, 32);
        sViewsWithIds.put(R.id.tv_YearlyPrice, 33);
        sViewsWithIds.put(R.id.yearlyTextView, 34);
        sViewsWithIds.put(R.id.tvPerMonthValue, 35);
        sViewsWithIds.put(R.id.cancelAnytime, 38);
        sViewsWithIds.put(R.id.btnContinue, 39);
        sViewsWithIds.put(R.id.tvTermsOfUse, 41);
        sViewsWithIds.put(R.id.view1, 42);
        sViewsWithIds.put(R.id.tvPrivacyPolicy, 43);
        sViewsWithIds.put(R.id.view2, 44);
    }

    /**
     * Passes every argument to the base in the same position, so the base's field names apply:
     * tvMonthly, the twelfth argument, is stored in tvStep1Title, and yearlyTextView in tvDetails.
     * No invalidateAll call is made here, so the flag stays 0 after construction.
     */
    public PremiumAltBinding(DataBindingComponent component, View view, MaterialTextView btnContinue, TextView cancelAnytime, ImageView closePremium, ImageView imgMonthlySelected, ImageView imgYearlySelected, ProgressBar loadingMonthly, ProgressBar loadingYearly, ConstraintLayout mainLayout, TextView monthLifeTextView, ConstraintLayout packageMonthly, ConstraintLayout packageYearly, TextView tvMonthly, TextView tvMonthlyPrice, TextView tvPerMonthValue, TextView tvPrivacyPolicy, TextView tvTermsOfUse, TextView tvYearly, TextView tvYearlyPrice, View lineView1, View lineView2, TextView yearlyTextView) {
        super(component, view, btnContinue, cancelAnytime, closePremium, imgMonthlySelected, imgYearlySelected, loadingMonthly, loadingYearly, mainLayout, monthLifeTextView, packageMonthly, packageYearly, tvMonthly, tvMonthlyPrice, tvPerMonthValue, tvPrivacyPolicy, tvTermsOfUse, tvYearly, tvYearlyPrice, lineView1, lineView2, yearlyTextView);
    }

    @Override
    public void invalidateAll() {
        // Setting the flag under the monitor before requestRebind means hasPendingBindings reports
        // true as soon as this returns.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // These layouts bind no variables and observe no fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for any field, so no observed change causes a rebind.
        return false;
    }
}
