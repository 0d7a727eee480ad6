/*
 * Gets a FirebaseAnalytics instance once from the activity and logs events by name with no
 * parameters, printing any exception instead of throwing it.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import com.google.firebase.analytics.FirebaseAnalytics
import translate.speech.text.translation.voicetranslator.activities.BaseActivity

class AnalyticsLogger(activity: BaseActivity) {

    lateinit var mFirebaseAnalytics:FirebaseAnalytics

    init {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
    }

    fun trackEvent(eventName: String) {
        try {
            mFirebaseAnalytics.logEvent(eventName, null)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
