/*
 * Single-argument callback for PremiumTrialEncouragementActivity that casts its argument to View
 * and forwards it to one click handler, returning that handler's result. Index 0 is close, 1
 * yearly, 2 monthly, 3 terms, 4 privacy, and any other value details.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PremiumTrialEncouragementDispatcher
implements Function1 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final PremiumTrialEncouragementActivity activity;

    public PremiumTrialEncouragementDispatcher(PremiumTrialEncouragementActivity premiumTrialEncouragementActivity, int index) {
        this.index = index;
        this.activity = premiumTrialEncouragementActivity;
    }

    @Override
    public final Object invoke(Object object) {
        // All six branches take a View, so the argument type is the same for every index and only
        // the index separates the handlers. An index above 4 or below 0 reaches onDetailsClicked.
        switch (this.index) {
            default: {
                return PremiumTrialEncouragementActivity.onDetailsClicked(this.activity, (View)object);
            }
            case 4: {
                return PremiumTrialEncouragementActivity.onPrivacyClicked(this.activity, (View)object);
            }
            case 3: {
                return PremiumTrialEncouragementActivity.onTermsClicked(this.activity, (View)object);
            }
            case 2: {
                return PremiumTrialEncouragementActivity.onMonthlyClicked(this.activity, (View)object);
            }
            case 1: {
                return PremiumTrialEncouragementActivity.onYearlyClicked(this.activity, (View)object);
            }
            case 0: 
        }
        return PremiumTrialEncouragementActivity.onCloseClicked(this.activity, (View)object);
    }
}
