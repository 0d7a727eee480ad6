/*
 * Single-argument callback for PremiumValuePropositionActivity whose index picks both the handler
 * and the argument's type, and the handler's result is returned. Index 0 takes a
 * DiscountSheetAction for onDiscountSheetResult. Index 1 takes a View for onCloseClick, 2 a View
 * for onTermsOfUseClick, and any other value a View for onPrivacyPolicyClick.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import kotlin.jvm.functions.Function1;

import translate.speech.text.translation.voicetranslator.appUntils.DiscountSheetAction;

public final class PremiumValuePropositionDispatcher
implements Function1 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final PremiumValuePropositionActivity activity;

    public PremiumValuePropositionDispatcher(PremiumValuePropositionActivity premiumValuePropositionActivity, int index) {
        this.index = index;
        this.activity = premiumValuePropositionActivity;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument is cast without a check, so a caller using index 0 must pass a
        // DiscountSheetAction, and any other index must pass a View, or ClassCastException is
        // thrown.
        switch (this.index) {
            default: {
                return PremiumValuePropositionActivity.onPrivacyPolicyClick(this.activity, (View)object);
            }
            case 2: {
                return PremiumValuePropositionActivity.onTermsOfUseClick(this.activity, (View)object);
            }
            case 1: {
                return PremiumValuePropositionActivity.onCloseClick(this.activity, (View)object);
            }
            case 0: 
        }
        return PremiumValuePropositionActivity.onDiscountSheetResult(this.activity, (DiscountSheetAction)object);
    }
}
