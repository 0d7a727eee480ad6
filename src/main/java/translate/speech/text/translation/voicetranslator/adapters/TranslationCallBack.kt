package translate.speech.text.translation.voicetranslator.adapters

import com.example.magictranslator.model.Translation

/**
 * The list is nullable, so implementers must check before use.
 */
interface TranslationCallBack {
    fun onResponse( languages: List<Translation>?)
    fun onNotSuccessful(message: String?)
}
