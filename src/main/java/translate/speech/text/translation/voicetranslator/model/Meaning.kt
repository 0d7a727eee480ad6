/*
 * Groups one part of speech with its definitions, synonyms and antonyms; any field may be null.
 */
package translate.speech.text.translation.voicetranslator.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class Meaning(
    val partOfSpeech: String? = null,
    val definitions: List<Definition>? = null,
    val synonyms: List<String>? = null,
    val antonyms: List<String>? = null
) : Serializable
