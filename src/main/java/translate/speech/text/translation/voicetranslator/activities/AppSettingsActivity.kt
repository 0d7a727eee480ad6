/*
 * Builds the settings screen. onCreate inflates the view binding and uses the premium flags,
 * network state and remote config to decide whether to show a native ad slot and a pro-card pager,
 * then wires each settings row to its own handler. Ad state lives on myModel.adsManager, which
 * this screen reuses: native ads and interstitials already held there can be shown here and are
 * cleared once shown. History and favourites open behind an interstitial gate, and a result they
 * return under REQ_CODE_For_HISTORY is passed on to the caller with RESULT_OK before this screen
 * finishes. onDestroy releases the settings native ad if an impression was recorded and stops the
 * pager's auto-scroll loop.
 */
package translate.speech.text.translation.voicetranslator.activities

import timber.log.Timber

import translate.speech.text.translation.voicetranslator.appUntils.disableViewTemporarily
import translate.speech.text.translation.voicetranslator.appUntils.isMemoryLogged
import translate.speech.text.translation.voicetranslator.appUntils.isNetworkAvailable
import translate.speech.text.translation.voicetranslator.appUntils.isServiceRunning
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.appUntils.populateNativeAdViewWithShimmer
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback
import translate.speech.text.translation.voicetranslator.appUntils.logAdEvent

import app.ads3.AdManager
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import billing.BillingViewModel
import app.dialog.RemoveAdsBottomSheet
import com.github.torlevel.naraeimagepicker.Constants
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import config.RemoteConfigHolder
import network.ConnectivityUtils
import app.binding.ActivityAppSettingsBinding
import databinding.ChooseThemeDialogBinding
import app.ads4.AdsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.AnalyticsLogger
import translate.speech.text.translation.voicetranslator.appUntils.RateUsDialogFragment
import translate.speech.text.translation.voicetranslator.appUntils.RemoveAdsAction
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.model.IapItem
import translate.speech.text.translation.voicetranslator.service.MytextcopyingService
import unnamed.ProCardAdapter
import app.viewmodel.TranslationViewModel
import java.util.Objects

/**
 * Each settings row is handled by a private method. The public members are removeAdsLayout, called
 * from onCreate, and startService and stopLocationService, called from the clipboard switch
 * handler.
 */
class AppSettingsActivity : BaseActivity() {

    /**
     * Holds the pro-card pager adapter. The auto-scroll runnable reads its items to wrap the page
     * index, so it stays null when removeAdsLayout returns early or only one card is built.
     */
    var adapter: ProCardAdapter? = null
    /**
     * Both this handler and the runnable below are created only in the two-card case. onDestroy
     * removes the runnable so its self-reposting loop ends with the screen.
     */
    private var autoScrollHandler: Handler? = null
    private var autoScrollRunnable: Runnable? = null
    /**
     * The theme dialog and its binding are recreated on every tap of the theme row. The previous
     * instances are simply replaced.
     */
    var cBinding: ChooseThemeDialogBinding? = null
    var cDialog: Dialog? = null
    /**
     * Assigned in onCreate before any click listener is attached, so every handler that tracks
     * events can rely on it being initialised.
     */
    lateinit var eventsLogFirebase: AnalyticsLogger
    val myModel: TranslationViewModel by viewModel()
    private val billingViewModel: BillingViewModel by inject()
    private val repository: AdsManager by inject()
    /**
     * History and favourites are both started with this one code, so onActivityResult cannot tell
     * which screen produced a result.
     */
    private val REQ_CODE_For_HISTORY = 102
    /**
     * Throws if read before onCreate inflates _binding. This screen never sets _binding back to
     * null.
     */
    private val binding get() = _binding!!
    private var _binding: ActivityAppSettingsBinding? = null
    private var bottomSheetRemoveAd: RemoveAdsBottomSheet? = null

    companion object {
        /**
         * Set to true when the share chooser opens and reset in onDestroy. Because it sits on the
         * companion object, it is one value shared by all instances and readable without one.
         */
        var isShareViewShown = false
    }

    private fun bindObservers() {
        // Runs on the main dispatcher because the handler changes views. Each purchases emission
        // re-reads the stored is_premium preference rather than the emitted value, so the views
        // hide only once that preference reads true.
        lifecycleScope.launch(Dispatchers.Main) {
            billingViewModel.purchases.collect {
                if (myModel.adsManager.prefs.getBoolean("is_premium")) {
                    binding.mainIAP.gone()
                    binding.uniformAbove.visibiltyGone()
                }
            }
        }
    }
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Reads the stored app language and passes it to setAppLocale before onCreate inflates any
        // layout.
        val languageToLoads = translate.speech.text.translation.voicetranslator.appUntils.TinyDB.getInstance(this)
            .getString("app_selected_lang")
        setAppLocale(this,languageToLoads)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result from either history or favourites arrives here. A null data intent leaves this
        // screen open and returns nothing to the caller.
        if (requestCode == REQ_CODE_For_HISTORY) {
            if (data != null) {
                try {
                    val textDetails = data.getStringExtra("translation_text")
                    val title = data.getStringExtra("title")
                    val languageFrom = data.getStringExtra("language_from")
                    val languageTo = data.getStringExtra("language_to")

                    // The four extras are copied onto a new intent addressed to MainActivity and
                    // set as this activity's result. finish then closes settings so the caller
                    // receives them.
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("translation_text", textDetails)
                    intent.putExtra("title", title)
                    intent.putExtra("language_from", languageFrom)
                    intent.putExtra("language_to", languageTo)
                    setResult(RESULT_OK, intent)
                    finish()
                } catch (e: Exception) {
                }
            }
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // This event is logged after the default back handling has already started closing the
        // screen.
        logAnalyticsEvent("Drawer_bp_click","Drawer_bp_click")
    }
    override fun onDestroy() {
        isShareViewShown = false
        // The settings native ad is destroyed only if isMemoryLogged is true, which happens on an
        // impression or when a cached ad is reused. An ad that loaded but never showed stays on
        // adsManager for a later visit.
        if (isMemoryLogged){
            isMemoryLogged = false
            myModel.adsManager.settingNativeAd?.destroy()
            myModel.adsManager.settingNativeAd = null
        }
        // Without this removal the runnable keeps re-posting itself every 6 seconds and keeps
        // touching the pager after the screen is gone.
        autoScrollRunnable?.let { autoScrollHandler?.removeCallbacks(it) }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // When the screen comes back, the pro card and ad slot are hidden if the premium flag is
        // now set and a network is available. If offline, they are left as they were.
        if (myModel.adsManager.prefs.getBoolean("is_premium") && isNetworkAvailable(this)) {
            binding.mainIAP.gone()
            binding.uniformAbove.visibiltyGone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAppSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarAppSetting)
        applySystemBarsPadding(binding.root)
        supportActionBar?.setTitle(null)
        eventsLogFirebase = AnalyticsLogger(this)

        // The ad slot and pro card are hidden for a premium user, after the one-time remove-ads
        // purchase, or with no connection (an empty status string or isNetworkAvailable false). In
        // every other case setAdsSetting loads or reuses the native ad.
        if (myModel.adsManager.prefs.getBoolean("is_premium") ||
            myModel.adsManager.prefs.getBoolean("remove_ads_one_time_purchase_inter_close") ||
            ConnectivityUtils.getConnectivityStatusString(this)
                .isEmpty() || !isNetworkAvailable(this)) {
            binding.mainIAP.gone()
            binding.uniformAbove.visibiltyGone()

        } else {
            setAdsSetting()
        }
        // Clears repository.navigationFlag every time this screen is created.
        repository.navigationFlag = false
        // Builds the pro-card pager. This is separate from the ad decision above; removeAdsLayout
        // applies its own premium, network and remote-config checks.
        removeAdsLayout()
        bindObservers()
        setClipboardSeting()
        // The listener is attached after setClipboardSeting sets the initial checked state, so
        // that programmatic change does not start or stop the service.
        binding.switchClipboard.setOnCheckedChangeListener { buttonView, isChecked ->
            onCreateSwitch(isChecked)

        }
        binding.btnBackSetting.setOnClickListener {
            onCreateBack()
        }
        binding.clLang.setOnClickListener {
            onCreateLanguage()
        }
        setOnClickCallback(binding.clSubs) {
            onSubscriptionsClick()
        }
        // The result of this toString call is discarded.
        Objects.toString(repository.removeAdProduct)
        setOnClickCallback(binding.clHist) {
            onHistoryClick()
        }
        binding.clFav.setOnClickListener {
            onFavouriteClick()
        }
        binding.clTheme.setOnClickListener {
            disableViewTemporarily(binding.clTheme)
            themeSelection()
        }
        binding.clShare.setOnClickListener {
            disableViewTemporarily(binding.clShare)
            shareApp()
        }
        binding.clAppTutor.setOnClickListener {
            onTutorClick()
        }

        binding.clRateUs.setOnClickListener {
            onRateClick()
        }
        binding.clSupport.setOnClickListener {
            onSupportClick()
        }
        binding.clPrvPol.setOnClickListener {
            onPrivacyClick()
        }
    }

    /**
     * Opens PremiumActivitySimple when the remote show_old_premium.show is true, and
     * PremiumActivity otherwise. A null settings object or a null flag counts as false. When
     * offline, it only shows the internet-required toast.
     */
    private fun isGoodInternetConnection(isAvailable: Boolean) {
        if (isAvailable) {
            val settings = myModel.getRemoteAdSettings()
            val intent = if (settings?.show_old_premium?.show == true) {
                Intent(this, PremiumActivitySimple::class.java)
            } else {
                Intent(this, PremiumActivity::class.java)
            }
            startActivity(intent)
            logAnalyticsEvent("PRM_from_setting", "PRM_from_setting")
            return
        }
        Toast.makeText(this, getString(R.string.internet_req), Toast.LENGTH_SHORT).show()
    }

    private fun onCreateSwitch(isChecked: kotlin.Boolean) {
        // Disables the switch for 500 ms, which caps how often the service can be started or
        // stopped.
        binding.switchClipboard.isEnabled = false
        // Re-enable the switch shortly after to avoid rapid toggling
        Handler().postDelayed({
            try {
                binding.switchClipboard.isEnabled = true
            } catch (_: Exception) {
            }
        }, 500)
        try {
            if (isChecked) {
                Timber.tag("SettingA_service_start").d("Setting Activity Service is start")
                try {

                    Toast.makeText(this, getString(R.string.clip_board_service_enable), Toast.LENGTH_SHORT).show()
                } catch (_: Exception) { }

                // The service is started only if it is not already running, so checking the switch
                // twice never starts a second one. The TinyDB marker is written only on that path.
                if (!isServiceRunning(this, MytextcopyingService::class.java)) {
                    this.startService(this)
                    translate.speech.text.translation.voicetranslator.appUntils.TinyDB.getInstance(this).putString("service_isStarted", "1")
                }
            } else {
                Timber.tag("SettingA_service_stop").d("Setting Activity Service is stop")
                Toast.makeText(this, getString(R.string.clip_board_service_desable), Toast.LENGTH_SHORT).show()
                // Turning the switch off always calls stopService and always writes the stopped
                // marker, whether or not the service was running.
                this.stopLocationService(this)
                translate.speech.text.translation.voicetranslator.appUntils.TinyDB.getInstance(this).putString("service_isStarted", " 0")
            }
        } catch (e: Exception) {

        }
    }

    private fun onCreateBack() {
        onBackPressed()
    }
    private fun onCreateLanguage() {
        eventsLogFirebase.trackEvent("App_languages_click")
        disableViewTemporarily(binding.clLang)

        // Opens the language picker with startFromSplash set to false.
        startActivity(
            Intent(this, AppLanguageSelectionActivity::class.java).apply {
                putExtra("startFromSplash", false)
            }
        )
        logAnalyticsEvent("LANG_from_settings","LANG_from_settings")
    }
    private fun onSubscriptionsClick() {
        try {
            // Opens the store's subscription management page through ACTION_VIEW. If no app can
            // handle the intent, the exception is caught and nothing happens.
            val webUri = Uri.parse("https://play.google.com/store/account/subscriptions")
            startActivity(Intent(Intent.ACTION_VIEW, webUri))

        } catch (e: Exception) {
        }
    }
    private fun onHistoryClick() {
        // History passes true and favourites pass false. The flag matters only when
        // showSplashAdsHomeScreen opens the screen itself instead of going through callBack.
        showSplashAdsHomeScreen(true) {
            eventsLogFirebase.trackEvent("History_butn_click")
            startActivityForResult(Intent(this, HistoryTranslationActivity::class.java), REQ_CODE_For_HISTORY)
        }
    }
    private fun onFavouriteClick() {
        disableViewTemporarily(binding.clFav)
        showSplashAdsHomeScreen(false) {
            eventsLogFirebase.trackEvent("Favourite_butn_click")
            startActivityForResult(Intent(this, FavoriteTranslationActivity::class.java),REQ_CODE_For_HISTORY)
        }
    }
    private fun onTutorClick() {
        disableViewTemporarily(binding.clAppTutor)
        // Writes check_for_sportlight as false and then closes settings, returning to the previous
        // screen.
        translate.speech.text.translation.voicetranslator.appUntils.TinyDB.getInstance(this).putBoolean("check_for_sportlight", false)
        finish()
    }

    private fun onRateClick() {
        var isConnected: String? = null
        // An empty status string means no connection, so the rating dialog is not shown.
        isConnected = ConnectivityUtils.getConnectivityStatusString(this)
        if (isConnected.length == 0) {
            Toast.makeText(this, getString(R.string.internet_req), Toast.LENGTH_SHORT).show()
            return
        }
        ratingdialogue()
    }
    private fun onSupportClick() {
        Toast.makeText(this, "Support", Toast.LENGTH_LONG).show()
    }
    private fun onPrivacyClick() {
        try {
            disableViewTemporarily(binding.clPrvPol)
            // The privacy policy address comes from RemoteConfigHolder. A parse or launch failure
            // is caught silently.
            val uri = Uri.parse(RemoteConfigHolder.privacyPolicyUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
            Timber.tag("MainA_policy_btn_click").d("Main Activity Privacy Policy option clicked")
        } catch (ex: Exception) {
        }
    }

    /**
     * The screen opened depends on the remote layout_variant. Values 0 to 5 each map to a paywall
     * activity, and any other value falls back to PremiumActivity. paywallSource is set to 2
     * before the screen is chosen. When offline, the internet-required message goes to the ad event
     * log instead.
     */
    private fun openSubscription() {
        eventsLogFirebase.trackEvent("Premium_click")
        if (isNetworkAvailable(this)) {
            // Records 2 as the paywall source before the layout is chosen, so every variant opened
            // below sees that value.
            repository.paywallSource = 2

            // For example, layout_variant 3 opens PremiumHowFreeTrailWorkActivity, while variant 2
            // and any unlisted value such as 7 both open PremiumActivity.
            when(RemoteConfigHolder.remoteConfig.mainPaywall.layout_variant) {
                0 -> startActivity(Intent(this, PreHowFreeOldActivity::class.java))
                1 -> startActivity(Intent(this, PremiumActivitySimple::class.java))
                2 -> startActivity(Intent(this, PremiumActivity::class.java))
                3 -> startActivity(Intent(this,  PremiumHowFreeTrailWorkActivity::class.java))
                4 -> startActivity(Intent(this, PremiumFreeVsPaidActivity::class.java))
                5 -> startActivity(Intent(this, PremiumValuePropositionActivity::class.java))
                else -> startActivity(Intent(this, PremiumActivity::class.java))
            }
        } else {
            logAdEvent(this, getString(R.string.internet_req))
        }
    }
    private fun ratingdialogue() {
        try {
            val ft = getSupportFragmentManager()
            // The dialog receives ratUsFrom set to "appSetting" and is shown under the tag "num".
            // Any failure is caught silently.
            val bundle = Bundle()
            bundle.putString("ratUsFrom", "appSetting")
            val newFragment = RateUsDialogFragment()
            newFragment.arguments = bundle
            newFragment.show(ft, "num")
        } catch (_: Exception) {
        }

    }
    fun removeAdsLayout() {
        // Hides both the dot indicators and the card pager for a premium user, when offline, or
        // when remote config turns off pro_card_screen.
        if (myModel.adsManager.prefs.getBoolean("is_premium") || !isNetworkAvailable(this) || !RemoteConfigHolder.remoteConfig.pro_card_screen.isShow) {
            binding.indicatorLayout.visibility = View.GONE
            binding.mainIAP.visibility = View.GONE
            return
        }
        try {
            myModel.adsManager.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
            binding.mainIAP.show()
            // Builds one card (subscribe only) when the one-time remove-ads purchase is owned.
            // Otherwise it builds two: remove ads at index 0 and subscribe at index 1.
            // removeAdsLayoutAction depends on this order.
            val adsItems = if (myModel.adsManager.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")) arrayListOf(
                IapItem(
                    getString(R.string.unlock_pre),
                    "Take your experience to Pro level.",
                    getString(R.string.subscribe_now),
                    R.drawable.pro_card_setting_remove
                )
            ) else arrayListOf(
                IapItem(
                    getString(R.string.ads_free_exper),
                    getString(R.string.focus_on_what_matters_unlock_ad_free_mode),
                    getString(R.string.remove_ads_now),
                    R.drawable.pro_card_setting
                ), IapItem(
                    getString(R.string.unlock_pre),
                    "Take your experience to Pro level.",
                    getString(R.string.subscribe_now),
                    R.drawable.pro_card_setting_remove
                )
            )
            // Each card tap passes the adapter position to removeAdsLayoutAction.
            adapter = ProCardAdapter(
                adsItems
            ) { position ->
                removeAdsLayoutAction(position) }
            // Auto-scroll, dots and the page callback are set up only in the two-card case. A
            // single card gets none of them.
            if (!myModel.adsManager.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")) {
                autoScrollHandler = Handler(Looper.getMainLooper())

                // Advances the pager to the next card every 6 seconds
                val runnable: Runnable = object : Runnable {
                    override fun run() {
                        if (adapter != null && (adapter?.items?.size ?: 0) > 0) {
                            // For example, with 2 cards and current item 1, (1 + 1) % 2 = 0, so
                            // the pager wraps back to the first card.
                            val nextItem = (binding.iapViewPager.currentItem + 1) % adapter!!.items.size
                            binding.iapViewPager.currentItem = nextItem
                        }
                        // The runnable re-posts itself on every run, even when no items are
                        // present, so only onDestroy stops the loop.
                        autoScrollHandler?.postDelayed(this, 6000)
                    }
                }
                autoScrollRunnable = runnable
                // The first automatic advance happens 6 seconds after the layout is built.
                autoScrollHandler?.postDelayed(runnable, 6000)
                if (adsItems.isNotEmpty()) {
                    // Creates one dot per card and marks the first dot active to match the pager's
                    // starting page.
                    setupIndicators(adsItems.size)
                    setCurrentIndicator(0)
                }
                // Setting currentItem from the runnable also triggers onPageSelected, so the dots
                // follow both swipes and auto-scroll.
                binding.iapViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                    override fun onPageSelected(position: Int) {
                        setCurrentIndicator(position)
                    }
                })
            }
            binding.iapViewPager.setPageTransformer { page, position ->
                page.apply {
                    // Scales height by distance from centre. Position 0 gives 1.0, position 0.5
                    // gives (1 - 0.5) * 0.15 + 0.85 = 0.925, and position ±1 gives 0.85.
                    scaleY = (1 - Math.abs(position)) * 0.15f + 0.85f
                }
            }
            binding.iapViewPager.setAdapter(adapter)
        } catch (e: Exception) {
        }
    }

    private fun removeAdsLayoutAction(itemClick: Int) {
        // With the one-time purchase owned there is only the subscribe card, so any tap opens the
        // subscription screen. Otherwise 0 opens the remove-ads sheet, 1 opens the subscription
        // screen, and any other position does nothing.
        if (myModel.adsManager.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")) {
         openSubscription()
        } else {
            when (itemClick) {
                0 -> showRemoveADBottomSheet()
                1 -> openSubscription()
            }
        }
    }

    private fun setAdsSetting() {
        // Clears the impression marker first, so onDestroy destroys the ad only if this visit
        // records an impression or reuses a cached ad.
        isMemoryLogged = false
        // First tries an ad already pooled in AdManager. The request below can still run and fill
        // the same view later when its own ad arrives.
        showLoadedNativeAd(false)
        val settings = myModel.getRemoteAdSettings()
        if (settings != null) {
            if (settings.setting_screen_native.show) {
                // Requests a new ad only when none is cached and none is in flight. The loading
                // flag lives on the shared adsManager, so it also blocks duplicate requests across
                // visits.
                if (myModel.adsManager.settingNativeAd == null && !myModel.adsManager.isSettingNativeLoading) {
                    logAdEvent(this, "Setting Native Requested")
                    myModel.adsManager.isSettingNativeLoading = true
                    logDebug("CHECK_AD", "Setting Native Requested")
                    val adView = binding.uniformAbove
                    // Remote ad unit id, falling back to the bundled one when missing or blank
                    val adIds = settings.setting_screen_native?.adIds?.takeUnless { it.isBlank() }
                        ?: getString(R.string.setting_screen_native)
                    // Stores the loaded ad on adsManager so later visits reuse it, clears the
                    // loading flag, swaps the shimmer for the ad container and fills it.
                    val onAdLoaded: (NativeAd) -> Unit = { nativeAD ->
                        logAdEvent(this, "Setting Native Loaded")
                        logDebug("CHECK_AD", "Setting Native Loaded")
                        myModel.adsManager.settingNativeAd = nativeAD
                        myModel.adsManager.isSettingNativeLoading = false
                        binding.shimmerIncludeContainer.root.visibiltyGone()
                        binding.uniformAbove.visibiltyVisible()
                        binding.cLSmallBanneer.visibiltyVisible()
                        myModel.adsManager.settingNativeAd?.let {
                            populateNativeAdViewWithShimmer(it, binding.uniformAbove, false)
                        }
                    }
                    // Marks that an impression happened, so onDestroy destroys this ad.
                    val onADImpression: () -> Unit = {
                        logAdEvent(this, "Setting Native Showed")
                        isMemoryLogged = true
                        logDebug("CHECK_AD", "Setting Native Showed")
                    }
                    // Clears the loading flag so a later visit can retry. It then falls back to
                    // the AdManager pool with hide set to true, which hides the slot if no pooled
                    // config exists.
                    val onADFailed: () -> Unit = {
                        myModel.adsManager.isSettingNativeLoading = false
                        logAdEvent(this, "Setting Native Failed To Load")
                        showLoadedNativeAd(true)
                    }
                    logDebug("CHECK_AD", "adsID adsName SettingNative  key $adIds")
                    try {
                        TinyDB.getInstance(this).getBoolean(Constants.User_AD_CONSENT)
                        // Video content in the native ad starts muted.
                        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
                        val adLoader = AdLoader.Builder(this, adIds)
                            .forNativeAd { nativeAd -> onAdLoaded(nativeAd) }
                            .withAdListener(object : AdListener() {
                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                    onADFailed()
                                }

                                override fun onAdImpression() {
                                    onADImpression()
                                }
                            })
                            .withNativeAdOptions(
                                NativeAdOptions.Builder().setMediaAspectRatio(2)
                                    .setAdChoicesPlacement(0).setVideoOptions(videoOptions).build()
                            ).build()
                        // Loading is asynchronous. The three callbacks above run later, after this
                        // method has returned.
                        adLoader.loadAd(AdRequest.Builder().build())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Also reached while a request is still in flight and the cached ad is still
                    // null. In that case only the marker is set, and onAdLoaded fills the view
                    // when the ad arrives.
                    logDebug("CHECK_AD", "Setting Native Already Loaded")
                    isMemoryLogged = true
                    val nativeAd = myModel.adsManager.settingNativeAd
                    if (nativeAd != null) {
                        binding.shimmerIncludeContainer.root.visibiltyGone()
                        binding.uniformAbove.visibiltyVisible()
                        binding.cLSmallBanneer.visibiltyVisible()
                        populateNativeAdViewWithShimmer(nativeAd, binding.uniformAbove, false)
                        return
                    }
                }
            } else {
                // When remote config turns off the settings native ad, the slot is hidden. A null
                // settings object leaves the views untouched.
                binding.uniformAbove.visibiltyGone()
            }
        }
    }

    private fun setClipboardSeting() {
        // On API 29 and above the clipboard row is hidden and favourites is shown. Below 29 it is
        // the reverse.
        if (Build.VERSION.SDK_INT >= 29) {
            binding.clClipboard.visibility = View.GONE
            binding.clFav.visibility = View.VISIBLE
        } else {
            binding.clClipboard.visibility = View.VISIBLE
            binding.clFav.visibility = View.GONE
        }
        // The switch reflects whether the service is actually running, not the stored TinyDB
        // marker.
        binding.switchClipboard.isChecked = isServiceRunning(this, MytextcopyingService::class.java)
    }

    private fun setCurrentIndicator(position: Int) {
        // Every child must be an ImageView, as setupIndicators creates them, or the cast throws. A
        // position with no matching child leaves all dots inactive.
        val childCount = binding.indicatorLayout.childCount
        for (i in 0 until childCount) {
            val imageView = binding.indicatorLayout.getChildAt(i) as ImageView
            if (i == position) {
                imageView.setImageResource(R.drawable.dot_active)
            } else {
                imageView.setImageResource(R.drawable.dot_inactive)
            }
        }
    }

    private fun setupIndicators(count: Int) {
        // Appends count dots to whatever indicatorLayout already holds, without clearing it first.
        val indicators = arrayOfNulls<ImageView>(count)
        val layoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // One LayoutParams object is shared by all dots. setMargins takes raw pixels, not dp.
        layoutParams.setMargins(8, 0, 8, 0)
        for (i in 0 until count) {
            indicators[i] = ImageView(this)
            indicators[i]?.setImageResource(R.drawable.dot_inactive)
            indicators[i]?.layoutParams = layoutParams
            binding.indicatorLayout.addView(indicators[i])
        }
    }

    private fun shareApp() {
        // Marks that the share sheet was opened. The flag is cleared when this activity is
        // destroyed.
        isShareViewShown = true
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
        getString(R.string.try_this_app)
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "\n" + getString(R.string.share_app_link_message) + "\n\n" + "https://app-share.example/translator"
        )
        // The chooser lets the user pick any app that accepts plain text.
        startActivity(Intent.createChooser(intent, "choose one"))
        Timber.tag("MainA_share_app_clck").d("Share App With others Button clicked")
    }

    private fun showLoadedNativeAd(hide: Boolean) {
        val adManager = AdManager
        // Only a pooled NativeAd is shown. When a config exists but has no instance, or the
        // instance is not a NativeAd, the views are left unchanged.
        if (AdManager.getAvailableAdConfig() != null) {
            val adConfig = AdManager.getAvailableAdConfig()
            if (adConfig != null) {
                val loadedAd = adManager.getAdInstance(adConfig)
                if (loadedAd != null) {
                    val adView = binding.uniformAbove
                    binding.shimmerIncludeContainer.root.visibiltyGone()
                    binding.uniformAbove.visibiltyVisible()
                    binding.cLSmallBanneer.visibiltyVisible()
                    val nativeAd = loadedAd as? NativeAd
                    if (nativeAd != null) {
                        populateNativeAdViewWithShimmer(nativeAd, adView, false)
                        return
                    }
                }
            }
        } else if (hide) {
            binding.shimmerIncludeContainer.root.visibiltyGone()
            binding.uniformAbove.visibiltyGone()
            binding.cLSmallBanneer.visibiltyGone()
        }
    }

    private fun showRemoveADBottomSheet() {
        val fragment = supportFragmentManager.findFragmentByTag("BottomSheetRemoveAD")
        // Checks for an existing sheet by tag, so a second tap does not stack another sheet on
        // top.
        if (fragment == null || !fragment.isAdded) {
            val callback: (RemoveAdsAction) -> Unit = { action ->
                when (action) {
                    RemoveAdsAction.PURCHASE_LIFETIME -> {
                        // Starts the billing flow only if the remove-ads product details have
                        // loaded. CONTINUE_AD does nothing.
                        repository.removeAdProduct?.let { billingViewModel.launchProduct(it, this) }
                    }
                    RemoveAdsAction.CONTINUE_AD -> {}
                }
            }
            val productDetails = repository.removeAdProduct
            // The sheet receives the activity, callback and product details through static fields
            // on RemoveAdsBottomSheet, so these are set before the sheet is created and shown.
            RemoveAdsBottomSheet.activity = this
            RemoveAdsBottomSheet.resultCallback = callback
            RemoveAdsBottomSheet.productDetails = productDetails
            bottomSheetRemoveAd = RemoveAdsBottomSheet()
            logAnalyticsEvent("remove_ad_dialog_shown", "remove_ad_dialog_shown")
            bottomSheetRemoveAd?.show(supportFragmentManager, "BottomSheetRemoveAD")
        }
    }

    private fun showSplashAdsHomeScreen(isMoveToHistory: Boolean = false, callBack: () -> Unit) {
        // The recently-shown flag alternates. Dismissing an ad sets it to true, so the next tap
        // skips ads and clears it, and the tap after that can show an ad again.
        if (!myModel.adsManager.isInterstitialRecentlyShown) {
            // Show the first available interstitial; without one, open the screen directly
            if (myModel.adsManager.splashInterstitial != null
                && !myModel.adsManager.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
                && !myModel.adsManager.prefs.getBoolean("is_premium")
                && isNetworkAvailable(this) && myModel.adsManager.isSplashInterstitialEnabled
            ) {
                // Only the splash interstitial also needs isSplashInterstitialEnabled. The lower
                // tiers check just premium, remove-ads and network.
                myModel.adsManager.splashInterstitial?.show(this)
                myModel.adsManager.splashInterstitial?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            // The reference is cleared on show and on failure so the same ad is
                            // never shown twice. callBack runs only after dismissal or a failure
                            // to show.
                            myModel.adsManager.splashInterstitial = null
                            callBack()
                        }
                        override fun onAdClicked() {
                            super.onAdClicked()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            myModel.adsManager.splashInterstitial = null
                            myModel.adsManager.isInterstitialRecentlyShown = true
                            callBack()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            myModel.adsManager.splashInterstitial = null
                        }
                    }
            } else if (myModel.adsManager.highFloorInterstitial != null
                && !myModel.adsManager.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
                && !myModel.adsManager.prefs.getBoolean("is_premium")
                && isNetworkAvailable(this)
            ) {
                myModel.adsManager.highFloorInterstitial?.show(this)
                myModel.adsManager.highFloorInterstitial?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            myModel.adsManager.isInterstitialRecentlyShown = true
                            callBack()
                        }

                        // A failure to show clears this tier's ad and continues to the screen
                        // without setting the recently-shown flag, so the next tap can try again.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            myModel.adsManager.highFloorInterstitial = null
                            callBack()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            myModel.adsManager.highFloorInterstitial = null
                        }
                    }
            } else if (myModel.adsManager.mediumFloorInterstitial != null
                && !myModel.adsManager.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
                && !myModel.adsManager.prefs.getBoolean("is_premium")
                && isNetworkAvailable(this)
            ) {
                myModel.adsManager.mediumFloorInterstitial?.show(this)
                myModel.adsManager.mediumFloorInterstitial?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            myModel.adsManager.isInterstitialRecentlyShown = true
                            callBack()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            myModel.adsManager.mediumFloorInterstitial = null
                            callBack()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            myModel.adsManager.mediumFloorInterstitial = null
                        }
                    }
            } else if (myModel.adsManager.lowFloorInterstitial != null
                && !myModel.adsManager.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
                && !myModel.adsManager.prefs.getBoolean("is_premium")
                && isNetworkAvailable(this)
            ) {
                myModel.adsManager.lowFloorInterstitial?.show(this)
                myModel.adsManager.lowFloorInterstitial?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            myModel.adsManager.isInterstitialRecentlyShown = true
                            callBack()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            myModel.adsManager.lowFloorInterstitial = null
                            callBack()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            myModel.adsManager.lowFloorInterstitial = null
                        }
                    }
            } else {
                if (myModel.adsManager.defaultInterstitial == null
                    || myModel.adsManager.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
                    || myModel.adsManager.prefs.getBoolean("is_premium")
                    || !isNetworkAvailable(this)
                ) {
                    // With no usable default ad, the screen is opened directly. The analytics
                    // event and request code match what callBack would have used, picked by
                    // isMoveToHistory.
                    myModel.adsManager.isInterstitialRecentlyShown = false
                    if (isMoveToHistory) {
                        eventsLogFirebase.trackEvent("History_butn_click")
                        startActivityForResult(Intent(this, HistoryTranslationActivity::class.java), REQ_CODE_For_HISTORY)
                        return
                    }
                    eventsLogFirebase.trackEvent("Favourite_butn_click")
                    startActivityForResult(Intent(this, FavoriteTranslationActivity::class.java), REQ_CODE_For_HISTORY)
                    return
                }
                myModel.adsManager.defaultInterstitial?.show(this)
                myModel.adsManager.defaultInterstitial?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            myModel.adsManager.isInterstitialRecentlyShown = true
                            callBack()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            myModel.adsManager.defaultInterstitial = null
                            callBack()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            myModel.adsManager.defaultInterstitial = null
                        }
                    }
            }
            // Ends the ad path so the direct open below does not also run.
            return
        }
        // Reached only when an ad was recently shown. It clears the flag and opens the screen with
        // no ad.
        myModel.adsManager.isInterstitialRecentlyShown = false
        if (isMoveToHistory) {
            eventsLogFirebase.trackEvent("History_butn_click")
            startActivityForResult(Intent(this, HistoryTranslationActivity::class.java), REQ_CODE_For_HISTORY)
            return
        }
        eventsLogFirebase.trackEvent("Favourite_butn_click")
        startActivityForResult(Intent(this, FavoriteTranslationActivity::class.java), REQ_CODE_For_HISTORY)
    }

    private fun themeSelection() {
        // Builds a new dialog on every tap. Both buttons only dismiss it, and neither applies a
        // theme.
        cDialog = Dialog(this)
        cBinding = ChooseThemeDialogBinding.inflate(layoutInflater)
        cDialog?.setContentView(cBinding!!.root)
        // A zero colour gives the dialog window a fully transparent background.
        cDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        cBinding?.nobutton?.setOnClickListener {
            if (cDialog != null && cDialog!!.isShowing) {
                cDialog?.dismiss()
            }
        }
        cBinding?.yes?.setOnClickListener {
            if (cDialog != null && cDialog!!.isShowing) {
                cDialog?.dismiss()
            }
        }
        // The dialog is skipped while the activity is finishing, since showing it needs a live
        // window.
        if (!isFinishing) {
            if (cDialog != null && !cDialog!!.isShowing) {
                cDialog?.show()
            }
        }
    }

    fun startService(activity: Activity) {
        try {
            // From API 26 a foreground service start is used, and the platform then expects the
            // service to call startForeground promptly. Older versions use a plain startService.
            // Failures are caught silently.
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(Intent(activity.baseContext, MytextcopyingService::class.java))
            } else {
                activity.startService(Intent(activity.baseContext, MytextcopyingService::class.java))
            }
        } catch (e: Exception) {
        }
    }

    fun stopLocationService(mContext: Context) {
        try {
            // Stops MytextcopyingService through the given context. Any exception is caught and
            // ignored.
            mContext.stopService(Intent(mContext, MytextcopyingService::class.java))
        } catch (e: Exception) {

        }
    }
}
