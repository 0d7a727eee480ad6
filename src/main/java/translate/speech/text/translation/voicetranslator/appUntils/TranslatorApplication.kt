package translate.speech.text.translation.voicetranslator.appUntils

import ads.AdManager
import adstate.AdState
import analytics.AnalyticsLogger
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
import concurrent.LaunchedTask
import concurrent.TaskDispatchers
import concurrent.TaskLauncher
import concurrent.TaskScopes
import lazyinit.LazyFactory
import lazyinit.LazyMode
import providers.FragmentOwnerProvider
import app.di.KoinSetup

/**
 * onCreate registers this class with the process lifecycle, so ON_START and ON_STOP describe the
 * whole app, not one activity.
 */
class TranslatorApplication() : MultiDexApplication(), LifecycleObserver {

    var backgroundJob: LaunchedTask? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {

    }

    fun startPurchaseObserver() {
        try {
            // Production validation (sandbox off). Subscriptions use data source variant 0 and
            // in-app purchases use variant 1.
            val builder = PurchaseClient.Builder(applicationContext, Store.GOOGLE)
                .logSubscriptions(true)
                .autoLogInApps(true)
                .setSandbox(false)
                .setSubscriptionPurchaseEventDataSource(PurchaseEventData(this, 0))
                .setInAppPurchaseEventDataSource(PurchaseEventData(this, 1))
                .setSubscriptionValidationResultListener(SubscriptionResultListener())
                .setInAppValidationResultListener(InAppResultListener())

            val purchaseClient = builder.build()
            // Any exception from building or starting is swallowed, and transactions are then not
            // observed.
            purchaseClient.startObservingTransactions()
        } catch (e: Exception) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        // When the app goes to the background, the startup task is cancelled. The job is null if
        // onCreate failed before launching it.
        backgroundJob?.cancel(null)
    }

    companion object {

        @JvmField
        var debugEnabled = false
    }

    override fun onCreate() {
        super.onCreate()

        // One catch covers every step. An exception stops all later steps without any report, so
        // their order decides what still gets initialised.
        try {

            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            AdManager.init(this)
            AdManager.fetchRemoteConfig(KoinSetup(this, 1))
            // Set only after the fetchRemoteConfig call returns.
            AdManager.isInitialized = true
            AdState.onMobileAds(KoinSetup(this, 2))
            backgroundJob = TaskLauncher.launch(
                TaskScopes.scopeOf(TaskDispatchers.background), null, AppStartupTask(this, null), 3
            )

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

            // Starts after AppsFlyer has been initialised and started above.
            startPurchaseObserver()

            //end ad revenue

            AppsFlyerLib.getInstance()
                .apply {
                    // This second init turns debug logging on and passes no conversion listener.
                    setDebugLog(true)
                    init(Constants.APP_FLAYER_DEV_KEY, null, this@TranslatorApplication)
                    start(this@TranslatorApplication)
                }

            val logger = AnalyticsMessageLogger()
            // SYNCHRONIZED mode creates the value only once, even when threads first access it at
            // the same time.
            logger.lazyValue = LazyFactory.create(LazyMode.SYNCHRONIZED, FragmentOwnerProvider(logger, 14))
            AnalyticsLogger.install(logger)

        } catch (e: Exception) {

        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated process environments, never on production
        // devices.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        DebugLog.e(
            "CHECK_ON_DESTROY", "onDestroy Called"
        )
    }
}
