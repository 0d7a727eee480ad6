package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ads4.AdsManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.util.Objects
import translate.speech.text.translation.voicetranslator.repository.data.FirebaseRemoteConfigData
import translate.speech.text.translation.voicetranslator.repository.data.RemoteAdSettings

/**
 * remoteAdSettingsLiveData is set by RemoteConfigListener. If starting the fetch throws,
 * FetchRemoteConfigCoroutine sets defaults instead.
 */
class SplashAdViewModel(val db: AdsManager) : ViewModel() {
    /** The app repository, under the names the screens use. */
    val adsManager: AdsManager get() = db
    val inters: AdsManager get() = db

    val remoteAdSettingsLiveData = MutableLiveData<RemoteAdSettings?>()
    val premiumStateLiveData = MutableLiveData<Any?>()
    val billingManagerLiveData = MutableLiveData<Any?>()

    /** The app's data repository, under the name the splash uses. */
    val repository: AdsManager get() = db

    /**
     * Starts the remote-config fetch; [callback] hears whether it could be started, and the
     * fetched values reach remoteAdSettingsLiveData when they arrive.
     */
    fun nativeRemoteCheck(callback: (Boolean) -> Unit) {
        viewModelScope.launch { FetchRemoteConfigCoroutine(this@SplashAdViewModel, callback).run() }
    }

    /**
     * Parses the current config synchronously. It returns null when the string is empty.
     */
    fun getRemoteAdSettings(): RemoteAdSettings? {
        val gson = Gson()
        val firebaseRemoteConfig: FirebaseRemoteConfig = db.remoteConfig
        val remoteConfigString =
            firebaseRemoteConfig.getString(FirebaseRemoteConfigData.defultString)
        val settings: RemoteAdSettings? =
            gson.fromJson<RemoteAdSettings?>(remoteConfigString, RemoteAdSettings::class.java)
        Objects.toString(settings)

        return settings
    }
}
