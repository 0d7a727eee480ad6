package translate.speech.text.translation.voicetranslator.appUntils

import com.google.firebase.FirebaseApp

/**
 * Robolectric uses this in place of TranslatorApplication. On a phone, the manifest's
 * FirebaseInitProvider starts Firebase before the application; Robolectric starts no providers,
 * so this does that step first.
 */
class TestTranslatorApplication : TranslatorApplication() {
    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
