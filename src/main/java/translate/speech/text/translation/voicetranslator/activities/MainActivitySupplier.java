/*
 * Exposes MainActivity's navigation actions as no-argument Kotlin functions, one per destination.
 * These cover camera, conversation, dictionary, phrase book, favorites, history, settings, the
 * magic and clipboard translators, text, voice and image translation, app language, premium, and
 * source and target language selection. The caller only invokes the function; the type code chosen
 * at construction decides the destination, and the handler's result is returned.
 */
package translate.speech.text.translation.voicetranslator.activities;

import kotlin.jvm.functions.Function0;

public final class MainActivitySupplier implements Function0 {
    public final int type;
    public final MainActivity activity;

    public MainActivitySupplier(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // Codes 0 to 14 each open a fixed destination. Any other value opens target language
        // selection, so a mistyped code runs that handler instead of failing.
        switch (this.type) {
            case 0:
                return MainActivity.openCameraTranslation(this.activity);
            case 1:
                return MainActivity.openConversation(this.activity);
            case 2:
                return MainActivity.openDictionary(this.activity);
            case 3:
                return MainActivity.openPhraseBook(this.activity);
            case 4:
                return MainActivity.openFavorites(this.activity);
            case 5:
                return MainActivity.openHistory(this.activity);
            case 6:
                return MainActivity.openSettings(this.activity);
            case 7:
                return MainActivity.openMagicTranslator(this.activity);
            case 8:
                return MainActivity.openClipboardTranslator(this.activity);
            case 9:
                return MainActivity.openTextTranslation(this.activity);
            case 10:
                return MainActivity.openVoiceTranslation(this.activity);
            case 11:
                return MainActivity.openImageTranslation(this.activity);
            case 12:
                return MainActivity.openAppLanguage(this.activity);
            case 13:
                return MainActivity.openPremium(this.activity);
            case 14:
                return MainActivity.openSourceLanguageSelection(this.activity);
            default:
                return MainActivity.openTargetLanguageSelection(this.activity);
        }
    }
}
