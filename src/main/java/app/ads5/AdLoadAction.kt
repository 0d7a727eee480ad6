/*
 * Runs one banner or native ad load for a named slot, and the constructor used decides which;
 * calling the action with Unit starts the work. Both paths first stop through onNotShown when the
 * config disables the ad. They then reuse or create a per-name manager kept in the AdController
 * maps, wire fresh observers bound to the lifecycle owner into it, pick a denial reason, and
 * either report not shown, hand out a stored ad, or start a new request. Results come back through
 * the ad listener, which sets values on whichever observers the manager holds at that moment. The
 * manager is written back to its map at the end, so later calls for the same name share its flags
 * and stored ad.
 */
package app.ads5

import android.content.res.Resources
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.ads3.AdConfigManager
import app.ads3.NativeAdHolder
import app.ads3.AdUtils
import app.ads3.AdUtils.isAdBlocked
import app.ads3.AdUtils.isNetworkAvailable
import app.ads3.AdUtils.isPremiumUser
import app.ads3.AdUtils.logAdError
import app.ads3.AdUtils.resolveAdId
import app.ads3.AdUtils.showShimmerPlaceholder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.hm.admanagerx.AdConfig
import kotlin.jvm.internal.Ref
import translate.speech.text.translation.voicetranslator.appUntils.logAdEvent

/**
 * The primary constructor leaves mode at 0 and builds a banner action. The secondary one takes
 * adManager before container and sets mode to 1 for a native action, so the argument order alone
 * picks the ad format.
 */
class AdLoadAction(
    private val adConfig: AdConfig,
    private val onNotShown: (() -> Unit)?,
    private val adConfigManager: AdConfigManager,
    private val container: FrameLayout?,
    private val lifecycleOwner: LifecycleOwner,
    private val adManager: AdController,
    private val onLoaded: (() -> Unit)?,
    private val onError: (Unit) -> Unit,
    private val onFinished: () -> Unit
) : (Unit) -> Unit {

    /**
     * 0 selects the banner path and any other value selects the native path; it is set only during
     * construction.
     */
    private var mode = 0

    constructor(
        adConfig: AdConfig,
        onNotShown: (() -> Unit)?,
        adConfigManager: AdConfigManager,
        adManager: AdController,
        container: FrameLayout?,
        lifecycleOwner: LifecycleOwner,
        onLoaded: (() -> Unit)?,
        onError: (Unit) -> Unit,
        onFinished: () -> Unit
    ) : this(
        adConfig,
        onNotShown,
        adConfigManager,
        container,
        lifecycleOwner,
        adManager,
        onLoaded,
        onError,
        onFinished
    ) {
        // Runs after the primary constructor has already left mode at 0.
        mode = 1
    }

    /**
     * The Unit argument carries nothing; the work depends only on mode and the constructor values.
     */
    override fun invoke(p1: Unit) {
        when (mode) {
            0 -> invokeBanner()
            else -> invokeNative()
        }
    }

    private fun invokeBanner() {

        adConfig.isAdShow()
        if (adConfig.isAdShow().not()) {
            onNotShown?.invoke()
            logAdError("${adConfigManager.name}_${adConfigManager.adConfig.adType} ${AdDenialReason.DISABLED}")
            return
        }


        AdUtils.attachLoadingObserver(container, lifecycleOwner)

        val application = adManager.application
        val banners = adManager.bannerAds
        // A shimmer placeholder goes up only when the ad is not blocked, there is a container to
        // hold it, and the config asks for loading before the ad.
        if (!isAdBlocked(application, adConfig) && container != null) {
            if (adConfig.isShowLoadingBeforeAd()) {
                showShimmerPlaceholder(
                    adManager.application,
                    container,
                    adConfig.getBannerAdLoadingLayout()
                )
            }
        }

        // Held in a Ref because the loaded callback reads the manager through it
        val bannerRef = Ref.ObjectRef<BannerAdManager?>()
        // Looks up the manager stored under the slot name so its loaded view and request flags
        // survive between calls; a new manager is made only when none is stored.
        bannerRef.element = banners[adConfigManager.name]
        if (bannerRef.element == null) {
            bannerRef.element = BannerAdManager(adManager.application)
        }

        // Size code 0 gives an anchored adaptive banner as wide as the container in dp. A
        // container not yet measured reports 0 and falls back to the screen width, so a 1080 px
        // screen at density 2.75 gives 1080 / 2.75 = 392 dp.
        val adSize: AdSize =
            when (adConfig.getAdSize()) {
                0 -> {
                    val application=adManager.application
                    val width=container?.width ?: 0
                    val widthToUse = if (width == 0) {
                        Resources.getSystem().displayMetrics.widthPixels
                    } else {
                        width
                    }

                    val density =
                        Resources.getSystem().displayMetrics.density
                    val adWidth = (widthToUse.toFloat() / density).toInt()
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(application, adWidth)

                }

                // Size code 1 gives a large banner, and every other value gives a medium
                // rectangle.
                1 -> AdSize.LARGE_BANNER
                else -> AdSize.MEDIUM_RECTANGLE
            }

        val bannerAdManager = bannerRef.element!!
        // Each observer is bound to lifecycleOwner; the ad listener below reaches them only
        // through the manager's fields.
        val loadedLiveData = AdUtils.observeAsLiveData(lifecycleOwner) {
            // A loaded banner goes into the container, then the caller hears of it
            bannerRef.element?.attachAdToLayout(container)
            onLoaded?.invoke()
        }
        val errorLiveData = AdUtils.observeAsLiveData(lifecycleOwner) { onError(Unit) }
        // Impressions are delivered to this observer, which ignores them.
        val eventLiveData = AdUtils.observeAsLiveData(lifecycleOwner) { _: Any? -> }
        val finishedLiveData = AdUtils.observeAsLiveData(lifecycleOwner) { _: Any? -> onFinished() }
        val notShownLiveData = AdUtils.observeAsLiveData(lifecycleOwner) { _: Any? -> onNotShown?.invoke() }

        // These assignments replace any observers left by an earlier call for the same name, so a
        // request still in flight from that call reports to this call's callbacks.
        bannerAdManager.mAdConfigManager = adConfigManager
        bannerAdManager.adConfig = adConfig
        bannerAdManager.onLoadedLiveData = loadedLiveData
        bannerAdManager.onErrorLiveData = errorLiveData
        bannerAdManager.onAdEventLiveData = eventLiveData
        bannerAdManager.onFinishedLiveData = finishedLiveData
        bannerAdManager.adSize = adSize

        val managerApplication = bannerAdManager.application
        // Checks run in order and the first match wins, so an offline premium user is reported as
        // OFFLINE, and a disabled config is reached only after the network and premium checks
        // pass.
        val reason = when {
            !isNetworkAvailable(managerApplication) -> AdDenialReason.OFFLINE
            isPremiumUser(managerApplication) -> AdDenialReason.PREMIUM
            !bannerAdManager.adConfig.isAdShow() -> AdDenialReason.DISABLED
            bannerAdManager.adView?.isLoading == true -> AdDenialReason.LOADING
            else -> AdDenialReason.READY
        }

        // Any reason other than READY reports not shown and stops here without changing the
        // manager's flags.
        if (reason != AdDenialReason.READY) {
            notShownLiveData.setValue(Unit)
            AdUtils.logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} $reason", "AdLogs")
        } else if (bannerAdManager.isAdLoaded && !bannerAdManager.isAdShown) {
            // A loaded banner that was not shown yet is handed out without a new request
            loadedLiveData.setValue(bannerAdManager.adView)
        } else {
            // This branch is reached when nothing is loaded or when the loaded banner was already
            // shown; in the latter case the old view is handed out again while a new one is
            // requested.
            if (bannerAdManager.isAdLoaded) {
                loadedLiveData.setValue(bannerAdManager.adView)
            }
            // isAdRequested blocks a second request while one is outstanding; both listener
            // outcomes clear it.
            if (bannerAdManager.isAdRequested) {
                AdUtils.logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad Already Requested", "AdLogs")
            } else {
                // The flags are reset before the request so the previous view no longer counts as
                // loaded or shown.
                bannerAdManager.isAdShown = false
                bannerAdManager.isAdLoaded = false
                bannerAdManager.isAdRequested = true
                AdUtils.logError("${bannerAdManager.mAdConfigManager.name}_${adConfigManager.adConfig.adType} Ad loaded request", "AdLogs")
                AdUtils.logFirebaseEvent(managerApplication, "${bannerAdManager.mAdConfigManager.name}_${adConfigManager.adConfig.adType}_request")
                logAdEvent(managerApplication, "${adConfigManager.name} request send")
                bannerAdManager.adAnalyticsTracker.trackAdRequest()
                // Each request builds a new AdView and replaces the stored one, so the loaded
                // observer attaches the newest view.
                val adView = AdView(managerApplication)
                bannerAdManager.adView = adView
                adView.setAdSize(bannerAdManager.adSize ?: AdSize.BANNER)
                bannerAdManager.adView?.setAdUnitId(resolveAdId(managerApplication, adConfig.getAdId()))
                val request = AdRequest.Builder().build()
                bannerAdManager.adView?.loadAd(request)
                bannerAdManager.adView?.setAdListener(object : AdListener() {
                    override fun onAdLoaded() {
                        bannerAdManager.isAdRequested = false
                        bannerAdManager.isAdLoaded = true
                        bannerAdManager.adAnalyticsTracker.trackAdLoaded()
                        // The observer is read from the field when the ad arrives, so it belongs
                        // to whichever call last assigned it.
                        bannerAdManager.onLoadedLiveData?.value = bannerAdManager.adView
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        bannerAdManager.isAdRequested = false
                        bannerAdManager.adAnalyticsTracker.trackAdLoadFailed()
                        // A failure reports an error and then finished; in this method finished is
                        // set only here.
                        bannerAdManager.onErrorLiveData?.value = Unit
                        bannerAdManager.onFinishedLiveData?.value = Unit
                    }

                    override fun onAdImpression() {
                        bannerAdManager.onAdEventLiveData?.value = Unit
                    }
                })
            }
        }

        // Stores the manager back under the slot name, whether it was reused or just created.
        banners[adConfigManager.name] = bannerRef.element!!
    }

    private fun invokeNative() {
        Log.i("TAG", "loadNativeAdX: checkMobileAdsInit Inside")
        if (adConfig.isAdShow().not()) {
            onNotShown?.invoke()
            logAdError("${adConfigManager.name}_${adConfigManager.adConfig.adType} ${AdDenialReason.DISABLED}")
            return
        }
        Log.i("TAG", "loadNativeAdX: After")

        // Held in a Ref because the loaded callback reads the holder through it
        val holderRef = Ref.ObjectRef<NativeAdHolder?>()
        val natives = adManager.nativeAds
        // Reuses the holder stored under the slot name and creates one only when none exists, so
        // the stored native ad and its flags carry across calls.
        holderRef.element = natives[adConfigManager.name]
        AdUtils.attachLoadingObserver(container, lifecycleOwner)

        if (holderRef.element == null) {
            holderRef.element = NativeAdHolder(adManager.application)
        }
        val inMemoryNativeAdHolder = holderRef.element!!

        if (!isAdBlocked(adManager.application, adConfig) && container != null) {
            if (adConfig.isShowLoadingBeforeAd()) {
                // Here isAdLoaded works as a shown mark that the impression callback sets, and the
                // shimmer goes up only while the holder's ad is not marked that way.
                if (inMemoryNativeAdHolder.isAdLoaded.not()) showShimmerPlaceholder(
                    adManager.application,
                    container,
                    adConfig.getNativeAdLayout()
                )
            }
        }

        val loadedLiveData = AdUtils.observeAsLiveData(lifecycleOwner) {
            // A loaded native ad is laid into the container, then the caller hears of it
            holderRef.element?.populateNativeAdView(adConfigManager, container)
            onLoaded?.invoke()
        }
        val errorLiveData = AdUtils.observeAsLiveData(lifecycleOwner) { onError(Unit) }
        val eventLiveData = AdUtils.observeAsLiveData(lifecycleOwner) { _: Any? -> }
        val finishedLiveData = AdUtils.observeAsLiveData(lifecycleOwner) { _: Any? -> onFinished() }
        val notShownLiveData = AdUtils.observeAsLiveData(lifecycleOwner) { _: Any? -> onNotShown?.invoke() }

        Log.i("AdLogs", "loadNativeAdX: ")
        // As with banners, these assignments replace the observers an earlier call left, so its
        // pending load reports to this call.
        inMemoryNativeAdHolder.mAdConfigManager = adConfigManager
        inMemoryNativeAdHolder.adConfig = adConfig
        inMemoryNativeAdHolder.onLoadedLiveData = loadedLiveData
        inMemoryNativeAdHolder.onErrorLiveData = errorLiveData
        inMemoryNativeAdHolder.onAdEventLiveData = eventLiveData
        inMemoryNativeAdHolder.onFinishedLiveData = finishedLiveData

        val application = inMemoryNativeAdHolder.application
        val reason = when {
            !isNetworkAvailable(application) -> AdDenialReason.OFFLINE
            isPremiumUser(application) -> AdDenialReason.PREMIUM
            !inMemoryNativeAdHolder.adConfig.isAdShow() -> AdDenialReason.DISABLED
            // Native loads are guarded only by the stored loader's isLoading; unlike banners,
            // there is no separate requested flag.
            inMemoryNativeAdHolder.adLoader?.isLoading == true -> AdDenialReason.LOADING
            else -> AdDenialReason.READY
        }

        if (reason != AdDenialReason.READY) {
            notShownLiveData.setValue(Unit)
            AdUtils.logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} $reason", "AdLogs")
        } else {
            val nativeAd = inMemoryNativeAdHolder.nativeAd
            // A stored ad with isAdLoaded false has had no impression recorded since the last
            // request.
            if (nativeAd != null && !inMemoryNativeAdHolder.isAdLoaded) {
                // A cached native ad is handed out without a new request
                loadedLiveData.setValue(nativeAd)
            } else {
                // When the stored ad already had an impression, it is shown again at once and a
                // new request follows to replace it.
                if (nativeAd != null) {
                    loadedLiveData.setValue(nativeAd)
                }
                // Clearing the mark lets the next impression set it again; on failure it is
                // restored below.
                inMemoryNativeAdHolder.isAdLoaded = false
                AdUtils.logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad loaded request", "AdLogs")
                AdUtils.logFirebaseEvent(application, "${adConfigManager.name}_${adConfigManager.adConfig.adType}_request")
                logAdEvent(application, "${adConfigManager.name} request send")
                inMemoryNativeAdHolder.adAnalyticsTracker.trackAdRequest()
                val adUnitId = resolveAdId(application, adConfig.getAdId())
                val loader = AdLoader.Builder(application, adUnitId)
                    .forNativeAd { ad ->
                        inMemoryNativeAdHolder.nativeAd = ad
                        inMemoryNativeAdHolder.adAnalyticsTracker.trackAdLoaded()
                        inMemoryNativeAdHolder.onLoadedLiveData?.value = ad
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            // The old ad was shown again above, so it stays marked as shown.
                            if (nativeAd != null) inMemoryNativeAdHolder.isAdLoaded = true
                            inMemoryNativeAdHolder.adAnalyticsTracker.trackAdLoadFailed()
                            inMemoryNativeAdHolder.onErrorLiveData?.value = Unit
                            inMemoryNativeAdHolder.onFinishedLiveData?.value = Unit
                        }

                        override fun onAdImpression() {
                            // An impression marks the ad as shown, which makes the next call
                            // request a replacement.
                            inMemoryNativeAdHolder.isAdLoaded = true
                            inMemoryNativeAdHolder.onAdEventLiveData?.value = Unit
                        }
                    })
                    .build()
                // Storing the loader lets the next call's LOADING check see this request while it
                // runs.
                inMemoryNativeAdHolder.adLoader = loader
                loader.loadAd(AdRequest.Builder().build())
            }
        }

        // Writes the holder back under the slot name for the next call.
        adManager.nativeAds[adConfigManager.name] = holderRef.element!!
    }
}
