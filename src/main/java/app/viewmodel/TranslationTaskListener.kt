/*
 * Feeds the outcome of an ML Kit translation Task into TranslationViewModel.translatedText.
 */
package app.viewmodel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

class TranslationTaskListener(private val viewModel: TranslationViewModel) : OnCompleteListener<String>, OnFailureListener {
    override fun onComplete(task: Task<String>) {
        // A failed task is handled by onFailure; getResult() would throw here
        if (task.isSuccessful) {
            viewModel.translatedText.setValue(task.getResult())
        }
    }

    /**
     * A failure publishes an empty string, so observers are notified even when nothing was
     * translated.
     */
    override fun onFailure(e: Exception) {
        viewModel.translatedText.setValue("")
    }
}
