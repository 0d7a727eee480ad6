/*
 * Keeps one app open ad ready and shows it when the whole process returns to the foreground.
 * loadAd requests an ad, and its AppOpenLoadCallback stores the ad with its load time;
 * isAdAvailable treats that ad as usable for four hours. The activity callbacks track whichever
 * activity most recently started or resumed. The process ON_START event schedules
 * showAdIfAvailable, which checks a list of activities and app states before showing. When
 * MainActivity is finally destroyed, the manager unregisters itself and drops the ad.
 */
package app.appopen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.applovin.adview.AppLovinFullscreenActivity
import com.bytedance.sdk.openadsdk.activity.TTAdActivity
import com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity
import com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity
import com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity
import com.example.magictranslator.views.GalriRexActivity
import app.ads3.AdManager
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.inmobi.ads.rendering.InMobiAdActivity
import com.mbridge.msdk.reward.player.MBRewardVideoActivity
import com.vungle.ads.internal.ui.VungleActivity
import ads2.AdFullScreenCallback
import translate.speech.text.translation.voicetranslator.activities.CamraTranslationActivity
import translate.speech.text.translation.voicetranslator.activities.ClipboardDialogueActivity
import translate.speech.text.translation.voicetranslator.activities.ConversationActivity
import translate.speech.text.translation.voicetranslator.activities.HistoryTranslationActivity
import translate.speech.text.translation.voicetranslator.activities.MagicTranslatorActivity
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.activities.PhraseBookHomeActivity
import translate.speech.text.translation.voicetranslator.activities.PreHowFreeOldActivity
import translate.speech.text.translation.voicetranslator.activities.PremiumActivity
import translate.speech.text.translation.voicetranslator.activities.PremiumActivitySimple
import translate.speech.text.translation.voicetranslator.activities.SplashActivity
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.TranslatorApplication
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

/**
 * Loads app open ads and shows them when the app returns to the foreground.
 */
class AppOpenManager(adUnitId: String, application: TranslatorApplication) :
    Application.ActivityLifecycleCallbacks, LifecycleObserver {
    val adUnitId: String
    /**
     * Replaced with a new instance on each request; it holds this manager so the results land
     * here.
     */
    var loadCallback: AppOpenLoadCallback? = null
    val application: TranslatorApplication
    var appOpenAd: AppOpenAd? = null
    /**
     * Set to true just before AppOpenAd.load and back to false by the callback on success or
     * failure, so loadAd sends at most one request at a time.
     */
    var isLoading = false
    /**
     * Set in every onActivityStarted and onActivityResumed and never cleared, so it may name an
     * activity that has since stopped; it is null until the first activity starts.
     */
    var currentActivity: Activity?
    var loadTime: Long = 0

    /**
     * Constructor.
     */
    init {
        currentActivity = null
        this.application = application
        this.adUnitId = adUnitId
        // Registering with both the application and ProcessLifecycleOwner drives the activity
        // tracking and the onStart trigger; onActivityDestroyed removes both registrations.
        this.application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    public fun loadAd() {
        logDebug("CHECK_AD", "isAdAvailable - " + this.isAdAvailable())
        logDebug("CHECK_AD", "isAppOpenAdRequested - " + this.isLoading)
        // Example: an ad loaded two hours ago, with no request pending, produces no new request; a
        // null ad with isLoading false starts one.
        if (!this.isAdAvailable() && !this.isLoading) {
            loadCallback = AppOpenLoadCallback(this)
            val request = AdRequest.Builder().build()
            // The flag is set before load, so a second loadAd call reached while the request is
            // pending does nothing.
            this.isLoading = true
            logDebug("CHECK_AD", "App Open Ad Requested")
            AppOpenAd.load(
                this.application,
                this.adUnitId,
                request,
                loadCallback!!
            )
        }
    }

    // An ad is usable for four hours after it has loaded
    public fun isAdAvailable(): Boolean {
        // The limit is 4 * 60 * 60 = 14,400, times 1000L = 14,400,000 ms after loadTime.
        return this.appOpenAd != null && System.currentTimeMillis() - this.loadTime < 4 * 60 * 60 * 1000.toLong()
    }

    /**
     * Method that checks if the ad should be shown and if it should it displays it.
     */
    public fun showAdIfAvailable() {
        // When disabled, or when no fresh ad is held, this only requests a new ad and returns. An
        // ad older than 14,400,000 ms counts as absent, so an ad loaded five hours ago triggers a
        // reload here.
        if (isDisabled || !this.isAdAvailable()) {
            this.loadAd()
            return
        }
        // These is checks also match subclasses; the later javaClass comparisons match only that
        // exact class.
        if (currentActivity is AdActivity || this.currentActivity is SplashActivity) {
            return
        }
        if (currentActivity is ClipboardDialogueActivity) {
            return
        }
        // A local copy lets the smart casts and the null check below hold, because the property
        // itself may change between reads.
        val currentActivity2 = currentActivity
        if (currentActivity2 is GalriRexActivity) {
            return
        }
        // These are static flags owned by other screens; a dialog visible there blocks the ad.
        if (MagicTranslatorActivity.isMagicPermDialVisible) {
            return
        }
        if (MainActivity.isInAppUpdateDialShow()) {
            return
        }
        // The type checks above are false for null, so a null activity passes them and stops here.
        if (currentActivity2 == null) {
            return
        }
        if (currentActivity2.javaClass == AdActivity::class.java) {
            return
        }
        if (currentActivity2.javaClass == VungleActivity::class.java) {
            return
        }
        if (currentActivity2.javaClass == InMobiAdActivity::class.java) {
            return
        }
        if (currentActivity2.javaClass == MBRewardVideoActivity::class.java) {
            return
        }
        if (currentActivity2.javaClass == TTFullScreenExpressVideoActivity::class.java) {
            return
        }
        if (currentActivity2.javaClass == TTAppOpenAdActivity::class.java) {
            return
        }
        if (currentActivity2.javaClass == TTLandingPageActivity::class.java) {
            return
        }


        if (currentActivity2.javaClass == AppLovinFullscreenActivity::class.java) {
            return
        }


        if (currentActivity2 is PremiumActivity) {
            return
        }

        if (currentActivity2.javaClass == TTAdActivity::class.java) {
            return
        }

        if (currentActivity2 is PreHowFreeOldActivity) {
            return
        }

        if (currentActivity2 is PremiumActivitySimple) {
            return
        }

        if (AdManager.isInitialized) {
            return
        }
        val fullScreenContentCallback = AdFullScreenCallback(this, 4)
        // While MainActivity reports its progress dialog, both the show and the screen flags below
        // are skipped, yet the content callback at the end is still attached whenever an ad is
        // held.
        if (!MainActivity.isProgressDialogShow()) {
            logDebug("CHECK_AD", "App Open Ad Showed")
            if (this.currentActivity !is AdActivity) {
                if (this.appOpenAd != null) {
                    // The ad is shown on the copied activity, which has passed every guard above.
                    appOpenAd!!.show(currentActivity2)
                }
            }
            if (currentActivity2 is MainActivity) {
                val textEnterFragment = currentActivity2.text_enter_fragment
                if (textEnterFragment != null && textEnterFragment.dialog != null && textEnterFragment.dialog!!.isShowing()) {
                    currentActivity2.text_enter_fragment as TextEnterFragment
                }
            }
            if (currentActivity2 is HistoryTranslationActivity) {
                // These screens get their flag set only on the path where show was reached.
                currentActivity2.isOpenAddShowen = true
            }
            if (currentActivity2 is PhraseBookHomeActivity) {
                currentActivity2.isOpenAddShowen = true
            }
            if (currentActivity2 is ConversationActivity) {
                currentActivity2.openAddShowen = true
            }
            if (currentActivity2 is CamraTranslationActivity) {
                currentActivity2.openAddShowen = true
            }
        }
        if (this.appOpenAd != null) {
            appOpenAd!!.setFullScreenContentCallback(fullScreenContentCallback)
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        logDebug(
            "CHECK_APP_OPEN_AD",
            "onActivityStarted " + activity.javaClass
        )
    }

    override fun onActivityDestroyed(activity: Activity) {
        logDebug("CHECK_APP_OPEN_AD", "onActivityDestroyed")
        // isChangingConfigurations excludes a recreation caused by a configuration change, so only
        // a real finish of MainActivity tears the manager down.
        if (activity is MainActivity && !activity.isChangingConfigurations()) {
            this.application.unregisterActivityLifecycleCallbacks(this)
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
            // Dropping the ad makes isAdAvailable return false for any later call.
            this.appOpenAd = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        logDebug("CHECK_APP_OPEN_AD", "onActivityResumed")
        // Both start and resume update the tracked activity, so whichever activity started or
        // resumed last is the one tracked.
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        logDebug("CHECK_APP_OPEN_AD", "onActivityStarted")
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * Shows the app open ad shortly after the app comes to the foreground, unless the user is
     * premium or has removed ads.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        logDebug("CHECK_APP_OPEN_AD", "onStart")
        // Reads two TinyDB booleans on each return to the foreground; if either is true, the ad is
        // neither shown nor loaded.
        if (!TinyDB.getInstance(application)
                .getBoolean("is_premium") && !TinyDB.getInstance(
                application
            )
                .getBoolean("remove_ads_one_time_purchase_inter_close")
        ) {
            // The 250 ms delay runs the check later on the main thread, so it sees currentActivity
            // and the dialog flags as they are at that moment, not at ON_START.
            Handler(Looper.getMainLooper()).postDelayed({ showAdIfAvailable() }, 250)
        }
    }

    companion object {
        /**
         * Shared by all instances; while true, showAdIfAvailable still requests ads but never
         * shows one.
         */
        var isDisabled: Boolean = false
    }
}
