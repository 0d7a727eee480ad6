/*
 * Holds an optional license name and URL, both null by default.
 */
package translate.speech.text.translation.voicetranslator.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class License(
    val name: String? = null,
    val url: String? = null
) : Serializable
