/*
 * Supplies a no-argument callback that returns the result of a back-press handler. Index 0 calls
 * HistoryTranslationActivity's handler and any other index calls LanguageSelectionActivity's,
 * after casting the stored activity to that type.
 */
package translate.speech.text.translation.voicetranslator.activities;

import kotlin.jvm.functions.Function0;

public final class BaseSupplier
implements Function0 {
    // Selects which activity, and which of its callbacks, this instance forwards to.
    public final int index;
    public final BaseActivity activity;

    public BaseSupplier(BaseActivity baseActivity, int index) {
        this.index = index;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke() {
        // Case 0 has no body, so it exits the switch and reaches the HistoryTranslationActivity
        // call.
        switch (this.index) {
            default: {
                return LanguageSelectionActivity.invokeSuperOnBackPressed((LanguageSelectionActivity)this.activity);
            }
            case 0: 
        }
        return HistoryTranslationActivity.handleBackPressCall((HistoryTranslationActivity)this.activity);
    }
}
