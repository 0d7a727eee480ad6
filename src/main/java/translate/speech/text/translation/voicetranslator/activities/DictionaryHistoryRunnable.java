/*
 * Runnable over a HistoryListBinding that, when run, shows the empty state for index 0 or updates
 * the history list through DictionaryHistoryActivity$onCreate$7 for any other index. Only the
 * binding is held, not an activity, and both targets receive just that binding.
 */
package translate.speech.text.translation.voicetranslator.activities;

import app.binding.HistoryListBinding;

public final class DictionaryHistoryRunnable
implements Runnable {
    // Selects which callback this instance forwards to.
    public final int index;
    public final HistoryListBinding binding;

    public DictionaryHistoryRunnable(HistoryListBinding historyListBinding, int index) {
        this.index = index;
        this.binding = historyListBinding;
    }

    @Override
    public final void run() {
        switch (this.index) {
            default: {
                DictionaryHistoryActivity$onCreate$7.updateHistoryList(this.binding);
                return;
            }
            case 0: 
        }
        DictionaryHistoryActivity.showEmptyState(this.binding);
    }
}
