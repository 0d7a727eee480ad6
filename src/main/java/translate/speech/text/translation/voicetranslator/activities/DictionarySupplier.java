/*
 * No-argument callback that returns the result of one DictionaryActivity handler chosen by index.
 * Index 0 calls onBackPressedInterstitialDone, 1 calls onHistoryOpened, 2 calls onNativeAdShowed,
 * and any other value calls onNativeAdFailed.
 */
package translate.speech.text.translation.voicetranslator.activities;

import kotlin.jvm.functions.Function0;

public final class DictionarySupplier
implements Function0 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final DictionaryActivity activity;

    public DictionarySupplier(DictionaryActivity dictionaryActivity, int index) {
        this.index = index;
        this.activity = dictionaryActivity;
    }

    @Override
    public final Object invoke() {
        // Every unlisted index, including negatives, reaches onNativeAdFailed, so any new handler
        // needs its own case ahead of the default.
        switch (this.index) {
            default: {
                return DictionaryActivity.onNativeAdFailed(this.activity);
            }
            case 2: {
                return DictionaryActivity.onNativeAdShowed(this.activity);
            }
            case 1: {
                return DictionaryActivity.onHistoryOpened(this.activity);
            }
            case 0: 
        }
        return DictionaryActivity.onBackPressedInterstitialDone(this.activity);
    }
}
