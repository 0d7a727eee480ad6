package app.ads5

import androidx.lifecycle.LifecycleOwner
import app.ads3.AdConfigManager
import app.ads3.AdUtils
import com.hm.admanagerx.AdConfig

/**
 * Loads one full-screen placement once the ad SDK is ready. code picks the format: 3
 * interstitial, 1 rewarded, 2 rewarded interstitial, 0 app open. The manager for the placement is
 * reused from the controller's map, or made and stored there; its results reach the caller through
 * LiveData tied to lifecycleOwner: onLoading when the request is refused, onLoaded with the ad,
 * onLoadFailed when it fails.
 */
class LoadAdAction(
    private val adConfig: AdConfig,
    private val onLoadFailed: () -> Unit,
    private val adConfigManager: AdConfigManager,
    private val controller: AdController,
    private val lifecycleOwner: LifecycleOwner,
    private val onLoading: () -> Unit,
    private val onLoaded: (Any?) -> Unit,
    private val code: Int,
) : (Any?) -> Unit {

    override fun invoke(ignored: Any?) {
        val loading = AdUtils.observeAsLiveData(lifecycleOwner) { onLoading() }
        val loaded = AdUtils.observeAsLiveData(lifecycleOwner) { onLoaded(it) }
        val failed = AdUtils.observeAsLiveData(lifecycleOwner) { onLoadFailed() }
        val application = controller.application
        val name = adConfigManager.name
        when (code) {
            3 -> controller.interstitialAds.getOrPut(name) { InterstitialAdManager(application) }
                .requestAd(adConfigManager, adConfig, loaded, failed, loading)
            1 -> controller.rewardedAds.getOrPut(name) { RewardedAdManager(application) }
                .loadAd(adConfigManager, adConfig, loaded, failed, loading)
            2 -> controller.rewardedInterstitialAds.getOrPut(name) { RewardedInterstitialAdManager(application) }
                .loadAd(adConfigManager, adConfig, loaded, failed, loading)
            else -> controller.appOpenAds.getOrPut(name) { AppOpenAdManager(application) }
                .requestAd(adConfigManager, adConfig, loaded, failed, loading)
        }
    }
}
