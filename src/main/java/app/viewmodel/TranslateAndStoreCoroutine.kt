/*
 * Translates text off the main thread, then posts the outcome to TranslationViewModel2 on the main
 * thread while it is still loading.
 */
package app.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class TranslateAndStoreCoroutine(private val viewModel: TranslationViewModel2, private val from: String, private val to: String, private val text: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = Ref.ObjectRef<String>()
        result.element = ""
        // Awaiting makes the isLoading check below wait for the translation. An exception thrown
        // by the translation is rethrown here.
        scope.async(Dispatchers.IO) {
            TranslateRefCoroutine(result, from, to, text)()
        }.await()
        if (viewModel.isLoading) {
            scope.launch(Dispatchers.Main) {
                UpdateLiveDataCoroutine(viewModel, result)()
            }
        }
    }
}
