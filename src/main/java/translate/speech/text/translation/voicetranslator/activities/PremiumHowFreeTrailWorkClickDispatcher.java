/*
 * Click callback for PremiumHowFreeTrailWorkActivity that passes the activity, a
 * PremiumOptionsBindingBase and the clicked View to one handler and returns its result. Index 0
 * selects onMonthlyPackageClick, 1 selects onYearlyPackageClick, and any other value selects
 * onContinueClick.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import app.binding.PremiumOptionsBindingBase;

import kotlin.jvm.functions.Function1;

public final class PremiumHowFreeTrailWorkClickDispatcher
implements Function1 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final PremiumHowFreeTrailWorkActivity activity;
    /**
     * The same binding is handed to every handler, so the monthly, yearly and continue handlers
     * all work on the one binding given at construction.
     */
    public final PremiumOptionsBindingBase binding;

    public PremiumHowFreeTrailWorkClickDispatcher(PremiumHowFreeTrailWorkActivity premiumHowFreeTrailWorkActivity, PremiumOptionsBindingBase premiumOptionsBindingBase, int index) {
        this.index = index;
        this.activity = premiumHowFreeTrailWorkActivity;
        this.binding = premiumOptionsBindingBase;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.index) {
            default: {
                return PremiumHowFreeTrailWorkActivity.onContinueClick(this.activity, this.binding, (View)object);
            }
            case 1: {
                return PremiumHowFreeTrailWorkActivity.onYearlyPackageClick(this.activity, this.binding, (View)object);
            }
            case 0: 
        }
        return PremiumHowFreeTrailWorkActivity.onMonthlyPackageClick(this.activity, this.binding, (View)object);
    }
}
