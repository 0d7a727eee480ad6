/*
 * Adapts PremiumActivity callbacks into Function1 objects whose selector decides the handler and
 * how the argument is cast, returning the handler's result.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import kotlin.jvm.functions.Function1;
import translate.speech.text.translation.voicetranslator.appUntils.DiscountSheetAction;

public final class PremiumFunction1Adapter implements Function1 {
    public final int selector;
    public final PremiumActivity activity;

    public PremiumFunction1Adapter(PremiumActivity premiumActivity, int i) {
        this.selector = i;
        this.activity = premiumActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 0 takes a DiscountSheetAction. 1 close, 2 continue and 3 privacy policy take a View, and
        // 4 or any unlisted value opens terms with a View. A wrong argument type throws
        // ClassCastException.
        switch (this.selector) {
            case 0:
                return PremiumActivity.onDiscountSheetAction(this.activity, (DiscountSheetAction) obj);
            case 1:
                return PremiumActivity.onCloseClick(this.activity, (View) obj);
            case 2:
                return PremiumActivity.onContinueClick(this.activity, (View) obj);
            case 3:
                return PremiumActivity.onPrivacyPolicyClick(this.activity, (View) obj);
            default:
                return PremiumActivity.onTermsClick(this.activity, (View) obj);
        }
    }
}
