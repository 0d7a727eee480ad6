/*
 * Turns PremiumFreeVsPaidActivity callbacks into Function1 objects: a discount sheet action at
 * selector 0, and close, continue and restore clicks otherwise. invoke returns each handler's
 * result.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import kotlin.jvm.functions.Function1;
import translate.speech.text.translation.voicetranslator.appUntils.DiscountSheetAction;

public final class PremiumFreeVsPaidFunction1Adapter implements Function1 {
    public final int selector;
    public final PremiumFreeVsPaidActivity activity;

    public PremiumFreeVsPaidFunction1Adapter(PremiumFreeVsPaidActivity premiumFreeVsPaidActivity, int i) {
        this.selector = i;
        this.activity = premiumFreeVsPaidActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 1 closes and 2 continues; 3 or any other unlisted value restores. Only 0 casts its
        // argument to DiscountSheetAction, the rest cast it to View.
        switch (this.selector) {
            case 0:
                return PremiumFreeVsPaidActivity.onDiscountSheetAction(this.activity, (DiscountSheetAction) obj);
            case 1:
                return PremiumFreeVsPaidActivity.onCloseClick(this.activity, (View) obj);
            case 2:
                return PremiumFreeVsPaidActivity.onContinueClick(this.activity, (View) obj);
            default:
                return PremiumFreeVsPaidActivity.onRestoreClick(this.activity, (View) obj);
        }
    }
}
