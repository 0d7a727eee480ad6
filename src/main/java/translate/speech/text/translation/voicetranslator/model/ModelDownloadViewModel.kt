/*
 * Checks for and starts ML Kit translation model downloads through the manager's modelManager.
 * Outcomes are never returned; they go to listeners built around that same manager. The LiveData
 * fields are the manager's own streams, exposed under new names rather than created here.
 */
package translate.speech.text.translation.voicetranslator.model

import androidx.lifecycle.ViewModel

import app.ads4.AdsManager
import app.ads4.HistoryActionLambda
import app.ads4.LanguageFailureHandler
import app.ads4.ModelSuccessListener

import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.translate.TranslateRemoteModel

class ModelDownloadViewModel(private val db: AdsManager) : ViewModel() {

    val downloadStatus = db.homeLiveData
    val downloadError = db.translateLiveData
    val downloadedModels = db.historyLiveData
    val deleteStatus = db.phraseLiveData


    /**
     * Returns nothing: ML Kit's Boolean answer reaches the success listener asynchronously.
     */
    fun isModelDownloaded(stirng: String) {
        val model = TranslateRemoteModel.Builder(stirng).build()
        db.modelManager.isModelDownloaded(model)
            .addOnSuccessListener(ModelSuccessListener(HistoryActionLambda(db, 0), 1))
            .addOnFailureListener(LanguageFailureHandler(db, 1))
    }

    fun downloadModel(code: String) {
        val model = TranslateRemoteModel.Builder(code).build()
        // The default conditions add no Wi-Fi or charging requirement.
        val conditions = DownloadConditions.Builder().build()

        db.modelManager.download(model, conditions)
            .addOnSuccessListener(ModelSuccessListener(HistoryActionLambda(db, 3), 0))
            .addOnFailureListener(LanguageFailureHandler(db, 0))
    }
}
