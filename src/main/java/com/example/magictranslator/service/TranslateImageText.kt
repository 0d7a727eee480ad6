/*
 * Translates one piece of recognized text through TranslatorRepository, using the service's shared
 * language codes. It then posts a step to myHandler that appends the result and a line separator
 * to the service's translatedText buffer. An empty result appends nothing. If the result is null
 * or the lookup throws, the stack trace is printed and nothing is posted.
 */
package com.example.magictranslator.service

import com.example.magictranslator.model.Translation
import com.example.magictranslator.repository.TranslatorRepository
import kotlin.jvm.internal.Ref

/**
 * Wraps the text in a one-element Translation list and appends that element's text. For example,
 * "Hola" adds "Hola" followed by the platform line separator.
 */
private fun appendTranslation(translatedText: Ref.ObjectRef<String>, receiver: GalriRexService) = run {
    if (translatedText.element?.isNotEmpty() == true) {
        val dynamicData = kotlin.collections.listOf(
            Translation().also {
                it.translatedText = translatedText.element
            }
        )
        dynamicData[0].translatedText?.let {
            receiver.translatedText.append(it)
            receiver.translatedText.append(
                System.getProperty("line.separator")
            )
        }
    }
}

private fun GalriRexService.translateImageTextInBackground(originalText: String) {
    val translatedText: Ref.ObjectRef<String> = Ref.ObjectRef()
    translatedText.element = ""
    try {
        val result = TranslatorRepository.getTranlation(
            originalText,
            GalriRexService.magicFromLangCode,
            GalriRexService.magicToLangCode
        )
        // The !! turns a null result into an exception, which the catch below handles like any
        // other lookup failure.
        translatedText.element = result!!
        // The result is appended on the handler's thread
        myHandler.post {
            appendTranslation(
                translatedText,
                this
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
