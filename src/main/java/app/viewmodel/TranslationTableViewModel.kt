package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads4.AdsManager
import app.dialog.CallbackAdapter
import com.google.android.gms.common.internal.Preconditions
import translate.speech.text.translation.voicetranslator.model.TranslationTable
import X2.c_2

/**
 * Translation-table state. Translation results arrive through TaskResultListener instances created
 * below.
 */
class TranslationTableViewModel(val db: AdsManager) : ViewModel() {
    val stateLiveData = MutableLiveData<Any?>()
    val translatedLiveData = MutableLiveData<String?>()
    val errorLiveData = MutableLiveData<String?>()

    fun insertTranslation(table: TranslationTable) {
        v4.TaskRunner.run(CallbackAdapter(
            7,
            db,
            table
        ), db)
    }

    fun isLanguageSupported(code: String): Boolean {
        return db.isLanguageAvailable(code)
    }

    /**
     * typeCallback is passed unchanged to TaskResultListener and picks which LiveData receives the
     * result.
     */
    fun translateWithListener(
        typeCallback: Int,
        from: String,
        to: String,
        textFor: String
    ) {
        val options = c_2(
            Preconditions.checkNotNull(from),
            Preconditions.checkNotNull(to)
        )

        val translator = Y2.k_2.l(options)

        // Two separate listener instances share the same type. A failed task triggers both of
        // them.
        translator.c(
            textFor
        ).addOnCompleteListener(TaskResultListener(typeCallback, this))
            .addOnFailureListener(TaskResultListener(typeCallback, this))
    }
}
