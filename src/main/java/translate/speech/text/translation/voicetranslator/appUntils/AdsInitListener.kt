/*
 * Handles the end of Mobile Ads SDK initialization in one of two ways, chosen by the constructor
 * mode. Any mode other than 0 mutes ad audio for the whole app, starts the ad-loading coroutine on
 * the main dispatcher, and logs each mediation adapter's status through AdUtils.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import app.ads3.AdUtils
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads5.loadAdsCoroutine

class AdsInitListener(private val mode: Int) : OnInitializationCompleteListener {

    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        // TranslatorApplication passes mode 0, so the muting and loading branch runs only when
        // another caller passes a different mode.
        when (mode) {
            0 -> {
                val statusMap: Map<String, AdapterStatus?> = initializationStatus.adapterStatusMap
                for (adapterClass in statusMap.keys) {
                    val status = statusMap[adapterClass]
                }
            }

            else -> {
                // Mute and zero volume are set before the loading coroutine is launched.
                MobileAds.setAppMuted(true)
                MobileAds.setAppVolume(0.0f)
                // Ad loading runs on the main dispatcher: the loads that waited for the SDK start now.
                CoroutineScope(Dispatchers.Main).launch { loadAdsCoroutine() }

                // The whole status map is logged once, then each adapter gets its own line.
                AdUtils.logAdError("Loaded: ${initializationStatus.adapterStatusMap}")
                val statusMap: Map<String, AdapterStatus?> = initializationStatus.adapterStatusMap
                // A null status still logs a line, because the safe calls print "null" for
                // description, latency and state.
                for ((key, value) in statusMap) {
                    AdUtils.logAdError(
                        "Adapter name: ${key}, " +
                                "Description: ${value?.description}, "
                                + "Latency: ${value?.latency}" + " state: ${value?.initializationState}"
                    )
                }
            }
        }

    }
}
