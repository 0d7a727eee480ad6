/*
 * Binds a dialog's buttons to the phrase book home activity. It forwards the activity, the dialog
 * captured at construction and the clicked view to either the confirm handler or the cancel
 * handler.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.app.Dialog;
import android.view.View;

public final class PhraseBookHomeDialogClickAdapter implements View.OnClickListener {
    public final int selector;
    public final PhraseBookHomeActivity activity;
    public final Dialog dialog;

    public PhraseBookHomeDialogClickAdapter(PhraseBookHomeActivity phraseBookHomeActivity, Dialog dialog, int i) {
        this.selector = i;
        this.activity = phraseBookHomeActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selector 0 confirms; 1 or any other value cancels.
        switch (this.selector) {
            case 0:
                PhraseBookHomeActivity.onDialogConfirmClick(this.activity, this.dialog, view);
                return;
            default:
                PhraseBookHomeActivity.onDialogCancelClick(this.activity, this.dialog, view);
                return;
        }
    }
}
