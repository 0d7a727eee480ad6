/*
 * Backs the translation screens. It hands history saving and language checks to the shared
 * AdsManager, reads ad settings from Remote Config and runs ML Kit translations in several ways.
 * translateWithModelDownload and translateOnline publish to translatedTextLiveData, translateAsync
 * publishes to resultLiveData or errorLiveData, and translateText leaves reporting to
 * FetchTranslationCoroutine. Most other LiveData fields and flags are only declared here and are
 * set by other code.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads4.AdsManager
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import translate.speech.text.translation.voicetranslator.repository.data.FirebaseRemoteConfigData
import translate.speech.text.translation.voicetranslator.repository.data.RemoteAdSettings

class TranslationViewModel2(val db: AdsManager) : ViewModel() {
    /** The app repository, under the names the screens use. */
    val adsManager: AdsManager get() = db
    val repository: AdsManager get() = db
    val inters: AdsManager get() = db
    val adState: AdsManager get() = db
    val database: AdsManager get() = db

    val translatedTextLiveData = MutableLiveData<String?>()
    private val languageList = ArrayList<String>()
    val historyLiveData = MutableLiveData<String>()

    val languageLiveData = MutableLiveData<Boolean>()
    val resultLiveData = MutableLiveData<String?>()
    val errorLiveData = MutableLiveData<Boolean?>()
    val speechLiveData = MutableLiveData<Boolean>()

    val statusLiveData = MutableLiveData<String?>()
    val stateLiveData = MutableLiveData<Any?>()
    var isLoading = false
    /** Set while the photo page waits for its translation; CameraResultObserver drops it otherwise. */
    var awaitingResult = false

    /**
     * Parses whatever ad settings Remote Config currently holds active. No fetch is started here,
     * so before any fetch has activated values it sees only what is already there.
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

    /**
     * The job is launched on Main in viewModelScope, so FetchTranslationCoroutine starts on the
     * main thread and is cancelled when the view model is cleared.
     */
    fun translateText(value: String, codeFrom: String, codeTo: String) {
        viewModelScope.launch(Dispatchers.Main) {
            FetchTranslationCoroutine(this@TranslationViewModel2, codeFrom, codeTo, value)()
        }
    }

    /**
     * Saving is delegated wholly to AdsManager.saveHistory, and no thread switch is made here.
     */
    fun insertHistory(historyTable: HistoryTable) {
        db.saveHistory(historyTable)
    }

    fun isLanguageSupported(code: String): Boolean {
        return db.isLanguageAvailable(code)
    }

    /**
     * Downloads the language models if needed, then translates, publishing the text on success and
     * null otherwise.
     */
    fun translateWithModelDownload(from: String, to: String, textFor: String) {
        val options = TranslatorOptions.Builder()
            .setSourceLanguage(Preconditions.checkNotNull(from))
            .setTargetLanguage(Preconditions.checkNotNull(to))
            .build()

        val translator = Translation.getClient(options)

        // Default DownloadConditions set no Wi-Fi or charging requirement for the download.
        val conditions = DownloadConditions.Builder().build()
        // The continueWithTask lambda runs once the download task completes, and it chains the
        // translate task so that the listeners below see the translation's outcome.
        translator.downloadModelIfNeeded(conditions).continueWithTask {
            translator.translate(textFor)
        }.addOnCompleteListener(OnCompleteListener<String?> { task ->
            translator.close()
            if (task.isSuccessful) {
                translatedTextLiveData.value = task.result
            } else {
                translatedTextLiveData.value = null
            }
        }).addOnFailureListener(object : OnFailureListener {
            override fun onFailure(e: Exception) {
                translatedTextLiveData.value = null
            }
        })
    }

    /**
     * Same as translateWithModelDownload, except that translate is called directly without first
     * requesting a model download.
     */
    fun translateOnline(from: String, to: String, textFor: String) {
        val options = TranslatorOptions.Builder()
            .setSourceLanguage(Preconditions.checkNotNull(from))
            .setTargetLanguage(Preconditions.checkNotNull(to))
            .build()

        val translator = Translation.getClient(options)

        translator.translate(textFor).addOnCompleteListener(OnCompleteListener<String?> { p0 ->
            translator.close()
            if (p0.isSuccessful) {
                translatedTextLiveData.value = p0.result
            } else {
                translatedTextLiveData.value = null
            }
        }).addOnFailureListener(object : OnFailureListener {
            override fun onFailure(p0: Exception) {
                translatedTextLiveData.value = null
            }
        })
    }

    /**
     * Runs TranslateRefBackgroundCoroutine on IO with a shared reference cell and reads the cell
     * after await. For example, if the cell is left at "" or the work throws, errorLiveData
     * becomes true; if it holds "Hola", resultLiveData gets "Hola".
     */
    fun translateAsync(value: String, codeFrom: String, codeTo: String) {
        viewModelScope.launch(Dispatchers.Main) {

            // Starting the cell empty means that if nothing is stored into it, the check below
            // takes the error path instead of publishing a blank result.
            val translatedText = Ref.ObjectRef<String>()
            translatedText.element = ""

            val deferred =
                viewModelScope.async(Dispatchers.IO) {
                    TranslateRefBackgroundCoroutine(
                        translatedText,
                        codeFrom, codeTo, value
                    )()
                }

            try {
                deferred.await()
            } catch (e: Exception) {
                // Any exception from the background work, cancellation included, resets the cell
                // so that the error path is taken.
                translatedText.element = ""
            }

            // LiveData.value is set in a new coroutine on Main, which satisfies its main-thread
            // requirement.
            viewModelScope.launch(Dispatchers.Main) {
                // Null is tested as well as length 0, because the cell's element is a plain Java
                // field that the background work may set to null.
                if (translatedText.element == null || translatedText.element.length == 0) {
                    errorLiveData.value = true
                } else {
                    resultLiveData.value = translatedText.element
                }
            }
        }
    }
}
