/*
 * Translates text on the calling thread and reports the outcome to a callback supplied by the
 * caller, along with the result binding and layout params. On success it posts to myHandler, which
 * sets and shows the text and then calls the callback with true. If the result is empty, the
 * callback is never called. A null result or an exception calls the callback with false directly
 * on the calling thread, not through the handler.
 */
package com.example.magictranslator.service

import android.view.View
import android.view.WindowManager
import com.example.magictranslator.databinding.MagicTranslatedLayoutBinding
import com.example.magictranslator.repository.TranslatorRepository
import kotlin.jvm.internal.Ref

/**
 * translatedBinding is read when the posted step runs, so the binding used is whatever the
 * reference holds at that moment.
 */
private fun showTranslatedWindow(
    translatedText: Ref.ObjectRef<String>,
    translatedBinding: Ref.ObjectRef<MagicTranslatedLayoutBinding?>,
    callback: (Boolean, MagicTranslatedLayoutBinding?, WindowManager.LayoutParams) -> Unit,
    translatedParams: WindowManager.LayoutParams
)  {
    if (translatedText.element?.isNotEmpty() == true) {
        translatedBinding.element?.txtTranslatedText?.text = translatedText.element
        translatedBinding.element?.txtTranslatedText?.visibility = View.VISIBLE
        callback(true, translatedBinding.element, translatedParams)
    }
}

private fun GalriRexService.translateTextToWindow(
    originalText: String,
    callback: (Boolean, MagicTranslatedLayoutBinding?, WindowManager.LayoutParams) -> Unit,
    translatedBinding: Ref.ObjectRef<MagicTranslatedLayoutBinding?>,
    translatedParams: WindowManager.LayoutParams
) {
    val translatedText: Ref.ObjectRef<String> = Ref.ObjectRef()
    translatedText.element = ""
    try {
        val tranlation = TranslatorRepository.getTranlation(
            originalText,
            GalriRexService.magicFromLangCode,
            GalriRexService.magicToLangCode
        )
        // The !! sends a null translation to the catch block, which reports false.
        translatedText.element = tranlation!!
        // The window is updated on the handler's thread
        myHandler.post {
            showTranslatedWindow(
                translatedText,
                translatedBinding,
                callback,
                translatedParams
            )
        }
    } catch (e: Exception) {
        callback(false, translatedBinding.element, translatedParams)
    }
}
