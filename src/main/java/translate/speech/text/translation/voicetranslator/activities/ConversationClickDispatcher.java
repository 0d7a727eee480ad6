/*
 * Click listener for a dialog that passes the activity, the dialog and the clicked view to one of
 * three ConversationActivity handlers. Index 0 selects onDialogPositiveClick, 1 selects
 * onDialogNegativeClick, and any other value selects onDialogNeutralClick.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.app.Dialog;
import android.view.View;

public final class ConversationClickDispatcher
implements View.OnClickListener {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final ConversationActivity activity;
    /**
     * Passed unchanged to every handler along with the activity, so all three see the same dialog
     * given at construction.
     */
    public final Dialog dialog;

    public ConversationClickDispatcher(ConversationActivity conversationActivity, Dialog dialog, int index) {
        this.index = index;
        this.activity = conversationActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            default: {
                ConversationActivity.onDialogNeutralClick(this.activity, this.dialog, view);
                return;
            }
            case 1: {
                ConversationActivity.onDialogNegativeClick(this.activity, this.dialog, view);
                return;
            }
            case 0: 
        }
        ConversationActivity.onDialogPositiveClick(this.activity, this.dialog, view);
    }
}
