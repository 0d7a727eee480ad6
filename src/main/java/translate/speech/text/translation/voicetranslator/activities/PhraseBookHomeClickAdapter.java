/*
 * Click listener for two phrase book home buttons: it passes the activity and the view to the
 * search handler when built with 0, and to the menu handler for any other value.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

public final class PhraseBookHomeClickAdapter implements View.OnClickListener {
    public final int selector;
    public final PhraseBookHomeActivity activity;

    public PhraseBookHomeClickAdapter(PhraseBookHomeActivity phraseBookHomeActivity, int i) {
        this.selector = i;
        this.activity = phraseBookHomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                PhraseBookHomeActivity.onSearchClick(this.activity, view);
                return;
            default:
                PhraseBookHomeActivity.onMenuClick(this.activity, view);
                return;
        }
    }
}
