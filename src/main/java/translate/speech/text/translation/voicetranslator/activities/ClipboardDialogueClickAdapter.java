/*
 * Lets one View.OnClickListener class stand in for seventeen click actions of the clipboard
 * dialogue activity, each bound to a button by the integer given at construction. On a click it
 * forwards the activity and the clicked view to the matching static handler and returns; the
 * listener holds no state beyond its two final fields.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

public final class ClipboardDialogueClickAdapter implements View.OnClickListener {
    /**
     * Valid cases run from 0 to 15; for example, 7 opens history and 14 translates. Any other
     * value, 16 or -3 alike, reaches the default branch and calls onMoreClick.
     */
    public final int selector;
    /**
     * Passed as the first argument of every handler, so each handler works on the activity that
     * built this listener.
     */
    public final ClipboardDialogueActivity activity;

    public ClipboardDialogueClickAdapter(ClipboardDialogueActivity clipboardDialogueActivity, int i) {
        this.selector = i;
        this.activity = clipboardDialogueActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case returns straight after its call, so one click runs exactly one handler and no
        // case falls through to the next.
        switch (this.selector) {
            case 0:
                ClipboardDialogueActivity.onSpeakClick(this.activity, view);
                return;
            case 1:
                ClipboardDialogueActivity.onCopyClick(this.activity, view);
                return;
            case 2:
                ClipboardDialogueActivity.onShareClick(this.activity, view);
                return;
            case 3:
                ClipboardDialogueActivity.onSaveClick(this.activity, view);
                return;
            case 4:
                ClipboardDialogueActivity.onMicClick(this.activity, view);
                return;
            case 5:
                ClipboardDialogueActivity.onClearClick(this.activity, view);
                return;
            case 6:
                ClipboardDialogueActivity.onSwapClick(this.activity, view);
                return;
            case 7:
                ClipboardDialogueActivity.onHistoryClick(this.activity, view);
                return;
            case 8:
                ClipboardDialogueActivity.onFavoriteClick(this.activity, view);
                return;
            case 9:
                ClipboardDialogueActivity.onLanguageClick(this.activity, view);
                return;
            case 10:
                ClipboardDialogueActivity.onBackClick(this.activity, view);
                return;
            case 11:
                ClipboardDialogueActivity.onDeleteClick(this.activity, view);
                return;
            case 12:
                ClipboardDialogueActivity.onRetryClick(this.activity, view);
                return;
            case 13:
                ClipboardDialogueActivity.onCloseClick(this.activity, view);
                return;
            case 14:
                ClipboardDialogueActivity.onTranslateClick(this.activity, view);
                return;
            case 15:
                ClipboardDialogueActivity.onSettingsClick(this.activity, view);
                return;
            default:
                ClipboardDialogueActivity.onMoreClick(this.activity, view);
                return;
        }
    }
}
