/*
 * Holds native and banner ad id strings read by Gson from the JSON keys named in the annotations;
 * each stays null if its key is missing.
 */
package translate.speech.text.translation.voicetranslator.repository.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CameraAdIds(
    @SerializedName("ad_id_native")
    val ad_id_native: String? = null,
    @SerializedName("ad_id_banner")
    val ad_id_banner: String? = null

)
