/*
 * Forwards the buttons of MainActivity's exit dialog to its handlers, passing the dialog and the
 * which-button value through untouched.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.content.DialogInterface;

public final class MainActivityDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public MainActivityDialogListener(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Code 0 confirms exit, and every other code is treated as cancel.
        switch (this.type) {
            case 0:
                MainActivity.onExitDialogConfirm(this.activity, dialogInterface, which);
                return;
            default:
                MainActivity.onExitDialogCancel(this.activity, dialogInterface, which);
                return;
        }
    }
}
