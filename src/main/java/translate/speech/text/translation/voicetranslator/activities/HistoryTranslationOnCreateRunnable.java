/*
 * Runnable over a SelectableListBinding that calls enableDeleteButton on
 * HistoryTranslationActivity$onCreate$6 for index 0 and on HistoryTranslationActivity$onCreate$7
 * for any other index. Both targets receive only the binding, so no activity reference is kept.
 */
package translate.speech.text.translation.voicetranslator.activities;

import app.binding.SelectableListBinding;

public final class HistoryTranslationOnCreateRunnable
implements Runnable {
    // Selects which callback this instance forwards to.
    public final int index;
    public final SelectableListBinding binding;

    public HistoryTranslationOnCreateRunnable(SelectableListBinding selectableListBinding, int index) {
        this.index = index;
        this.binding = selectableListBinding;
    }

    @Override
    public final void run() {
        switch (this.index) {
            default: {
                HistoryTranslationActivity$onCreate$7.enableDeleteButton(this.binding);
                return;
            }
            case 0: 
        }
        HistoryTranslationActivity$onCreate$6.enableDeleteButton(this.binding);
    }
}
