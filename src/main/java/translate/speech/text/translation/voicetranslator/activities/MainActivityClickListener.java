/*
 * Handles clicks from MainActivity's menu and drawer and actions such as premium, rating, sharing,
 * privacy policy and exit. It forwards the clicked view to the static handler chosen by the type
 * code.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 5 map one-to-one; any other value runs the exit-click handler instead of
        // failing.
        switch (this.type) {
            case 0:
                MainActivity.onMenuClick(this.activity, view);
                return;
            case 1:
                MainActivity.onPremiumClick(this.activity, view);
                return;
            case 2:
                MainActivity.onDrawerCloseClick(this.activity, view);
                return;
            case 3:
                MainActivity.onRateClick(this.activity, view);
                return;
            case 4:
                MainActivity.onShareAppClick(this.activity, view);
                return;
            case 5:
                MainActivity.onPrivacyPolicyClick(this.activity, view);
                return;
            default:
                MainActivity.onExitClick(this.activity, view);
                return;
        }
    }
}
