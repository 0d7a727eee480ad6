/*
 * Holds a nullable definition, example and synonym list, each defaulting to empty, as a
 * Serializable data class.
 */
package translate.speech.text.translation.voicetranslator.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class IntransitiveVerb(
    var definition: String? = "",
    var example: String? = "",
    var synonyms: List<String>? = emptyList()
) : Serializable
