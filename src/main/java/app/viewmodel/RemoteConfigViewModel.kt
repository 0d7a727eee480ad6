/*
 * Gives screens the same repository aliases as the other ViewModels and parses the remote config
 * ad settings JSON into RemoteAdSettings with Gson.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads4.AdsManager
import com.google.gson.Gson
import translate.speech.text.translation.voicetranslator.repository.data.FirebaseRemoteConfigData
import translate.speech.text.translation.voicetranslator.repository.data.RemoteAdSettings

class RemoteConfigViewModel(val db: AdsManager) : ViewModel() {
    /** The app repository, under the names the screens use. */
    val adsManager: AdsManager get() = db
    val repository: AdsManager get() = db
    val inters: AdsManager get() = db

    private val addContentBottom = MutableLiveData<Any>()
    private val addContentTop = MutableLiveData<Any>()


    /**
     * Each call parses afresh, so the result follows whatever remoteConfig returns at that moment;
     * an empty string yields null.
     */
    fun getRemoteAdSettings() : RemoteAdSettings? {
        val json = db.remoteConfig.getString(FirebaseRemoteConfigData.defultString)
        return Gson().fromJson(json, RemoteAdSettings::class.java)
    }



}
