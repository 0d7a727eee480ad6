/*
 * Routes an ML Kit translation task's outcome to one of TranslationTableViewModel's LiveData
 * fields, chosen by type. A type of 0 feeds translatedLiveData, 1 feeds errorLiveData, and any
 * other value is ignored.
 */
package app.viewmodel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

class TaskResultListener(val type: Int, val viewModel: TranslationTableViewModel) : OnCompleteListener<String?>, OnFailureListener {
        override fun onComplete(task: Task<String?>) {
            // A failed task yields null here, so on failure both onComplete and onFailure post
            // null to the same field.
            val result = if (task.isSuccessful) task.getResult() else null
            when (type) {
                0 -> {
                    viewModel.translatedLiveData.setValue(result)
                }

                1 -> {
                    viewModel.errorLiveData.setValue(result)
                }
            }
        }

        override fun onFailure(e: Exception) {
            when (type) {
                0 -> {
                    viewModel.translatedLiveData.setValue(null)
                }

                1 -> {
                    viewModel.errorLiveData.setValue(null)
                }
            }
        }
    }
