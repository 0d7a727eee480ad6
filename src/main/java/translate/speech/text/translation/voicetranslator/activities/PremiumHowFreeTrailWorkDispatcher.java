/*
 * Single-argument callback for PremiumHowFreeTrailWorkActivity that returns the chosen handler's
 * result. Index 0 casts the argument to DiscountSheetAction for onDiscountSheetEvent. Index 1
 * casts it to a View for onCloseClick, 2 to a View for onTermsOfUseClick, and any other value to a
 * View for onPrivacyPolicyClick.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import kotlin.jvm.functions.Function1;

import translate.speech.text.translation.voicetranslator.appUntils.DiscountSheetAction;

public final class PremiumHowFreeTrailWorkDispatcher
implements Function1 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final PremiumHowFreeTrailWorkActivity activity;

    public PremiumHowFreeTrailWorkDispatcher(PremiumHowFreeTrailWorkActivity premiumHowFreeTrailWorkActivity, int index) {
        this.index = index;
        this.activity = premiumHowFreeTrailWorkActivity;
    }

    @Override
    public final Object invoke(Object object) {
        // Only index 0 expects a DiscountSheetAction. Giving it a View, or giving any other index
        // a DiscountSheetAction, throws ClassCastException.
        switch (this.index) {
            default: {
                return PremiumHowFreeTrailWorkActivity.onPrivacyPolicyClick(this.activity, (View)object);
            }
            case 2: {
                return PremiumHowFreeTrailWorkActivity.onTermsOfUseClick(this.activity, (View)object);
            }
            case 1: {
                return PremiumHowFreeTrailWorkActivity.onCloseClick(this.activity, (View)object);
            }
            case 0: 
        }
        return PremiumHowFreeTrailWorkActivity.onDiscountSheetEvent(this.activity, (DiscountSheetAction)object);
    }
}
