/*
 * Keeps track of banner, native, interstitial, app open, rewarded and rewarded interstitial ads in
 * maps keyed by each AdConfigManager's name. Calls are routed by the numeric adConfig.adType: 1
 * banner, 2 native, 3 interstitial, 4 app open, 5 rewarded, 6 rewarded interstitial. init runs
 * first; it stores the application and starts Mobile Ads setup in the background. Loading and
 * showing go through AdLoadAction, loadAd and showAd. The query, destroy and remove methods first
 * swap the passed config for the one stored in a map under the same name, so the stored entry's
 * type, not the caller's, usually picks the branch.
 */
package app.ads3

import android.preference.PreferenceManager
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads5.AdController
import app.ads5.AdLoadAction
import translate.speech.text.translation.voicetranslator.appUntils.AdsInitListener
import com.google.android.gms.ads.MobileAds
import app.ads5.BannerAdManager
import app.di.KoinSetup
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import translate.speech.text.translation.voicetranslator.appUntils.TranslatorApplication

object AdManager : AdController() {
    var isInitialized = false
    var isEnabled: Boolean = true

    /**
     * Stores the application on the object, then gets the TinyDB instance and default preferences
     * once before any ad work. The Mobile Ads setup is launched on an IO coroutine, so init
     * returns before it finishes.
     */
    fun init(application: TranslatorApplication) {
        this@AdManager.application = application
        TinyDB.getInstance(application)
        PreferenceManager.getDefaultSharedPreferences(application)

        AdUtils.logError("TinyDB initialized", "AdLogs-->")
        CoroutineScope(Dispatchers.IO).launch {
            AdUtils.logError("init: ", "AdLogs-->")
            // Completion is reported only through the listener.
            MobileAds.initialize(application, AdsInitListener(1))
        }
    }

    /**
     * Asks for native (type 2) but lets the remote config pick the real format: 1 builds a banner
     * load and 2 builds a native load, and both are run through AdUtils.deferUntilAdsReady. A null
     * config reports onAdNotShown. Any other type value starts nothing and calls no callback. The
     * failure callback is always given null rather than the SDK error.
     */
    fun loadNativeAd(lifecycleOwner: AppCompatActivity, adConfigManager: AdConfigManager, container: FrameLayout? = null, onAdLoaded: (() -> Unit)? = null, onAdFailed: ((LoadAdError?) -> Unit)? = null, onAdFinished: (() -> Unit)? = null, onAdNotShown: (() -> Unit)? = null) {
        // Written before the remote fetch, so the passed config's type stays 2 unless the fetch
        // below changes it.
        adConfigManager.adConfig.adType = 2
        Log.i("TAG", "loadNativeAd: ")
        val config = adConfigManager.adConfig.fetchAdConfigFromRemote(adConfigManager.name)
        Log.i("TAG", "loadInScreenAdWithTypeCheck:${config?.adType} $adConfigManager")
        when (config?.adType) {
            1 -> {
                Log.i("TAG", "loadNativeAdX: idle $lifecycleOwner")
                // adManager after the container selects AdLoadAction's banner mode.
                val loadBanner = AdLoadAction(config, onAdNotShown, adConfigManager, container, lifecycleOwner, this, onAdLoaded, { onAdFailed?.invoke(null) }, { onAdFinished?.invoke() })
                AdUtils.deferUntilAdsReady(adConfigManager, AdUtils.observeAsLiveData(lifecycleOwner) { loadBanner(Unit) })
            }

            2 -> {
                Log.i("TAG", "loadNativeAdX: Before checkMobileAdsInit $lifecycleOwner")
                // adManager before the container selects AdLoadAction's native mode.
                val loadNative = AdLoadAction(config, onAdNotShown, adConfigManager, this, container, lifecycleOwner, onAdLoaded, { onAdFailed?.invoke(null) }, { onAdFinished?.invoke() })
                AdUtils.deferUntilAdsReady(adConfigManager, AdUtils.observeAsLiveData(lifecycleOwner) {
                    Log.i("TAG", "loadNativeAdX: After checkMobileAdsInit $config")
                    loadNative(Unit)
                })
            }

            null -> {
                onAdNotShown?.invoke()
            }
        }
    }

    /**
     * If rewardedAds already holds an entry under this name, that entry's config is shown instead
     * of the passed one. Errors that are not LoadAdError reach onAdFailed as null.
     */
    fun showRewardedAd(activity: AppCompatActivity, adConfigManager: AdConfigManager, onAdLoaded: (() -> Unit)? = null, onAdFinished: (() -> Unit)? = null, onAdFailed: ((LoadAdError?) -> Unit)? = null, onAdNotShown: (() -> Unit)? = null) {
        var resolvedConfig = adConfigManager
        rewardedAds[adConfigManager.name]?.adConfigManager?.let {
            resolvedConfig = it
        }
        Log.e("AppAdsLogState", "showRewardedAd ads Manager adConfigManager $adConfigManager")
        showAd(activity, resolvedConfig, { onAdLoaded?.invoke() }, { onAdFinished?.invoke() }, { onAdFailed?.invoke(it as? LoadAdError) }, { onAdNotShown?.invoke() })


    }

    /**
     * Works the same as showRewardedAd, but looks the name up in rewardedInterstitialAds.
     */
    fun showAdWithFallback(
        activity: AppCompatActivity,
        adConfigManager: AdConfigManager,
        onAdLoaded: (() -> Unit)? = null,
        onAdFinished: (() -> Unit)? = null,
        onAdFailed: ((LoadAdError?) -> Unit)? = null,
        onAdNotShown: (() -> Unit)? = null
    ) {
        // Default to the original adConfigManager
        var adConfig1 = adConfigManager

        // Check if the rewardedInterstitialAds contains the key for the adConfigManager
        rewardedInterstitialAds[adConfigManager.name]?.let { manager ->
            adConfig1 = manager.adConfigManager // Switch to the manager's adConfigManager if it exists
        }

        // Call showAd with either the original or manager's adConfigManager
        showAd(activity, adConfig1, { onAdLoaded?.invoke() }, { onAdFinished?.invoke() }, { onAdFailed?.invoke(it as? LoadAdError) }, { onAdNotShown?.invoke() })
    }

    /**
     * The type comes from the stored native entry's config when there is one. For example, a slot
     * loaded as type 1 (banner) under a name with no native entry destroys the AdView and drops
     * the banner entry. Types other than 1 and 2 are left untouched.
     */
    fun destroyAd(adConfigManager: AdConfigManager) {
        var adConfigManager = adConfigManager
        nativeAds[adConfigManager.name]?.getAdConfigManager()?.let {
            adConfigManager = it
        }

        when (adConfigManager.adConfig.adType) {
            1 -> {
                bannerAds[adConfigManager.name]?.adView?.destroy()
                bannerAds.remove(adConfigManager.name)
            }

            2 -> {
                nativeAds[adConfigManager.name]?.let {
                    it.nativeAd?.destroy()
                    // Cleared before the map entry is removed, so any other holder of this object
                    // also sees no ad.
                    it.nativeAd = null
                }
                nativeAds.remove(adConfigManager.name)
            }
        }
    }

    /**
     * Swaps in the stored config in two steps, then removes the entry. Type 6 looks in
     * rewardedInterstitialAds, and every other passed type looks in rewardedAds. The resolved type
     * then picks which map loses the entry. Types 1 and 2 are not removed here; destroyAd handles
     * them.
     */
    fun removeAd(adConfigManager: AdConfigManager) {
        var adConfigManager01 = adConfigManager

        when (adConfigManager.adConfig.adType) {
            5 -> {
                rewardedAds[adConfigManager.name]?.adConfigManager?.let {
                    adConfigManager01 = it
                }
            }

            6 -> {
                rewardedInterstitialAds[adConfigManager01.name]?.let { manager ->
                    adConfigManager01 = manager.adConfigManager
                }
            }

            else -> rewardedAds[adConfigManager01.name]?.adConfigManager?.let {
                adConfigManager01 = it
            }
        }


        when (adConfigManager01.adConfig.adType) {
            3 -> {
                interstitialAds.remove(adConfigManager01.name)

            }

            4 -> {
                // App-level app open ads observe the process lifecycle, so the observer is
                // detached before the entry is dropped; otherwise it would keep firing after
                // removal.
                appOpenAds[adConfigManager01.name]?.let {
                    if (it.adConfig.isAppOpenAdAppLevel1) ProcessLifecycleOwner.get().lifecycle.removeObserver(it.lifecycleObserver)
                }
                appOpenAds.remove(adConfigManager01.name)
            }

            5 -> {
                rewardedAds.remove(adConfigManager01.name)
            }
            6 -> {
                rewardedInterstitialAds.remove(adConfigManager01.name)
            }
        }
    }

    /**
     * Returns different kinds of object per type: the AdView for 1, the NativeAd for 2 and the
     * InterstitialAd for 3. For 5 and 6 it returns the map entry itself, not the ad. Any other
     * type, including 4, falls to the app open lookup.
     */
    fun getAdInstance(adConfigManager: AdConfigManager): Any? {
        return when (adConfigManager.adConfig.adType) {
            // Banner Ad Instance
            1 -> {
                bannerAds[adConfigManager.name]?.adView
            }

            // Native Ad Instance
            2 -> {
                nativeAds[adConfigManager.name]?.nativeAd
            }

            // Interstitial Ad Instance
            3 -> {
                interstitialAds[adConfigManager.name]?.interstitialAd
            }

            // Rewarded Ad Instance
            5 -> {
                rewardedAds[adConfigManager.name]
            }

            //Rewarded Interstitial Ad Instance
            6 -> {
                rewardedInterstitialAds[adConfigManager.name]
            }

            // App Open Ad Instance
            else -> {
                appOpenAds[adConfigManager.name]?.appOpenAd
            }
        }
    }

    /**
     * The type comes from the stored native entry's config if present, but each lookup uses the
     * passed name. Banner and interstitial report whether a request was made, and native reports
     * its isAdLoaded flag. Types 4 to 6 return false.
     */
    fun isAdLoaded(adConfigManager: AdConfigManager): Boolean {
        var adConfigManagerx = adConfigManager
        nativeAds[adConfigManager.name]?.getAdConfigManager()?.let {
            adConfigManagerx = it
        }

        return when (adConfigManagerx.adConfig.adType) {
            1 -> {
                // Check if a banner ad is currently loaded
                bannerAds[adConfigManager.name]?.isAdRequested ?: false
            }

            2 -> {
                // Check if a native ad is currently loaded
                nativeAds[adConfigManager.name]?.isAdLoaded ?: false
            }

            3 -> {
                // Check if an interstitial ad is currently loaded
                interstitialAds[adConfigManager.name]?.isAdRequested ?: false
            }
            else -> {
                false
            }
        }
    }

    /**
     * Same as isAdLoaded, except that interstitial (3) falls through to false.
     */
    fun isAdReady(adConfigManager: AdConfigManager): Boolean {
        var adConfigManagerx = adConfigManager
        nativeAds[adConfigManager.name]?.getAdConfigManager()?.let {
            adConfigManagerx = it
        }
        return when (adConfigManagerx.adConfig.adType) {
            1 -> {
                // Check if a banner ad is currently loaded
                bannerAds[adConfigManager.name]?.isAdRequested ?: false
            }

            2 -> {
                // Check if a native ad is currently loaded
                nativeAds[adConfigManager.name]?.isAdLoaded ?: false
            }

            else -> {
                false
            }
        }
    }

    /**
     * Unlike isAdLoaded, a banner counts only while it is showing, and a native counts whenever
     * its NativeAd object is set, whatever the isAdLoaded flag says.
     */
    fun isNativeAdLoaded(adConfigManager: AdConfigManager): Boolean {
        var adConfigManagerx = adConfigManager
        nativeAds[adConfigManager.name]?.getAdConfigManager()?.let {
            adConfigManagerx = it
        }
        return when (adConfigManagerx.adConfig.adType) {
            // Banner Ad (1)
            1 -> {
                // Check if a banner ad is currently loaded
                bannerAds[adConfigManager.name]?.isAdShowing ?: false
            }
            // Native Ad (2)
            2 -> {
                // Check if a native ad is currently loaded
                nativeAds[adConfigManager.name]?.nativeAd != null
            }
            else -> false
        }
    }

    /**
     * Resolves the config like removeAd, then checks that the ad object itself is held. This is
     * only true for the full-screen types 3 to 6; banner and native always give false.
     */
    fun isAdAvailable(adConfigManager: AdConfigManager): Boolean {
        // Default to the original adConfigManager
        var adConfigManagerX = adConfigManager


        when (adConfigManager.adConfig.adType) {
            5 -> {
                rewardedAds[adConfigManager.name]?.adConfigManager?.let {
                    adConfigManagerX = it
                }
            }

            6 -> {
                // Check if the rewardedInterstitialAds contains the key for the adConfigManager
                rewardedInterstitialAds[adConfigManager.name]?.let { manager ->
                    adConfigManagerX = manager.adConfigManager // Switch to the manager's adConfigManager if it exists
                }
            }

            else -> rewardedAds[adConfigManager.name]?.adConfigManager?.let {
                adConfigManagerX = it
            }
        }



        return when (adConfigManagerX.adConfig.adType) {
            // Interstitial Ad (3)
            3 -> {
                // Check if the interstitial ad is available
                interstitialAds[adConfigManagerX.name]?.interstitialAd != null
            }
            // App Open Ad (4)
            4 -> {
                // Check if the app open ad instance exists
                appOpenAds[adConfigManagerX.name]?.appOpenAd != null
            }
            // Rewarded Ad (5)
            5 -> {
                // Check if the rewarded ad is available
                rewardedAds[adConfigManagerX.name]?.rewardedAd != null
            }
            //Rewarded Interstitial Ad  (6)
            6-> {
                rewardedInterstitialAds[adConfigManagerX.name]?.rewardedAd != null
            }
            else -> {
                // Default to false for unsupported ad types (e.g., Banner or Native)
                false
            }
        }
    }

    /**
     * The minimum fetch interval of 0 makes each call go to the server instead of reusing a cached
     * result, and each fetch is capped at 5 seconds. The callback receives true only when the
     * fetch and activate step succeeds.
     */
    fun fetchRemoteConfig(activity: KoinSetup?) {
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().setFetchTimeoutInSeconds(5)
                    .setMinimumFetchIntervalInSeconds(0).build()
            )
            fetchAndActivate().addOnCompleteListener {
                activity?.invoke(it.isSuccessful)
            }
        }
    }

    fun loadRewardedAd(
        lifecycleOwner: LifecycleOwner, adConfigManager: AdConfigManager, onAdLoaded: (() -> Unit)? = null, onAdFailed: ((LoadAdError?) -> Unit)? = null, onAdFinished: (() -> Unit)? = null
    ) {
        // Sets type 5 (rewarded) on the passed config, and the change persists. removeAd and
        // isAdAvailable later treat this slot as type 5.
        adConfigManager.adConfig.adType = 5
        // loadAd takes the finished callback first, then loaded, then failed, which differs from
        // this method's parameter order. The failure is always passed on as null.
        loadAd(lifecycleOwner, adConfigManager, { onAdFinished?.invoke() }, { onAdLoaded?.invoke() }, { onAdFailed?.invoke(null) })
    }

    fun loadRewardedInterstitialAd(
        lifecycleOwner: LifecycleOwner, adConfigManager: AdConfigManager, onAdLoaded: (() -> Unit)? = null, onAdFailed: ((LoadAdError?) -> Unit)? = null, onAdFinished: (() -> Unit)? = null
    ) {
        // Sets type 6 (rewarded interstitial) on the passed config, and the change persists, so
        // later lookups use the type 6 maps.
        adConfigManager.adConfig.adType = 6
        // Same callback order as loadRewardedAd: finished, loaded, failed.
        loadAd(lifecycleOwner, adConfigManager, { onAdFinished?.invoke() }, { onAdLoaded?.invoke() }, { onAdFailed?.invoke(null) })
    }

    /**
     * Attaches an already loaded ad to the container: a banner's view for type 1, a rebuilt native
     * view for type 2. Other types do nothing. Nothing is loaded here.
     */
    fun showNativeAd(adConfigManager: AdConfigManager, container: FrameLayout?) {
        var adConfigManager = adConfigManager
        nativeAds[adConfigManager.name]?.getAdConfigManager()?.let {
            adConfigManager = it
        }
        when (adConfigManager.adConfig.adType) {
            1 -> {
                bannerAds[adConfigManager.name]?.attachAdToLayout(container)
            }

            2 -> {
                nativeAds[adConfigManager.name]?.populateNativeAdView(adConfigManager, container)
            }
        }
    }

    /**
     * Checks the three native slots in the listed order and returns the first whose native ad
     * object is set while isAdLoaded is false for it. It returns null when no slot matches.
     */
    fun getAvailableAdConfig(): AdConfigManager? {
        val order = listOf(AdConfigManager.SPLASH_LANGUAGE_SCREEN_NATIVE_AD, AdConfigManager.EXIT_NATIVE_AD, AdConfigManager.SETTING_LANGUAGE_SCREEN_NATIVE_AD)
        for (config in order) {
            if (!AdManager.isNativeAdLoaded(config) || AdManager.isAdLoaded(config)) continue
            return config
        }
        return null
    }


}
