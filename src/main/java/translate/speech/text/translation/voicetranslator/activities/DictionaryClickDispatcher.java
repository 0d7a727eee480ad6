/*
 * Click listener for DictionaryActivity icons that picks a handler by index: 0 for translate, 1
 * for copy, and any other value for share. The clicked view is passed through unchanged together
 * with the activity.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

public final class DictionaryClickDispatcher
implements View.OnClickListener {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final DictionaryActivity activity;

    public DictionaryClickDispatcher(DictionaryActivity dictionaryActivity, int index) {
        this.index = index;
        this.activity = dictionaryActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            default: {
                DictionaryActivity.onShareIconClicked(this.activity, view);
                return;
            }
            case 1: {
                DictionaryActivity.onCopyIconClicked(this.activity, view);
                return;
            }
            // Case 0 falls out of the switch to the translate handler that follows it.
            case 0: 
        }
        DictionaryActivity.onTranslateIconClicked(this.activity, view);
    }
}
