/*
 * Cancels the dialog when key code 4, Android's back key, arrives; returning false leaves every
 * key event unconsumed, so the dialog still gets to handle it.
 */
package translate.speech.text.translation.voicetranslator.appUntils;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class CancelOnBackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        if (keyCode == 4) {
            dialog.cancel();
        }
        return false;
    }
}
