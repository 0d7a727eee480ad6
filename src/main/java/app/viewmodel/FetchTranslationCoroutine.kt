package app.viewmodel

import kotlinx.coroutines.coroutineScope

class FetchTranslationCoroutine(private val viewModel: TranslationViewModel2, private val from: String, private val to: String, private val text: String) {
    suspend operator fun invoke() {
        // coroutineScope suspends until every child started by TranslateAndStoreCoroutine has finished.
        coroutineScope { TranslateAndStoreCoroutine(viewModel, from, to, text)(this) }
    }
}
