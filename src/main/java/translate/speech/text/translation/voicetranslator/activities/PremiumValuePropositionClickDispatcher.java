/*
 * Click callback for PremiumValuePropositionActivity that forwards the activity, an
 * AbstractPremiumBinding and the clicked View to one handler and returns what it returns. Index 0
 * goes to onMonthlyPackageClick, 1 to onYearlyPackageClick, and any other value to
 * onContinueClick.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import app.binding.AbstractPremiumBinding;

import kotlin.jvm.functions.Function1;

public final class PremiumValuePropositionClickDispatcher
implements Function1 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final PremiumValuePropositionActivity activity;
    public final AbstractPremiumBinding binding;

    public PremiumValuePropositionClickDispatcher(PremiumValuePropositionActivity premiumValuePropositionActivity, AbstractPremiumBinding abstractPremiumBinding, int index) {
        this.index = index;
        this.activity = premiumValuePropositionActivity;
        this.binding = abstractPremiumBinding;
    }

    @Override
    public final Object invoke(Object object) {
        // Case 0 has no body and falls out of the switch, so the monthly handler after it runs;
        // indexes other than 0 and 1 run onContinueClick.
        switch (this.index) {
            default: {
                return PremiumValuePropositionActivity.onContinueClick(this.activity, this.binding, (View)object);
            }
            case 1: {
                return PremiumValuePropositionActivity.onYearlyPackageClick(this.activity, this.binding, (View)object);
            }
            case 0: 
        }
        return PremiumValuePropositionActivity.onMonthlyPackageClick(this.activity, this.binding, (View)object);
    }
}
