/*
 * Forwards callbacks of PremiumActivitySimple to its static handlers through a single Function1
 * type. The selector picks both the handler and the argument cast, and the handler's return
 * becomes the invoke result.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import kotlin.jvm.functions.Function1;
import translate.speech.text.translation.voicetranslator.appUntils.DiscountSheetAction;

public final class PremiumActivitySimpleFunction1Adapter implements Function1 {
    public final int selector;
    public final PremiumActivitySimple activity;

    public PremiumActivitySimpleFunction1Adapter(PremiumActivitySimple premiumActivitySimple, int i) {
        this.selector = i;
        this.activity = premiumActivitySimple;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Here the discount sheet action sits in the default branch. Selectors 0 to 3 expect a
        // View, while 4 or any other value expects a DiscountSheetAction and throws
        // ClassCastException when given a View.
        switch (this.selector) {
            case 0:
                return PremiumActivitySimple.onCloseClick(this.activity, (View) obj);
            case 1:
                return PremiumActivitySimple.onContinueClick(this.activity, (View) obj);
            case 2:
                return PremiumActivitySimple.onPrivacyPolicyClick(this.activity, (View) obj);
            case 3:
                return PremiumActivitySimple.onTermsClick(this.activity, (View) obj);
            default:
                return PremiumActivitySimple.onDiscountSheetAction(this.activity, (DiscountSheetAction) obj);
        }
    }
}
