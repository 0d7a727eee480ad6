/*
 * Keeps the home screen's history list in a LiveData beside the shared AdsManager; nothing here
 * fills it, so it stays null until a screen sets it.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads4.AdsManager
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable

class HomeViewModel(val db: AdsManager) : ViewModel() {
    /** The app repository, under the names the screens use. */
    val adsManager: AdsManager get() = db
    val repository: AdsManager get() = db
    val inters: AdsManager get() = db


    val historyLiveData = MutableLiveData<List<HistoryTable?>?>()
}
