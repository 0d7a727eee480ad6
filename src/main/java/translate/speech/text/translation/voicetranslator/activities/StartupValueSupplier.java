/*
 * Provides no-argument callbacks that need no activity instance. They call static methods of
 * MagicTranslatorActivity for rewarded interstitial and rewarded video events, and of
 * SplashActivity for language ad events. Codes 0 to 3 go to MagicTranslatorActivity, 4 and 5 to
 * SplashActivity, and any other value to the language-ad-loaded handler.
 */
package translate.speech.text.translation.voicetranslator.activities;

import kotlin.jvm.functions.Function0;

public final class StartupValueSupplier implements Function0 {
    public final int type;

    public StartupValueSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return MagicTranslatorActivity.ignoreRewardedInterstitialFailure();
            case 1:
                return MagicTranslatorActivity.ignoreRewardedInterstitialShown();
            case 2:
                return MagicTranslatorActivity.ignoreRewardedInterstitialLoad();
            case 3:
                return MagicTranslatorActivity.ignoreRewardedVideoFailure();
            case 4:
                return SplashActivity.emptyLanguageAdCallback();
            case 5:
                return SplashActivity.logLanguageAdRequestDenied();
            default:
                return SplashActivity.onLanguageAdLoaded();
        }
    }
}
