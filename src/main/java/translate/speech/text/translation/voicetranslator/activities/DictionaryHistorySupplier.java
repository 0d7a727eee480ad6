/*
 * No-argument callback that runs one DictionaryHistoryActivity step and returns its result: index
 * 0 runs initViews, 1 runs observeHistory, and any other value runs loadAdsContent. Each call to
 * invoke runs the step again, so the caller controls how often it happens.
 */
package translate.speech.text.translation.voicetranslator.activities;

import kotlin.jvm.functions.Function0;

public final class DictionaryHistorySupplier
implements Function0 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final DictionaryHistoryActivity activity;

    public DictionaryHistorySupplier(DictionaryHistoryActivity dictionaryHistoryActivity, int index) {
        this.index = index;
        this.activity = dictionaryHistoryActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            default: {
                return DictionaryHistoryActivity.loadAdsContent(this.activity);
            }
            case 1: {
                return DictionaryHistoryActivity.observeHistory(this.activity);
            }
            case 0: 
        }
        return DictionaryHistoryActivity.initViews(this.activity);
    }
}
