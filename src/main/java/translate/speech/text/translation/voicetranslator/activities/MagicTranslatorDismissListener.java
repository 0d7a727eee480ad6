/*
 * Forwards a dialog dismissal to a static handler of MagicTranslatorActivity, passing only the
 * dialog, since no activity reference is stored.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.content.DialogInterface;

public final class MagicTranslatorDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface it) {
        MagicTranslatorActivity.onPermDialogDismissed(it);
    }
}
