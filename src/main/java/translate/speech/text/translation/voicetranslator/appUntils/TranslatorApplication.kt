/*
 * Sets up process-wide services in onCreate: lifecycle observation, AdManager with remote config,
 * Koin, Mobile Ads, AppsFlyer with ad revenue and purchase observation, and a Timber logger.
 * Mobile Ads initialization runs in an IO coroutine kept in backgroundJob, which onAppBackground
 * cancels when the process leaves the foreground. One try wraps all of onCreate's setup, so an
 * exception part way through leaves the later services unset.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import com.google.android.gms.ads.MobileAds
import app.ads3.AdManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store
import com.github.torlevel.naraeimagepicker.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.context.startKoin
import timber.log.Timber
import app.di.KoinSetup

open class TranslatorApplication() : MultiDexApplication(), LifecycleObserver {

    /**
     * Assigned in onCreate. Cancelling a job that has already finished has no effect.
     */
    var backgroundJob: Job? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {

    }

    /**
     * Observes Google Play transactions in production mode, logging subscriptions and in-app
     * purchases automatically. Each kind gets its own PurchaseEventData variant and its own
     * validation listener. Exceptions from building or starting the client are ignored.
     */
    fun startPurchaseObserver() {
        try {
            val builder = PurchaseClient.Builder(applicationContext, Store.GOOGLE)
                .logSubscriptions(true)
                .autoLogInApps(true)
                .setSandbox(false)
                .setSubscriptionPurchaseEventDataSource(PurchaseEventData(this, 0))
                .setInAppPurchaseEventDataSource(PurchaseEventData(this, 1))
                .setSubscriptionValidationResultListener(SubscriptionResultListener())
                .setInAppValidationResultListener(InAppResultListener())

            val purchaseClient = builder.build()
            // The client must be built before it can observe transactions.
            purchaseClient.startObservingTransactions()
        } catch (e: Exception) {
        }
    }

    /**
     * Because the observer is registered with ProcessLifecycleOwner, ON_STOP arrives when the
     * whole app goes to the background, not when a single activity stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        backgroundJob?.cancel(null)
    }

    companion object {

        @JvmField
        var debugEnabled = false

        /** True while the terms step of the splash is still to be accepted. */
        @JvmField
        var isTermsPending = false
    }

    override fun onCreate() {
        super.onCreate()

        try {

            // The observer is registered first so that ON_START and ON_STOP reach this object.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            AdManager.init(this)
            // fetchRemoteConfig receives a KoinSetup built with mode 1, while startKoin below uses
            // mode 2.
            AdManager.fetchRemoteConfig(KoinSetup(this, 1))
            AdManager.isInitialized = true
            startKoin { KoinSetup(this@TranslatorApplication, 2).invoke(this) }
            // Initialization uses AdsInitListener mode 0, so this start does not mute audio or
            // trigger ad loading.
            backgroundJob = CoroutineScope(Dispatchers.IO).launch {
                MobileAds.initialize(applicationContext, AdsInitListener(0))
            }

            // EnableButtonRunnable is passed as the conversion listener, and start runs only after
            // init.
            AppsFlyerLib.getInstance()
                .apply {
                    setDebugLog(false)
                    init(Constants.APP_FLAYER_DEV_KEY, EnableButtonRunnable(), this@TranslatorApplication)
                    start(this@TranslatorApplication)
                }

            //ad revenue
            AppsFlyerAdRevenue.initialize(
                AppsFlyerAdRevenue.Builder(this).build()

            )

            // The purchase observer starts after AppsFlyer has been initialized and started.
            startPurchaseObserver()

            //end ad revenue

            // The logger resolves AdsManager lazily, once, on its first message.
            val logger = AnalyticsMessageLogger()
            // Only messages logged after this line reach the analytics logger.
            Timber.plant(logger)

        } catch (e: Exception) {

        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android does not call onTerminate on real devices, so this removal cannot be relied on
        // in production.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        Timber.tag("CHECK_ON_DESTROY").e("onDestroy Called")
    }
}
