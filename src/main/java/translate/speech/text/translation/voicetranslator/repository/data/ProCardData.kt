/*
 * Holds one mutable flag, true by default, that says whether a pro card shows.
 */
package translate.speech.text.translation.voicetranslator.repository.data

import androidx.annotation.Keep

@Keep
data class ProCardData(
    var isShow: Boolean = true
)
