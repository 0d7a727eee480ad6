/*
 * Holds one dictionary lookup result: the word, its phonetic spelling and grouped meanings.
 */
package translate.speech.text.translation.voicetranslator.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class DictionaryResponse(
    val word: String? = null,
    val phonetic: String? = null,
    val meanings: List<Meaning>? = null
) : Serializable
