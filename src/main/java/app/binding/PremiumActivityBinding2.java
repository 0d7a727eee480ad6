/*
 * Binds the premium screen's layout by slot. A static table maps each view id to one of 58 slots,
 * mapBindings fills those slots by walking the inflated tree, and the private constructor passes
 * some slots to the base class and casts the rest. A single dirty flag, guarded by the binding's
 * monitor, tracks whether a rebind is pending: invalidateAll raises it and schedules a rebind,
 * executeBindings lowers it, and hasPendingBindings reports it. No variables or observable fields
 * are bound, so a rebind changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import translate.speech.text.translation.voicetranslator.R;

public final class PremiumActivityBinding2 extends PremiumOptionsBindingBase {
    /**
     * Ids absent from this table are not captured by mapBindings; slot numbers must stay within
     * 1..57 because the slot array has 58 entries.
     */
    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();
    /**
     * Non-zero means bindings are pending; it starts at -1 and the constructor sets it to 1 before
     * any rebind runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewIdToIndex.put(R.id.vertical_guide, 1);
        sViewIdToIndex.put(R.id.horizontal_guide, 2);
        sViewIdToIndex.put(R.id.horizontal_guide3, 3);
        sViewIdToIndex.put(R.id.closePremium, 4);
        sViewIdToIndex.put(R.id.premiumText, 5);
        sViewIdToIndex.put(R.id.nestedScrollView, 6);
        sViewIdToIndex.put(R.id.freeTrialCL, 7);
        sViewIdToIndex.put(R.id.clTimeline, 8);
        sViewIdToIndex.put(R.id.ivStep1, 9);
        sViewIdToIndex.put(R.id.tvStep1Title, 10);
        sViewIdToIndex.put(R.id.line1, 11);
        sViewIdToIndex.put(R.id.ivStep2, 12);
        sViewIdToIndex.put(R.id.tvStep2Title, 13);
        sViewIdToIndex.put(R.id.tvStep2Desc, 14);
        sViewIdToIndex.put(R.id.line2, 15);
        sViewIdToIndex.put(R.id.ivStep3, 16);
        sViewIdToIndex.put(R.id.tvStep3Title, 17);
        sViewIdToIndex.put(R.id.tvStep3Desc, 18);
        sViewIdToIndex.put(R.id.withoutFreeTrialCL, 19);
        sViewIdToIndex.put(R.id.ivStep11, 20);
        sViewIdToIndex.put(R.id.tvStep11Title, 21);
        sViewIdToIndex.put(R.id.tvStep1Desc, 22);
        sViewIdToIndex.put(R.id.ivStep22, 23);
        sViewIdToIndex.put(R.id.tvStep22Title, 24);
        sViewIdToIndex.put(R.id.textView6, 25);
        sViewIdToIndex.put(R.id.ivStep33, 26);
        sViewIdToIndex.put(R.id.tvStep33Title, 27);
        sViewIdToIndex.put(R.id.text343, 28);
        sViewIdToIndex.put(R.id.ivStep44, 29);
        sViewIdToIndex.put(R.id.tvStep44Title, 30);
        sViewIdToIndex.put(R.id.text43593, 31);
        sViewIdToIndex.put(R.id.view7, 32);
        sViewIdToIndex.put(R.id.choosePlan, 33);
        sViewIdToIndex.put(R.id.package_Yearly, 34);
        sViewIdToIndex.put(R.id.loadingValue2, 35);
        sViewIdToIndex.put(R.id.img_YearlySelected, 36);
        sViewIdToIndex.put(R.id.tv_Yearly, 37);
        sViewIdToIndex.put(R.id.tv_YearlyPrice, 38);
        sViewIdToIndex.put(R.id.yearlyTextViewPerMonth, 39);
        sViewIdToIndex.put(R.id.cancelAnyTimeYearly, 40);
        sViewIdToIndex.put(R.id.bestValueText, 41);
        sViewIdToIndex.put(R.id.package_Monthly, 42);
        sViewIdToIndex.put(R.id.loadingValue, 43);
        sViewIdToIndex.put(R.id.img_MonthlySelected, 44);
        sViewIdToIndex.put(R.id.tv_Monthly, 45);
        sViewIdToIndex.put(R.id.tv_MonthlyPrice, 46);
        sViewIdToIndex.put(R.id.monthLifeTextView, 47);
        sViewIdToIndex.put(R.id.cancelAnyTimemonthly, 48);
        sViewIdToIndex.put(R.id.cancelAnytime, 49);
        sViewIdToIndex.put(R.id.btnContinue, 50);
        sViewIdToIndex.put(R.id.bottom_actions, 51);
        sViewIdToIndex.put(R.id.tvTermsOfUse, 52);
        sViewIdToIndex.put(R.id.view1, 53);
        sViewIdToIndex.put(R.id.tvPrivacyPolicy, 54);
        sViewIdToIndex.put(R.id.view2, 55);
        sViewIdToIndex.put(R.id.tvDetails, 56);
        sViewIdToIndex.put(R.id.detailText, 57);
    }

    public PremiumActivityBinding2(DataBindingComponent component, View view) {
        // 58 is the slot count, one more than the highest index in sViewIdToIndex; the null
        // argument means the layout has no included layouts to map.
        this(component, view, mapBindings(component, view, 58, null, sViewIdToIndex));
    }

    // objects holds the layout's views, indexed as in sViewIdToIndex (0 is the root)
    private PremiumActivityBinding2(DataBindingComponent component, View view, Object[] objects) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 50
        // (btnContinue in the table) comes first and slot 0 twelfth. A slot with no matching view
        // is null, and casting null succeeds, so the base receives null for it.
        super(component, view, (MaterialTextView) objects[50], (TextView) objects[48], (TextView) objects[49],
                (ImageView) objects[4], (ConstraintLayout) objects[7], (ImageView) objects[44],
                (ImageView) objects[36], (View) objects[11], (View) objects[15], (ProgressBar) objects[43],
                (ProgressBar) objects[35], (ConstraintLayout) objects[0], (TextView) objects[47],
                (ConstraintLayout) objects[42], (ConstraintLayout) objects[34], (TextView) objects[5],
                (TextView) objects[45], (TextView) objects[46], (TextView) objects[54], (TextView) objects[52],
                (TextView) objects[37], (TextView) objects[38], (View) objects[53], (View) objects[55],
                (View) objects[32], (ConstraintLayout) objects[19], (TextView) objects[39]);
        // Each cast checks that the view in its slot has the expected class; if the layout changes
        // a view's type, construction throws ClassCastException here.
        final TextView bestValueText = (TextView) objects[41];
        final ConstraintLayout bottomActions = (ConstraintLayout) objects[51];
        final TextView cancelAnyTimeYearly = (TextView) objects[40];
        final TextView choosePlan = (TextView) objects[33];
        final ConstraintLayout clTimeline = (ConstraintLayout) objects[8];
        final TextView detailText = (TextView) objects[57];
        final Guideline horizontalGuide = (Guideline) objects[2];
        final Guideline horizontalGuide3 = (Guideline) objects[3];
        final ImageView ivStep1 = (ImageView) objects[9];
        final ImageView ivStep11 = (ImageView) objects[20];
        final ImageView ivStep2 = (ImageView) objects[12];
        final ImageView ivStep22 = (ImageView) objects[23];
        final ImageView ivStep3 = (ImageView) objects[16];
        final ImageView ivStep33 = (ImageView) objects[26];
        final ImageView ivStep44 = (ImageView) objects[29];
         final NestedScrollView nestedScrollView = (NestedScrollView) objects[6];
        final TextView text343 = (TextView) objects[28];
        final TextView text43593 = (TextView) objects[31];
        final TextView textView6 = (TextView) objects[25];
        final TextView tvDetails = (TextView) objects[56];
        final TextView tvStep11Title = (TextView) objects[21];
        final TextView tvStep1Desc = (TextView) objects[22];
        final TextView tvStep1Title = (TextView) objects[10];
        final TextView tvStep22Title = (TextView) objects[24];
        final TextView tvStep2Desc = (TextView) objects[14];
        final TextView tvStep2Title = (TextView) objects[13];
        final TextView tvStep33Title = (TextView) objects[27];
        final TextView tvStep3Desc = (TextView) objects[18];
        final TextView tvStep3Title = (TextView) objects[17];
        final TextView tvStep44Title = (TextView) objects[30];
        final Guideline verticalGuide = (Guideline) objects[1];
        // Clears the layout tag used during mapping; setRootTag then records this binding on the
        // root view so DataBindingUtil.getBinding can find it later.
        this.mainLayout.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules the first executeBindings; until it runs, hasPendingBindings returns true.
        this.invalidateAll();
    }


    @Override
    protected void executeBindings() {
        // Only clears the flag; no view is written, since nothing is bound.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same monitor that invalidateAll and executeBindings take, so a flag
        // change made on another thread is seen here.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Raising the flag before requestRebind means a caller that checks hasPendingBindings
        // right after this call sees true.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // These layouts bind no variables and observe no fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that variableId is not recognised, for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False means no field change ever triggers a rebind.
        return false;
    }
}
