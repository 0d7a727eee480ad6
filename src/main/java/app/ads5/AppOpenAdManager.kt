/*
 * Loads and holds one app-open ad for a placement and, when app-level mode is on, reloads it each
 * time the app returns to the foreground. requestAd stores the placement's config and LiveData
 * targets, runs the gates in checkShowState plus its own load gates, and only then calls
 * AppOpenAd.load. The load callback stores the ad and attaches fullScreenCallback, whose dismissal
 * drops the ad and resets sessionCount. The next onStart of the process lifecycle then loads
 * again. requestAd must run before loadAdFromConfig or checkShowState, because both read the
 * lateinit config fields it sets.
 */
package app.ads5

import app.ads3.AdUtils

import android.app.Application
import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.hm.admanagerx.AdConfig
import app.state.AdState
import app.ads3.AdConfigManager
import app.ads3.AdManager
import app.ads3.AdUtils.isNetworkAvailable
import app.ads3.AdUtils.isPremiumUser
import app.ads3.AdUtils.logError
import app.ads3.AdUtils.logMessage
import app.ads3.AdUtils.resolveAdId

/**
 * Tag passed to logError for every load, denial and failure message from this manager.
 */
private const val LOG_TAG = "AdLogs"

class AppOpenAdManager(val application: Application) {

    lateinit var adConfigManager: AdConfigManager
    lateinit var adConfig: AdConfig
    var appOpenAd: AppOpenAd? = null
    var loadStateData: MutableLiveData<Any?>? = null
    var showStateData: MutableLiveData<Any?>? = null
    var loadedData: MutableLiveData<Any?>? = null
    var failedData: MutableLiveData<Any?>? = null
    var dismissData: MutableLiveData<Any?>? = null
    var eventData: MutableLiveData<Any?>? = null
    /**
     * Compared against adConfig.fullScreenAdSessionCount in checkShowState, and set back to 1
     * whenever a shown ad is dismissed.
     */
    var sessionCount = 1L
    /**
     * A load is allowed only when this equals adConfig.fullScreenAdLoadOnCount, if that setting is
     * above zero.
     */
    var lastLoadCount: Long = 0
    /**
     * Kept so the activity callbacks are registered with the application only once, however many
     * times requestAd runs in app-level mode.
     */
    private var activityCallbacks: AdActivityCallbacks? = null

    /**
     * The first gate that fails becomes the reason; it is reported through loadStateData and
     * logged, and nothing is requested.
     */
    fun requestAd(
        adConfigManager: AdConfigManager,
        adConfig: AdConfig,
        loadedData: MutableLiveData<Any?>?,
        failedData: MutableLiveData<Any?>?,
        loadStateData: MutableLiveData<Any?>?
    ) {

        this.adConfigManager = adConfigManager
        this.adConfig = adConfig
        this.loadedData = loadedData
        this.failedData = failedData

        // Passing null skips the splash/subscription screen check, which only applies when a
        // concrete activity is about to show the ad.
        var adState = checkShowState(null)
        // The load-specific gates run only after the general show gates pass, so an offline or
        // premium reason is reported ahead of LOADED.
        if (adState == AdDenialReason.READY) {
            adState = if (appOpenAd != null) {
                AdDenialReason.LOADED
            } else if (!AdManager.isEnabled) {
                AdDenialReason.INIT_FAILED
            } else if (this.adConfig.fullScreenAdLoadOnCount > 0) {
                // Example: with fullScreenAdLoadOnCount 3 and lastLoadCount 0, the state becomes
                // AdLoadCountDenial(0) and no request is sent; with 3 and 3 it stays READY.
                if (lastLoadCount != this.adConfig.fullScreenAdLoadOnCount) {
                    AdLoadCountDenial(lastLoadCount)
                } else {
                    AdDenialReason.READY
                }
            } else {
                AdDenialReason.READY
            }
        }

        if (adState != AdDenialReason.READY) {
            // Observers get Unit rather than an error value, so they only learn that no load
            // started; the reason goes to the log.
            loadStateData?.value = Unit
            logError(adConfigManager.name + "_" + adConfigManager.config.adType + " " + adState, LOG_TAG)
            return
        }

        val adRequest = AdRequest.Builder().build()
        val testId = this.adConfig.adId
        val adUnitId = resolveAdId(application, testId)

        AdUtils.logError("${adConfigManager.name}_${adConfigManager.config.adType} Ad loaded request", LOG_TAG)
        AdUtils.logFirebaseEvent(application, "${adConfigManager.name}_${adConfigManager.config.adType}_request")
        logMessage(application, adConfigManager.name+" request send")

        // Set before the async load so checkShowState answers LOADING and the foreground observer
        // does not start a second request; both load callbacks clear it.
        isLoading = true
        AppOpenAd.load(
            application,
            adUnitId,
            adRequest,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    AdUtils.logFirebaseEvent(application, "${adConfigManager.name}_${adConfigManager.config.adType}_loaded")
                    logError(adConfigManager.name+"_"+adConfigManager.config.adType+" Ad loaded", LOG_TAG)
                    logMessage(application, adConfigManager.name+" loaded")

                    // The ad is kept until it is dismissed, and attaching fullScreenCallback here
                    // is what lets a dismissal clear it again.
                    appOpenAd = ad
                    appOpenAd?.fullScreenContentCallback = fullScreenCallback
                    isLoading = false
                    loadedData?.value = ad
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    AdUtils.logFirebaseEvent(application, "${adConfigManager.name}_${adConfigManager.config.adType}_failed")
                    logError(adConfigManager.name+"_"+adConfigManager.config.adType+" "+adError.toString(), LOG_TAG)
                    logMessage(application, adConfigManager.name+" failed")

                    // Clearing the ad on failure lets the next foreground onStart try a fresh
                    // load.
                    appOpenAd = null
                    isLoading = false
                    failedData?.value = adError.message
                }
            },
        )

        if (this.adConfig.isAppOpenAdAppLevel1) {
            // Adding the observer makes every later process onStart call loadAdFromConfig when no
            // ad is held and none is loading.
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
            if (activityCallbacks == null) {
                val callbacks = AdActivityCallbacks(this)
                activityCallbacks = callbacks
                application.registerActivityLifecycleCallbacks(callbacks)
            }
        }
    }

    private val fullScreenCallback = object : FullScreenContentCallback() {

        override fun onAdShowedFullScreenContent() {
            // Observers are told the ad went full screen by setting the value to null, not by
            // passing the ad.
            showStateData?.value = null
        }

        override fun onAdDismissedFullScreenContent() {

            // Any loading dialog left up while the ad showed is closed and released, so it is not
            // dismissed twice.
            if (loadingDialog != null) {
                loadingDialog?.dismiss()
                loadingDialog = null
            }

            sessionCount = 1
            // Dropping the ad means the next requestAd or foreground onStart will fetch a new one,
            // since a held ad is reported as LOADED.
            appOpenAd = null

            dismissData?.value = Unit
        }
    }
    var isLoading: Boolean = false
    var loadingDialog: Dialog? = null
    var isDialogShowing: Boolean = false
    /** App-level app-open ads: when the app comes back to the foreground, a new ad is loaded if none is held. */
    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // The isLoading check keeps a quick background/foreground switch from stacking
            // requests while one is still pending.
            if (appOpenAd == null && !isLoading) loadAdFromConfig()
        }
    }

    /**
     * Checks run in a fixed order and the first failure is returned. Example: online, not premium,
     * enabled, not loading, sessionCount 2 and fullScreenAdSessionCount 1 gives SESSION_LIMIT. A
     * session limit of 0 turns that check off.
     */
    fun checkShowState(activity: AppCompatActivity?): AdState {

        if (!isNetworkAvailable(application)) {
            return AdDenialReason.OFFLINE
        }
        if (isPremiumUser(application)) {
            return AdDenialReason.PREMIUM
        }
        if (!adConfig.isAdShow) {
            return AdDenialReason.DISABLED
        }
        if (isLoading) {
            return AdDenialReason.LOADING
        }
        if (sessionCount > adConfig.fullScreenAdSessionCount && adConfig.fullScreenAdSessionCount != 0L) {
            return AdDenialReason.SESSION_LIMIT
        }
        // No app-level app open ad over the splash or subscription screens
        if (activity != null && adConfig.isAppOpenAdAppLevel1) {
            // Matching is by the activity's simple class name, so a renamed or subclassed screen
            // no longer matches.
            when(activity.javaClass.simpleName) {
                "SplashActivity", "SubscriptionActivity" -> {
                    return AdDenialReason.DISABLED
                }
            }
        }
        return AdDenialReason.READY
    }

  /**
   * Repeats the last request with the stored config and LiveData, passing no loadStateData. It
   * throws if requestAd has never set the lateinit fields.
   */
  fun loadAdFromConfig() {
      requestAd(adConfigManager, adConfig, loadedData, failedData, null)
  }
}
