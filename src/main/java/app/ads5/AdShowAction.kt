/*
 * Loads a full-screen ad of the kind picked by type: 0 is app open, 1 rewarded, 2 rewarded
 * interstitial, and any other value interstitial. Each branch stops through denyIfAdDisabled when
 * the config turns the ad off. Otherwise it reuses the manager stored under the slot name or makes
 * a new one, passes it observers bound to owner for loaded, closed and not shown, and keeps the
 * manager in the matching AdController map.
 */
package app.ads5

import androidx.lifecycle.LifecycleOwner
import app.ads3.AdConfigManager
import app.ads3.logAdError
import app.ads3.observeAsLiveData
import com.hm.admanagerx.AdConfig

class AdShowAction(
    private val adConfig: AdConfig,
    private val onNotShown: () -> Unit,
    private val adConfigManager: AdConfigManager,
    private val adManager: AdController,
    private val owner: LifecycleOwner,
    private val onLoaded: () -> Unit,
    private val onClosed: (Unit) -> Unit,
    private val type: Int
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {

        when (type) {
            0 -> {
                val appOpenAds = adManager.appOpenAds
                if (denyIfAdDisabled()) return
                val manager = appOpenAds[adConfigManager.name]
                    ?: AppOpenAdManager(adManager.application)
                // The app-open manager is stored before its request starts, while the other kinds
                // are stored only after loadAd returns.
                appOpenAds[adConfigManager.name] = manager
                manager.requestAd(
                    adConfigManager,
                    adConfig,
                    owner.observeAsLiveData {
                        onLoaded()
                    },
                    owner.observeAsLiveData { onClosed(it) },
                    owner.observeAsLiveData { onNotShown() },
                )
            }

            1 -> {
                val rewardedAds = adManager.rewardedAds
                if (denyIfAdDisabled()) return
                val manager = rewardedAds[adConfigManager.name]
                    ?: RewardedAdManager(adManager.application)
                manager.loadAd(
                    adConfigManager,
                    adConfig,
                    owner.observeAsLiveData {
                        onLoaded()
                    },
                    owner.observeAsLiveData { onClosed(it) },
                    owner.observeAsLiveData { onNotShown() }
                )
                rewardedAds[adConfigManager.name] = manager

            }

            2 -> {
                val rewardedInterstitialAds = adManager.rewardedInterstitialAds
                if (denyIfAdDisabled()) return
                val manager = rewardedInterstitialAds[adConfigManager.name]
                    ?: RewardedInterstitialAdManager(adManager.application)
                manager.loadAd(
                    adConfigManager,
                    adConfig,
                    owner.observeAsLiveData {
                        onLoaded()
                    },
                    owner.observeAsLiveData { onClosed(it) },
                    owner.observeAsLiveData { onNotShown() }
                )
                rewardedInterstitialAds[adConfigManager.name] = manager
            }

            else -> {
                val interstitialAds = adManager.interstitialAds
                if (denyIfAdDisabled()) return
                val manager = interstitialAds[adConfigManager.name]
                    ?: InterstitialAdManager(adManager.application)
                manager.loadAd(
                    adConfigManager,
                    adConfig,
                    owner.observeAsLiveData {
                        onLoaded()
                    },
                    owner.observeAsLiveData { onClosed(it) },
                    owner.observeAsLiveData { onNotShown() }
                )
                interstitialAds[adConfigManager.name] = manager

            }
        }

    }

    /**
     * Returns true after calling onNotShown and logging the disabled reason, so the caller returns
     * without touching any manager; it returns false when the config allows the ad.
     */
    private fun denyIfAdDisabled(): Boolean {
        if (adConfig.isAdShow().not()) {
            onNotShown()
            logAdError("${adConfigManager.name}_${adConfigManager.adConfig.adType} ${AdDenialReason.DISABLED}")
            return true
        }
        return false
    }

}
