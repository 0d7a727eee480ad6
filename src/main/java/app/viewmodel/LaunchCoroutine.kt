/*
 * Runs SpeechTranslationCoroutine in the AppViewModel's scope and suspends until it ends; await
 * rethrows any exception it throws.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async

class LaunchCoroutine(val viewModel: AppViewModel, val value: String, val code: String) {
    suspend fun run() {
        viewModel.viewModelScope.async {
            SpeechTranslationCoroutine(
                viewModel,
                value,
                code
            ).run()
        }.await()
    }
}
