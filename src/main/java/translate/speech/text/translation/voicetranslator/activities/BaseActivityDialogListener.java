/*
 * Routes dialog button presses from three activities to their static handlers, passing the dialog
 * and the which-button value on unchanged. It holds a BaseActivity and casts it according to the
 * type code, so a mismatched pair fails with ClassCastException only once a button is pressed.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.content.DialogInterface;

public final class BaseActivityDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final BaseActivity activity;

    public BaseActivityDialogListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any code other than 0 or 1 treats the activity as a LanguageSelectionActivity.
        switch (this.type) {
            case 0:
                CamraTranslationActivity.onSettingsDialogClick((CamraTranslationActivity) this.activity, dialogInterface, which);
                return;
            case 1:
                DictionaryActivity.openAppSettingsFromDialog((DictionaryActivity) this.activity, dialogInterface, which);
                return;
            default:
                LanguageSelectionActivity.cancelDialogIfFinishing((LanguageSelectionActivity) this.activity, dialogInterface, which);
                return;
        }
    }
}
