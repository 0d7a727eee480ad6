/*
 * Pairs a country name and code with a mutable selection flag.
 */
package translate.speech.text.translation.voicetranslator.model

data class LanguageInfo(val countryName: String,val countryCode: String,  var isSelected: Boolean = false)
