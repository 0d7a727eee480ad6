/*
 * Forwards a view click to one static handler on a specific activity, chosen by the index given at
 * construction. Index 0 goes to FavoriteTranslationActivity, 1 to LanguageSelectionActivity, 2 to
 * OcrCaptureActivity, 3 to PhraseBookDetailActivity, 4 to SettingActivity, and any other value to
 * TextEditActivity.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

public final class BaseClickDispatcher
implements View.OnClickListener {
    // Selects which activity, and which of its callbacks, this instance forwards to.
    public final int index;
    public final BaseActivity activity;

    public BaseClickDispatcher(BaseActivity baseActivity, int index) {
        this.index = index;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts the stored activity to its own type, so the index must match the
        // activity passed in or the cast throws ClassCastException. Case 0 has no body and leaves
        // the switch to reach the call below.
        switch (this.index) {
            default: {
                TextEditActivity.onDoneClicked((TextEditActivity)this.activity, view);
                return;
            }
            case 4: {
                SettingActivity.onLanguageButtonClick((SettingActivity)this.activity, view);
                return;
            }
            case 3: {
                PhraseBookDetailActivity.onBackClick((PhraseBookDetailActivity)this.activity, view);
                return;
            }
            case 2: {
                OcrCaptureActivity.onCaptureClick((OcrCaptureActivity)this.activity, view);
                return;
            }
            case 1: {
                LanguageSelectionActivity.onBackButtonClick((LanguageSelectionActivity)this.activity, view);
                return;
            }
            case 0: 
        }
        FavoriteTranslationActivity.onFavoriteBackClick((FavoriteTranslationActivity)this.activity, view);
    }
}
