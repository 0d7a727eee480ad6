/*
 * Receives a string result from the rewarded video or rewarded interstitial path of
 * CamraTranslationActivity. It forwards that string together with a boolean and a function fixed
 * at construction, so the handler sees the state captured when this callback was created.
 */
package translate.speech.text.translation.voicetranslator.activities;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CamraTranslationStringCallback implements Function1 {
    public final int type;
    public final Function0 callback;
    public final boolean flag;
    public final CamraTranslationActivity activity;

    public CamraTranslationStringCallback(CamraTranslationActivity camraTranslationActivity, boolean flag, Function0 function0, int type) {
        this.type = type;
        this.activity = camraTranslationActivity;
        this.flag = flag;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object p1) {
        // Code 0 goes to the rewarded video handler and any other value to the rewarded
        // interstitial handler; the argument must be a String or null.
        switch (this.type) {
            case 0:
                return CamraTranslationActivity.onRewardedVideoResult(this.activity, this.flag, this.callback, (String) p1);
            default:
                return CamraTranslationActivity.onRewardedInterstitialResult(this.activity, this.flag, this.callback, (String) p1);
        }
    }
}
