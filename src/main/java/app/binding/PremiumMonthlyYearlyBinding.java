/*
 * Binds a premium plan screen's views for the ResultBaseBinding base. VIEW_IDS gives each view id
 * a slot, mapBindings fills a 32-slot array from the inflated layout, and the private constructor
 * casts chosen slots into the base constructor's positional arguments. Construction marks the
 * binding dirty and requests a rebind, and executeBindings only clears that flag because no
 * variables or observable fields are bound. dirtyFlags is the only state, and every access to it
 * synchronizes on the binding.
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

public final class PremiumMonthlyYearlyBinding extends ResultBaseBinding {

    /**
     * Slots run from 1 to 31, leaving slot 0 for the layout's root view, which is why mapBindings
     * is asked for 32 slots. For example, R.id.btnContinue maps to 25, so bindings[25] becomes the
     * first view argument below.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.horizontal_guide, 23);
        VIEW_IDS.put(R.id.cancelAnytime, 24);
        VIEW_IDS.put(R.id.btnContinue, 25);
        VIEW_IDS.put(R.id.bottom_actions, 26);
        VIEW_IDS.put(R.id.closePremium, 1);
        VIEW_IDS.put(R.id.img_MonthlySelected, 11);
        VIEW_IDS.put(R.id.img_YearlySelected, 17);
        VIEW_IDS.put(R.id.loadingValue, 16);
        VIEW_IDS.put(R.id.loadingValue2, 10);
        VIEW_IDS.put(R.id.package_Monthly, 9);
        VIEW_IDS.put(R.id.package_Yearly, 15);
        VIEW_IDS.put(R.id.premium_description, 4);
        VIEW_IDS.put(R.id.premiumImage, 2);
        VIEW_IDS.put(R.id.premiumText, 3);
        VIEW_IDS.put(R.id.tvDetails, 31);
        VIEW_IDS.put(R.id.tvPrivacyPolicy, 29);
        VIEW_IDS.put(R.id.tvTermsOfUse, 27);
        VIEW_IDS.put(R.id.tv_AdsFree, 5);
        VIEW_IDS.put(R.id.tv_BilledMonthly, 14);
        VIEW_IDS.put(R.id.tv_Billedtv_Yearly, 21);
        VIEW_IDS.put(R.id.tv_Cam, 8);
        VIEW_IDS.put(R.id.tv_Magic, 6);
        VIEW_IDS.put(R.id.tv_Monthly, 12);
        VIEW_IDS.put(R.id.tv_MonthlyPrice, 13);
        VIEW_IDS.put(R.id.tv_Phrase, 7);
        VIEW_IDS.put(R.id.tv_Yearly, 18);
        VIEW_IDS.put(R.id.tv_YearlyOffer, 20);
        VIEW_IDS.put(R.id.tv_YearlyPrice, 19);
        VIEW_IDS.put(R.id.vertical_guide, 22);
        VIEW_IDS.put(R.id.view1, 28);
        VIEW_IDS.put(R.id.view2, 30);
    }

    /**
     * Nonzero means a rebind is pending. The constructor replaces the initial -1 with 1 before any
     * method of this class reads it.
     */
    public long dirtyFlags = -1L;


    public PremiumMonthlyYearlyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, null, VIEW_IDS));
    }

    // Takes the views resolved once from the layout, indexed as in VIEW_IDS.
    private PremiumMonthlyYearlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout, or construction throws
        // ClassCastException. bindings[0] is the root ConstraintLayout, and a slot whose id is
        // absent from the layout stays null.
        super(bindingComponent, root, ((MaterialTextView) bindings[25]), ((TextView) bindings[24]), ((ImageView) bindings[1]), ((ImageView) bindings[11]), ((ImageView) bindings[17]), ((ProgressBar) bindings[16]), ((ProgressBar) bindings[10]), ((ConstraintLayout) bindings[0]), ((ConstraintLayout) bindings[9]), ((ConstraintLayout) bindings[15]), ((TextView) bindings[14]), ((TextView) bindings[31]), ((TextView) bindings[12]), ((TextView) bindings[13]), ((TextView) bindings[29]), ((TextView) bindings[27]), ((TextView) bindings[18]), ((TextView) bindings[19]), ((View) bindings[28]), ((View) bindings[30]));
        // Clears the tag on the base's rootView, then setRootTag stores this binding on the root
        // so the binding can be looked up from the view.
        this.rootView.setTag(null);
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which resets dirtyFlags to 0.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;

        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction or invalidateAll until executeBindings has run.
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
