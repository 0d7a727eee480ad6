/*
 * Saves translation rows through the AdsManager's DAO and checks language availability. It also
 * runs one-off ML Kit translations whose results reach translatedLiveData or errorLiveData through
 * TaskResultListener. The same AdsManager is exposed under six property names.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads4.AdsManager
import androidx.lifecycle.viewModelScope
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.gms.common.internal.Preconditions
import translate.speech.text.translation.voicetranslator.model.TranslationTable

class TranslationTableViewModel(val db: AdsManager) : ViewModel() {
    /** The app repository, under the names the screens use. */
    val adsManager: AdsManager get() = db
    val repository: AdsManager get() = db
    val inters: AdsManager get() = db
    val state: AdsManager get() = db
    val adStore: AdsManager get() = db
    val adConfig: AdsManager get() = db

    val stateLiveData = MutableLiveData<Any?>()
    val translatedLiveData = MutableLiveData<String?>()
    val errorLiveData = MutableLiveData<String?>()

    fun insertTranslation(table: TranslationTable) {
        // Stored off the main thread, as Room requires.
        viewModelScope.launch(Dispatchers.IO) { db.translationTableDAO.insert(table) }
    }

    /**
     * Delegates to AdsManager.isLanguageAvailable; nothing here downloads a model.
     */
    fun isLanguageSupported(code: String): Boolean {
        return db.isLanguageAvailable(code)
    }

    /**
     * typeCallback chooses the target LiveData. For example, 0 sends the translation of "hello" to
     * translatedLiveData, and 1 sends it to errorLiveData. No model download is requested before
     * translating.
     */
    fun translateWithListener(
        typeCallback: Int,
        from: String,
        to: String,
        textFor: String
    ) {
        // checkNotNull throws NullPointerException for a null code; the codes are passed straight
        // to ML Kit as language tags.
        val options = TranslatorOptions.Builder()
            .setSourceLanguage(Preconditions.checkNotNull(from))
            .setTargetLanguage(Preconditions.checkNotNull(to))
            .build()

        val translator = Translation.getClient(options)

        // Each listener gets its own TaskResultListener instance. The last listener closes the
        // translator once the task completes, whether it succeeded or failed.
        translator.translate(textFor).addOnCompleteListener(TaskResultListener(typeCallback, this))
            .addOnFailureListener(TaskResultListener(typeCallback, this))
            .addOnCompleteListener { translator.close() }
    }
}
