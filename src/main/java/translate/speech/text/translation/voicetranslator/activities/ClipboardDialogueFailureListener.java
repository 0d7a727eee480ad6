/*
 * Receives a failed Play services task and hands the exception to one of two failure handlers of
 * the clipboard dialogue activity, chosen by the integer fixed at construction.
 */
package translate.speech.text.translation.voicetranslator.activities;

import com.google.android.gms.tasks.OnFailureListener;

public final class ClipboardDialogueFailureListener implements OnFailureListener {
    public final int selector;
    public final ClipboardDialogueActivity activity;

    public ClipboardDialogueFailureListener(ClipboardDialogueActivity clipboardDialogueActivity, int i) {
        this.selector = i;
        this.activity = clipboardDialogueActivity;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // 0 selects onClipboardFailure; every other value goes to onClipboardTaskFailed.
        switch (this.selector) {
            case 0:
                ClipboardDialogueActivity.onClipboardFailure(this.activity, exc);
                return;
            default:
                ClipboardDialogueActivity.onClipboardTaskFailed(this.activity, exc);
                return;
        }
    }
}
