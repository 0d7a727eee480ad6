/*
 * Routes a view click to one of the camera translation activity's static click handlers, chosen by
 * an integer fixed at construction, so one listener class serves several buttons. The activity and
 * the clicked view are passed through unchanged, and the listener keeps no other state.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

public final class CamraTranslationClickAdapter implements View.OnClickListener {
    /**
     * Picks the handler: 0 back, 1 swap languages, 2 source language, 3 target language, 4 copy, 5
     * share and 6 speak; any other value retakes.
     */
    public final int selector;
    public final CamraTranslationActivity activity;

    public CamraTranslationClickAdapter(CamraTranslationActivity camraTranslationActivity, int i) {
        this.selector = i;
        this.activity = camraTranslationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // No range check is made, so a selector of 7, -1 or 99 reaches the default branch and
        // calls onRetakeClick.
        switch (this.selector) {
            case 0:
                CamraTranslationActivity.onBackClick(this.activity, view);
                return;
            case 1:
                CamraTranslationActivity.onSwapLanguageClick(this.activity, view);
                return;
            case 2:
                CamraTranslationActivity.onSourceLanguageClick(this.activity, view);
                return;
            case 3:
                CamraTranslationActivity.onTargetLanguageClick(this.activity, view);
                return;
            case 4:
                CamraTranslationActivity.onCopyClick(this.activity, view);
                return;
            case 5:
                CamraTranslationActivity.onShareClick(this.activity, view);
                return;
            case 6:
                CamraTranslationActivity.onSpeakClick(this.activity, view);
                return;
            default:
                CamraTranslationActivity.onRetakeClick(this.activity, view);
                return;
        }
    }
}
