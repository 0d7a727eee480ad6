/*
 * Runs one Remote Config fetch for the splash screen and tells a callback whether it got through
 * without throwing. The FirebaseRemoteConfig comes from the view model's AdsManager.
 * RemoteConfigListener parses the activated values into SplashAdViewModel and RemoteConfigHolder,
 * and ModelSuccessListener is attached for failures. A final completion listener resumes the
 * suspended coroutine, so the callback runs only after the fetch task is done.
 */
package app.viewmodel

import android.util.Log
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.ads4.ModelSuccessListener
import config.RemoteConfigHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.repository.data.RemoteAdSettings
import translate.speech.text.translation.voicetranslator.repository.data.RemoteConfigModelNew

class FetchRemoteConfigCoroutine(val viewModel: SplashAdViewModel, val callback: (Boolean) -> Unit) {
    suspend fun run() {
        try {
            val firebaseRemoteConfig: FirebaseRemoteConfig = viewModel.db.remoteConfig
            logDebug("CHECK_SPLASH_AD", "Task 101")

            // fetchAndActivate is asynchronous. Suspend until its listeners have run, so
            // callback.invoke(true) runs after the settings are loaded.
            suspendCoroutine<Unit> { continuation ->
                firebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(RemoteConfigListener(viewModel, firebaseRemoteConfig))
                    .addOnFailureListener(ModelSuccessListener(viewModel, 3))
                    .addOnCompleteListener { continuation.resume(Unit) }
            }

            // Reached after any completion, successful or not, because the last listener resumes
            // on both; true here only means no exception was thrown.
            callback.invoke(true)
        } catch (e: Exception) {
            // On an exception the screen still gets a non-null default RemoteAdSettings, and
            // RemoteConfigHolder gets a default RemoteConfigModelNew, before the callback hears
            // false. Setting LiveData.value directly relies on running on the main thread, which
            // nativeRemoteCheck's plain viewModelScope.launch provides.
            Log.e("CHECK_SPLASH_AD", "Exception: " + e.message)

            // Fallback to default remote config
            viewModel.remoteAdSettingsLiveData.value = RemoteAdSettings()

            val defaultRemoteConfig = RemoteConfigModelNew()
            RemoteConfigHolder.iapConfigsNew = defaultRemoteConfig
            Log.i("RemoteConfigManager", "iapConfigsNew: catch $defaultRemoteConfig")
            callback.invoke(false)
        }
    }
}
