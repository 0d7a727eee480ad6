package translate.speech.text.translation.voicetranslator.model

import androidx.annotation.Keep

import java.io.Serializable

/** One sense of a word within a Meaning; every field may be missing from the server's answer. */
@Keep
data class Definition(
    val definition: String? = null,
    val example: String? = null,
    val synonyms: List<String>? = null,
    val antonyms: List<String>? = null
) : Serializable
