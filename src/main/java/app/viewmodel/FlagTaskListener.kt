/*
 * Routes a Play services Task's result into TranslationViewModel2 LiveData, chosen by kind: 0
 * targets speechLiveData and any other value targets statusLiveData.
 */
package app.viewmodel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

class FlagTaskListener(val viewModel: TranslationViewModel2, val kind : Int) : OnCompleteListener<Any>,
    OnFailureListener {
    override fun onComplete(task: Task<Any>) {
        when(kind) {
            0 -> {
                // For kind 0, results that arrive after isLoading has been cleared are dropped,
                // both here and in onFailure.
                if (viewModel.isLoading) {
                    viewModel.speechLiveData.value = task.result as Boolean?
                }
            }
            else -> {
        viewModel.statusLiveData.value = task.result as String?
    }
}
    }
    /**
     * On failure, kind 0 clears speechLiveData and any other kind clears statusLiveData.
     */
    override fun onFailure(e: Exception) {
        when(kind) {
            0 -> {
                if (viewModel.isLoading) {
                    viewModel.speechLiveData.value = null
                }
            }
            else -> {
                viewModel.statusLiveData.value = null
            }
        }
}
}
