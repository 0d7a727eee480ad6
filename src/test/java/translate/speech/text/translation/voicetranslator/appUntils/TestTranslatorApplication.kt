package translate.speech.text.translation.voicetranslator.appUntils

import com.google.firebase.FirebaseApp

/**
 * Robolectric uses this in place of TranslatorApplication. On a phone, the manifest's
 * FirebaseInitProvider starts Firebase before the application; Robolectric starts no providers,
 * so this does that step first. It also names the VM as a phone does: Retrofit hands its answers
 * to the main thread only on a VM called Dalvik.
 */
class TestTranslatorApplication : TranslatorApplication() {
    override fun onCreate() {
        System.setProperty("java.vm.name", "Dalvik")
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
