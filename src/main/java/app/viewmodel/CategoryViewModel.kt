package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads4.AdsManager
import translate.speech.text.translation.voicetranslator.model.CategoryDataBaseItem

class CategoryViewModel(val db: AdsManager) : ViewModel() {
    /** The app repository, under the names the screens use. */
    val adsManager: AdsManager get() = db
    val repository: AdsManager get() = db
    val inters: AdsManager get() = db

    /**
     * LoadCategoriesCoroutine replaces the whole list; it is empty when the query returns no
     * cursor.
     */
    val categories = MutableLiveData<List<CategoryDataBaseItem>>()
    val translatedText = MutableLiveData<String>()
}
