/*
 * Acts as the single click listener type for MagicTranslatorActivity. It covers the overlay and
 * accessibility permission prompts, consent buttons, info dialog, language pickers, language
 * shuffle, and the start and back buttons. Each instance is built with a type code and always
 * forwards the clicked view to the handler for that code. Because of the fallthrough default, an
 * unexpected code still runs a handler instead of doing nothing.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

public final class MagicTranslatorClickListener implements View.OnClickListener {
    public final int type;
    /**
     * This strong reference keeps the activity reachable for as long as the view holding the
     * listener is alive.
     */
    public final MagicTranslatorActivity activity;

    public MagicTranslatorClickListener(MagicTranslatorActivity magicTranslatorActivity, int type) {
        this.type = type;
        this.activity = magicTranslatorActivity;
    }

    @Override
    public final void onClick(View it) {
        // Codes 0 to 15 each reach their own handler. Every other value, including 16 and negative
        // codes, runs the accessibility-consent decline handler. A new action therefore needs a
        // new case before the default, or its code will decline consent.
        switch (this.type) {
            case 0:
                MagicTranslatorActivity.onOverlayPermissionConfirm(this.activity, it);
                return;
            case 1:
                MagicTranslatorActivity.onOverlayPermissionDenied(this.activity, it);
                return;
            case 2:
                MagicTranslatorActivity.onInfoDialogDismissClick(this.activity, it);
                return;
            case 3:
                MagicTranslatorActivity.onStartTranslationClick(this.activity, it);
                return;
            case 4:
                MagicTranslatorActivity.onOverlayCheckClick(this.activity, it);
                return;
            case 5:
                MagicTranslatorActivity.onAccessibilityRequestClick(this.activity, it);
                return;
            case 6:
                MagicTranslatorActivity.onAccessibilityToggleClick(this.activity, it);
                return;
            case 7:
                MagicTranslatorActivity.onAccessibilityStatusClick(this.activity, it);
                return;
            case 8:
                MagicTranslatorActivity.onInfoClick(this.activity, it);
                return;
            case 9:
                MagicTranslatorActivity.onShuffleLangsClick(this.activity, it);
                return;
            case 10:
                MagicTranslatorActivity.onAccessibilityConsentAllow(this.activity, it);
                return;
            case 11:
                MagicTranslatorActivity.onFromLanguageClick(this.activity, it);
                return;
            case 12:
                MagicTranslatorActivity.onToLanguageClick(this.activity, it);
                return;
            case 13:
                MagicTranslatorActivity.onBackButtonClick(this.activity, it);
                return;
            case 14:
                MagicTranslatorActivity.onOverlayPermissionRequest(this.activity, it);
                return;
            case 15:
                MagicTranslatorActivity.onOverlayToggleClick(this.activity, it);
                return;
            default:
                MagicTranslatorActivity.onAccessibilityConsentDecline(this.activity, it);
                return;
        }
    }
}
