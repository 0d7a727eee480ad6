/*
 * Passes string results from failed rewarded ads of MagicTranslatorActivity to its handlers, along
 * with the boolean and function captured at construction. Code 0 reports a rewarded interstitial
 * failure and any other code a rewarded video failure.
 */
package translate.speech.text.translation.voicetranslator.activities;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MagicTranslatorStringCallback implements Function1 {
    public final int type;
    public final Function0 callback;
    public final boolean flag;
    public final MagicTranslatorActivity activity;

    public MagicTranslatorStringCallback(MagicTranslatorActivity magicTranslatorActivity, boolean flag, Function0 function0, int type) {
        this.type = type;
        this.activity = magicTranslatorActivity;
        this.flag = flag;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object p1) {
        // The string goes through unchanged; null is cast and passed like any other value.
        switch (this.type) {
            case 0:
                return MagicTranslatorActivity.onRewardedInterstitialFailed(this.activity, this.flag, this.callback, (String) p1);
            default:
                return MagicTranslatorActivity.onRewardedVideoFailed(this.activity, this.flag, this.callback, (String) p1);
        }
    }
}
