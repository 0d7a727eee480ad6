/*
 * Holds non-null lists for one part of speech, loosely typed as Any.
 */
package translate.speech.text.translation.voicetranslator.model

data class MeaningDisplayItem(
    val partOfSpeech: String,
    val definitions: List<Any>,
    val examples: List<Any>,
    val synonyms: List<Any>,
    val antonyms: List<Any>
)
