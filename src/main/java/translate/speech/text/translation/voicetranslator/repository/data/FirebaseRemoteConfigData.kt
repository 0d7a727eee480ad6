/*
 * Sets up the Firebase Remote Config singleton with a zero minimum fetch interval and JSON
 * fallback values for two keys. init first stores the ads-settings key name in the shared
 * companion field, then registers Gson-serialized RemoteAdSettings and RemoteConfigModelNew
 * defaults, and returns the instance for callers to fetch from.
 */
package translate.speech.text.translation.voicetranslator.repository.data

import android.content.Context

import androidx.annotation.Keep

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

import translate.speech.text.translation.voicetranslator.R

import config.RemoteConfigHolder

@Keep
class FirebaseRemoteConfigData {

    companion object {
        /**
         * Stays empty until init runs.
         */
        var defultString = ""
    }

    private lateinit var remoteConfig: FirebaseRemoteConfig

    fun init(context: Context): FirebaseRemoteConfig {
        defultString = context.getString(R.string.app_ads_setting)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val config = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        // Neither the settings nor the defaults task is awaited before returning.
        remoteConfig.setConfigSettingsAsync(config)
        remoteConfig.setDefaultsAsync(mapOf(
            context.getString(R.string.app_ads_setting) to Gson().toJson(RemoteAdSettings()),
            RemoteConfigHolder.remoteConfigModelKey to Gson().toJson(
                RemoteConfigModelNew()
            )
        ))
        return remoteConfig
    }
}
