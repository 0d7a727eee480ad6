/*
 * Routes ad work for one named placement to a manager for its format, and runs each full-screen
 * show through a fixed series of gates. loadAd resolves the placement's config and hands a
 * LoadAdAction, built with this controller and the caller's callbacks, to
 * AdUtils.deferUntilAdsReady. showAd looks up the manager for the placement name in the map for
 * the config's adType, then calls the show method for that format. Each show method builds
 * LiveData observers on the activity and wires four of them into the manager. It then checks, in
 * order, for an open loading dialog, the manager's checkShowState and a per-manager show counter
 * before it opens a loading dialog that shows the ad. Every refusal except an already-open loading
 * dialog reaches the caller through onDismiss.
 */
package app.ads5

import android.app.Application
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import app.ads3.AdConfigManager
import app.ads3.AdUtils
import app.ads3.NativeAdHolder
import android.preference.PreferenceManager
import translate.speech.text.translation.voicetranslator.appUntils.TranslatorApplication
import java.util.concurrent.ConcurrentHashMap

abstract class AdController {
    /**
     * Every map is keyed by AdConfigManager.name. This class only reads the maps, in showAd, and a
     * missing key makes showAd call onDismiss at once.
     */
    val interstitialAds = ConcurrentHashMap<String, InterstitialAdManager>()
    val bannerAds = ConcurrentHashMap<String, BannerAdManager>()
    val nativeAds = ConcurrentHashMap<String, NativeAdHolder>()
    val rewardedAds = ConcurrentHashMap<String, RewardedAdManager>()
    val rewardedInterstitialAds = ConcurrentHashMap<String, RewardedInterstitialAdManager>()
    val appOpenAds = ConcurrentHashMap<String, AppOpenAdManager>()
    val pendingLoads = mutableListOf<() -> Unit>()
    /**
     * Must be assigned before getApp is called; reading a lateinit property before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var application: TranslatorApplication

    fun getApp(): Application = application

    fun loadAd(
        lifecycleOwner: LifecycleOwner,
        adConfigManager: AdConfigManager,
        onLoading: () -> Unit,
        onLoaded: (Any?) -> Unit,
        onLoadFailed: () -> Unit,
    ) {
        // The config comes from fetchAdConfigFromRemote for this name, and a null result matches
        // no branch. showAd reads adConfigManager.adConfig.adType directly instead.
        val adConfig = adConfigManager.adConfig.fetchAdConfigFromRemote(adConfigManager.name)

        // Only adTypes 3, 5, 6 and 4 start a load; a null config or any other adType returns
        // without calling onLoading, onLoaded or onLoadFailed. The branches build the same chain
        // and differ only in the final LoadAdAction argument: 3 for type 3, 1 for type 5, 2 for
        // type 6 and 0 for type 4.
        when (adConfig?.adType) {
            // interstitial
            3 -> {
                AdUtils.deferUntilAdsReady(
                    adConfigManager,
                    AdUtils.observeAsLiveData(
                        lifecycleOwner,
                        LoadAdAction(adConfig, onLoadFailed, adConfigManager, this, lifecycleOwner, onLoading, onLoaded, 3),
                    ),
                )
            }

            // rewarded
            5 -> {
                AdUtils.deferUntilAdsReady(
                    adConfigManager,
                    AdUtils.observeAsLiveData(
                        lifecycleOwner,
                        LoadAdAction(adConfig, onLoadFailed, adConfigManager, this, lifecycleOwner, onLoading, onLoaded, 1),
                    ),
                )
            }

            // rewarded interstitial
            6 -> {
                AdUtils.deferUntilAdsReady(
                    adConfigManager,
                    AdUtils.observeAsLiveData(
                        lifecycleOwner,
                        LoadAdAction(adConfig, onLoadFailed, adConfigManager, this, lifecycleOwner, onLoading, onLoaded, 2),
                    ),
                )
            }

            // app open
            4 -> {
                AdUtils.deferUntilAdsReady(
                    adConfigManager,
                    AdUtils.observeAsLiveData(
                        lifecycleOwner,
                        LoadAdAction(adConfig, onLoadFailed, adConfigManager, this, lifecycleOwner, onLoading, onLoaded, 0),
                    ),
                )
            }
        }
    }

    fun showAd(
        context: AppCompatActivity,
        adConfigManager: AdConfigManager,
        onLoading: () -> Unit,
        onLoaded: () -> Unit,
        onEarnedReward: (Any?) -> Unit,
        onDismiss: () -> Unit,
    ) {
        // Each known type looks up its manager by name, and a missing manager or an unknown type
        // calls onDismiss immediately, so a caller that waits for the ad to end still proceeds.
        when (adConfigManager.adConfig.adType) {
            // interstitial
            3 -> {
                val interstitialAdManager = interstitialAds[adConfigManager.name]
                if (interstitialAdManager == null) {
                    onDismiss()
                    return
                }
                showInterstitialAd(context, onLoading, onLoaded, onDismiss, interstitialAdManager)
            }

            // rewarded
            5 -> {
                val rewardedAdManager = rewardedAds[adConfigManager.name]
                if (rewardedAdManager == null) {
                    onDismiss()
                    return
                }
                showRewardedAd(context, onLoading, onLoaded, onEarnedReward, onDismiss, rewardedAdManager)
            }

            // rewarded interstitial
            6 -> {
                val rewardedInterstitialAdManager = rewardedInterstitialAds[adConfigManager.name]
                if (rewardedInterstitialAdManager == null) {
                    onDismiss()
                    return
                }
                showRewardedInterstitialAd(
                    context,
                    onLoading,
                    onLoaded,
                    onEarnedReward,
                    onDismiss,
                    rewardedInterstitialAdManager,
                )
            }

            // app open
            4 -> {
                val appOpenAdManager = appOpenAds[adConfigManager.name]
                if (appOpenAdManager == null) {
                    onDismiss()
                    return
                }
                showAppOpenAd(context, onLoading, onLoaded, onDismiss, appOpenAdManager)
            }

            else -> {
                // Other ad types are not shown here
                onDismiss()
            }
        }
    }

    /**
     * Six observers bound to context are created on every call: 01 forwards to onLoading, 03 to
     * onLoaded and 06 to onDismiss. 02, 04 and 05 have empty bodies, so events routed to them do
     * not reach the caller.
     */
    private fun showInterstitialAd(
        context: AppCompatActivity,
        onLoading: () -> Unit,
        onLoaded: () -> Unit,
        onDismiss: () -> Unit,
        interstitialAdManager: InterstitialAdManager,
    ) {
        val adObserver01 = AdUtils.observeAsLiveData(context) {
            onLoading()
        }

        val adObserver02 = AdUtils.observeAsLiveData(context) {}

        val adObserver03 = AdUtils.observeAsLiveData(context) {
            onLoaded()
        }

        val adObserver04 = AdUtils.observeAsLiveData(context) {}

        val adObserver05 = AdUtils.observeAsLiveData(context) {}

        val adObserver06 = AdUtils.observeAsLiveData(context) {
            onDismiss()
        }

        // A loading dialog already on screen means a show is in progress
        if (interstitialAdManager.loadingDialog?.isShowing == true) {
            // Returning here calls no caller callback, onDismiss included, and skips the
            // assignments below, so the manager keeps the observers of the show already in
            // progress.
            return
        }

        // From here the manager reports into this call's observers; adObserver05 and adObserver06
        // are not given to the manager and are set only by this method and its dialog callbacks.
        interstitialAdManager.loadStateData = adObserver01
        interstitialAdManager.showStateData = adObserver02
        interstitialAdManager.loadedData = adObserver03
        interstitialAdManager.eventData = adObserver04

        // A result other than READY ends the attempt with onDismiss before the counter is touched,
        // so these denials do not advance lastLoadCount.
        if (interstitialAdManager.checkShowState() != AdDenialReason.READY) {
            adObserver06.value = Unit
            return
        }

        // While lastLoadCount is below fullScreenAdCount, each call is refused and counts up by
        // one. With fullScreenAdCount 3 and fullScreenAdLoadOnCount 2, the calls at counts 0 and 1
        // only count up. The call at 2 also starts loadAdFromConfig if no ad is held, and the call
        // at count 3 goes on to the dialog.
        if (interstitialAdManager.lastLoadCount < interstitialAdManager.adConfig.fullScreenAdCount) {
            AdUtils.logAdError("${interstitialAdManager.adConfigManager.name}_${interstitialAdManager.adConfigManager.adConfig.adType} Ad show denied: current count is ${interstitialAdManager.lastLoadCount}")

            // A load starts only on the call whose count equals fullScreenAdLoadOnCount and only
            // when no interstitial is held; a value of 0 or less never starts one here.
            if (interstitialAdManager.interstitialAd == null && interstitialAdManager.adConfig.fullScreenAdLoadOnCount > 0) {
                if (interstitialAdManager.lastLoadCount == interstitialAdManager.adConfig.fullScreenAdLoadOnCount) {
                    interstitialAdManager.loadAdFromConfig()
                }
            }

            // The increment comes after the load check, so the load fires on the matching count
            // before it grows.
            interstitialAdManager.lastLoadCount = interstitialAdManager.lastLoadCount + 1
            adObserver06.value = Unit
            return
        }

        // adStatus tells the dialog whether an ad is already held. onAdLoad reads
        // interstitialAdManager.interstitialAd again when it runs, so an ad stored on the manager
        // after this check is the one shown; if the field is still null, the caller gets
        // onDismiss.
        interstitialAdManager.loadingDialog = AdUtils.showLoadingDialog(
            adConfig = interstitialAdManager.adConfig,
            adStatus = interstitialAdManager.interstitialAd != null,
            activity = context,
            loadingLayout = interstitialAdManager.adConfig.fullScreenAdLoadingLayout,
            onAdLoad = {
                val interstitialAd = interstitialAdManager.interstitialAd
                if (interstitialAd != null) {
                    interstitialAd.show(context)
                } else {
                    adObserver06.value = Unit
                }
            },
            onDismissOrAdNull = {
                adObserver05.value = Unit
            },
        )
    }

    /**
     * Follows the same sequence as showInterstitialAd, with one more observer: adObserver11 passes
     * the value it receives to onEarnedReward, and adObserver13 forwards to onDismiss.
     */
    private fun showRewardedAd(
        context: AppCompatActivity,
        onLoading: () -> Unit,
        onLoaded: () -> Unit,
        onEarnedReward: (Any?) -> Unit,
        onDismiss: () -> Unit,
        rewardedAdManager: RewardedAdManager,
    ) {
        val adObserver07 = AdUtils.observeAsLiveData(context) {
            onLoading()
        }

        val adObserver08 = AdUtils.observeAsLiveData(context) {}

        val adObserver09 = AdUtils.observeAsLiveData(context) {
            onLoaded()
        }

        val adObserver10 = AdUtils.observeAsLiveData(context) {}

        val adObserver11 = AdUtils.observeAsLiveData(context) {
            onEarnedReward(it)
        }

        val adObserver12 = AdUtils.observeAsLiveData(context) {}

        val adObserver13 = AdUtils.observeAsLiveData(context) {
            onDismiss()
        }

        if (rewardedAdManager.loadingDialog?.isShowing == true) {
            return
        }

        rewardedAdManager.loadStateData = adObserver07
        rewardedAdManager.showStateData = adObserver08
        rewardedAdManager.loadedData = adObserver09
        rewardedAdManager.eventData = adObserver10

        if (rewardedAdManager.checkShowState() != AdDenialReason.READY) {
            adObserver13.value = Unit
            return
        }

        // This gate uses <=, so with fullScreenAdCount 2 the calls at lastLoadCount 0, 1 and 2 are
        // refused and the call at 3 reaches the dialog, one call later than the < gate of
        // showInterstitialAd.
        if (rewardedAdManager.lastLoadCount <= rewardedAdManager.adConfig.fullScreenAdCount) {
            AdUtils.logAdError("${rewardedAdManager.adConfigManager.name}_${rewardedAdManager.adConfigManager.adConfig.adType} Ad show denied: current count is ${rewardedAdManager.lastLoadCount}")

            if (rewardedAdManager.rewardedAd == null && rewardedAdManager.adConfig.fullScreenAdLoadOnCount > 0) {
                if (rewardedAdManager.lastLoadCount == rewardedAdManager.adConfig.fullScreenAdLoadOnCount) {
                    rewardedAdManager.loadAd()
                }
            }

            rewardedAdManager.lastLoadCount = rewardedAdManager.lastLoadCount + 1
            adObserver13.value = Unit
            return
        }

        // ShowAdAction with actionType 0 takes its rewarded branch. When the dialog invokes it, it
        // shows rewardedAdManager.rewardedAd with a RewardEarnedListener on adObserver11, or, with
        // no ad held, sets adObserver13 and so calls onDismiss.
        rewardedAdManager.loadingDialog = AdUtils.showLoadingDialog(
            adConfig = rewardedAdManager.adConfig,
            adStatus = rewardedAdManager.rewardedAd != null,
            activity = context,
            loadingLayout = rewardedAdManager.adConfig.fullScreenAdLoadingLayout,
            onAdLoad = ShowAdAction(rewardedAdManager, context, adObserver11, adObserver13, 0),
            onDismissOrAdNull = {
                adObserver12.value = Unit
            },
        )
    }

    /**
     * Mirrors showRewardedAd, with the same <= gate, but counts with loadCount instead of
     * lastLoadCount.
     */
    private fun showRewardedInterstitialAd(
        context: AppCompatActivity,
        onLoading: () -> Unit,
        onLoaded: () -> Unit,
        onEarnedReward: (Any?) -> Unit,
        onDismiss: () -> Unit,
        rewardedInterstitialAdManager: RewardedInterstitialAdManager,
    ) {
        val adObserver14 = AdUtils.observeAsLiveData(context) {
            onLoading()
        }

        val adObserver15 = AdUtils.observeAsLiveData(context) {}

        val adObserver16 = AdUtils.observeAsLiveData(context) {
            onLoaded()
        }

        val adObserver17 = AdUtils.observeAsLiveData(context) {}

        val adObserver18 = AdUtils.observeAsLiveData(context) {
            onEarnedReward(it)
        }

        val adObserver19 = AdUtils.observeAsLiveData(context) {}

        val adObserver20 = AdUtils.observeAsLiveData(context) {
            onDismiss()
        }

        if (rewardedInterstitialAdManager.loadingDialog?.isShowing == true) {
            return
        }

        rewardedInterstitialAdManager.loadStateData = adObserver14
        rewardedInterstitialAdManager.showStateData = adObserver15
        rewardedInterstitialAdManager.loadedData = adObserver16
        rewardedInterstitialAdManager.eventData = adObserver17

        if (rewardedInterstitialAdManager.checkShowState() != AdDenialReason.READY) {
            adObserver20.value = Unit
            return
        }

        if (rewardedInterstitialAdManager.loadCount <= rewardedInterstitialAdManager.adConfig.fullScreenAdCount) {
            AdUtils.logAdError("${rewardedInterstitialAdManager.adConfigManager.name}_${rewardedInterstitialAdManager.adConfigManager.adConfig.adType} Ad show denied: current count is ${rewardedInterstitialAdManager.loadCount}")

            if (rewardedInterstitialAdManager.rewardedAd == null && rewardedInterstitialAdManager.adConfig.fullScreenAdLoadOnCount > 0) {
                if (rewardedInterstitialAdManager.loadCount == rewardedInterstitialAdManager.adConfig.fullScreenAdLoadOnCount) {
                    rewardedInterstitialAdManager.loadAd()
                }
            }

            rewardedInterstitialAdManager.loadCount = rewardedInterstitialAdManager.loadCount + 1
            adObserver20.value = Unit
            return
        }

        // Any actionType other than 0 sends ShowAdAction to the branch that casts owner to
        // RewardedInterstitialAdManager, which matches this manager. Earned rewards go to
        // adObserver18 and a missing ad to adObserver20.
        rewardedInterstitialAdManager.loadingDialog = AdUtils.showLoadingDialog(
            adConfig = rewardedInterstitialAdManager.adConfig,
            adStatus = rewardedInterstitialAdManager.rewardedAd != null,
            activity = context,
            loadingLayout = rewardedInterstitialAdManager.adConfig.fullScreenAdLoadingLayout,
            onAdLoad = ShowAdAction(rewardedInterstitialAdManager, context, adObserver18, adObserver20, 1),
            onDismissOrAdNull = {
                adObserver19.value = Unit
            },
        )
    }

    /**
     * Adds two blockers to the shared sequence: the manager's isDialogShowing flag and the
     * isInterAdShow boolean in default SharedPreferences, read with default false. Here the empty
     * adObserver21 becomes showStateData and adObserver22 forwards to onLoading.
     */
    private fun showAppOpenAd(
        context: AppCompatActivity,
        onLoading: () -> Unit,
        onLoaded: () -> Unit,
        onDismiss: () -> Unit,
        appOpenAdManager: AppOpenAdManager,
    ) {
        val adObserver21 = AdUtils.observeAsLiveData(context) {}

        val adObserver22 = AdUtils.observeAsLiveData(context) {
            onLoading()
        }

        val adObserver23 = AdUtils.observeAsLiveData(context) {
            onLoaded()
        }

        val adObserver24 = AdUtils.observeAsLiveData(context) {}

        val adObserver25 = AdUtils.observeAsLiveData(context) {}

        val adObserver26 = AdUtils.observeAsLiveData(context) {
            onDismiss()
        }

        // The SharedPreferences reads below use the manager's application, not this controller's
        // application field.
        val application = appOpenAdManager.application
        if (appOpenAdManager.loadingDialog?.isShowing == true) {
            return
        }

        appOpenAdManager.loadStateData = adObserver22
        appOpenAdManager.showStateData = adObserver21
        appOpenAdManager.eventData = adObserver24
        appOpenAdManager.loadedData = adObserver23

        // These three values feed only the log line; the condition below evaluates each of them
        // again.
        val checkAppOpenAdShow = appOpenAdManager.checkShowState(context)
        val isShowingAd = appOpenAdManager.isDialogShowing
        val checkInterAdShow = PreferenceManager.getDefaultSharedPreferences(application).getBoolean("isInterAdShow", false)
        Log.i("AdLogs", "showAd: AppOpen checkAppOpenAdShow->$checkAppOpenAdShow isShowingAd->$isShowingAd checkInterAdShow->$checkInterAdShow")
        // If checkShowState is not READY, isDialogShowing is true or isInterAdShow is stored as
        // true, the show is refused with onDismiss before the counter is touched.
        if (appOpenAdManager.checkShowState(context) != AdDenialReason.READY || appOpenAdManager.isDialogShowing || PreferenceManager.getDefaultSharedPreferences(application).getBoolean("isInterAdShow", false)) {
            adObserver26.value = Unit
            return
        }

        // Uses < like the interstitial gate: with fullScreenAdCount 1, the call at count 0 is
        // refused and the next one reaches the dialog.
        if (appOpenAdManager.lastLoadCount < appOpenAdManager.adConfig.fullScreenAdCount) {
            AdUtils.logAdError("${appOpenAdManager.adConfigManager.name}_${appOpenAdManager.adConfigManager.adConfig.adType} Ad show denied: current count is ${appOpenAdManager.lastLoadCount}")

            if (appOpenAdManager.appOpenAd == null && appOpenAdManager.adConfig.fullScreenAdLoadOnCount > 0) {
                if (appOpenAdManager.lastLoadCount == appOpenAdManager.adConfig.fullScreenAdLoadOnCount) {
                    appOpenAdManager.loadAdFromConfig()
                }
            }

            appOpenAdManager.lastLoadCount = appOpenAdManager.lastLoadCount + 1
            adObserver26.value = Unit
            return
        }

        // Set before the dialog opens, so another showAd arriving meanwhile is refused by the
        // isDialogShowing check. In this class only onDismissOrAdNull clears it, and adObserver25,
        // which that lambda also sets, has an empty body.
        appOpenAdManager.isDialogShowing = true

        appOpenAdManager.loadingDialog = AdUtils.showLoadingDialog(
            adConfig = appOpenAdManager.adConfig,
            adStatus = appOpenAdManager.appOpenAd != null,
            activity = context,
            loadingLayout = appOpenAdManager.adConfig.fullScreenAdLoadingLayout,
            onAdLoad = {
                val appOpenAd = appOpenAdManager.appOpenAd
                if (appOpenAd != null) {
                    appOpenAd.show(context)
                } else {
                    adObserver26.value = Unit
                }
            },
            onDismissOrAdNull = {
                appOpenAdManager.isDialogShowing = false
                adObserver25.value = Unit
            },
        )
    }
}
