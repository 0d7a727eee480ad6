package translate.speech.text.translation.voicetranslator.model

import com.google.mlkit.nl.translate.TranslateRemoteModel

/**
 * A language in the pickers: its name, flag and code. downloadLang is the offline translation
 * model for it, when there is one; counteryStatus the script its text is recognised in.
 */
data class CountryName(val countryName: String, val flag: Int, val countryCode: String) {
    var downloadLang: TranslateRemoteModel? = null
    var counteryStatus: String? = null
    var isSelected: Boolean = false
}
