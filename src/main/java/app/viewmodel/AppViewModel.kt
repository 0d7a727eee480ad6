package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads4.AdsManager

/**
 * Holds the AdsManager; liveData is public, extraLiveData stays private.
 */
class AppViewModel(val db: AdsManager) : ViewModel() {
    /** The app repository, under the names the screens use. */
    val adsManager: AdsManager get() = db
    val repository: AdsManager get() = db
    val inters: AdsManager get() = db

    private val extraLiveData = MutableLiveData<Any>()
    val liveData = MutableLiveData<Any>()

    /** The sections of a phrase category, published through liveData. */
    fun getSectionData(categoryId: String, langOne: String) {
        liveData.value = db.getSections2(categoryId, langOne)
    }
}
