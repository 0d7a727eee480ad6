/*
 * Describes one pronunciation: optional text, audio and source links, and a nested License.
 */
package translate.speech.text.translation.voicetranslator.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class Phonetic(
    val text: String? = null,
    val audio: String? = null,
    val sourceUrl: String? = null,
    val license: License? = null
) : Serializable
