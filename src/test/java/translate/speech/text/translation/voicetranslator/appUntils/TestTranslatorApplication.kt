package translate.speech.text.translation.voicetranslator.appUntils

import com.google.firebase.FirebaseApp
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.koin.core.context.stopKoin
import translate.speech.text.translation.voicetranslator.RoomDB.TranslatorDB

/**
 * Robolectric uses this in place of TranslatorApplication. On a phone, the manifest's
 * FirebaseInitProvider and MlKitInitProvider start Firebase and ML Kit before the application;
 * Robolectric starts no providers, so this does those steps first. It also names the VM as a phone does: Retrofit hands its answers
 * to the main thread only on a VM called Dalvik. Each test is a fresh process: the last test's
 * Koin objects go, the database opens anew in the test's own data folder, and no clipboard dialog
 * shows.
 */
class TestTranslatorApplication : TranslatorApplication() {
    override fun onCreate() {
        System.setProperty("java.vm.name", "Dalvik")
        FirebaseApp.initializeApp(this)
        MlKitContext.initializeIfNeeded(this)
        stopKoin()
        TranslatorDB::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        state.AppState.isClipboardDialogueVisible = false
        super.onCreate()
    }
}
