/*
 * Serializable mutable record of a definition, example and synonyms, all nullable, defaulting to
 * empty values.
 */
package translate.speech.text.translation.voicetranslator.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Noun(
    var definition: String? = "",
    var example: String? = "",
    var synonyms: List<String>? = emptyList()
) : Serializable
