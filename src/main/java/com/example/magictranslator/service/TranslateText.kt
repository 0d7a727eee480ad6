/*
 * Translates text through TranslatorRepository and shows the outcome in the shared result overlay.
 * The lookup runs on the caller's thread, and the view update is posted to myHandler. A non-empty
 * result is stored in magicTransResult and shown, and the details panel is made visible only if
 * its view is attached. An empty result shows the no-result string instead.
 */
package com.example.magictranslator.service

import android.util.Log
import android.view.View
import com.example.magictranslator.R
import com.example.magictranslator.repository.TranslatorRepository
import kotlin.jvm.internal.Ref

/**
 * Both branches hide and cancel the loading animation, so the overlay leaves its loading state
 * however the lookup ended.
 */
private fun showTranslationResult(translatedText: Ref.ObjectRef<String>, receiver: GalriRexService) =
    run {
        if (translatedText.element?.isNotEmpty() == true) {
            receiver.magicTransResult = translatedText.element
            if (GalriRexService.translatedDetailsBinding?.root?.parent != null) {
                GalriRexService.translatedDetailsBinding?.tvDetailsParent?.visibility = View.VISIBLE
            }
            GalriRexService.translatedBinding?.txtTranslatedText?.text = translatedText.element
            GalriRexService.translatedBinding?.txtTranslatedText?.visibility = View.VISIBLE
            GalriRexService.translatedBinding?.translateLoadAnim?.visibility = View.GONE
            GalriRexService.translatedBinding?.translateLoadAnim?.cancelAnimation()
        } else {
            GalriRexService.translatedBinding?.txtTranslatedText?.text =
                receiver.getString(R.string.no_result_found)
            GalriRexService.translatedBinding?.txtTranslatedText?.visibility = View.VISIBLE
            GalriRexService.translatedBinding?.translateLoadAnim?.visibility = View.GONE
            GalriRexService.translatedBinding?.translateLoadAnim?.cancelAnimation()
        }
    }

/**
 * Runs the lookup on the calling thread, then posts the view update to myHandler. A null result or
 * a failed lookup is logged, and the no-result string is posted in its place.
 */
private fun GalriRexService.translateTextInBackground(originalText: String) {
    val translatedText: Ref.ObjectRef<String> = Ref.ObjectRef()
    // Starting from an empty string means the catch block's post takes the no-result branch,
    // because !! throws before any assignment happens.
    translatedText.element = ""
    try {
        val tranlation = TranslatorRepository.getTranlation(
            originalText,
            GalriRexService.magicFromLangCode,
            GalriRexService.magicToLangCode
        )
        translatedText.element = tranlation!!
        // The views are updated on the handler's thread
        myHandler.post {
            showTranslationResult(
                translatedText,
                this
            )
        }
    } catch (e: Exception) {
        Log.e("CHECK_EXCEPTION", "translateText CoroutineScope fails: " + e.message)
        myHandler.post { showTranslationResult(translatedText, this) }
    }
}
