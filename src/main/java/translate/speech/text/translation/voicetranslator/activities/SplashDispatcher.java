/*
 * Single-argument callback for SplashActivity that casts its argument according to the index and
 * returns the chosen handler's result. Indexes 0, 3, 4 and any unlisted value expect a Boolean,
 * going to onTermsConsentResultNew, onTermsConsentResult, onTermsAgreeResult and
 * handleAdsOnRemoteResult. Index 1 expects a String for onLanguageAdFailed, and 2 expects an
 * InterstitialAd for onSplashInterstitialLoaded.
 */
package translate.speech.text.translation.voicetranslator.activities;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.functions.Function1;

public final class SplashDispatcher
implements Function1 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final SplashActivity activity;

    public SplashDispatcher(SplashActivity splashActivity, int index) {
        this.index = index;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.index) {
            default: {
                // Unboxing into a primitive boolean throws NullPointerException on a null
                // argument, so callers of the Boolean indexes must pass a non-null value.
                boolean value = (Boolean)object;
                return SplashActivity.handleAdsOnRemoteResult(this.activity, value);
            }
            case 4: {
                boolean value = (Boolean)object;
                return SplashActivity.onTermsAgreeResult(this.activity, value);
            }
            case 3: {
                boolean value = (Boolean)object;
                return SplashActivity.onTermsConsentResult(this.activity, value);
            }
            case 2: {
                return SplashActivity.onSplashInterstitialLoaded(this.activity, (InterstitialAd)object);
            }
            case 1: {
                return SplashActivity.onLanguageAdFailed(this.activity, (String)object);
            }
            case 0: 
        }
        boolean value = (Boolean)object;
        return SplashActivity.onTermsConsentResultNew(this.activity, value);
    }
}
