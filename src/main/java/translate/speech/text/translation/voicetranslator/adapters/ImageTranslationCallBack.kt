/*
 * Reports an image translation: result text on success, a message on failure.
 */
package translate.speech.text.translation.voicetranslator.adapters

interface ImageTranslationCallBack {
    fun onResponse( result: String?)
    fun onFailure(message: String?)
}
