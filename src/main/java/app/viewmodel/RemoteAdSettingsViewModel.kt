/*
 * Exposes the ad settings that remote config stores as JSON under
 * FirebaseRemoteConfigData.defultString.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.ads4.AdsManager
import com.google.gson.Gson
import translate.speech.text.translation.voicetranslator.repository.data.FirebaseRemoteConfigData
import translate.speech.text.translation.voicetranslator.repository.data.RemoteAdSettings

class RemoteAdSettingsViewModel(val db: AdsManager) : ViewModel() {
    /** The app repository, under the names the screens use. */
    val adsManager: AdsManager get() = db
    val repository: AdsManager get() = db
    val inters: AdsManager get() = db

    /**
     * Gson returns null for an empty string and throws JsonSyntaxException for malformed JSON, so
     * callers handle both.
     */
    fun getRemoteAdSettings(): RemoteAdSettings? {
        val json = db.remoteConfig.getString(FirebaseRemoteConfigData.defultString)
        return Gson().fromJson(json, RemoteAdSettings::class.java)
    }
}
