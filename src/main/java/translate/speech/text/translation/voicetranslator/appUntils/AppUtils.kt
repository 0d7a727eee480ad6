package translate.speech.text.translation.voicetranslator.appUntils

import android.util.Log

/** Debug log line; written only while TranslatorApplication.debugEnabled is on. */
fun logDebug(tag: String, message: String) {
    if (TranslatorApplication.debugEnabled) Log.d(tag, message)
}
