/*
 * Owns a single rewarded ad and the checks around loading it. loadAd stores the placement and
 * channels, then runs checkAdState plus the held-ad, init and load-count checks. Only on READY
 * does it set loading and call RewardedAd.load with a RewardedLoadCallback carrying the same
 * channels. adConfig and adConfigManager are lateinit, so checkAdState, checkShowState, the
 * no-argument loadAd and reloadAd throw until a loadAd with arguments has run. The alias
 * properties read and write the same fields under other names.
 */
package app.ads5

import android.app.Application
import android.app.Dialog
import androidx.lifecycle.MutableLiveData
import app.state.AdState
import app.ads3.AdConfigManager
import app.ads3.AdManager
import app.ads3.AdUtils
import ads2.AdFullScreenCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker

class RewardedAdManager(val application: Application) {
    /**
     * While this is non-null, loadAd reports LOADED and makes no new request.
     */
    var rewardedAd: RewardedAd? = null
    var rewardLiveData: MutableLiveData<Any?>? = null
    var loadLiveData: MutableLiveData<Any?>? = null
    var showLiveData: MutableLiveData<Any?>? = null
    var errorLiveData: MutableLiveData<Any?>? = null
    var loadedAdLiveData: MutableLiveData<Any?>? = null
    /**
     * Raised just before RewardedAd.load; while it is true, checkAdState answers LOADING, so
     * overlapping loads are refused.
     */
    var loading = false
    var statusLiveData: MutableLiveData<Any?>? = null
    var loadingDialog: Dialog? = null
    lateinit var adConfigManager: AdConfigManager
    lateinit var adConfig: AdConfig
    /**
     * When fullScreenAdLoadOnCount is above zero, a load runs only if this equals it: a setting of
     * 3 with the initial 1 gives AdLoadCountDenial(1). This class changes it only through
     * lastLoadCount.
     */
    var loadCount = 1L
    var sessionCount = 1L
    val analyticsTracker: Lazy<AdAnalyticsTracker> = lazy { AdAnalyticsTracker("Rewarded") }

    // The show flow (AdController) names these channels and checks as the other managers do.
    var loadStateData: MutableLiveData<Any?>?
        get() = loadLiveData
        set(value) { loadLiveData = value }
    var showStateData: MutableLiveData<Any?>?
        get() = showLiveData
        set(value) { showLiveData = value }
    var loadedData: MutableLiveData<Any?>?
        get() = loadedAdLiveData
        set(value) { loadedAdLiveData = value }
    var eventData: MutableLiveData<Any?>?
        get() = statusLiveData
        set(value) { statusLiveData = value }
    var lastLoadCount: Long
        get() = loadCount
        set(value) { loadCount = value }

    fun checkShowState(): AdState = checkAdState()

    /** Loads again with this manager's own placement and channels. */
    fun loadAd() = loadAd(adConfigManager, adConfig, loadLiveData, showLiveData, null)

    /**
     * Checks run in order and the first failure wins, so offline and premium together give
     * OFFLINE. A session limit of 0 means no limit; with a limit of 2, sessionCount 3 is refused
     * and 2 passes.
     */
    fun checkAdState(): AdState {
        if (!AdUtils.isNetworkAvailable(application)) return AdDenialReason.OFFLINE
        if (AdUtils.isPremiumUser(application)) return AdDenialReason.PREMIUM
        if (!adConfig.isAdShow) return AdDenialReason.DISABLED
        if (loading) return AdDenialReason.LOADING
        if (sessionCount > adConfig.fullScreenAdSessionCount && adConfig.fullScreenAdSessionCount != 0L) {
            return AdDenialReason.SESSION_LIMIT
        }

        return AdDenialReason.READY
    }

    fun loadAd(
        adManager: AdConfigManager, adConfig: AdConfig,
        loadLiveData: MutableLiveData<Any?>?,
        showLiveDataData: MutableLiveData<Any?>?,
        loadingLiveData: MutableLiveData<Any?>?,
    ) {
        adConfigManager = adManager
        // this.adConfig comes from adManager.adConfig, not from the adConfig argument, which is
        // used only for the ad id and the callback.
        this.adConfig = adManager.adConfig
        this.loadLiveData = loadLiveData
        showLiveData = showLiveDataData
        var adDenial: AdState = checkAdState()
        // Past checkAdState, a held ad, AdManager.isEnabled being false and the load-count rule
        // can each still deny the load.
        adDenial = if (adDenial == AdDenialReason.READY) {
            if (rewardedAd != null) {
                AdDenialReason.LOADED
            } else if (!AdManager.isEnabled) {
                AdDenialReason.INIT_FAILED
            } else if (this.adConfig.fullScreenAdLoadOnCount > 0) {
                if (loadCount != this.adConfig.fullScreenAdLoadOnCount) {
                    AdLoadCountDenial(loadCount)
                } else {
                    AdDenialReason.READY
                }
            } else {
                AdDenialReason.READY
            }
        } else {
            adDenial
        }

        if (adDenial != AdDenialReason.READY) {
            // A denial only signals loadingLiveData with Unit and logs; the fields assigned above
            // stay changed.
            loadingLiveData?.value = Unit
            AdUtils.logError(adManager.name + "_" + adManager.adConfig.adType + " $adDenial", "AdLogs")
            return
        }
        val adRequest = AdRequest.Builder().build()
        val adId: String = AdUtils.resolveAdId(application, adConfig.adId)
        AdUtils.logError("${adManager.name}_${adManager.adConfig.adType} Ad loaded request", "AdLogs")
        AdUtils.logFirebaseEvent(application, "${adManager.name}_${adManager.adConfig.adType}_request")
        analyticsTracker.value.trackAdRequest()

        loading = true

        RewardedAd.load(application, adId, adRequest,
            RewardedLoadCallback(this,
                adManager,
                adConfig,
                loadLiveData,
                showLiveDataData))

    }


    val fullScreenCallback = AdFullScreenCallback(this, 5)

    /**
     * Same as the no-argument loadAd: the null loadingLiveData means a denial is only logged.
     */
    fun reloadAd() {
        loadAd(adConfigManager,
            this.adConfig,
            loadLiveData,
            showLiveData,
            null,)
    }
}
