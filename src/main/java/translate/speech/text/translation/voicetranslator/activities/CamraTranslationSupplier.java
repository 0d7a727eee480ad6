/*
 * Exposes two CamraTranslationActivity actions as no-argument Kotlin functions: handling back
 * navigation and reacting to the rewarded ad closing.
 */
package translate.speech.text.translation.voicetranslator.activities;

import kotlin.jvm.functions.Function0;

public final class CamraTranslationSupplier implements Function0 {
    public final int type;
    public final CamraTranslationActivity activity;

    public CamraTranslationSupplier(CamraTranslationActivity camraTranslationActivity, int type) {
        this.type = type;
        this.activity = camraTranslationActivity;
    }

    @Override
    public final Object invoke() {
        // Code 0 handles back navigation; any other value runs the ad-closed handler, and that
        // handler's result is returned.
        switch (this.type) {
            case 0:
                return CamraTranslationActivity.onBackPressedHandled(this.activity);
            default:
                return CamraTranslationActivity.onRewardedAdClosed(this.activity);
        }
    }
}
