/*
 * Creates plan-option click callbacks for PremiumActivitySimple that carry an
 * ActivityPremiumBinding. Each passes the activity, that binding and the clicked view to the
 * weekly, monthly or yearly handler.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import app.binding.ActivityPremiumBinding;

import kotlin.jvm.functions.Function1;

public final class PremiumActivitySimpleOptionFunction1Adapter implements Function1 {
    public final int selector;
    public final PremiumActivitySimple activity;
    public final ActivityPremiumBinding item;

    public PremiumActivitySimpleOptionFunction1Adapter(PremiumActivitySimple premiumActivitySimple, ActivityPremiumBinding activityPremiumBinding, int i) {
        this.selector = i;
        this.activity = premiumActivitySimple;
        this.item = activityPremiumBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 0 picks weekly and 1 monthly; 2 and every other value pick yearly. The argument
        // is cast to View, so a non-View throws ClassCastException.
        switch (this.selector) {
            case 0:
                return PremiumActivitySimple.onWeeklyPlanClick(this.activity, this.item, (View) obj);
            case 1:
                return PremiumActivitySimple.onMonthlyPlanClick(this.activity, this.item, (View) obj);
            default:
                return PremiumActivitySimple.onYearlyPlanClick(this.activity, this.item, (View) obj);
        }
    }
}
