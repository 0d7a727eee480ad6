package translate.speech.text.translation.voicetranslator.adapters

/**
 * Both the list and its elements are nullable, so implementers must check before use.
 */
interface TranslationCallBack {
    fun onResponse( languages: List<Any?>?)
    fun onNotSuccessful(message: String?)
}
