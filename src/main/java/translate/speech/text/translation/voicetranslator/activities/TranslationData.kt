/*
 * Translates text between two language codes through ActivityUtils.translate on Dispatchers.IO and
 * reports the result to a TranslationCallBack. A null result calls onNotSuccessful with a fixed
 * message. Any other string, including an empty one, is wrapped as one Translation and passed to
 * onResponse in the caller's coroutine context.
 */
package translate.speech.text.translation.voicetranslator.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import translate.speech.text.translation.voicetranslator.appUntils.ActivityUtils
import translate.speech.text.translation.voicetranslator.adapters.TranslationCallBack
import com.example.magictranslator.model.Translation

suspend fun CoroutineScope.getTranslationData(
    isCameraData: TranslationCallBack,
    text: String,
    from: String,
    to: String
) {

    // Calling async and then await at once suspends the caller until the IO work finishes, so the
    // callbacks below run after the translation completes.
    val translatedString = async(Dispatchers.IO) {
        ActivityUtils.translate(
            text,
            from,
            to
        )
    }.await()

    if (translatedString == null) {
        isCameraData.onNotSuccessful("failed to translate")
    } else {
        val translation = Translation()
        translation.translatedText = translatedString
        val list = listOf(translation)
        isCameraData.onResponse(list)
    }

}
