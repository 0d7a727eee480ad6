package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import translate.speech.text.translation.voicetranslator.appUntils.ActivityUtils

class FetchTranslationCoroutine(private val viewModel: TranslationViewModel2, private val from: String, private val to: String, private val text: String) {
    suspend operator fun invoke() {
        // coroutineScope suspends until every child started by TranslateCoroutine has finished.
        // The online translation runs off the main thread; its answer (null on failure) is posted.
        viewModel.translatedTextLiveData.value = withContext(Dispatchers.IO) { ActivityUtils.translateText(from, to, text) }
    }
}
