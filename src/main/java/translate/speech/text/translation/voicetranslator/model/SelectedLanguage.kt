/*
 * Holds the source and target language names with a title string.
 */
package translate.speech.text.translation.voicetranslator.model

data class SelectedLanguage(
    val fromlangname: String,
    val tolangname: String,
    val titleString: String
)
