/*
 * Hands a translation payload to one of three handlers on the service. Kinds 0 and 1 expect a
 * `Ref.ObjectRef` holding the text, and any other kind expects a plain `String`, so the payload
 * type must match the kind.
 */
package com.example.magictranslator.service

import java.io.Serializable
import kotlin.jvm.internal.Ref

/** Runnable that delivers translation results to [service]; [kind] selects the handler. */
class TranslationRunnable(val data: Serializable, val service: GalriRexService, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> GalriRexServiceTranslateImageText1.appendTranslation(data as Ref.ObjectRef<String?>, service)
            1 -> GalriRexServiceTranslateText3.showTranslationResult(data as Ref.ObjectRef<String?>, service)
            else -> GalriRexService.showTranslatedResult(data as String, service)
        }
    }
}
