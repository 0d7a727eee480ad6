package translate.speech.text.translation.voicetranslator.appUntils

import android.os.Bundle
import app.ads4.AdsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * A Timber tree that logs messages to Firebase Analytics: Timber.tag(key).d(message) becomes the
 * event key with that message.
 */
class AnalyticsMessageLogger : Timber.Tree(), KoinComponent {
     /**
      * inject returns a lazy holder, so AdsManager is only resolved on the first access to value.
      */
     private val lazyAnalytics = inject<AdsManager>()

     override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = logMessage(tag, message)

     fun logMessage(key: String?, message: String) {
        try {
            // A null key logs nothing. Otherwise the key is both the event name and the single
            // parameter name.
            if (key != null) {
                // Log to Firebase Analytics
                val firebaseMessageParamBundle = Bundle()
                firebaseMessageParamBundle.putString(key, message)
                lazyAnalytics.value.firebaseAnalytics.logEvent(key, firebaseMessageParamBundle)
            }
        } catch (e: Exception) {
            // Logging failures are ignored
        }
    }
}
