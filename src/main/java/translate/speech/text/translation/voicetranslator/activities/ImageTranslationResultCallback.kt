package translate.speech.text.translation.voicetranslator.activities

import translate.speech.text.translation.voicetranslator.adapters.ImageTranslationCallBack
import translate.speech.text.translation.voicetranslator.adapters.TranslationCallBack
import com.example.magictranslator.model.Translation

/**
 * Adapts a plain string result to the list-based TranslationCallBack.
 */
class ImageTranslationResultCallback(private val isCameraData: TranslationCallBack) :
    ImageTranslationCallBack {

    override fun onFailure(msg: String?) {
        // Only an empty message is forwarded, and non-empty messages report nothing.
        if (msg!!.isEmpty()) {
            isCameraData.onNotSuccessful("failed to translate")
        }
    }


    override fun onResponse(translatedString: String?) {

        try {

            val translation = Translation()
            translation.translatedText = translatedString
            // A single-element list, because receivers read index 0.
            val list = listOf(translation)
            isCameraData.onResponse(list)

        } catch (e: Exception) {
            // Errors raised while delivering the result are ignored
        }
    }

}
