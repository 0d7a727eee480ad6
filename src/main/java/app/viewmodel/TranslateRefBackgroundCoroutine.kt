/*
 * Stores the translation of text between the two languages in the shared holder; a null
 * translation throws NullPointerException.
 */
package app.viewmodel

import translate.speech.text.translation.voicetranslator.appUntils.ActivityUtils
import kotlin.jvm.internal.Ref

class TranslateRefBackgroundCoroutine(private val result: Ref.ObjectRef<String>, private val from: String, private val to: String, private val text: String) {
    suspend operator fun invoke() {
        result.element = ActivityUtils.translateText(from, to, text)!!
    }
}
