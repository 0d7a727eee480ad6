/*
 * Adapts two ad outcomes of AppLanguageSelectionActivity to a no-argument Kotlin function, so ad
 * code can call back without holding the activity itself; the type code picks which outcome is
 * reported.
 */
package translate.speech.text.translation.voicetranslator.activities;

import kotlin.jvm.functions.Function0;

public final class AppLanguageSelectionSupplier implements Function0 {
    public final int type;
    public final AppLanguageSelectionActivity activity;

    public AppLanguageSelectionSupplier(AppLanguageSelectionActivity appLanguageSelectionActivity, int type) {
        this.type = type;
        this.activity = appLanguageSelectionActivity;
    }

    @Override
    public final Object invoke() {
        // Type 0 reports a loaded ad and any other value a failure; the handler's result is
        // returned unchanged to the caller.
        switch (this.type) {
            case 0:
                return AppLanguageSelectionActivity.onSplashNativeAdLoaded(this.activity);
            default:
                return AppLanguageSelectionActivity.onSplashNativeAdFailed(this.activity);
        }
    }
}
