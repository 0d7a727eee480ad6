/*
 * Adapts ImageTranslationCallBack results to the TranslationCallBack it wraps. A failure message
 * goes to onNotSuccessful. A translated string, even a null one, is wrapped as a single
 * Translation in a one-element list and passed to onResponse.
 */
package translate.speech.text.translation.voicetranslator.activities

import translate.speech.text.translation.voicetranslator.adapters.ImageTranslationCallBack
import translate.speech.text.translation.voicetranslator.adapters.TranslationCallBack
import com.example.magictranslator.model.Translation

class ImageTranslationResultCallback(private val isCameraData: TranslationCallBack) :
    ImageTranslationCallBack {

    override fun onFailure(msg: String?) {
        // An empty or missing message is reported with a generic text.
        if (msg.isNullOrEmpty()) {
            isCameraData.onNotSuccessful("failed to translate")
        } else {
            isCameraData.onNotSuccessful(msg)
        }
    }


    override fun onResponse(translatedString: String?) {

        try {

            // The wrapped callback always gets exactly one Translation, and its translatedText may
            // be null.
            val translation = Translation()
            translation.translatedText = translatedString
            val list = listOf(translation)
            isCameraData.onResponse(list)

        } catch (e: Exception) {
            // Errors raised while delivering the result are ignored
        }
    }

}
