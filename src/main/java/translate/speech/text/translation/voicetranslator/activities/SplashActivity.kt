/*
 * Runs the app's launch screen. On first launch it shows a terms-and-privacy step with a Continue
 * button; after that it asks for ad consent, fetches remote ad settings, loads a splash banner, a
 * language-screen native ad and either a splash interstitial or an app-open ad. It then routes to
 * the language screen, a paywall or the main screen. A CountDownTimer started by spalashMethod
 * ticks every millisecond and calls moveToNext, which picks the moment to leave from the ads that
 * are ready or have failed and from remainingTime. Ad state sits on the repository objects, and
 * the stored TinyDB flag isAgreeFromTermsCondition decides whether the timer may start at all.
 * onPause cancels the timer and onResume restarts it from remainingTime, while showing an ad waits
 * until the activity is resumed.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.example.magictranslator.magicUtils.OncePerDayManager
import com.example.magictranslator.magicUtils.showRewardedAD
import com.github.torlevel.naraeimagepicker.Constants
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

import app.ads3.AdConfigManager
import app.ads3.AdManager
import app.ads4.AdsManager
import billing.BillingViewModel
import billing.IAPItems
import billing.IAPPurchaseEntity
import config.RemoteConfigHolder
import app.binding.LottieSplashBinding
import network.ConnectivityUtils
import translate.speech.text.translation.voicetranslator.appUntils.ActivityUtils
import app.viewmodel.SplashAdViewModel
import app.viewmodel.TranslationViewModel

import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.AdsFailListners
import translate.speech.text.translation.voicetranslator.appUntils.AnalyticsLogger
import translate.speech.text.translation.voicetranslator.appUntils.CloseAdListener
import translate.speech.text.translation.voicetranslator.appUntils.InterstitialLoadCallback
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.TranslatorApplication
import translate.speech.text.translation.voicetranslator.appUntils.disableViewTemporarily
import translate.speech.text.translation.voicetranslator.appUntils.isNetworkAvailable
import translate.speech.text.translation.voicetranslator.appUntils.isServiceRunning
import translate.speech.text.translation.voicetranslator.appUntils.logAdEvent
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.appUntils.requestGdprConsent
import translate.speech.text.translation.voicetranslator.appUntils.runDelayed
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.service.MytextcopyingService

/**
 * The activity is also a CoroutineScope through MainScope(), and that scope is cancelled by
 * cancel() in onDestroy; the method bodies launch their own coroutines on lifecycleScope instead.
 * The CloseAdListener and AdsFailListners callbacks have empty or log-only bodies here.
 */
@Keep
class SplashActivity : BaseActivity(), CloseAdListener, AdsFailListners,
    CoroutineScope by MainScope() {
    /**
     * Created in onCreate before any event is tracked; as with any lateinit, reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var eventsLogFirebase: AnalyticsLogger
    /**
     * Built in onCreate; handleNavigation asks it whether the home paywall may show today when
     * splash_home_paywall_screen_display is -2.
     */
    private var oncePerDayManager: OncePerDayManager? = null
    /**
     * Holds the load callback from the latest loadSplashAppOpen call while AppOpenAd.load is
     * running.
     */
    private var loadAppOpenCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * The running splash timer. Each startSplashTimer call replaces it. It is cancelled in
     * onPause, when moveToNext finds a held ad, and when the offline branch navigates.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Milliseconds left on the splash timer, rewritten by every tick. onResume restarts the timer
     * from this value, and moveToNext compares it with its 500 and 1000 ms thresholds.
     */
    private var remainingTime: Long = 0
    private var currentTime:Long = 0

    private var isPauseFormDiaload = false
    /**
     * Set by onPause and cleared by onResume. onResume restarts the timer only while it is set, so
     * the first onResume after onCreate starts nothing.
     */
    private var isInPauseState = false

    var ispause = false


    /**
     * Koin view model whose repository carries the splash request flags, the cached banner view
     * and the loaded ads between this screen's callbacks.
     */
    val viewModel: SplashAdViewModel by viewModel()
    /**
     * Lazy Koin injection in SYNCHRONIZED mode, so a first read from the IO coroutines in onCreate
     * and a read on the main thread yield a single instance.
     */
    private val billingViewModel: BillingViewModel by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    )

    /**
     * Resolved from Koin when the activity object is constructed, not lazily. It holds prefs, the
     * purchase helper and the splash ad slots that moveToNext and handleNavigation read.
     */
    val repository: AdsManager = get()

    /**
     * True only while a consent request started from this screen is pending. onPause uses it to
     * put isAgreeFromTermsCondition back to true if the user leaves before answering.
     */
    private var isAgreeFromTermsAndCondition = false


    /**
     * Set when the splash interstitial fails to load. If the language ad has failed too,
     * moveToNext then leaves without waiting for the timer.
     */
    private var splashADFailedToLoad = false

    /**
     * Inflated in onCreate; the binding getter below throws NullPointerException if it is read
     * before that.
     */
    private var _binding: LottieSplashBinding? = null
    private val binding get() = _binding!!


    /**
     * Splash timer length in ms. spalashMethod overwrites it, usually with 2000 or 13000, and
     * onDestroy zeroes it.
     */
    private var splashTime = 13000L

    val myModel: TranslationViewModel by viewModel()

    /**
     * Sets up the screen and starts all splash work together: analytics, the offer deadline, the
     * billing collectors, the copying service, immersive window flags, the terms or consent step,
     * the banner, the language ad and an optional update dialog. The splash timer is started
     * later, by spalashMethod, from whichever consent, ad or offline path finishes first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = LottieSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        eventsLogFirebase = AnalyticsLogger(this@SplashActivity)
        // isTermsPending is the inverse of the stored terms flag, so it is true on first launch
        // until Continue is tapped.
        TranslatorApplication.isTermsPending =
            !TinyDB.getInstance(this@SplashActivity).getBoolean("isAgreeFromTermsCondition")
        eventsLogFirebase.trackEvent("Splash_screen_shown")
        oncePerDayManager = OncePerDayManager(this@SplashActivity)

        // An empty connectivity string means no connection. It is only logged here; the routing
        // further down checks the network again.
        val networkStatus = ConnectivityUtils.getConnectivityStatusString(this)
        if (networkStatus.isEmpty()) {
            eventsLogFirebase.trackEvent("No_internet")
        }

        val savedEndTime = repository.prefs.getLong("offerEndTime", 0L)
        val currentTime = System.currentTimeMillis()

        // First run only: stores an offer deadline 24 hours ahead, that is now plus 86,400,000 ms.
        // Later launches keep the saved value, so the deadline is never pushed back.
        if (savedEndTime == 0L) {
            val newEndTime = currentTime + TimeUnit.HOURS.toMillis(24)
            repository.prefs.putLong("offerEndTime", newEndTime)
            logDebug("CHECK_TIME", "First Time Offer Started")
        }
        splashTime = 13000L
        // Collects purchases on the IO dispatcher for as long as lifecycleScope lives, and each
        // emission rewrites the Pro state.
        lifecycleScope.launch(Dispatchers.IO) {
            billingViewModel.billingManager.purchases.collect {
                // Example: purchases whose first products are a monthly item and a lifetime item
                // give isLifetimePurchased true. Only each purchase's first product id is looked
                // up, and ids that give no item or no type are skipped.
                if (it.isNotEmpty()) {
                    var isLifetimePurchased = false
                    for (purchases in it) {
                        val iapItem = IAPItems.getItemsByID(purchases.products[0])
                        if (iapItem?.type != null) {
                            if (iapItem.type == IAPItems.Types.LIFETIME) {
                                isLifetimePurchased = true
                            }
                        }
                    }
                    repository.purchaseHelper().updatePurchaseState(
                        IAPPurchaseEntity.IAPPurchaseTypes.Pro,
                        isLifetimePurchased,
                        updateAds = true
                    )
                } else {
                    // An empty purchase list clears Pro and passes updateAds false, unlike the
                    // non-empty case.
                    repository.purchaseHelper().updatePurchaseState(
                        IAPPurchaseEntity.IAPPurchaseTypes.Pro,
                        false,
                        updateAds = false
                    )
                }
            }
        }
        logAnalyticsEvent("ss_shown", "ss_shown")
        lifecycleScope.launch(Dispatchers.IO) {
            billingViewModel.purchases.collect(PurchaseCollector(this@SplashActivity))
        }
        // The products on sale that the screens read from the repository (remove ads, the offer banner).
        lifecycleScope.launch { billingViewModel.billingManager.productDetailsFlow.collect(ProductDetailsCollector(this@SplashActivity)) }


        // On devices below Android Q this starts the copying service before any UI setup; see
        // setTranslatServiceFromOutside.
        setTranslatServiceFromOutside()

        try {
            // Clears this activity's ViewModelStore; any exception is ignored so the splash still
            // proceeds.
            this.viewModelStore.clear()
        } catch (ex: Exception) {
        }
        // Draws edge to edge in immersive sticky mode, where the bars stay hidden and come back
        // only briefly after a swipe. On Android P and later the layout also extends into a
        // display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = this.window
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val params = window.attributes
                    if (params != null)
                        params.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }
        // Order matters. agreeFromTermsAndConds may already start a consent request and store the
        // terms flag as false, and then the check below skips its own consent request and ad
        // loading.
        agreeFromTermsAndConds()
        // The banner request starts before any timer, so isSplashBannerLoading is already set when
        // the first tick reads it.
        handleBannerAD()

        // The language native ad is requested early so it can be ready when handleNavigation opens
        // the language screen.
        loadLanguageAd()
        myModel.translationState.isActive = false
        // Returning users only: plays the full-screen animation, then either asks for consent,
        // loads ads, or, when offline or premium, runs a 2000 ms timer.
        if (TinyDB.getInstance(this).getBoolean("isAgreeFromTermsCondition")) {
            logDebug("CHECK_SPLASH_AD", "GDPR 101")
            binding.splashAnimFullScreen.visibility = View.VISIBLE
            binding.splashAnimFullScreen.playAnimation()
            if (!isFinishing && isNetworkAvailable(this@SplashActivity) && !repository.prefs.getBoolean("is_premium")) {
                logDebug("CHECK_SPLASH_AD", "GDPR 102")
                if (!TinyDB.getInstance(this).getBoolean(Constants.user_AD_CONSENT)) {
                    logDebug("CHECK_SPLASH_AD", "GDPR 103")
                    // While the consent form is open the stored terms flag is false, so neither
                    // spalashMethod nor onResume starts a timer. The callback sets the flag back
                    // to true and loads ads only when consent was given.
                    isAgreeFromTermsAndCondition = true
                    TinyDB.getInstance(this@SplashActivity)
                        .putBoolean("isAgreeFromTermsCondition", false)
                    requestGdprConsent(this@SplashActivity) { consentObtain ->
                        logDebug("CHECK_SPLASH_AD", "GDPR Response Received")
                        TinyDB.getInstance(this@SplashActivity)
                            .putBoolean("isAgreeFromTermsCondition", true)
                        if (consentObtain) {
                            loadAds()
                        }
                        isAgreeFromTermsAndCondition = false
                    }
                } else {
                    logDebug("CHECK_SPLASH_AD", "GDPR 104")
                    loadAds()
                }
            } else {
                logDebug("CHECK_SPLASH_AD", "GDPR 105 - In Case if there's no Internet or Premium User")
                spalashMethod(2000)
            }


        }
        // Failures in ActivityUtils.prepare are ignored.
        try {
            ActivityUtils.prepare(this@SplashActivity)
        } catch (ex: Exception) {
        }
        Timber.tag("Disclaimer_Act_start").d("Disclaimer Activity Started")
        // Subscribes this install to one messaging topic and leaves another, but only when the
        // installation id task exists and was not cancelled. Any exception is swallowed.
        try {
            if (com.google.firebase.installations.FirebaseInstallations.getInstance() != null) {
                if (com.google.firebase.installations.FirebaseInstallations.getInstance()
                        .getId() != null
                ) {
                    if (com.google.firebase.installations.FirebaseInstallations.getInstance()
                            .getId().isCanceled()
                    ) {

                    } else {
                        com.google.firebase.messaging.FirebaseMessaging.getInstance()
                            .subscribeToTopic("translator_mmover")
                        com.google.firebase.messaging.FirebaseMessaging.getInstance()
                            .unsubscribeFromTopic("test_app")
                    }
                }
            }
        } catch (ex: Exception) {
        }

        // Show the pending update message, if one was stored
        val updatePrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The update dialog shows only when a non-empty update_msg is stored; a missing key gives
        // the empty default and no dialog.
        if (updatePrefs.getString("update_msg", "") != null) {
            val storedMsg = updatePrefs.getString("update_msg", "")!!
            if (storedMsg.isNotEmpty()) {
                val appInfo = applicationInfo
                val labelRes = appInfo.labelRes
                // A labelRes of 0 means the label is a plain manifest string, read from
                // nonLocalizedLabel; otherwise the string resource is looked up.
                val appTitle = if (labelRes == 0) {
                    appInfo.nonLocalizedLabel.toString()
                } else {
                    getString(labelRes)
                }
                val updateMsg = updatePrefs.getString("update_msg", "")!!
                val cancelable = !updatePrefs.getBoolean("is_cancelable", false)
                // The button opens the app's store page, where the update is.
                val positiveListener = View.OnClickListener {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    } catch (ex: Exception) {
                    }
                }
                val dialog = Dialog(this)
                val inflater = LayoutInflater.from(this)
                val dialogView = inflater.inflate(R.layout.dlg_update_app, null)
                dialog.addContentView(
                    dialogView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                val tvTitle = dialogView.findViewById<TextView>(R.id.title)
                val tvMsg = dialogView.findViewById<TextView>(R.id.msg)
                val btnPositive = dialogView.findViewById<AppCompatButton>(R.id.btn_positive)
                tvTitle.text = appTitle
                tvMsg.text = updateMsg
                btnPositive.setOnClickListener(positiveListener)
                dialog.setCancelable(cancelable)
                // Copies the dialog window's current attributes, then sets the width to wrap
                // content and the height to match parent before showing.
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(dialog.window?.attributes)
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                dialog.window?.attributes = layoutParams
                dialog.show()
                // After show, the dialog window height is forced to the full display height in
                // pixels, with the width kept at wrap content.
                val dialogWindow = dialog.window
                if (dialogWindow != null) {
                    val windowService = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    dialogWindow.setLayout(layoutParams.width, windowService.defaultDisplay.height)
                }
            }
        }

        // When the full-screen intro animation ends, the title and the second animation view
        // become visible.
        binding.splashAnimFullScreen.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.tvTitle.visibility = View.VISIBLE
                binding.splashAnim.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * setAppLanguage runs after super.attachBaseContext because it uses this activity as a Context
     * for TinyDB and setAppLocale, and a ContextWrapper has no base context before that call.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        setAppLanguage()
    }

    /**
     * Its work runs inside nativeRemoteCheck's callback, once remote ad settings are available. It
     * copies the link settings into RemoteConfigHolder, then picks the splash length and the
     * splash ad to request. Paying users who are online get 2000 ms with no request; everyone else
     * follows splash_Interstitial.show, which gives either 13000 ms with an ad request or a plain
     * 2000 ms. Each run copies the rewarded-ad switch into the repository and into showRewardedAD.
     */
    private fun handleAdsOnRemote() {
        logDebug("CHECK_SPLASH_AD", "handleAdsOnRemote Called")

        logDebug("CHECK_FLOW", "show_old_premium - "+ viewModel.getRemoteAdSettings()?.show_old_premium?.show)

        viewModel.nativeRemoteCheck {
            RemoteConfigHolder.privacyPolicyLink =
                viewModel.getRemoteAdSettings()?.remote_Links_Data?.privacy_policy_link.toString()
            RemoteConfigHolder.termsAndConditionsLink =
                viewModel.getRemoteAdSettings()?.remote_Links_Data?.terms_and_conditions.toString()
            RemoteConfigHolder.feedbackEmail =
                viewModel.getRemoteAdSettings()?.remote_Links_Data?.feedback_email.toString()
            logAnalyticsEvent("ss_remoteconfig_fetched", "ss_remoteconfig_fetched")
            logDebug("CHECK_SPLASH_AD", "Inside Splash Remote Observer")
            logDebug("CHECK_SPLASH_AD", "IS_PREMIUM - ${repository.prefs.getBoolean("is_premium")}")
            logDebug(
                "CHECK_SPLASH_AD",
                "IS_ADS_REMOVED - ${repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")}"
            )
            // Either is_premium or the one-time remove-ads purchase is enough to skip the splash
            // ads here.
            if (isNetworkAvailable(this@SplashActivity) && (repository.prefs.getBoolean("is_premium") || repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close"))) {
                spalashMethod(2000)
            } else {
                logDebug("CHECK_SPLASH_AD", "Inside Observer")
                if (viewModel.getRemoteAdSettings()?.splash_Interstitial?.show == true) {
                    logDebug(
                        "CHECK_SPLASH_AD",
                        "Inside Splash Observer - ${viewModel.getRemoteAdSettings()?.splash_Interstitial?.priority}"
                    )
                    // Priority 1: always app open, 2: app open for returning users, 3: app open for new users
                    val requestRequired =
                        when (viewModel.getRemoteAdSettings()?.splash_Interstitial?.priority ?: 0) {
                            1 -> true
                            2 -> !TinyDB.getInstance(this).getBoolean("isFirstUser")
                            3 -> TinyDB.getInstance(this).getBoolean("isFirstUser")
                            else -> false
                        }
                    // Example: priority 3 for a returning user (isFirstUser false) gives false, so
                    // an interstitial is requested. A missing priority becomes 0, which also leads
                    // to the interstitial.
                    logDebug("CHECK_SPLASH_AD", "requestRequired - $requestRequired")
                    if (!requestRequired) {
                        logDebug(
                            "CHECK_SPLASH_AD",
                            "Splash Interstitial Use Case - isSplashAppOpenRequested : " + viewModel.repository.isSplashInterstitialRequested
                        )
                        // Uses the remote ad unit id when set, else the built-in string resource.
                        // isFirstUser is true only in the launch where Continue was tapped, and
                        // then the first-user id is chosen.
                        val adId = if (TinyDB.getInstance(this).getBoolean("isFirstUser")) {
                            viewModel.getRemoteAdSettings()?.splash_Interstitial?.splashIds?.adIdFirstInterstitial
                                ?: getString(R.string.splash_new_user_interstital)
                        } else {
                            viewModel.getRemoteAdSettings()?.splash_Interstitial?.splashIds?.adIdReturnInterstitial
                                ?: getString(R.string.splash_returning_user_interstital)
                        }
                        // Request-once guard on the repository. onDestroy clears both flags, so a
                        // later splash can request again.
                        if (!viewModel.repository.isSplashInterstitialRequested) {
                            viewModel.repository.isSplashInterstitialRequested = true
                            viewModel.repository.isSplashAdRequested = true
                            logAdEvent("Splash Interstitial Requested")
                            // This failure flag, together with isLanguageAdFailed, lets moveToNext
                            // leave early.
                            val onAdFailedToLoad: () -> Unit = {
                                splashADFailedToLoad = true
                                logAdEvent("Splash Interstitial Failed to Load")
                                logDebug("CHECK_AD", "Splash Interstitial Ad Failed to Load")
                            }
                            // The loaded ad is kept on this activity, where
                            // showInterstialorGotoMain reads it, and on the repository, where
                            // moveToNext checks it.
                            val onAdLoaded: (InterstitialAd) -> Unit = { interstitialAD ->
                                logDebug("CHECK_AD", "Splash Interstitial Ad Loaded")
                                logAdEvent("Splash Interstitial Ad Loaded")
                                mAdMobInterstitialAd = interstitialAD
                                viewModel.repository.splashInterstitialAd = interstitialAD
                            }
                            val request = AdRequest.Builder().build()
                            logDebug("CHECK_AD", "Splash Interstitial AD Requested")
                            InterstitialAd.load(
                                this@SplashActivity, adId, request,
                                InterstitialLoadCallback(onAdLoaded, adId, this@SplashActivity, onAdFailedToLoad)
                            )
                        }
                    } else {
                        logDebug(
                            "CHECK_SPLASH_AD",
                            "Splash App Open Use Case - isSplashAppOpenRequested : " + viewModel.repository.isSplashAppOpenRequested
                        )
                        val adId = if (TinyDB.getInstance(this).getBoolean("isFirstUser")) {
                            viewModel.getRemoteAdSettings()?.splash_Interstitial?.splashIds?.adIdFirstAppOpen
                                ?: getString(R.string.splash_new_user_appOpen)
                        } else {
                            viewModel.getRemoteAdSettings()?.splash_Interstitial?.splashIds?.adIdReturnAppOpen
                                ?: getString(R.string.splash_returning_user_appOpen)
                        }
                        // On a load failure loadSplashAppOpen resets isSplashAppOpenRequested, so
                        // this guard lets a repeated call request again.
                        if (!viewModel.repository.isSplashAppOpenRequested) {
                            viewModel.repository.isSplashAdRequested = true
                            logDebug("CHECK_SPLASH_AD", "Splash App Open Requested")
                            logDebug("CHECK_AD", "Splash App Open Ad Requested")
                            logAdEvent("Splash App Open Ad Requested")
                            viewModel.repository.isSplashAppOpenRequested = true
                            loadSplashAppOpen(adId)
                        }
                    }
                    // 13000 ms gives the ad time to load, but moveToNext leaves earlier as soon as
                    // an ad is held or the loads have failed.
                    spalashMethod(13000)
                } else {
                    spalashMethod(2000)
                }
                // The remote rewarded-ad switch is written to both the repository and the
                // showRewardedAD top-level flag, true or false each time this callback runs.
                if (viewModel.getRemoteAdSettings()?.rewarded_ad?.show == true) {
                    logDebug("CHECK_MAGIC", "showRewardedAd True")
                    repository.showRewardedAd = true
                    showRewardedAD = true
                } else {
                    logDebug("CHECK_MAGIC", "showRewardedAd False")
                    repository.showRewardedAd = false
                    showRewardedAD = false
                }
            }
        }


    }

    /**
     * Shows the splash banner from the repository's AdView, creating and loading one if none
     * exists. It keeps isSplashBannerLoading and isSplashBannerDone up to date; the timer and
     * moveToNext read those flags to decide when and how fast to leave.
     */
    private fun handleBannerAD() {
        val bannerLayout = binding.topBannerAD
        try {
            // Only for users without either paid flag who are online. If the remote settings are
            // null, nothing inside runs and the layout keeps its current visibility.
            if (!viewModel.repository.prefs.getBoolean("is_premium") && !viewModel.repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close") && isNetworkAvailable(this)) {
                val remoteSettings = viewModel.getRemoteAdSettings()

                remoteSettings?.let {
                    if (it.splash_banner.show) {
                        // A null or empty remote id falls back to the splash_banner string
                        // resource.
                        val adId: String = if (!it.splash_banner.adIds.isNullOrEmpty()) it.splash_banner.adIds!! else getString(R.string.splash_banner)
                        bannerLayout.show()
                        val shimmerBanner = binding.shimmerBannerDictionary
                        logDebug("CHECK_AD", "Splash Banner ${viewModel.repository.splashBannerAdView}")

                        // When the repository holds no AdView yet, a new one is created, sized and
                        // loaded, with the shimmer shown until it loads; otherwise the existing
                        // view is attached to this layout.
                        if (viewModel.repository.splashBannerAdView == null) {
                            logDebug("CHECK_AD", "Splash Banner Requested")
                            shimmerBanner.root.show()
                            viewModel.repository.isSplashBannerLoading = true
                            logAdEvent("Splash Banner Requested")
                            viewModel.repository.splashBannerAdView = AdView(this)
                            // bannerLayout.width is 0 when the layout has not been measured yet,
                            // and getAdSize then uses the screen width.
                            viewModel.repository.splashBannerAdView?.setAdSize(getAdSize(bannerLayout.width.toFloat(), this@SplashActivity))
                            viewModel.repository.splashBannerAdView?.adUnitId = adId
                            viewModel.repository.splashBannerAdView?.loadAd(AdRequest.Builder().build())
                        } else {
                            logDebug("CHECK_AD", "Splash Banner Already Loaded")
                            // A View can have only one parent, so the existing banner is detached
                            // from its old parent before it is added; addView would otherwise
                            // throw IllegalStateException.
                            bannerLayout.show()
                            (viewModel.repository.splashBannerAdView?.parent as? ViewGroup)?.removeView(viewModel.repository.splashBannerAdView)
                            bannerLayout.removeAllViews()
                            bannerLayout.addView(viewModel.repository.splashBannerAdView)
                        }

                        // The listener is attached to whichever AdView the repository now holds.
                        // The shimmer is removed and the view attached when onAdLoaded fires.
                        viewModel.repository.splashBannerAdView?.adListener = object : AdListener() {
                            override fun onAdLoaded() {
                                // Clearing isSplashBannerLoading lets the timer's ticks call
                                // moveToNext again.
                                viewModel.repository.isSplashBannerLoading = false
                                logDebug("CHECK_AD", "Splash Banner Loaded")
                                logAdEvent("Splash Banner Loaded")
                                shimmerBanner.root.gone()
                                bannerLayout.removeAllViews()
                                bannerLayout.addView(viewModel.repository.splashBannerAdView)
                            }

                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                super.onAdFailedToLoad(adError)
                                viewModel.repository.isSplashBannerLoading = false
                                logDebug("CHECK_AD", "Splash Banner Failed - ${adError.message}")
                                logAdEvent("Splash Banner Failed")
                                // A failure hides the banner area but leaves isSplashBannerDone
                                // false, so moveToNext waits 3000 ms rather than 1000 ms before
                                // navigating.
                                bannerLayout.gone()
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                                viewModel.repository.isSplashBannerLoading = false
                                logDebug("CHECK_AD", "Splash Banner Showed")
                                logAdEvent("Splash Banner AD Showed")
                                // An impression marks the banner done, which shortens moveToNext's
                                // delay before navigation to 1000 ms.
                                viewModel.repository.isSplashBannerDone = true
                            }
                        }
                    } else {
                        // A banner switched off remotely counts as done.
                        viewModel.repository.isSplashBannerDone = true
                        bannerLayout.gone()
                    }
                }
            } else {
                bannerLayout.gone()
            }
        } catch (e: Exception) {
            // Any exception during setup hides the banner area instead of ending the splash.
            logDebug("CHECK_AD", "Translate Banner Exception - ${e.message}")
            bannerLayout.gone()
        }
    }



    /**
     * Requests the native ad for the language screen only while that screen has not yet been shown
     * from the splash. When the remote config disables the ad or the load fails,
     * isLanguageAdFailed is set. handleNavigation then skips the language screen, and moveToNext
     * can leave early once the splash interstitial has failed too.
     */
    fun loadLanguageAd() {
        if (!TinyDB.getInstance(this).getBoolean(MainActivity.isLangScrnShownFromSplash)) {
            val adType = AdConfigManager.SPLASH_LANGUAGE_SCREEN_NATIVE_AD

            val adConfig = adType.configLoader.fetchAdConfigFromRemoteNew("SPLASH_LANGUAGE_SCREEN_NATIVE_AD")

            if (adConfig != null && adConfig.isAdShow) {
                AdManager.loadNativeAd(
                    lifecycleOwner = this,
                    adConfigManager = adType,
                    onAdLoaded = {
                        Log.i("TESTING", "AppAdsLog SPLASH_LANGUAGE_SCREEN_NATIVE_AD onAdLoaded")
                    },
                    onAdFailed = { reason ->
                        repository.isLanguageAdFailed = true
                        Log.i("TESTING", "AppAdsLog SPLASH_LANGUAGE_SCREEN_NATIVE_AD onAdFailed")

                    },
                    onAdFinished = { },
                    onAdNotShown = {
                        Log.i("TESTING", "AppAdsLog SPLASH_LANGUAGE_SCREEN_NATIVE_AD onAdRequestDenied")

                    }
                )
            } else {
                repository.isLanguageAdFailed = true
            }
        }
    }




    /**
     * Sets the splash length and resets remainingTime to it, but starts the timer only when the
     * stored terms flag is true; otherwise only the values are stored. Example:
     * spalashMethod(2000) with terms agreed starts a 2000 ms timer, while during a pending consent
     * form it starts nothing.
     */
    fun spalashMethod(time: Int = 13000) {
        this.splashTime = time.toLong()
        logDebug("CHECK_SPLASH_AD","Splash Timer $splashTime and ${TinyDB.getInstance(this).getBoolean("isAgreeFromTermsCondition")}")

        remainingTime = this.splashTime

        if (TinyDB.getInstance(this).getBoolean("isAgreeFromTermsCondition")) {
            startSplashTimer(splashTime)
        }
    }






    /**
     * On first launch, when the terms flag is false, it hides the splash art, inflates the
     * ViewStub with the Continue button and the privacy link, and waits for a tap. For returning
     * users it plays the full-screen animation; if they are online and ad consent is missing, it
     * starts a consent request with the terms flag stored as false until the answer comes.
     * Exceptions anywhere in the method are swallowed.
     */
    private fun agreeFromTermsAndConds() {
        try {
            if (!isFinishing) {
                if (!TinyDB.getInstance(this@SplashActivity)
                        .getBoolean("isAgreeFromTermsCondition")
                ) {
                    binding.splashIcon.visibility = View.GONE
                    binding.tvTitle.visibility = View.GONE
                    binding.splashAnim.visibility = View.GONE
                    // A ViewStub can be inflated only once; this method runs once per onCreate,
                    // while the stub is still in place.
                    val inflated = binding.viewStubSplash.inflate()
                    val continueBtn = inflated.findViewById<Button>(R.id.btn_continue)
                    val tvPolicy = inflated.findViewById<TextView>(R.id.tv_privacy_policy)
                    val continueDes = findViewById<View>(R.id.tv_continue_des)
                    continueDes.visibiltyVisible()
                    val policyTv = findViewById<View>(R.id.tv_privacy_policy)
                    policyTv.visibiltyVisible()
                    val shimmer = findViewById<View>(R.id.shimmer_splash)
                    shimmer.visibiltyGone()

                    val privyPoli = "Privacy Policy"
                    val termcon = SpannableString(privyPoli)
                    val clickableSpan1: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(textView: View) {
                            try {
                                logAnalyticsEvent(
                                    "ss_privacypolicy_click",
                                    "ss_privacypolicy_click"
                                )
                                val myIntent = Intent(Intent.ACTION_VIEW)
                                myIntent.data = Uri.parse(RemoteConfigHolder.privacyPolicyLink)
                                textView.context.startActivity(myIntent)
                            } catch (ex: Exception) {
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = true
                            ds.color = ContextCompat.getColor(
                                this@SplashActivity,
                                R.color.link_color
                            )
                        }
                    }
                    // "Privacy Policy" has 14 characters, so the span from 0 to 14 covers the
                    // whole text.
                    termcon.setSpan(clickableSpan1, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    tvPolicy.text = termcon
                    // LinkMovementMethod sends taps to the ClickableSpan, and the transparent
                    // highlight colour hides the tap highlight.
                    tvPolicy.movementMethod = LinkMovementMethod.getInstance()
                    tvPolicy.highlightColor = Color.TRANSPARENT

                    //privacy end

                    continueBtn.setOnClickListener {
                        logDebug("CHECK_BTN_CLICK", "Continue Button Clicked")
                        logAnalyticsEvent("ss_continue_btn_click", "ss_continue_btn_click")
                        // Marks this launch as the first-user case for ad id and priority choice;
                        // onDestroy resets it to false.
                        TinyDB.getInstance(this).putBoolean("isFirstUser", true)
                        eventsLogFirebase.trackEvent("Continue_click")
                        continueBtn.disableViewTemporarily()



                        // The terms flag is stored before any spalashMethod call in this listener,
                        // so the timer can start.
                        TinyDB.getInstance(this)
                            .putBoolean("isAgreeFromTermsCondition", true)
                        binding.viewStubSplash.visibility = View.GONE
                        binding.splashAnimFullScreen.visibility = View.VISIBLE
                        binding.splashAnimFullScreen.playAnimation()

                        val networkStatus = ConnectivityUtils.getConnectivityStatusString(this)
                        if (networkStatus.isNotEmpty()) {
                            // Consent is skipped only when both paid flags are set; then
                            // startAppWorking starts a 500 ms timer after 2 seconds.
                            if (repository.prefs.getBoolean("is_premium") && repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")) {
                                startAppWorking("btn Continue Else", 500)
                            } else {
                                requestGdprConsent(this@SplashActivity) { consentObtain ->
                                    logDebug(
                                        "CHECK_SPLASH_AD",
                                        "GDPR Response Received"
                                    )
                                    if (consentObtain) {
                                        loadAds()
                                    } else {
                                        // Refused consent still ends the splash, after a 2000 ms
                                        // timer and without ads.
                                        spalashMethod(2000)
                                    }
                                }
                            }
                        } else {
                            // Offline: a 500 ms timer starts after a 2 second delay, and
                            // moveToNext's offline branch goes to the main screen on the first
                            // tick, since 500 is at most 1000.
                            startAppWorking("btn Continue If internet is not connected", 500)
                        }
                    }
                } else {
                    binding.splashAnimFullScreen.visibility = View.VISIBLE
                    binding.splashAnimFullScreen.playAnimation()
                    val networkStatus = ConnectivityUtils.getConnectivityStatusString(this)
                    if (networkStatus.isNotEmpty()) {
                        // Consent is sought unless both paid flags are set, the same test as in
                        // the first-launch branch.
                        if (!repository.prefs.getBoolean("is_premium") || !repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")) {
                            if (!TinyDB.getInstance(this)
                                    .getBoolean(Constants.user_AD_CONSENT)
                            ) {
                                // Same pending-consent pattern as in onCreate: the terms flag is
                                // false while the form is open and is restored in the callback or
                                // in onPause.
                                isAgreeFromTermsAndCondition = true
                                TinyDB.getInstance(this@SplashActivity)
                                    .putBoolean("isAgreeFromTermsCondition", false)
                                requestGdprConsent(this@SplashActivity) { consentObtain ->
                                    logDebug("CHECK_SPLASH_AD", "GDPR Response Received")
                                    if (consentObtain) {
                                        loadAds()
                                    }
                                    isAgreeFromTermsAndCondition = false
                                    TinyDB.getInstance(this@SplashActivity)
                                        .putBoolean("isAgreeFromTermsCondition", true)
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Goes on to the remote ad settings only when online; offline it just runs a 2000 ms timer.
     */
    private fun loadAds() {
        if (isNetworkAvailable(this@SplashActivity)) {
            handleAdsOnRemote()
        } else {
            spalashMethod(2000)
        }
    }


    /**
     * Called on each tick while no banner is loading, and from onFinish; isNavigationDone lets
     * only the first call that qualifies navigate. Online users without is_premium leave when a
     * splash ad is held (to show it), when both ads have failed, when the language screen was
     * already shown and no splash ad was requested, or when 500 ms or less remain. Each of these
     * waits 1000 ms after a banner impression, else 3000 ms. Offline or premium users go straight
     * to the main screen once 1000 ms or less remain.
     */
    private fun moveToNext() {
        if (!isNavigationDone) {
            logDebug("CHECK_SPLASH_AD","Move To Next Calling - $remainingTime")

            if(isNetworkAvailable(this@SplashActivity) && !repository.prefs.getBoolean("is_premium")) {
                logDebug("CHECK_SPLASH_AD","Move To Next IF")
                val networkStatus = ConnectivityUtils.getConnectivityStatusString(this)
                if (networkStatus.isNotEmpty() && !repository.prefs.getBoolean("is_premium")) {
                    logDebug("CHECK_SPLASH_AD","Move To Next IF Inside fbvcjkdbvs")
                    // Only this case cancels the timer. In the other cases the timer keeps
                    // ticking, but later calls stop at the isNavigationDone check.
                    if (repository.splashInterstitialAd != null || repository.splashAppOpenAd != null) {
                        logDebug("CHECK_SPLASH_AD","Splash AD Scenario 103")
                        countDownTimer?.cancel()
                        isNavigationDone = true
                        if (viewModel.repository.isSplashBannerDone) {
                            Handler(Looper.getMainLooper()).runDelayed(1000L) { showInterstialorGotoMain() }
                        } else {
                            Handler(Looper.getMainLooper()).runDelayed(3000L) { showInterstialorGotoMain() }
                        }


                    } else if (splashADFailedToLoad && repository.isLanguageAdFailed) {
                        // Both the splash interstitial and the language ad have failed, so the
                        // timer is not waited for.
                        logDebug("CHECK_SPLASH_AD","Splash AD Scenario 104")
                        isNavigationDone = true
                        if (viewModel.repository.isSplashBannerDone) {
                            Handler(Looper.getMainLooper()).runDelayed(1000L) { handleNavigation() }
                        } else {
                            Handler(Looper.getMainLooper()).runDelayed(3000L) { handleNavigation() }
                        }


                    } else if (TinyDB.getInstance(this).getBoolean(MainActivity.isLangScrnShownFromSplash) && !repository.isSplashAdRequested) {
                        // A user who has already seen the language screen, and for whom no splash
                        // ad was requested, leaves without waiting for the timer.
                        logDebug("CHECK_SPLASH_AD","Splash AD Scenario 105")
                        isNavigationDone = true
                        if (viewModel.repository.isSplashBannerDone) {
                            Handler(Looper.getMainLooper()).runDelayed(1000L) { handleNavigation() }
                        } else {
                            Handler(Looper.getMainLooper()).runDelayed(3000L) { handleNavigation() }
                        }


                    } else if (remainingTime <= 500L) {
                        // Example: with a 13000 ms timer and no ad event, this fires about 12500
                        // ms in, at the first tick reporting 500 or less.
                        logDebug("CHECK_SPLASH_AD","Timer UP")
                        isNavigationDone = true
                        if (viewModel.repository.isSplashBannerDone) {
                            Handler(Looper.getMainLooper()).runDelayed(1000L) { handleNavigation() }
                        } else {
                            Handler(Looper.getMainLooper()).runDelayed(3000L) { handleNavigation() }
                        }


                    }
                }
            }else {
                logDebug("CHECK_SPLASH_AD","Splash AD Scenario 106")
                // Example: a 2000 ms timer for a premium user navigates on the first tick at or
                // below 1000, about one second in.
                if (remainingTime <= 1000L) {
                    logDebug("CHECK_SPLASH_AD","Splash AD Scenario 108")
                    countDownTimer?.cancel()
                    isNavigationDone = true
                    logAnalyticsEvent("ss_TO_Mainactivity", "ss_TO_Mainactivity")
                    gotoMainActivity()
                }
            }
        }
    }


    /**
     * Set once navigation is scheduled and never reset, so one instance of this screen navigates
     * at most once through moveToNext.
     */
    private var isNavigationDone = false  // Flag to track if navigation is done


    private fun moveToNextNew() {
        if (isNavigationDone) return  // Prevents multiple calls

        logDebug("CHECK_SPLASH_AD", "Move To Next Calling - $remainingTime")

        if (isNetworkAvailable(this@SplashActivity) && !repository.prefs.getBoolean("is_premium")) {
            logDebug("CHECK_SPLASH_AD", "Move To Next IF")

            val networkStatus = ConnectivityUtils.getConnectivityStatusString(this)
            if (networkStatus.isNotEmpty() && !repository.prefs.getBoolean("is_premium")) {
                logDebug("CHECK_SPLASH_AD", "Move To Next IF Inside fbvcjkdbvs")

                if (repository.splashInterstitialAd != null || repository.splashAppOpenAd != null) {
                    logDebug("CHECK_SPLASH_AD", "Splash AD Scenario 103")
                    countDownTimer?.cancel()
                    isNavigationDone = true

                    if (viewModel.repository.isSplashBannerDone) {
                        Handler(Looper.getMainLooper()).runDelayed(1000L) {
                            showInterstialorGotoMain()
                        }
                    } else {
                        showInterstialorGotoMain()
                    }

                } else if (splashADFailedToLoad) {
                    logDebug("CHECK_SPLASH_AD", "Splash AD Scenario 104")
                    isNavigationDone = true

                    if (viewModel.repository.isSplashBannerDone) {
                        Handler(Looper.getMainLooper()).runDelayed(1000L) {
                            handleNavigation()
                        }
                    } else {
                        handleNavigation()
                    }

                } else if (TinyDB.getInstance(this).getBoolean(MainActivity.isLangScrnShownFromSplash)
                    && !repository.isSplashAdRequested) {
                    logDebug("CHECK_SPLASH_AD", "Splash AD Scenario 105")
                    isNavigationDone = true

                    if (viewModel.repository.isSplashBannerDone) {
                        Handler(Looper.getMainLooper()).runDelayed(1000L) {
                            handleNavigation()
                        }
                    } else {
                        handleNavigation()
                    }

                } else {
                    logDebug("CHECK_SPLASH_AD", "Timer UP")
                    isNavigationDone = true

                    if (viewModel.repository.isSplashBannerDone) {
                        Handler(Looper.getMainLooper()).runDelayed(1000L) {
                            handleNavigation()
                        }
                    } else {
                        handleNavigation()
                    }
                }
            }
        } else {
            logDebug("CHECK_SPLASH_AD", "Splash AD Scenario 106")
            logDebug("CHECK_SPLASH_AD", "Splash AD Scenario 108")
            countDownTimer?.cancel()
            isNavigationDone = true
            logAnalyticsEvent("ss_TO_Mainactivity", "ss_TO_Mainactivity")
            gotoMainActivity()
        }
    }



    /**
     * Starts the copying service with startService and, if that throws, retries with
     * ContextCompat.startForegroundService; the first exception is swallowed.
     */
    private fun startService(activity: Activity) {
        val i = Intent(this@SplashActivity, MytextcopyingService::class.java)
        try {
            startService(i)
        } catch (ex: Exception) {
            ContextCompat.startForegroundService(this@SplashActivity, i)
        }
    }



    /**
     * The block waits until the activity is resumed, so no ad is shown over a paused screen.
     * Paying users go straight to handleNavigation. An app-open ad takes precedence over the
     * interstitial, and dismissing either ad or failing to show it leads to handleNavigation.
     */
    private fun showInterstialorGotoMain() {
        lifecycleScope.launchWhenResumed {
            if (!repository.prefs.getBoolean("is_premium") && !repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close") ){
                if (repository.splashAppOpenAd != null) {
                    showSplashAppOpen()
                    logDebug("CHECK_SPLASH_AD","Splash App Open AD Show Use Case")
                } else if (mAdMobInterstitialAd != null) {
                    logDebug("CHECK_SPLASH_AD","Splash Interstitial AD Show Use Case")
                    mAdMobInterstitialAd?.show(this@SplashActivity)
                    mAdMobInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                this@SplashActivity.handleNavigation()

                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                mAdMobInterstitialAd = null
                                this@SplashActivity.handleNavigation()
                            }
                        }
                }
            } else {
                logDebug("CHECK_SPLASH_AD","Else Use Case")
                handleNavigation()

            }
        }
    }

    /**
     * Splash interstitial held by this screen. handleAdsOnRemote's load callback sets it; a show
     * failure and onDestroy clear it.
     */
    var mAdMobInterstitialAd: InterstitialAd? = null
    override fun onAdLoaded(ad: InterstitialAd) {
    }

    /**
     * Set when showSplashAppOpen runs and read only in its log line.
     */
    private var splashAppOpenCalledToShow = false
    /**
     * Attaches a callback to the repository's app-open ad and shows it once the activity is
     * resumed. Dismissal and show failure both lead to handleNavigation. The repository slot is
     * cleared when the ad shows or fails, so moveToNext no longer sees it as ready.
     */
    private fun showSplashAppOpen() {
        val splashAppOpen: AppOpenAd? = repository.splashAppOpenAd
        logDebug(
            "CHECK_SPLASH_AD",
            "Splash App Open - $splashAppOpen | splashAppOpenCalledToShow - $splashAppOpenCalledToShow"
        )

        val callback: FullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                this@SplashActivity.handleNavigation()

                logAnalyticsEvent("ss_appopenAD_dismiss", "ss_appopenAD_dismiss")
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                repository.splashAppOpenAd = null
                logDebug(
                    "CHECK_SPLASH_AD",
                    "onAdFailedToShowFullScreenContent - " + adError.message
                )
                this@SplashActivity.handleNavigation()
            }

            override fun onAdClicked() {
                super.onAdClicked()
                logAnalyticsEvent("ss_appopenAD_click", "ss_appopenAD_click")
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                repository.splashAppOpenAd = null
                logAnalyticsEvent("ss_appopenAD_shown", "ss_appopenAD_shown")
            }
        }

        splashAppOpenCalledToShow = true
        // The callback is set on the ad object before show; if the slot is already null, nothing
        // is set.
        repository.splashAppOpenAd.apply {
            this?.fullScreenContentCallback = callback
        }
        // The repository slot is read again inside the resumed block, so an ad cleared in the
        // meantime is not shown.
        lifecycleScope.launchWhenResumed {
            this@SplashActivity.repository.splashAppOpenAd?.show(this@SplashActivity)
        }
    }

    override fun onAdFailed(errCode: Int) {
        logDebug("CHECK_SPLASH_AD", "Hello")
    }

    override fun onAdClosed(isAdMob: Boolean) {
    }



    /**
     * Loads an app-open ad with the application context. Success stores it on both repository
     * references; failure clears the slot and the requested flag, so the request can be made
     * again.
     */
    private fun loadSplashAppOpen(splashAppOpeAdID: String) {
        loadAppOpenCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                logDebug("CHECK_SPLASH_AD", "Splash App Open AD Loaded")
                logAdEvent("Splash App Open AD Loaded")
                viewModel.repository.splashAppOpenAd = ad
                repository.splashAppOpenAd = ad
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                logDebug("CHECK_SPLASH_AD", "Splash App Open Failed - ${loadAdError.message}")
                logAdEvent("Splash App Open Failed")
                viewModel.repository.splashAppOpenAd = null
                viewModel.repository.isSplashAppOpenRequested = false
            }
        }
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            application, splashAppOpeAdID, request,
            loadAppOpenCallback as AppOpenAd.AppOpenAdLoadCallback
        )
    }



    override fun admodeAdSuccess() {
    }

    override fun admodeAdFail(errCode: Int) {
    }

    override fun facebookAdsFail() {
    }





    /**
     * s is only logged. After 2000 ms on the main looper it starts the splash with the given
     * length, and exceptions from spalashMethod are swallowed.
     */
    private fun startAppWorking(s: String, splashTime: Int) {
       logDebug("CHECK_SPLASH_AD","Calling From - $s")
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                spalashMethod(splashTime)
            } catch (ex: Exception) {
            }
        }, 2000)
    }

    /**
     * The 1 ms tick interval makes onTick run as often as the main looper allows, so moveToNext
     * reacts to ad loads almost at once. remainingTime follows the timer so that onResume can
     * continue from it.
     */
    private fun startSplashTimer(millisUntilFinished: Long) {
        logDebug("CHECK_SPLASH_AD","startSplashTimer $millisUntilFinished")
        countDownTimer = object : CountDownTimer(millisUntilFinished.toLong(), 1) {

            override fun onTick(l: Long) {
                remainingTime = l
                logDebug("TIME_LEFT", "--------> $l")

                logDebug("BOOLEAN_CHECK","${viewModel.repository.isSplashBannerDone} - ${viewModel.repository.splashBannerAdView}")
                // Ticks only drive navigation once the banner has had an impression
                // (isSplashBannerDone) and a banner view exists. Otherwise the timer just counts
                // down.
                // Waits only while a splash banner is still loading: offline, for premium users or
                // with the banner off, none is requested, and moveToNext decides on its own.
                if (!viewModel.repository.isSplashBannerLoading) {
                    moveToNext()
                }
            }

            // Same banner condition as onTick. When it does not hold, onFinish still navigates,
            // since no later tick will come.
            override fun onFinish() {
                if (!viewModel.repository.isSplashBannerLoading) {
                    logDebug("BOOLEAN_CHECK_TRUE","${viewModel.repository.isSplashBannerDone} - ${viewModel.repository.splashBannerAdView}")
                    moveToNext()
                } else {
                    // Forcing remainingTime to 0 makes moveToNext's time-based branches true in
                    // both the online and offline paths, so the splash leaves even while the
                    // banner is still loading.
                    remainingTime = 0L
                    moveToNext()
                }
            }
        }.start()
    }

    /**
     * On first run, when the stored value is empty, saves the device language code, for example
     * "fr". On every attach it applies the stored code through setAppLocale.
     */
    private fun setAppLanguage() {
        if (TinyDB.getInstance(this@SplashActivity).getString("app_selected_lang").length == 0
        ) {
            val currentLangCode = Locale.getDefault().language
            TinyDB.getInstance(this@SplashActivity)
                .putString("app_selected_lang", currentLangCode)
        }
        val langCode = TinyDB.getInstance(this@SplashActivity).getString("app_selected_lang")
        setAppLocale(this@SplashActivity, langCode)
    }

    /**
     * Below Android 10 (Q) only: starts the copying service when it is not running and
     * service_isStarted is empty or "1". Errors are ignored.
     */
    private fun setTranslatServiceFromOutside() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!isServiceRunning(this@SplashActivity, MytextcopyingService::class.java)) {
                try {

                    if ((TinyDB.getInstance(this@SplashActivity).getString("service_isStarted") == "")
                        || (TinyDB.getInstance(this@SplashActivity).getString("service_isStarted") == "1")
                    ) {
                        startService(this@SplashActivity)
                    }
                } catch (ex: Exception) {

                }
            }
        }
    }



    /**
     * super.onBackPressed finishes this activity, the repository is notified, and finishAffinity
     * also finishes the activities below it in the task that share its affinity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        repository.onSplashBackPressed()
        logAnalyticsEvent("ss_backpress_clicked", "ss_backpress_clicked")
        finishAffinity()
    }

    /**
     * Converts a width in pixels to dp for an anchored adaptive banner; a width of 0 falls back to
     * the screen width. Example: 1080 px at density 2.75 gives 392 dp after truncation.
     */
    private fun getAdSize(mWidth: Float, ctx: Context): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        display.getMetrics(outMetrics)
        val density = outMetrics.density

        var mWidthPixels: Float = mWidth

        if (mWidthPixels == 0f) {
            mWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidthPixels = mWidthPixels

        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ctx, adWidth)
    }


    /**
     * Picks the next screen. If the language ad did not fail and the language screen has not been
     * shown from the splash, it opens that screen and this activity stays. Otherwise it shows the
     * onboarding paywall once, when enabled and for users without either paid flag. In all other
     * cases the home paywall rule splash_home_paywall_screen_display decides between the main
     * screen and a paywall.
     */
    private fun handleNavigation() {

        logDebug("CHECK_FLOW","101")

        if(!repository.isLanguageAdFailed && !TinyDB.getInstance(this).getBoolean(
                MainActivity.isLangScrnShownFromSplash)){
            repository.isSplashNavigated = true
            logAnalyticsEvent("ss_TO_Language_screen", "ss_TO_Language_screen")
            val i = Intent(this@SplashActivity, AppLanguageSelectionActivity::class.java)
            i.putExtra("startFromSplash", true)
            startActivity(i)
        }else {
            if (!TinyDB.getInstance(this@SplashActivity).getBoolean(MainActivity.isAfterLangScrnShowIAP) &&
                RemoteConfigHolder.remoteConfig.onBoardingPaywall.splash_onboarding_paywall_screen_display &&
                !repository.prefs.getBoolean("is_premium") &&
                !repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
            ) {
                repository.isSplashNavigated = true
                TinyDB.getInstance(this@SplashActivity).putBoolean(
                    MainActivity.isAfterLangScrnShowIAP,
                    true
                )
                repository.premiumScreenSource = 0
                repository.isSubscriptionChecked = true
                // Remote layout variants 0 to 5 each pick a paywall activity; any other value
                // falls back to PremiumActivity.
                when (RemoteConfigHolder.remoteConfig.onBoardingPaywall.onboarding_paywall_layout_variant) {
                    0 -> startActivity(Intent(this@SplashActivity, PreHowFreeOldActivity::class.java))
                    1 -> startActivity(Intent(this@SplashActivity, PremiumActivitySimple::class.java))
                    2 -> startActivity(Intent(this@SplashActivity, PremiumActivity::class.java))
                    3 -> startActivity(
                        Intent(
                            this@SplashActivity,
                            PremiumHowFreeTrailWorkActivity::class.java
                        )
                    )
                    4 -> startActivity(
                        Intent(
                            this@SplashActivity,
                            PremiumFreeVsPaidActivity::class.java
                        )
                    )

                    5 -> startActivity(
                        Intent(
                            this@SplashActivity,
                            PremiumValuePropositionActivity::class.java
                        )
                    )

                    else -> startActivity(Intent(this@SplashActivity, PremiumActivity::class.java))
                }
                finish()
            } else {
                repository.isSplashNavigated = true
                logDebug("CHECK_FLOW", "103")
                repository.splashIapCount = viewModel.repository.prefs.getInt("splash_iap_count")
                // -2 lets the once-per-day manager decide, and -1 shows the paywall every time. 0,
                // or a value not below the stored splash_iap_count, goes to the main screen. Any
                // other value resets the count to 0 and falls through to the paywall. Example:
                // setting 3 with a stored count of 1 goes to the main screen.
                if (RemoteConfigHolder.remoteConfig.splashPayWall.splash_home_paywall_screen_display == -2) {
                    val canShowFirebase = oncePerDayManager?.canShowPopupScreenHome() == true
                    if (!canShowFirebase) {
                        logDebug("CHECK_FLOW", "104")
                        gotoMainActivity()
                        return  // Start MainActivity
                    } else {
                        oncePerDayManager?.premiumPopupHomeHomeShow()
                    }
                } else if (RemoteConfigHolder.remoteConfig.splashPayWall.splash_home_paywall_screen_display == -1) {
                    // Show paywall always
                } else if (RemoteConfigHolder.remoteConfig.splashPayWall.splash_home_paywall_screen_display == 0 ||
                    RemoteConfigHolder.remoteConfig.splashPayWall.splash_home_paywall_screen_display >= repository.splashIapCount
                ) {
                    viewModel.repository.prefs.putInt(
                        "splash_iap_count",
                        repository.splashIapCount++
                    )
                    logDebug("CHECK_FLOW", "104")
                    gotoMainActivity()
                    return  // Start MainActivity
                } else {
                    viewModel.repository.prefs.putInt("splash_iap_count", 0)
                }

                // Users with is_premium skip the paywall. premiumScreenSource 1 marks this home
                // paywall path, and 0 marks the onboarding one.
                if ((!repository.prefs.getBoolean("is_premium"))) {
                    repository.isSplashNavigated = true
                    repository.premiumScreenSource = 1
                    repository.isSubscriptionChecked = true
                    when (RemoteConfigHolder.remoteConfig.splashPayWall.splash_paywall_layout_variant) {
                        0 -> startActivity(
                            Intent(
                                this@SplashActivity,
                                PreHowFreeOldActivity::class.java
                            )
                        )

                        1 -> startActivity(
                            Intent(
                                this@SplashActivity,
                                PremiumActivitySimple::class.java
                            )
                        )

                        2 -> startActivity(Intent(this@SplashActivity, PremiumActivity::class.java))
                        3 -> startActivity(
                            Intent(this@SplashActivity, PremiumHowFreeTrailWorkActivity::class.java)
                        )

                        4 -> startActivity(
                            Intent(
                                this@SplashActivity,
                                PremiumFreeVsPaidActivity::class.java
                            )
                        )

                        5 -> startActivity(
                            Intent(
                                this@SplashActivity,
                                PremiumValuePropositionActivity::class.java
                            )
                        )

                        else -> startActivity(
                            Intent(
                                this@SplashActivity,
                                PremiumActivity::class.java
                            )
                        )
                    }
                    logDebug("CHECK_FLOW", "205")
                    finish()
                } else {
                    logDebug("CHECK_FLOW", "104")
                    gotoMainActivity()
                }
            }
        }
    }


    /**
     * Cancels the timer while remainingTime keeps its value for onResume. If the user leaves while
     * a consent request is pending and consent is still missing, the terms flag is put back to
     * true. The next launch then skips the terms screen, and onResume can restart the timer.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()

        isInPauseState = true
        if (!isPauseFormDiaload) {
            ispause = true;
        }

        if (!TinyDB.getInstance(this).getBoolean(Constants.user_AD_CONSENT) && isAgreeFromTermsAndCondition) {
            TinyDB.getInstance(this).putBoolean("isAgreeFromTermsCondition", true)
        }
    }

    /**
     * Resets the repository's splash request and banner state so the next splash starts fresh. It
     * also clears isFirstUser, so later launches count as returning, and cancels the MainScope
     * coroutines.
     */
    override fun onDestroy() {
        logDebug("CHECK_SPLASH_AD","onDestroy")
        mAdMobInterstitialAd = null
        viewModel.repository.isSplashAppOpenRequested = false
        viewModel.repository.isSplashInterstitialRequested = false
        viewModel.repository.isSplashAdRequested = false
        viewModel.repository.isSplashBannerLoading = false;
        viewModel.repository.splashBannerAdView = null;
        splashTime = 0L
        remainingTime = 0L
        TinyDB.getInstance(this).putBoolean("isFirstUser", false)
        cancel()
        super.onDestroy()
    }

    override fun finish() {
        try {
            Timber.tag("DisclammerA_Exit").d("DisclammerA Activity Exit")
        } catch (ex: Exception) {
        }
        super.finish()
    }



    /**
     * After a pause, restarts the timer from remainingTime when the terms flag is true. Example:
     * pausing with 8000 ms left on a 13000 ms timer resumes with an 8000 ms timer. If
     * spalashMethod has not run yet, remainingTime is 0, and the new timer finishes at once and
     * calls moveToNext.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (!isPauseFormDiaload) {
                if (ispause) {
                    ispause = false;
                }
            }
            if (isInPauseState) {
                if (TinyDB.getInstance(this).getBoolean("isAgreeFromTermsCondition")) {
                    logDebug("CHECK_SPLASH_AD","SPLASH onResume ELSE $remainingTime")
                    startSplashTimer(remainingTime)
                }
                isInPauseState = false;
            }
        } catch (ex: Exception) {

        }
    }

}
