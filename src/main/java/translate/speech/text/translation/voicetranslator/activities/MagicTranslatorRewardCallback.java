/*
 * Connects rewarded-ad events of MagicTranslatorActivity to its handlers, handing each one the
 * function supplied at construction. Code 0 carries a RewardItem when a reward is earned; other
 * codes carry the AdLoadResult of the rewarded flow.
 */
package translate.speech.text.translation.voicetranslator.activities;

import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import translate.speech.text.translation.voicetranslator.appUntils.AdLoadResult;

public final class MagicTranslatorRewardCallback implements Function1 {
    public final int type;
    public final Function0 callback;
    public final MagicTranslatorActivity activity;

    public MagicTranslatorRewardCallback(MagicTranslatorActivity magicTranslatorActivity, Function0 function0, int type) {
        this.type = type;
        this.activity = magicTranslatorActivity;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object p1) {
        // An argument of the wrong type for the code fails at the cast before the handler is
        // reached.
        switch (this.type) {
            case 0:
                return MagicTranslatorActivity.onRewardEarned(this.activity, this.callback, (RewardItem) p1);
            default:
                return MagicTranslatorActivity.onRewardedScenarioResult(this.activity, this.callback, (AdLoadResult) p1);
        }
    }
}
