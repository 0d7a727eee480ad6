/*
 * No-argument callback that runs one SplashActivity navigation or interstitial step, chosen by
 * index, and returns its result. Index 0 is markSplashAdFailed, 1 showInterstitialOrGoMain, 2
 * showInterstitialFromMoveToNext, 3 handleNavigationFromNextAlt, 4 handleNavigationFromNext and 5
 * handleNavigationFromMoveToNext. Index 6 is showInterstitialOrGoMainNew, 7
 * handleNavigationAfterMove, 8 handleNavigationOnNext, 9 handleNavigationLast, 10
 * handleNavigationFromMoveNew, 11 handleNavigationNew, and any other value handleNavigationLater.
 */
package translate.speech.text.translation.voicetranslator.activities;

import kotlin.jvm.functions.Function0;

public final class SplashSupplier
implements Function0 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final SplashActivity activity;

    public SplashSupplier(SplashActivity splashActivity, int index) {
        this.index = index;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 11 each have an explicit case, while 12 or any negative value falls to
        // handleNavigationLater. A new step therefore needs its own case here, or it silently runs
        // handleNavigationLater.
        switch (this.index) {
            default: {
                return SplashActivity.handleNavigationLater(this.activity);
            }
            case 11: {
                return SplashActivity.handleNavigationNew(this.activity);
            }
            case 10: {
                return SplashActivity.handleNavigationFromMoveNew(this.activity);
            }
            case 9: {
                return SplashActivity.handleNavigationLast(this.activity);
            }
            case 8: {
                return SplashActivity.handleNavigationOnNext(this.activity);
            }
            case 7: {
                return SplashActivity.handleNavigationAfterMove(this.activity);
            }
            case 6: {
                return SplashActivity.showInterstitialOrGoMainNew(this.activity);
            }
            case 5: {
                return SplashActivity.handleNavigationFromMoveToNext(this.activity);
            }
            case 4: {
                return SplashActivity.handleNavigationFromNext(this.activity);
            }
            case 3: {
                return SplashActivity.handleNavigationFromNextAlt(this.activity);
            }
            case 2: {
                return SplashActivity.showInterstitialFromMoveToNext(this.activity);
            }
            case 1: {
                return SplashActivity.showInterstitialOrGoMain(this.activity);
            }
            case 0: 
        }
        return SplashActivity.markSplashAdFailed(this.activity);
    }
}
