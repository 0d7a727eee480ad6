/*
 * Sets the fragment's TextToSpeech language to English and stores setLanguage's status code in
 * result.element for the caller. tts must be non-null.
 */
package app.dialog2

import android.speech.tts.TextToSpeech
import java.util.Locale
import kotlin.jvm.internal.Ref
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

suspend fun TextEnterFragment.ttsLanguageInit(result: Ref.IntRef) {
    result.element = tts!!.setLanguage(Locale("en"))
}
