/*
 * Loads and shows a Google Mobile Ads app-open ad. On construction the manager registers itself
 * for the application's activity callbacks and the process lifecycle, so the start and resume
 * callbacks keep currentActivity pointing at the foreground activity. loadAd requests an ad
 * through AppOpenLoadCallback, and isAdAvailable accepts a held ad only while it is under four
 * hours old. showAdIfAvailable either falls back to loadAd, skips ad, store and premium screens,
 * or shows the ad on currentActivity and attaches an AdFullScreenCallback. When MainActivity is
 * finally destroyed, outside a configuration change, the manager unregisters itself and drops the
 * ad.
 */
package translate.speech.text.translation.voicetranslator

import adcallbacks.AdFullScreenCallback
import adloading.AppOpenLoadCallback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.extractor.text.webvtt.d_2

import com.applovin.adview.AppLovinFullscreenActivity
import com.bytedance.sdk.openadsdk.activity.TTAdActivity
import com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity
import com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity
import com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity
import com.example.magictranslator.views.GalriRexActivity
import com.google.ads.mediation.applovin.e_2
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.inmobi.ads.rendering.InMobiAdActivity
import com.mbridge.msdk.reward.player.MBRewardVideoActivity
import com.vungle.ads.internal.ui.VungleActivity

import interstitialads.InterstitialAdActivity

import fullscreenads.FullScreenAdActivity
import fullscreenads.FullScreenVideoAdActivity

import translate.speech.text.translation.voicetranslator.activities.CamraTranslationActivity
import translate.speech.text.translation.voicetranslator.activities.ClipboardDialogueActivity
import translate.speech.text.translation.voicetranslator.activities.ConversationActivity
import translate.speech.text.translation.voicetranslator.activities.HistoryTranslationActivity
import translate.speech.text.translation.voicetranslator.activities.MagicTranslatorActivity
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.activities.PhraseBookHomeActivity
import translate.speech.text.translation.voicetranslator.activities.PremiumActivity
import translate.speech.text.translation.voicetranslator.activities.PremiumActivitySimple
import translate.speech.text.translation.voicetranslator.activities.SplashActivity
import translate.speech.text.translation.voicetranslator.activities.TrialEncouragementActivity
import translate.speech.text.translation.voicetranslator.appUntils.AdUtils
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.TranslatorApplication
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

/**
 * Needs no separate start call: the init block registers it with the application and
 * ProcessLifecycleOwner as soon as it is constructed.
 */
class AppOpenManager(adID: String, myApplication: TranslatorApplication) : Application.ActivityLifecycleCallbacks,
    LifecycleObserver {

    companion object {
        /**
         * Lives in the companion object, so every instance shares one flag; while it is true,
         * showAdIfAvailable only calls loadAd and never shows.
         */
        var isAdShowing = false
    }

    /**
     * Null means no ad: isAdAvailable returns false and show is not called. It is reset to null
     * when MainActivity is finally destroyed.
     */
    var appOpenAd: AppOpenAd? = null
    val adUnitId = adID
    /**
     * A new callback holding this manager is created for every request that passes the guard in
     * loadAd.
     */
    var loadCallback: AppOpenLoadCallback? = null
    var currentActivity: Activity? = null

    val application: TranslatorApplication
    /**
     * Compared with d_2.c() in isAdAvailable; with the initial 0, availability rests on appOpenAd
     * alone being non-null and that comparison.
     */
    var loadTime: Long = 0

    /**
     * Registration happens once here. Without it no activity callbacks arrive, currentActivity
     * stays null and showAdIfAvailable always returns early.
     */
    init {
        this.application = myApplication
        this.application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Set true just before the request, so repeated loadAd calls during a load return early
     * instead of issuing duplicate requests.
     */
    var isLoadingAd = false

    /** Request an ad. */
    fun loadAd() {
        AdUtils.log("CHECK_AD", "isAdAvailable - ${isAdAvailable()}")
        AdUtils.log("CHECK_AD", "isAppOpenAdRequested - ${isLoadingAd}")
        // Do not load ad if there is an unused ad or one is already loading.
        if (isAdAvailable() || isLoadingAd) {
            return
        }
        loadCallback = AppOpenLoadCallback(this)

        val request = AdRequest.Builder().build()
        isLoadingAd = true
        AdUtils.log("CHECK_AD", "App Open Ad Requested")
        // The callback is non-null here because it was assigned a few lines above.
        AppOpenAd.load(application, adUnitId, request, loadCallback!!)
    }
    fun isAdAvailable(): Boolean {
        // Check if ad exists and was loaded less than 4 hours ago.

        return appOpenAd != null && d_2.c() - loadTime < 14400000L
    }

    /** Shows the ad if one isn't already showing. */
    fun showAdIfAvailable() {

        // If the app open ad is already showing, do not show the ad again.

        if (isAdShowing || !isAdAvailable()) {
            // When an ad is already showing and the held ad is still fresh, loadAd returns at its
            // own guard, so this path requests a new ad only when none is available.
            loadAd()
            return
        }
        // If any condition matches, the method returns without showing and without loading. The is
        // checks also match subclasses, the javaClass checks match only the exact class, and a
        // null currentActivity or any of the static flags blocks the ad as well.
        if (
            currentActivity is AdActivity || currentActivity is SplashActivity
            || currentActivity is ClipboardDialogueActivity ||
            currentActivity is GalriRexActivity || MagicTranslatorActivity.isMagicPermDialVisible
            || MainActivity.isInAppUpdateDialShow
            || currentActivity == null
            || currentActivity?.javaClass == AdActivity::class.java
            || currentActivity?.javaClass == VungleActivity::class.java
            || currentActivity?.javaClass == FullScreenAdActivity::class.java
            || currentActivity?.javaClass == FullScreenVideoAdActivity::class.java
            || currentActivity?.javaClass == e_2::class.java
            || currentActivity?.javaClass == rewardedads.RewardedAdActivity::class.java
            || currentActivity?.javaClass == InMobiAdActivity::class.java
            || currentActivity?.javaClass == InterstitialAdActivity::class.java
            || currentActivity?.javaClass == MBRewardVideoActivity::class.java
            || currentActivity?.javaClass == videoads.VideoAdActivity::class.java
            || currentActivity?.javaClass == webads.WebAdActivity::class.java
            || currentActivity?.javaClass == TTFullScreenExpressVideoActivity::class.java
            || currentActivity?.javaClass == TTAppOpenAdActivity::class.java
            || currentActivity?.javaClass == TTLandingPageActivity::class.java
            || currentActivity?.javaClass == AppLovinFullscreenActivity::class.java
            || currentActivity?.javaClass == playableads.PlayableAdActivity::class.java


            || currentActivity is PremiumActivity || currentActivity?.javaClass == TTAdActivity::class.java
            || currentActivity is TrialEncouragementActivity || currentActivity is PremiumActivitySimple || AdUtils.suppressAppOpenAd) {
            return
        }
        // Create a full screen content callback to detect events.
        val fullScreenContentCallback =
            AdFullScreenCallback(this,4)
        currentActivity?.let { activity ->
            if (!MainActivity.isProgressDialogShow) {
                AdUtils.log("CHECK_AD", "App Open Ad Showed")

                if (currentActivity !is AdActivity) {
                    appOpenAd?.show(activity)
                }
                if (currentActivity != null && currentActivity is MainActivity) {
                    if ((currentActivity as MainActivity).text_enter_fragment != null && (currentActivity as MainActivity).text_enter_fragment?.dialog != null
                        && (currentActivity as MainActivity).text_enter_fragment?.dialog!!.isShowing
                    ) {
                        (currentActivity as MainActivity).text_enter_fragment as TextEnterFragment
                    }
                }
                // Once show has been called, each of these four activity types gets its
                // openAddShowen flag set to true.
                if (currentActivity != null && currentActivity is HistoryTranslationActivity) {
                    ((currentActivity) as HistoryTranslationActivity).openAddShowen = true;
                }
                if (currentActivity != null && currentActivity is PhraseBookHomeActivity) {
                    ((currentActivity) as PhraseBookHomeActivity).openAddShowen = true;
                }
                if (currentActivity != null && currentActivity is ConversationActivity) {
                    ((currentActivity) as ConversationActivity).openAddShowen = true;
                }
                if (currentActivity != null && currentActivity is CamraTranslationActivity) {
                    ((currentActivity) as CamraTranslationActivity).openAddShowen = true;
                }
            }
        }
        // Attached after show is called; it is set whenever the exclusion checks pass, whether or
        // not show ran.
        appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
    }

    override fun onActivityDestroyed(activity: Activity) {
        AdUtils.log("CHECK_APP_OPEN_AD", "onActivityDestroyed")
        // Uses an identity comparison, so destroying a background activity leaves the foreground
        // reference in place.
        if (currentActivity === activity) currentActivity = null
        if (activity is MainActivity) {
            // During a rotation or other configuration change the manager stays registered. A real
            // finish unregisters both observers, after which this instance gets no more callbacks
            // and needs a new instance to show ads again.
            if (!(activity as MainActivity).isChangingConfigurations) {
                this.application.unregisterActivityLifecycleCallbacks(this)
                ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
                appOpenAd = null
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        AdUtils.log("CHECK_APP_OPEN_AD", "onActivityResumed")
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        AdUtils.log("CHECK_APP_OPEN_AD", "onActivityStarted")
        // Start and resume both record the activity, so the reference is current by the time the
        // activity becomes visible.
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        /**
         * override on activity created method
         * @param activity
         * @param savedInstanceState
         */
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        /**
         * override on activity SaveInstance State method
         * @param activity
         * @param outState
         */
    }

    /** LifecycleObserver method that runs when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Runs on the process ON_START event, which ProcessLifecycleOwner sends when the app as a
        // whole comes to the foreground.
        AdUtils.log("CHECK_APP_OPEN_AD", "onStart")
        TinyDB.getInstance(application).getBoolean("is_premium")
        val isPremium = true
        if (!isPremium) {
            TinyDB.getInstance(application).getBoolean("is_ads_removed")
            val isAdsRemoved = true
            if (!isAdsRemoved) {
                // Posting to the main looper runs showAdIfAvailable 250 ms later on the main
                // thread, not inside the lifecycle event dispatch.
                Handler(Looper.getMainLooper()).postDelayed({
                    showAdIfAvailable()
                }, 250)
            }
        }
    }
}
