/*
 * Routes callbacks of PreHowFreeOldActivity to its static handlers through one Function1 class: a
 * discount sheet action for selector 0 and view clicks for the rest. The handler's result becomes
 * the invoke result.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import kotlin.jvm.functions.Function1;
import translate.speech.text.translation.voicetranslator.appUntils.DiscountSheetAction;

public final class PreHowFreeOldFunction1Adapter implements Function1 {
    public final int selector;
    public final PreHowFreeOldActivity activity;

    public PreHowFreeOldFunction1Adapter(PreHowFreeOldActivity preHowFreeOldActivity, int i) {
        this.selector = i;
        this.activity = preHowFreeOldActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 1 closes, 2 continues, 3 picks the weekly plan, 4 the yearly plan and 5 privacy policy;
        // 6 or any other unlisted value opens terms. Only selector 0 expects a
        // DiscountSheetAction, so passing a View there throws ClassCastException.
        switch (this.selector) {
            case 0:
                return PreHowFreeOldActivity.onDiscountSheetAction(this.activity, (DiscountSheetAction) obj);
            case 1:
                return PreHowFreeOldActivity.onCloseClick(this.activity, (View) obj);
            case 2:
                return PreHowFreeOldActivity.onContinueClick(this.activity, (View) obj);
            case 3:
                return PreHowFreeOldActivity.onWeeklyPlanClick(this.activity, (View) obj);
            case 4:
                return PreHowFreeOldActivity.onYearlyPlanClick(this.activity, (View) obj);
            case 5:
                return PreHowFreeOldActivity.onPrivacyPolicyClick(this.activity, (View) obj);
            default:
                return PreHowFreeOldActivity.onTermsClick(this.activity, (View) obj);
        }
    }
}
