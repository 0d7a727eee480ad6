package translate.speech.text.translation.voicetranslator.appUntils

import android.content.Context
import android.util.Log

/** Debug log line; written only while TranslatorApplication.debugEnabled is on. */
fun logDebug(tag: String, message: String) {
    if (TranslatorApplication.debugEnabled) Log.d(tag, message)
}

/** An ad event line for the ad log, tagged with the screen or application that reported it. */
fun logAdEvent(context: Context, message: String) {
    Log.i("AdEvents", "${context.javaClass.simpleName}: $message")
}

/** The same, called on the reporting screen. */
@JvmName("logAdEventOn")
fun Context.logAdEvent(message: String) = logAdEvent(this, message)
