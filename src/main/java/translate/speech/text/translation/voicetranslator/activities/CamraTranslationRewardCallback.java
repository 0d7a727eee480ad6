/*
 * Bridges rewarded-ad events of CamraTranslationActivity to its handlers, along with a function
 * supplied at construction that each handler receives with the event. The type code decides
 * whether the argument is read as a RewardItem for an earned reward or as an AdLoadResult for the
 * ad flow's outcome.
 */
package translate.speech.text.translation.voicetranslator.activities;

import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import translate.speech.text.translation.voicetranslator.appUntils.AdLoadResult;

public final class CamraTranslationRewardCallback implements Function1 {
    public final int type;
    /**
     * Passed unchanged to whichever handler runs; this class never calls it itself.
     */
    public final Function0 callback;
    public final CamraTranslationActivity activity;

    public CamraTranslationRewardCallback(CamraTranslationActivity camraTranslationActivity, Function0 function0, int type) {
        this.type = type;
        this.activity = camraTranslationActivity;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object p1) {
        // A RewardItem passed under any code other than 0 fails the AdLoadResult cast.
        switch (this.type) {
            case 0:
                return CamraTranslationActivity.onRewardEarned(this.activity, this.callback, (RewardItem) p1);
            default:
                return CamraTranslationActivity.onRewardedAdScenarioHandled(this.activity, this.callback, (AdLoadResult) p1);
        }
    }
}
