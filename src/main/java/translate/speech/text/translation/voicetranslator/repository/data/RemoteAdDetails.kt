/*
 * Holds one ad placement's remote settings, parsed by Gson from JSON whose keys are fixed by the
 * SerializedName annotations. The Kotlin property names can therefore differ from the keys, as
 * with interval being read into inter_interval. The nested id groups and the texts stay null when
 * absent.
 */
package translate.speech.text.translation.voicetranslator.repository.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, which reflection relies on.
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor and Gson
 * starts from these defaults. For example, a missing show key leaves show true.
 */
@Keep
data class RemoteAdDetails(
    @SerializedName("show")
    val show: Boolean = true,
    @SerializedName("priority")
    val priority: Int = 0,
    @SerializedName("time")
    val time: Int? = null,
    @SerializedName("interval")
    val inter_interval: Int = 0,
    @SerializedName("admobe_Key_Priority")
    val admobe_Key_Priority: Int = 1,
    @SerializedName("facebook_Key_Priority")
    val facebook_Key_Priority: Int = 1,
    @SerializedName("ad_id")
    val adIds: String? = null,
    @SerializedName("splash_ids")
    val splashIds: SplashAdIds? = null,
    @SerializedName("language_ids")
    val languageIds: LanguageAdIds? = null,
    @SerializedName("camera_ad_ids")
    val cameraAdIds: CameraAdIds? = null,
    @SerializedName("title_text")
    val titleText: String? = null,
    @SerializedName("button_text")
    val buttonText: String? = null,
    @SerializedName("session")
    val session: Boolean = true,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("phrase_main_banner_id")
    val phraseMainBannerId: String? = null,
    @SerializedName("lock_color")
    val lockColor: String? = null,
    @SerializedName("lock_alpha")
    val lockAlpha: String? = null,
    @SerializedName("frequency")
    val frequency: Int = 0,
    @SerializedName("msg_show_val")
    val msgShowVal: Boolean = false
)
