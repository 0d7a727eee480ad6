/*
 * Sends a click on a dialog button to the camera translation activity's confirm or cancel handler.
 * It passes both the activity and the dialog captured at construction, so the handler can act on
 * that dialog.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.app.Dialog;
import android.view.View;

public final class CamraTranslationDialogClickAdapter implements View.OnClickListener {
    public final int selector;
    public final CamraTranslationActivity activity;
    public final Dialog dialog;

    public CamraTranslationDialogClickAdapter(CamraTranslationActivity camraTranslationActivity, Dialog dialog, int i) {
        this.selector = i;
        this.activity = camraTranslationActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects confirm; every other value, negatives included, falls to cancel.
        switch (this.selector) {
            case 0:
                CamraTranslationActivity.onDialogConfirmClick(this.activity, this.dialog, view);
                return;
            default:
                CamraTranslationActivity.onDialogCancelClick(this.activity, this.dialog, view);
                return;
        }
    }
}
