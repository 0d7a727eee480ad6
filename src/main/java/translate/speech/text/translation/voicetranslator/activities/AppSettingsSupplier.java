/*
 * Turns the end of a rewarded or interstitial ad on the settings screen into a no-argument
 * callback. The type code tells AppSettingsActivity which of four outcomes happened.
 */
package translate.speech.text.translation.voicetranslator.activities;

import kotlin.jvm.functions.Function0;

public final class AppSettingsSupplier implements Function0 {
    public final int type;
    public final AppSettingsActivity activity;

    public AppSettingsSupplier(AppSettingsActivity appSettingsActivity, int type) {
        this.type = type;
        this.activity = appSettingsActivity;
    }

    @Override
    public final Object invoke() {
        // Codes 0 and 1 cover the rewarded ad's dismissal and failure, 2 the interstitial's
        // dismissal, and any other value its failure.
        switch (this.type) {
            case 0:
                return AppSettingsActivity.onRewardedAdDismissed(this.activity);
            case 1:
                return AppSettingsActivity.onRewardedAdFailed(this.activity);
            case 2:
                return AppSettingsActivity.onInterstitialDismissed(this.activity);
            default:
                return AppSettingsActivity.onInterstitialFailed(this.activity);
        }
    }
}
