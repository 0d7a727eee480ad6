/*
 * Wraps a language code so that lists sort by localized display name, print as code plus name, and
 * compare equal by code alone.
 */
package translate.speech.text.translation.voicetranslator.model

import java.util.Locale

data class LocaleCode(
    val code: String
) : Comparable<LocaleCode> {

    // Orders by the language's display name in the default locale
    override fun compareTo(other: LocaleCode): Int =
        Locale(code).displayName.compareTo(Locale(other.code).displayName)

    override fun toString(): String {
        // For example, code "fr" prints as "fr - French" under an English default locale.
        return "$code - ${Locale(code).displayName}"
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LocaleCode) return false
        return other.code == code
    }

    override fun hashCode(): Int = code.hashCode()
}
