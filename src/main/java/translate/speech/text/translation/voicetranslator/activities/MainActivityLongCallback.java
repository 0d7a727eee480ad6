/*
 * Feeds timer ticks, each arriving as a Long, to MainActivity together with the
 * PremiumTimerBinding captured at construction, so the handler receives that binding with every
 * tick. Type code 0 drives the premium timer and any other code drives the offer timer.
 */
package translate.speech.text.translation.voicetranslator.activities;

import app.binding.PremiumTimerBinding;

import kotlin.jvm.functions.Function1;

public final class MainActivityLongCallback implements Function1 {
    public final int type;
    public final PremiumTimerBinding binding;
    public final MainActivity activity;

    public MainActivityLongCallback(PremiumTimerBinding premiumTimerBinding, MainActivity mainActivity, int type) {
        this.type = type;
        this.binding = premiumTimerBinding;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.type) {
            case 0:
                return MainActivity.onPremiumTimerTick(this.binding, this.activity, (Long) p1);
            default:
                return MainActivity.onOfferTimerTick(this.binding, this.activity, (Long) p1);
        }
    }
}
