package app.ads4

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import config.RemoteConfigHolder
import app.viewmodel.SplashAdViewModel
import translate.speech.text.translation.voicetranslator.repository.data.RemoteAdSettings
import translate.speech.text.translation.voicetranslator.repository.data.RemoteConfigModelNew

/**
 * Task listener. Kinds 0 and 1 hand a model task's result to their action; kind 3 answers a failed
 * remote-config fetch by putting the default settings in place, as a fetch that cannot start does.
 */
class ModelSuccessListener(private val target: Any, private val kind: Int) :
    OnSuccessListener<Any?>, OnFailureListener {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Unit)(result)
    }

    override fun onFailure(e: Exception) {
        if (kind == 3) {
            (target as SplashAdViewModel).remoteAdSettingsLiveData.value = RemoteAdSettings()
            RemoteConfigHolder.iapConfigsNew = RemoteConfigModelNew()
        }
    }
}
