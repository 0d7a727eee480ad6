/*
 * Click listener for HistoryTranslationActivity: index 0 forwards the click to onBackButtonClick
 * and any other index forwards it to onDeleteButtonClick. Each handler receives the activity and
 * the view.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

public final class HistoryTranslationClickDispatcher
implements View.OnClickListener {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final HistoryTranslationActivity activity;

    public HistoryTranslationClickDispatcher(HistoryTranslationActivity historyTranslationActivity, int index) {
        this.index = index;
        this.activity = historyTranslationActivity;
    }

    @Override
    public final void onClick(View view) {
        // The default branch is written first but runs only for indexes with no case, so index 0
        // still reaches the back handler.
        switch (this.index) {
            default: {
                HistoryTranslationActivity.onDeleteButtonClick(this.activity, view);
                return;
            }
            case 0: 
        }
        HistoryTranslationActivity.onBackButtonClick(this.activity, view);
    }
}
