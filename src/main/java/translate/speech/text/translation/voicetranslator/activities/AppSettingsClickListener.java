/*
 * Serves as the single click listener type for the settings screen. Each instance carries a type
 * code and forwards the clicked view to the matching static handler of AppSettingsActivity, so one
 * class serves eleven different rows. Adding a row means adding a case here and a handler in the
 * activity.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

public final class AppSettingsClickListener implements View.OnClickListener {
    /**
     * Stored once and never changed, so a given listener instance always triggers the same action.
     */
    public final int type;
    public final AppSettingsActivity activity;

    public AppSettingsClickListener(AppSettingsActivity appSettingsActivity, int type) {
        this.type = type;
        this.activity = appSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 9 map one-to-one to handlers. Any code outside that range, such as 10 or a
        // negative number, runs the remove-ads handler, so a wrong code silently triggers that
        // action rather than failing.
        switch (this.type) {
            case 0:
                AppSettingsActivity.onBackClick(this.activity, view);
                return;
            case 1:
                AppSettingsActivity.onLanguageRowClick(this.activity, view);
                return;
            case 2:
                AppSettingsActivity.onRateUsClick(this.activity, view);
                return;
            case 3:
                AppSettingsActivity.onShareAppClick(this.activity, view);
                return;
            case 4:
                AppSettingsActivity.onPrivacyPolicyClick(this.activity, view);
                return;
            case 5:
                AppSettingsActivity.onFeedbackClick(this.activity, view);
                return;
            case 6:
                AppSettingsActivity.onPremiumRowClick(this.activity, view);
                return;
            case 7:
                AppSettingsActivity.onMoreAppsClick(this.activity, view);
                return;
            case 8:
                AppSettingsActivity.onFloatingBubbleRowClick(this.activity, view);
                return;
            case 9:
                AppSettingsActivity.onClipboardRowClick(this.activity, view);
                return;
            default:
                AppSettingsActivity.onRemoveAdsRowClick(this.activity, view);
                return;
        }
    }
}
