/*
 * Binds a premium plan layout's views to PremiumPlanBindingBase. VIEW_IDS gives each view id a
 * slot from 1 to 43, mapBindings fills a 44-slot array with slot 0 reserved for the root, and the
 * private constructor casts chosen slots into the base's positional parameters. Construction sets
 * dirtyFlags to 1 and requests a rebind, and executeBindings only resets the flag to 0 because the
 * layout has no variables. Every access to the flag synchronizes on the binding.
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

public final class PremiumPlanBinding extends PremiumPlanBindingBase {

    /**
     * For example, R.id.cancelAnytime maps to 35, so bindings[35] is cast to TextView and becomes
     * cancelAnytimeText. The slot count passed to mapBindings must exceed the largest slot here,
     * which is 43.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.horizontal_guide, 2);
        VIEW_IDS.put(R.id.horizontal_guide3, 3);
        VIEW_IDS.put(R.id.vertical_guide, 1);
        VIEW_IDS.put(R.id.cancelAnytime, 35);
        VIEW_IDS.put(R.id.tvPerMonthValue, 32);
        VIEW_IDS.put(R.id.btnContinue, 36);
        VIEW_IDS.put(R.id.bestValueText, 34);
        VIEW_IDS.put(R.id.bottom_actions, 37);
        VIEW_IDS.put(R.id.closePremium, 4);
        VIEW_IDS.put(R.id.choosePlan, 19);
        VIEW_IDS.put(R.id.detailText, 43);
        VIEW_IDS.put(R.id.img_MonthlySelected, 22);
        VIEW_IDS.put(R.id.img_YearlySelected, 28);
        VIEW_IDS.put(R.id.loadingValue, 21);
        VIEW_IDS.put(R.id.loadingValue2, 27);
        VIEW_IDS.put(R.id.monthLifeTextView, 25);
        VIEW_IDS.put(R.id.package_Monthly, 20);
        VIEW_IDS.put(R.id.package_Yearly, 26);
        VIEW_IDS.put(R.id.premium_description, 6);
        VIEW_IDS.put(R.id.premiumText, 5);
        VIEW_IDS.put(R.id.tvDetails, 42);
        VIEW_IDS.put(R.id.tvPrivacyPolicy, 40);
        VIEW_IDS.put(R.id.tvTermsOfUse, 38);
        VIEW_IDS.put(R.id.tv_AdsFree, 7);
        VIEW_IDS.put(R.id.tv_Magic, 8);
        VIEW_IDS.put(R.id.tv_Monthly, 23);
        VIEW_IDS.put(R.id.tv_MonthlyPrice, 24);
        VIEW_IDS.put(R.id.tv_Pro, 9);
        VIEW_IDS.put(R.id.tv_Yearly, 29);
        VIEW_IDS.put(R.id.tv_YearlyOffer, 33);
        VIEW_IDS.put(R.id.tv_YearlyPrice, 30);
        VIEW_IDS.put(R.id.view1, 39);
        VIEW_IDS.put(R.id.view2, 41);
        VIEW_IDS.put(R.id.view4, 10);
        VIEW_IDS.put(R.id.textView1, 11);
        VIEW_IDS.put(R.id.textView2, 12);
        VIEW_IDS.put(R.id.view5, 13);
        VIEW_IDS.put(R.id.textView3, 14);
        VIEW_IDS.put(R.id.textView4, 15);
        VIEW_IDS.put(R.id.view6, 16);
        VIEW_IDS.put(R.id.textView5, 17);
        VIEW_IDS.put(R.id.view8, 18);
        VIEW_IDS.put(R.id.yearlyTextView, 31);
    }

    public long dirtyFlags = -1L;


    public PremiumPlanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, null, VIEW_IDS));
    }

    // Takes the views resolved once from the layout, indexed as in VIEW_IDS.
    private PremiumPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Several base fields take views whose ids name something else. monthlyPackage gets
        // monthLifeTextView (25), billedMonthlyText gets tv_Monthly (23), detailsText gets
        // tv_MonthlyPrice (24), monthlyTitleText gets tvPerMonthValue (32) and yearlyText gets
        // tv_YearlyPrice (30). When changing either side, go by the slot, not the field name.
        super(bindingComponent, root, ((MaterialTextView) bindings[36]), ((TextView) bindings[35]), ((ImageView) bindings[4]), ((ImageView) bindings[22]), ((ImageView) bindings[28]), ((ProgressBar) bindings[21]), ((ProgressBar) bindings[27]), ((ConstraintLayout) bindings[0]), ((TextView) bindings[25]), ((ConstraintLayout) bindings[20]), ((ConstraintLayout) bindings[26]), ((TextView) bindings[23]), ((TextView) bindings[24]), ((TextView) bindings[32]), ((TextView) bindings[40]), ((TextView) bindings[38]), ((TextView) bindings[29]), ((TextView) bindings[30]), ((View) bindings[39]), ((View) bindings[41]), ((View) bindings[10]), ((View) bindings[13]), ((View) bindings[16]), ((View) bindings[18]), ((TextView) bindings[31]));
        // rootLayout is bindings[0], the root view. Its tag is cleared, then setRootTag records
        // this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables exist, so clearing the flag is the whole rebind, and the views keep
            // whatever the layout or callers set on them.
            dirtyFlags = 0;

        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty again, so hasPendingBindings reports true until the
            // scheduled executeBindings runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    // These layouts bind no variables and observe no fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
