/*
 * Adapts a Play services Task to ImageTranslationCallBack: the result, cast to String, goes to
 * onResponse, and a failure goes to onFailure with an empty message.
 */
package app.viewmodel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import translate.speech.text.translation.voicetranslator.adapters.ImageTranslationCallBack

class ImageTranslationListener(private val responseListener: ImageTranslationCallBack) :
    OnCompleteListener<Any?>, OnFailureListener {
    override fun onComplete(task: Task<Any?>) {
        // Reading the result of a failed task, or casting a non-String, throws here; the exception
        // is only printed, so onResponse is skipped.
        try {
            responseListener.onResponse(task.result as String)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onFailure(it: java.lang.Exception) {
        responseListener.onFailure("")

    }
}
