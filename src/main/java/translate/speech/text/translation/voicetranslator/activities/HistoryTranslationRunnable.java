/*
 * Runnable that, when run, calls hideEmptyImage on the held HistoryTranslationActivity for index 0
 * and showHistoryList for any other index.
 */
package translate.speech.text.translation.voicetranslator.activities;

public final class HistoryTranslationRunnable
implements Runnable {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final HistoryTranslationActivity activity;

    public HistoryTranslationRunnable(HistoryTranslationActivity historyTranslationActivity, int index) {
        this.index = index;
        this.activity = historyTranslationActivity;
    }

    @Override
    public final void run() {
        // Case 0 leaves the switch with no body and reaches the hideEmptyImage call after it.
        switch (this.index) {
            default: {
                HistoryTranslationActivity.showHistoryList(this.activity);
                return;
            }
            case 0: 
        }
        HistoryTranslationActivity.hideEmptyImage(this.activity);
    }
}
