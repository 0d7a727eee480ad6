/*
 * Click listener for DictionaryHistoryActivity that forwards the clicked view to a handler chosen
 * by index: 0 for the back icon, 1 for the search icon, and any other value for the more icon.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

public final class DictionaryHistoryClickDispatcher
implements View.OnClickListener {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final DictionaryHistoryActivity activity;

    public DictionaryHistoryClickDispatcher(DictionaryHistoryActivity dictionaryHistoryActivity, int index) {
        this.index = index;
        this.activity = dictionaryHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        // The default branch catches every unlisted index, so an index such as 5 behaves like the
        // more icon.
        switch (this.index) {
            default: {
                DictionaryHistoryActivity.onMoreIconClick(this.activity, view);
                return;
            }
            case 1: {
                DictionaryHistoryActivity.onSearchIconClick(this.activity, view);
                return;
            }
            case 0: 
        }
        DictionaryHistoryActivity.onBackIconClick(this.activity, view);
    }
}
