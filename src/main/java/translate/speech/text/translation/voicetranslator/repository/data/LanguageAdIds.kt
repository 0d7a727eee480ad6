/*
 * Holds two optional native ad unit IDs, mapped from JSON keys medium_native and large_native,
 * each null unless set.
 */
package translate.speech.text.translation.voicetranslator.repository.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LanguageAdIds(
    @SerializedName("medium_native")
    val mediumNative: String? = null,
    @SerializedName("large_native")
    val largeNative: String? = null
)
