/*
 * Gives screens the shared AdsManager under several property names. It parses the active Remote
 * Config ad settings on demand, and it sends dictionary lookups to
 * InsertDictionaryHistoryCoroutine on a background dispatcher.
 */
package app.viewmodel

import translate.speech.text.translation.voicetranslator.RoomDB.DictionaryHistoryTable
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.ads4.AdsManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import translate.speech.text.translation.voicetranslator.repository.data.FirebaseRemoteConfigData
import translate.speech.text.translation.voicetranslator.repository.data.RemoteAdSettings

class AdSettingsViewModel(val db: AdsManager) : ViewModel() {
    /** The app repository, under the names the screens use. */
    val adsManager: AdsManager get() = db
    val repository: AdsManager get() = db
    val inters: AdsManager get() = db

    /**
     * Reads the string stored under FirebaseRemoteConfigData.defultString from the currently
     * active Remote Config values and lets Gson map it onto RemoteAdSettings. The result is null
     * when Gson yields null, as it does for an empty string, and malformed JSON makes fromJson
     * throw to the caller.
     */
    fun getRemoteAdSettings(): RemoteAdSettings? {
        val gson = Gson()
        val firebaseRemoteConfig: FirebaseRemoteConfig = db.remoteConfig
        val remoteConfigString =
            firebaseRemoteConfig.getString(FirebaseRemoteConfigData.defultString)
        val settings: RemoteAdSettings? =
            gson.fromJson<RemoteAdSettings?>(remoteConfigString, RemoteAdSettings::class.java)
        return settings
    }

    /** A looked-up word joins the dictionary history (see InsertDictionaryHistoryCoroutine). */
    fun insertDictionaryValue(table: DictionaryHistoryTable) {
        // Dispatchers.IO keeps the delete-then-insert off the main thread, and tying the job to
        // viewModelScope cancels it when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) { InsertDictionaryHistoryCoroutine(this@AdSettingsViewModel, table).run() }
    }
}
