/*
 * Binds the premium screen through the data binding runtime. A static table maps forty-four view
 * ids to slots 1 to 44, mapBindings fills a 45-slot array with the root in slot 0, and the
 * constructor hands twenty of those slots to PremiumBaseBinding. A long of dirty flags tracks
 * whether a rebind is pending: the constructor marks it dirty and requests a rebind, and
 * executeBindings clears it, because there are no variables or observable fields to push into the
 * views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import translate.speech.text.translation.voicetranslator.R;

public final class PremiumActivityBinding extends PremiumBaseBinding {

    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots start at 1 because slot 0 of the bindings array holds the root; an id added here
        // takes the next free slot, and the array size passed to mapBindings must grow with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.premiumImage, 1);
        sViewsWithIds.put(R.id.closePremium, 2);
        sViewsWithIds.put(R.id.premiumText, 3);
        sViewsWithIds.put(R.id.constraintLayout3, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.freeTrialCL, 6);
        sViewsWithIds.put(R.id.clTimeline, 7);
        sViewsWithIds.put(R.id.view3, 8);
        sViewsWithIds.put(R.id.iv1, 9);
        sViewsWithIds.put(R.id.tvToday, 10);
        sViewsWithIds.put(R.id.todayDescription, 11);
        sViewsWithIds.put(R.id.tvAdsFree, 12);
        sViewsWithIds.put(R.id.tvMagic, 13);
        sViewsWithIds.put(R.id.tvPhrase, 14);
        sViewsWithIds.put(R.id.tv_Cam, 15);
        sViewsWithIds.put(R.id.iv2, 16);
        sViewsWithIds.put(R.id.tvDayNotification, 17);
        sViewsWithIds.put(R.id.tvDayNotiDescription, 18);
        sViewsWithIds.put(R.id.iv3, 19);
        sViewsWithIds.put(R.id.tvTrialEndDay, 20);
        sViewsWithIds.put(R.id.tvTrialEndDayDescription, 21);
        sViewsWithIds.put(R.id.withoutFreeTrialCL, 22);
        sViewsWithIds.put(R.id.ivStep11, 23);
        sViewsWithIds.put(R.id.tvStep11Title, 24);
        sViewsWithIds.put(R.id.tvStep1Desc, 25);
        sViewsWithIds.put(R.id.ivStep22, 26);
        sViewsWithIds.put(R.id.tvStep22Title, 27);
        sViewsWithIds.put(R.id.ivStep33, 28);
        sViewsWithIds.put(R.id.tvStep33Title, 29);
        sViewsWithIds.put(R.id.ivStep44, 30);
        sViewsWithIds.put(R.id.tvStep44Title, 31);
        sViewsWithIds.put(R.id.tvTrialEndNote, 32);
        sViewsWithIds.put(R.id.tvPrice, 33);
        sViewsWithIds.put(R.id.loadingValue, 34);
        sViewsWithIds.put(R.id.tvCancelAnytime, 35);
        sViewsWithIds.put(R.id.packageYearly, 36);
        sViewsWithIds.put(R.id.packageMonthly, 37);
        sViewsWithIds.put(R.id.btnContinue, 38);
        sViewsWithIds.put(R.id.bottom_actions, 39);
        sViewsWithIds.put(R.id.tvTermsOfUse, 40);
        sViewsWithIds.put(R.id.view1, 41);
        sViewsWithIds.put(R.id.tvPrivacyPolicy, 42);
        sViewsWithIds.put(R.id.view2, 43);
        sViewsWithIds.put(R.id.tvDetails, 44);
    }


    /**
     * Starts at -1, with every bit set, so the binding counts as dirty until the constructor
     * lowers it to the single bit 0x1.
     */
    public long mDirtyFlags = -1L;


    public PremiumActivityBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // For example, R.id.btnContinue maps to 38, so mapBindings puts that view into
        // bindings[38], which the private constructor passes as the btnContinue argument; the size
        // 45 is one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, null, sViewsWithIds));
    }

    private PremiumActivityBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Casts follow PremiumBaseBinding's parameter order, not slot order; bindings[0], the root
        // itself, goes in as rootView.
        super(
                bindingComponent,
                root,
                (com.google.android.material.textview.MaterialTextView) bindings[38],
                (android.widget.ImageView) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (android.widget.ProgressBar) bindings[34],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (com.google.android.material.textview.MaterialTextView) bindings[37],
                (com.google.android.material.textview.MaterialTextView) bindings[36],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[35],
                (android.widget.TextView) bindings[44],
                (android.widget.TextView) bindings[33],
                (android.widget.TextView) bindings[42],
                (android.widget.TextView) bindings[40],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[32],
                (android.view.View) bindings[41],
                (android.view.View) bindings[43],
                (android.view.View) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        );
        // Clears the plain tag on the root; setRootTag then records this binding on the root view
        // so the runtime can find the binding from the view.
        rootView.setTag(null);
        setRootTag(root);
        // The flag is written under the same lock that hasPendingBindings and executeBindings use
        // to read and reset it.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    /**
     * Returns true from construction, or after invalidateAll, until executeBindings runs and
     * clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    /**
     * Only resets the flags; with no variables there is nothing to write into the views.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // These layouts bind no variables and observe no fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports every variable id as unknown to this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
