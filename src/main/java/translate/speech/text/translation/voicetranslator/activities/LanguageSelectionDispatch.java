/*
 * Delivers changes of observed values to LanguageSelectionActivity through one Function1 class
 * selected by type code: three boolean flags and the list of downloaded languages. Each handler
 * receives the new value cast to its expected type.
 */
package translate.speech.text.translation.voicetranslator.activities;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class LanguageSelectionDispatch implements Function1 {
    public final int type;
    public final LanguageSelectionActivity activity;

    public LanguageSelectionDispatch(LanguageSelectionActivity languageSelectionActivity, int type) {
        this.type = type;
        this.activity = languageSelectionActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        // Codes 0, 1 and any value above 2 expect a Boolean, and code 2 expects an ArrayList. A
        // value of the other kind throws ClassCastException here.
        switch (this.type) {
            case 0:
                return LanguageSelectionActivity.onFirstDataFlagChanged(this.activity, (Boolean) p1);
            case 1:
                return LanguageSelectionActivity.onRemoveDownloadingChanged(this.activity, (Boolean) p1);
            case 2:
                return LanguageSelectionActivity.onDownloadedLangsChanged(this.activity, (ArrayList) p1);
            default:
                return LanguageSelectionActivity.onSecondDataFlagChanged(this.activity, (Boolean) p1);
        }
    }
}
