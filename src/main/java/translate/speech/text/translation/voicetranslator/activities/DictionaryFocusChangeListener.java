/*
 * Passes each focus change of a view, with its new focus state, to DictionaryActivity's static
 * search bar handler; it keeps no state.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

public final class DictionaryFocusChangeListener
implements View.OnFocusChangeListener {
    public DictionaryFocusChangeListener() {
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        DictionaryActivity.onSearchBarFocusChanged(view, hasFocus);
    }
}
