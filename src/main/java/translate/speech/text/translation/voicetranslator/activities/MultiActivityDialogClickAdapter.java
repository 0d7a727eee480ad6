/*
 * Shares one click listener across dialogs of several activities. It holds only the dialog and a
 * selector, and passes the dialog with the clicked view to a static handler of the activity that
 * the selector names. No activity reference is kept, so each handler works from the dialog alone.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.app.Dialog;
import android.view.View;

public final class MultiActivityDialogClickAdapter implements View.OnClickListener {
    public final int selector;
    public final Dialog dialog;

    public MultiActivityDialogClickAdapter(Dialog dialog, int i) {
        this.selector = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The cases come in pairs of action then cancel: 0 and 1 for the clipboard, 2 and 3 for
        // conversation, 4 and 5 for dictionary history, 6 and 7 for translation history. 8 and any
        // unlisted value close the settings dialog.
        switch (this.selector) {
            case 0:
                ClipboardDialogueActivity.onClipboardDialogAccept(this.dialog, view);
                return;
            case 1:
                ClipboardDialogueActivity.onClipboardDialogCancel(this.dialog, view);
                return;
            case 2:
                ConversationActivity.onConversationDialogAction(this.dialog, view);
                return;
            case 3:
                ConversationActivity.onConversationDialogCancel(this.dialog, view);
                return;
            case 4:
                DictionaryHistoryActivity.onHistoryDialogAction(this.dialog, view);
                return;
            case 5:
                DictionaryHistoryActivity.onHistoryDialogCancel(this.dialog, view);
                return;
            case 6:
                HistoryTranslationActivity.dismissConfirmDialog(this.dialog, view);
                return;
            case 7:
                HistoryTranslationActivity.dismissDialog(this.dialog, view);
                return;
            default:
                SettingActivity.onDialogCloseClick(this.dialog, view);
                return;
        }
    }
}
