/*
 * On the main thread, reports a result to TranslationViewModel2: nothing once loading stopped,
 * languageLiveData true for an empty result, otherwise the text in historyLiveData.
 */
package app.viewmodel

import kotlin.jvm.internal.Ref

class UpdateLiveDataCoroutine(private val viewModel: TranslationViewModel2, private val result: Ref.ObjectRef<String>) {
    suspend operator fun invoke() {
        if (viewModel.isLoading) {
            val res = result.element
            if (res.isNullOrEmpty()) {
                viewModel.languageLiveData.value = true
            } else {
                viewModel.historyLiveData.value = result.element
            }
        }
    }
}
