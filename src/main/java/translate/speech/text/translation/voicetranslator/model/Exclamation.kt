/*
 * Serializable mutable record of a definition, example and synonyms; nulls are allowed, and
 * defaults are empty.
 */
package translate.speech.text.translation.voicetranslator.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Exclamation(
    var definition: String? = "",
    var example: String? = "",
    var synonyms: List<String>? = emptyList()
) : Serializable
