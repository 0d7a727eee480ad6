/*
 * Builds plan-option click callbacks for PremiumActivity that carry a ResultBaseBinding along with
 * the activity. Each handler receives the activity, that binding and the clicked view.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import app.binding.ResultBaseBinding;

import kotlin.jvm.functions.Function1;

public final class PremiumActivityPlanFunction1Adapter implements Function1 {
    public final int selector;
    public final PremiumActivity activity;
    public final ResultBaseBinding item;

    public PremiumActivityPlanFunction1Adapter(PremiumActivity premiumActivity, ResultBaseBinding resultBaseBinding, int i) {
        this.selector = i;
        this.activity = premiumActivity;
        this.item = resultBaseBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 0 picks weekly, 1 monthly, and 2 or any other value yearly; the same binding reaches
        // whichever handler runs.
        switch (this.selector) {
            case 0:
                return PremiumActivity.onWeeklyPlanClick(this.activity, this.item, (View) obj);
            case 1:
                return PremiumActivity.onMonthlyPlanClick(this.activity, this.item, (View) obj);
            default:
                return PremiumActivity.onYearlyPlanClick(this.activity, this.item, (View) obj);
        }
    }
}
