package language

import translate.speech.text.translation.voicetranslator.model.LanguageCatalog

/** Language names by code, from the app's catalogue of translation languages. */
object LanguageUtils {

    /** The display name of a language code; empty for a code that the catalogue does not hold. */
    @JvmStatic
    fun getLanguageName(code: String): String =
        LanguageCatalog.getSupportedLanguages().firstOrNull { it.countryCode == code }?.countryName ?: ""
}
