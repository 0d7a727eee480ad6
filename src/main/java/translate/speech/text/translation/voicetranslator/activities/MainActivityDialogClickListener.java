/*
 * Carries a dialog, an int value and MainActivity into a click listener for the rating dialog, so
 * each star or submit button reports its own value. Type 0 reaches the star handler and type 1 the
 * submit handler, and both receive the value, activity, dialog and clicked view in the same order.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.app.Dialog;
import android.view.View;

// The constructor's argument order selects which handler runs.
public final class MainActivityDialogClickListener implements View.OnClickListener {
    /**
     * Never passed in; the dialog-first form always sets 0 and the value-first form always sets 1.
     */
    public final int type;
    public final Dialog dialog;
    public final int value;
    public final MainActivity activity;

    public MainActivityDialogClickListener(Dialog dialog, int value, MainActivity mainActivity) {
        this.type = 0;
        this.dialog = dialog;
        this.value = value;
        this.activity = mainActivity;
    }

    public MainActivityDialogClickListener(int value, MainActivity mainActivity, Dialog dialog) {
        this.type = 1;
        this.value = value;
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // For example, new MainActivityDialogClickListener(dialog, 4, activity) has type 0 and
        // calls onRateStarClick with 4, while the (4, activity, dialog) form calls
        // onRateSubmitClick with 4.
        switch (this.type) {
            case 0:
                MainActivity.onRateStarClick(this.value, this.activity, this.dialog, view);
                return;
            default:
                MainActivity activity = this.activity;
                Dialog dialog = this.dialog;
                MainActivity.onRateSubmitClick(this.value, activity, dialog, view);
                return;
        }
    }
}
