/*
 * Routes a click on the app-language screen to one of two static handlers of
 * AppLanguageSelectionActivity. The type code fixed at construction picks the handler, and the
 * clicked view is passed along.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

public final class AppLanguageSelectionClickListener implements View.OnClickListener {
    public final int type;
    public final AppLanguageSelectionActivity activity;

    public AppLanguageSelectionClickListener(AppLanguageSelectionActivity appLanguageSelectionActivity, int type) {
        this.type = type;
        this.activity = appLanguageSelectionActivity;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 runs the back handler. Every other value, not just 1, falls through to the tick
        // handler.
        switch (this.type) {
            case 0:
                AppLanguageSelectionActivity.onBackButtonClick(this.activity, view);
                return;
            default:
                AppLanguageSelectionActivity.onTickButtonClick(this.activity, view);
                return;
        }
    }
}
