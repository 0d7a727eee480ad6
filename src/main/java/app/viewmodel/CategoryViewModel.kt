/*
 * Holds the category and section lists for the phrase screens and starts their loading. Each
 * launch method starts a coroutine in viewModelScope that hands this ViewModel to a worker class,
 * which reads through db and writes into categories or sections for observers.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import translate.speech.text.translation.voicetranslator.model.SectionDataBaseItems
import app.ads4.AdsManager
import translate.speech.text.translation.voicetranslator.model.CategoryDataBaseItem

class CategoryViewModel(val db: AdsManager) : ViewModel() {
    /** The app repository, under the names the screens use. */
    val adsManager: AdsManager get() = db
    val repository: AdsManager get() = db
    val inters: AdsManager get() = db

    val categories = MutableLiveData<ArrayList<CategoryDataBaseItem>>()
    val translatedText = MutableLiveData<String>()
    /** The sections of the category last asked for by launchDetails. */
    val sections = MutableLiveData<ArrayList<SectionDataBaseItems>>()

    /**
     * Replaces categories with every row of the categories table, keeping the two requested
     * language columns, once the query completes.
     */
    fun launchLoadCategories(langOne: String, langTwo: String) {
        viewModelScope.launch { LoadCategoriesLauncher(this@CategoryViewModel, langOne, langTwo)() }
    }

    fun launchDetails(categoryId: String, langOne: String) {
        viewModelScope.launch { LaunchDetailsCoroutine(this@CategoryViewModel, categoryId, langOne)() }
    }
}
