/*
 * Carries a PremiumPlanBindingBase together with PremiumFreeVsPaidActivity, so a plan option click
 * hands its handler the activity, that binding and the clicked view in one call.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import app.binding.PremiumPlanBindingBase;

import kotlin.jvm.functions.Function1;

public final class PremiumFreeVsPaidOptionFunction1Adapter implements Function1 {
    public final int selector;
    public final PremiumFreeVsPaidActivity activity;
    public final PremiumPlanBindingBase item;

    public PremiumFreeVsPaidOptionFunction1Adapter(PremiumFreeVsPaidActivity premiumFreeVsPaidActivity, PremiumPlanBindingBase premiumPlanBindingBase, int i) {
        this.selector = i;
        this.activity = premiumFreeVsPaidActivity;
        this.item = premiumPlanBindingBase;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 0 picks weekly and 1 monthly; 2 and any other value pick yearly. The binding is fixed at
        // construction, so every click through one instance acts on the same binding.
        switch (this.selector) {
            case 0:
                return PremiumFreeVsPaidActivity.onWeeklyPlanClick(this.activity, this.item, (View) obj);
            case 1:
                return PremiumFreeVsPaidActivity.onMonthlyPlanClick(this.activity, this.item, (View) obj);
            default:
                return PremiumFreeVsPaidActivity.onYearlyPlanClick(this.activity, this.item, (View) obj);
        }
    }
}
