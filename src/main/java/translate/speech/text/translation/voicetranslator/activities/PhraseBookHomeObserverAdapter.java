/*
 * Lifecycle observer that routes each emitted value, cast to ArrayList, to the phrase book home
 * activity. Selector 0 sends it to the phrase list handler, and any other value to the search
 * result handler.
 */
package translate.speech.text.translation.voicetranslator.activities;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class PhraseBookHomeObserverAdapter implements Observer {
    public final int selector;
    public final PhraseBookHomeActivity activity;

    public PhraseBookHomeObserverAdapter(PhraseBookHomeActivity phraseBookHomeActivity, int i) {
        this.selector = i;
        this.activity = phraseBookHomeActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // A null emission passes the cast and reaches the handler as null.
        switch (this.selector) {
            case 0:
                PhraseBookHomeActivity.onPhrasesChanged(this.activity, (ArrayList) obj);
                return;
            default:
                PhraseBookHomeActivity.onSearchResultsChanged(this.activity, (ArrayList) obj);
                return;
        }
    }
}
