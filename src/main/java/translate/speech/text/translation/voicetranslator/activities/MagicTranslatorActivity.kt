/*
 * Runs the screen that switches a translation service on and off. It also manages the two system
 * permissions that service needs, the two stored language choices it works with, and a banner ad
 * plus rewarded-ad gating around each start. onCreate checks the layout and builds the binding,
 * restores the language labels and syncs the button with the service state. It then loads or
 * reuses the banner and wires the button, the permission dialogs and the language pickers. A start
 * either launches GalriRexService at once or, once the stored usage count reaches its limit, goes
 * through a rewarded-ad bottom sheet first. TinyDB keys carry the language codes, names and script
 * status between this screen, the language picker results and GalriRexService.setTranslatioLangs.
 */
package translate.speech.text.translation.voicetranslator.activities

import app.ads3.AdConfigManager
import app.ads3.AdManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import billing.BillingViewModel
import bindings.MagicTranslatorBinding
import app.binding.ShimmerBinding
import app.dialog.RemoveAdsBottomSheet
import app.dialog.RewardedAdBottomSheet
import com.airbnb.lottie.LottieAnimationView
import com.example.magictranslator.databinding.MagicMenuLayoutBinding
import com.example.magictranslator.interfaces.ProvideFunctionalities
import com.example.magictranslator.magicUtils.OncePerDayManager
import com.example.magictranslator.magicUtils.showRewardedAD
import app.viewmodel.SplashAdViewModel
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment
import com.example.magictranslator.service.GalriRexService
import com.example.magictranslator.views.GalriRexActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ConnectivityUtils
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import translate.speech.text.translation.voicetranslator.model.LanguageCatalog
import config.RemoteConfigHolder
import app.ads4.AdsManager
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.AdLoadResult
import translate.speech.text.translation.voicetranslator.appUntils.AnalyticsLogger
import translate.speech.text.translation.voicetranslator.appUntils.RemoveAdsAction
import translate.speech.text.translation.voicetranslator.appUntils.RoundImageView
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.isAccessibilityServiceEnabled
import translate.speech.text.translation.voicetranslator.appUntils.isNetworkAvailable
import translate.speech.text.translation.voicetranslator.appUntils.isServiceRunning
import translate.speech.text.translation.voicetranslator.appUntils.logAdEvent
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.appUntils.disableViewTemporarily
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat

/**
 * Implements ProvideFunctionalities and hands itself to GalriRexService.setFunctionalities in
 * onCreate. Code holding that reference can therefore call runMagicServcice, changeMagicStatus and
 * isAppRunningInForground on this activity.
 */
class MagicTranslatorActivity : BaseActivity(), ProvideFunctionalities {
    /**
     * Nullable backing field for the binding; it stays null until onCreate builds
     * MagicTranslatorBinding from the checked views.
     */
    private var _binding: MagicTranslatorBinding? = null
    /**
     * Non-null accessor over _binding; any use before onCreate assigns it throws
     * NullPointerException from the !! operator.
     */
    val binding: MagicTranslatorBinding
        get() = _binding!!
    /**
     * Set when the banner reports an impression, or when an already loaded banner is reattached.
     * onDestroy destroys and releases the shared banner only when this is true.
     */
    var isAdImpression = false
    /**
     * Resolved from Koin at construction; holds the usage count, its limit, prefs and remove-ads
     * product details read by the start and reward logic below.
     */
    val repository: AdsManager = get()

    // Permissions
    private lateinit var dialogEnableMagicPerm: Dialog
    lateinit var dialogMagicPerm: Dialog
    lateinit var dialogMagicInfo: Dialog
    private lateinit var dialogAccessConsent: Dialog
    private var mediaProjectionManager: MediaProjectionManager? = null
    /**
     * Failure counter shared by loadRewardedVideo and loadRewardedInterstitial. The bottom-sheet
     * callback resets it to 0 before each load round, so "== 2" means two failures within one
     * round.
     */
    var isFailCount = 0
    /**
     * Guard so that the bottom-sheet result that shows the ad runs at most once per
     * handleRewardedAdScenario call; it is reset to false each time a new sheet is created.
     */
    private var isRewardedCall = false
    private var bottomSheetRewardedAD: RewardedAdBottomSheet? = null
    private var bottomSheetRemoveAd: RemoveAdsBottomSheet? = null
    private var oncePerDayManager: OncePerDayManager? = null
    var adID: String? = null
    lateinit var eventsLogFirebase: AnalyticsLogger

    /**
     * Supplies remote ad settings and the repository that keeps the magic banner AdView beyond
     * this activity's lifetime. The billing model is injected lazily and is used for purchases and
     * the purchase observer.
     */
    val viewModel by viewModel<SplashAdViewModel>()
    private val billingViewModel by inject<BillingViewModel>()

    /**
     * Steps run in this order: bind views, log and load helpers, optional first-run info dialog,
     * rewarded flag, dialogs, service state and languages, banner, then listeners.
     * setServiceStatus and setLanguagesTitleAndCode need the binding, so they come after
     * setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, so the root's own layout params are not applied until
        // setContentView attaches it.
        val rootView = layoutInflater.inflate(R.layout.activity_magic_translator, null, false)

        // Every required child view of the layout has to be present
        fun missingView(id: Int): Nothing {
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        ViewBindings.findChildViewById<RoundImageView>(rootView, R.id.ad_app_icon1)
            ?: missingView(R.id.ad_app_icon1)
        ViewBindings.findChildViewById<Button>(rootView, R.id.ad_call_to_action1)
            ?: missingView(R.id.ad_call_to_action1)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.ad_headline1)
            ?: missingView(R.id.ad_headline1)
        ViewBindings.findChildViewById<AdView>(rootView, R.id.adView_translation)
            ?: missingView(R.id.adView_translation)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.ad_wrd_tv)
            ?: missingView(R.id.ad_wrd_tv)
        ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.anim_magic)
            ?: missingView(R.id.anim_magic)
        val animMagicOn = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.anim_magic_on)
            ?: missingView(R.id.anim_magic_on)
        val btnBackMagic = ViewBindings.findChildViewById<ImageView>(rootView, R.id.btnBackMagic)
            ?: missingView(R.id.btnBackMagic)
        val btnMagicEnable = ViewBindings.findChildViewById<ImageView>(rootView, R.id.btn_magic_enable)
            ?: missingView(R.id.btn_magic_enable)
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cL_small_banneer)
            ?: missingView(R.id.cL_small_banneer)
        val clAdsRoot = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_ads_root)
            ?: missingView(R.id.cl_ads_root)
        val clLanguageFrom = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_language_from)
            ?: missingView(R.id.cl_language_from)
        val clLanguageTo = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_language_to)
            ?: missingView(R.id.cl_language_to)
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_widget_detail)
            ?: missingView(R.id.cl_widget_detail)
        val cvWidgetDetail = ViewBindings.findChildViewById<CardView>(rootView, R.id.cv_widget_detail)
            ?: missingView(R.id.cv_widget_detail)
        ViewBindings.findChildViewById<CardView>(rootView, R.id.entr_txt_parent)
            ?: missingView(R.id.entr_txt_parent)
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.imv_magic_ball)
            ?: missingView(R.id.imv_magic_ball)
        val imvShuffleLangs = ViewBindings.findChildViewById<ImageView>(rootView, R.id.imv_shuffleLangs)
            ?: missingView(R.id.imv_shuffleLangs)
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.langua_container)
            ?: missingView(R.id.langua_container)
        val magicMenu = ViewBindings.findChildViewById<View>(rootView, R.id.magic_menu)
            ?: missingView(R.id.magic_menu)
        // The bind results here and for the native shimmer are not kept; the calls only run
        // against those included layouts.
        MagicMenuLayoutBinding.bind(magicMenu)
        val magicTransFrom = ViewBindings.findChildViewById<TextView>(rootView, R.id.magic_trans_from)
            ?: missingView(R.id.magic_trans_from)
        val magicTransTo = ViewBindings.findChildViewById<TextView>(rootView, R.id.magic_trans_to)
            ?: missingView(R.id.magic_trans_to)
        val micAnimFrom = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.mic_anim_from)
            ?: missingView(R.id.mic_anim_from)
        val nativeAddParent = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.native_add_parent)
            ?: missingView(R.id.native_add_parent)
        val rvTopBannerRoot = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.rv_top_banner_root)
            ?: missingView(R.id.rv_top_banner_root)
        val shimmerContainer = ViewBindings.findChildViewById<View>(rootView, R.id.shimmer_include_container)
            ?: missingView(R.id.shimmer_include_container)
        // Kept because the banner code shows and hides this shimmer's root while the ad loads.
        val shimmerIncludeContainer = ShimmerBinding.bind(shimmerContainer)
        val shimmerContainerNative = ViewBindings.findChildViewById<View>(rootView, R.id.shimmer_include_container_native)
            ?: missingView(R.id.shimmer_include_container_native)
        ShimmerBinding.bind(shimmerContainerNative)
        ViewBindings.findChildViewById<Toolbar>(rootView, R.id.toolbar_magic)
            ?: missingView(R.id.toolbar_magic)
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.trans_dd)
            ?: missingView(R.id.trans_dd)
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.translate_to)
            ?: missingView(R.id.translate_to)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_ads_dis)
            ?: missingView(R.id.tv_ads_dis)
        val tvInfo = ViewBindings.findChildViewById<ImageView>(rootView, R.id.tv_info)
            ?: missingView(R.id.tv_info)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_setting)
            ?: missingView(R.id.tv_setting)
        val tvTranslating = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_translating)
            ?: missingView(R.id.tv_translating)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_translating_det)
            ?: missingView(R.id.tv_translating_det)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_widget)
            ?: missingView(R.id.tv_widget)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_widget_detail)
            ?: missingView(R.id.tv_widget_detail)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_widget_display)
            ?: missingView(R.id.tv_widget_display)
        ViewBindings.findChildViewById<NativeAdView>(rootView, R.id.uniform_above)
            ?: missingView(R.id.uniform_above)
        val viewDim = ViewBindings.findChildViewById<View>(rootView, R.id.view_dim)
            ?: missingView(R.id.view_dim)
        val viewDimWidget = ViewBindings.findChildViewById<View>(rootView, R.id.view_dim_widget)
            ?: missingView(R.id.view_dim_widget)

        // Only the views passed to this constructor can be reached through binding later. The
        // other lookups above exist only to fail early with the missing view's resource name.
        _binding = MagicTranslatorBinding(
            rootView as ConstraintLayout,
            animMagicOn, btnBackMagic, btnMagicEnable, clAdsRoot, clLanguageFrom,
            clLanguageTo, cvWidgetDetail, imvShuffleLangs, magicTransFrom, magicTransTo,
            micAnimFrom, nativeAddParent, rvTopBannerRoot, shimmerIncludeContainer, tvInfo,
            tvTranslating, viewDim, viewDimWidget
        )
        setContentView(binding.root)

        applySystemBarsPadding(binding.root)

        logAnalyticsEvent("MGC_scr_shown", "MGC_scr_shown")
        oncePerDayManager = OncePerDayManager(this)
        eventsLogFirebase = AnalyticsLogger(this)


        // The flag is written before the dialog is shown, so the info dialog opens automatically
        // on the first visit only; later it opens only from the info button.
        if (!TinyDB.getInstance(this).getBoolean("MagicInfoDialStatus")) {
            TinyDB.getInstance(this).putBoolean("MagicInfoDialStatus", true)
            magicInfoDialg()
        }
        bindObservers()
        // Copies the remote rewarded_ad.show switch into repository.showRewardedAd and into the
        // top-level showRewardedAD imported from magicUtils. That property is distinct from this
        // class's showRewardedAD function. When the settings LiveData has no value, both become
        // false.
        val rewardedAD = viewModel.remoteAdSettingsLiveData.value?.rewarded_ad
        if (rewardedAD?.show == true) {
            logDebug("CHECK_MAGIC", "showRewardedAd True")
            repository.showRewardedAd = true
            showRewardedAD = true
        } else {
            logDebug("CHECK_MAGIC", "showRewardedAd False")
            repository.showRewardedAd = false
            showRewardedAD = false
        }
        logDebug("CHECK_MAGIC", "showRewardedAd ${repository.showRewardedAd}")
        // Dialog initializations
        dialogEnableMagicPerm = Dialog(this)
        dialogEnableMagicPerm.setContentView(R.layout.dialog_enable_permissions)
        dialogEnableMagicPerm.setCancelable(false)
        dialogEnableMagicPerm.setCanceledOnTouchOutside(false)
        dialogAccessConsent = Dialog(this)
        dialogAccessConsent.setContentView(R.layout.dialog_access_consent)

        mediaProjectionManager =
            getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // Brings the button, labels and dim overlays into line with whether GalriRexService is
        // already running, so reopening the screen while it runs shows the stop state.
        setServiceStatus(isServiceRunning(this, GalriRexService::class.java))
        setLanguagesTitleAndCode()
        // Registers this activity with the service before any start, so the service can reach the
        // callbacks defined further down.
        GalriRexService.setFunctionalities(this)

        // The inner catch hides the ads area on any failure while setting up the banner. The outer
        // catch only swallows an exception thrown by that hiding step itself.
        try {
            val adsRoot = binding.clAdsRoot
            try {
                when {
                    // A banner is considered only for non-premium users without the one-time
                    // remove-ads purchase and with a network. Otherwise the "Remote 102" branch
                    // hides the whole ads area.
                    !viewModel.repository.prefs.getBoolean("is_premium")
                            && !viewModel.repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
                            && isNetworkAvailable(this) -> {
                        logDebug("CHECK_BANNER", "Remote 101")
                        // When the settings LiveData has no value yet, neither inner branch runs
                        // and the ads area keeps whatever visibility the layout gives it.
                        viewModel.remoteAdSettingsLiveData.value?.let { ad ->
                            if (ad.magic_banner.show) {
                                logDebug("CHECK_BANNER", "Show")
                                // Falls back to the splash_banner string resource when the remote
                                // config gives no ad unit id for this banner.
                                val adID = ad.magic_banner.adIds ?: getString(R.string.splash_banner)
                                logDebug("CHECK_AD", "adID $adID")
                                val adContainer = binding.rvTopBannerRoot
                                val shimmer = binding.shimmerIncludeContainer
                                // The AdView lives in the view model's repository, so a banner
                                // loaded on an earlier visit is reused instead of requested again.
                                // A null field means nothing is loaded or a previous load failed.
                                if (viewModel.repository.bannerAd_magic == null) {
                                    logDebug("CHECK_AD", "Magic Banner Requested")
                                    shimmer.root.visibiltyVisible()
                                    logAdEvent(this, "Magic Banner Requested")
                                    viewModel.repository.bannerAd_magic = AdView(this)
                                    // This runs in onCreate before the first layout pass, when the
                                    // container width is normally 0. In that case getAdSize sizes
                                    // the banner from the screen width instead.
                                    viewModel.repository.bannerAd_magic?.setAdSize(
                                        getAdSize(
                                            adContainer.width.toFloat(),
                                            this
                                        )
                                    )
                                    viewModel.repository.bannerAd_magic?.adUnitId = adID
                                    viewModel.repository.bannerAd_magic?.loadAd(AdRequest.Builder().build())
                                } else {
                                    isAdImpression = true
                                    logDebug("CHECK_AD", "Magic Banner Already Loaded")
                                    adContainer.visibiltyVisible()
                                    (viewModel.repository.bannerAd_magic?.parent as? ViewGroup)?.removeView(
                                        viewModel.repository.bannerAd_magic
                                    )
                                    adContainer.removeAllViews()
                                    adContainer.addView(viewModel.repository.bannerAd_magic)
                                }

                                // Installed after both paths, so a reused banner also has its
                                // listener replaced with one that points at this activity instance
                                // and its views.
                                viewModel.repository.bannerAd_magic?.adListener = object : AdListener() {
                                    override fun onAdClicked() {}
                                    override fun onAdClosed() {}
                                    override fun onAdImpression() {
                                        super.onAdImpression()
                                        isAdImpression = true
                                        logDebug("CHECK_AD", "Magic Banner Showed")
                                        logAdEvent(this@MagicTranslatorActivity, "Magic Banner AD Showed")
                                    }

                                    // The shimmer stays visible from the request until this
                                    // callback, which swaps it for the loaded banner in the
                                    // container.
                                    override fun onAdLoaded() {
                                        logDebug("CHECK_AD", "Magic Banner Loaded")
                                        logAdEvent(this@MagicTranslatorActivity, "Magic Banner Loaded")
                                        shimmer.root.visibiltyGone()
                                        adContainer.removeAllViews()
                                        adContainer.addView(viewModel.repository.bannerAd_magic)
                                    }

                                    // Clearing the repository field makes the next visit request a
                                    // fresh banner instead of reusing the failed AdView.
                                    override fun onAdFailedToLoad(p0: LoadAdError) {
                                        super.onAdFailedToLoad(p0)
                                        logDebug("CHECK_AD", "Magic Banner Failed ${p0.message}")
                                        logAdEvent(this@MagicTranslatorActivity, "Magic Banner Failed")
                                        adContainer.visibiltyGone()
                                        viewModel.repository.bannerAd_magic = null
                                    }

                                    override fun onAdOpened() {}
                                }
                            } else {
                                logDebug("CHECK_BANNER", "Gone")
                                adsRoot.visibiltyGone()
                            }
                        }
                    }

                    else -> {
                        logDebug("CHECK_BANNER", "Remote 102")
                        adsRoot.visibiltyGone()
                    }
                }
            } catch (e: Exception) {
                logDebug("CHECK_AD", "Translate Banner Exception - ${e.message}")
                adsRoot.visibiltyGone()
            }
        } catch (ignored: Exception) {
        }

        // Start/stop toggle. A running service is stopped first; otherwise, with both permissions,
        // it starts (possibly behind a rewarded ad); without them the permission dialog opens.
        binding.btnMagicEnable.setOnClickListener {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            try {
                firebaseAnalytics.logEvent("Start_Translation_click", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Both the accessibility service and the overlay permission are needed; a missing one
            // sends the tap to the permission dialog at the end of this listener.
            val permissionsGranted = isAccessibilityServiceEnabled(this) && Settings.canDrawOverlays(this)
            // Stopping does not depend on permissions. It resets the UI to the same stopped state
            // that changeMagicStatus and setServiceStatus produce.
            if (isServiceRunning(this, GalriRexService::class.java)) {
                logAnalyticsEvent("MGC_stop_translating_btn_click", "MGC_stop_translating_btn_click")
                disableViewTemporarily(binding.btnMagicEnable, 500L)
                binding.micAnimFrom.visibility = View.VISIBLE
                stopService(Intent(this, GalriRexService::class.java))
                binding.btnMagicEnable.setImageResource(R.drawable.ic_magic_on_bg)
                binding.tvTranslating.text = getString(R.string.start_trans)
                binding.animMagicOn.visibility = View.VISIBLE
                binding.viewDim.visibility = View.VISIBLE
                binding.cvWidgetDetail.visibility = View.GONE
                binding.viewDimWidget.visibility = View.VISIBLE
                return@setOnClickListener
            }
            if (permissionsGranted) {
                disableViewTemporarily(binding.btnMagicEnable, 1000L)
                val magicRewardConfig = AdConfigManager.MAGIC_REWARDED_ADS.adConfig
                    .fetchAdConfigFromRemoteNew("MAGIC_REWARDED_ADS")
                // Rewarded path when the remote config enables it and usage has reached the limit.
                // Example: limit 3 with count 3 gives 3 <= 3, so the ad flow runs. With count 2
                // the check fails and the service starts directly.
                if (magicRewardConfig != null && magicRewardConfig.isAdShow
                    && repository.magicCountLimit <= repository.magicCount
                ) {
                    logDebug("CHECK_SCENARIO", "Inside IF Show Rewarded AD Scenario 101")
                    if (isNetworkAvailable(this)) {
                        logDebug("CHECK_SCENARIO", "isInternetConnected")
                        // The lambda plays the switch-on animation; its end listener below flips
                        // the UI to the running state, so the UI changes only once the ad flow
                        // allows the start.
                        handleRewardedAdScenario { binding.animMagicOn.playAnimation() }
                        return@setOnClickListener
                    }
                    // With the quota reached and no network, nothing starts and only an ad event
                    // is logged.
                    logAdEvent(this, "No Internet Connection")
                    return@setOnClickListener
                }
                // The prefix ++ raises the in-memory count first and then stores the new value.
                // Example: count 2 becomes 3, and "magic_count" is saved as 3 before the service
                // starts.
                repository.prefs.putInt("magic_count", ++repository.magicCount)
                binding.animMagicOn.playAnimation()
                startService()
                return@setOnClickListener
            }
            // Reached only when a permission is missing; the dialog reflects the current grant
            // state via updatePermStatus.
            disableViewTemporarily(binding.btnMagicEnable, 500L)
            overlayAccessibilityPermission()
        }
        binding.tvInfo.setOnClickListener {
            magicInfoDialg()
        }
        binding.imvShuffleLangs.setOnClickListener {
            shuffleLangs()
        }
        // Both pickers open LanguageSelectionActivity with the current code. Request code 1 here
        // and 2 for the target side tell onActivityResult which stored keys to update.
        binding.clLanguageFrom.setOnClickListener {
            val intent = Intent(this, LanguageSelectionActivity::class.java)
            intent.putExtra("GetLangType", 1)
            intent.putExtra("langselectionIntext", "MagicOcrFrom")
            intent.putExtra("selecteeLangCode", TinyDB.getInstance(this).getString("MagicOcrFromLangCode"))
            startActivityForResult(intent, 1)
        }
        binding.clLanguageTo.setOnClickListener {
            val intent = Intent(this, LanguageSelectionActivity::class.java)
            intent.putExtra("GetLangType", 1)
            intent.putExtra("langselectionIntext", "MagicOcrTo")
            intent.putExtra("selecteeLangCode", TinyDB.getInstance(this).getString("MagicOcrToLangCode"))
            startActivityForResult(intent, 2)
        }

        // Giving the dim overlays a click listener makes them clickable, so they swallow taps and
        // the views beneath stay unreachable while the overlays are shown.
        binding.viewDim.setOnClickListener { }
        binding.viewDimWidget.setOnClickListener { }
        binding.btnBackMagic.setOnClickListener { onBackPressed() }

        binding.animMagicOn.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

            // Runs after the switch-on animation. It sets the running state: stop label, no dim
            // overlays, widget card shown, and a brightening enable button.
            override fun onAnimationEnd(animation: Animator) {
                binding.micAnimFrom.visibility = View.GONE
                binding.btnMagicEnable.setImageResource(R.drawable.ic_magic_view_enable)
                // Fades the enable button from half to full opacity over 700 ms.
                val alphaAnimation =
                    ObjectAnimator.ofFloat(binding.btnMagicEnable, "alpha", 0.5f, 1f)
                alphaAnimation.duration = 700
                alphaAnimation.startDelay = 0
                alphaAnimation.start()
                alphaAnimation.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                    }
                })
                binding.tvTranslating.text = getString(R.string.stop_trans)
                binding.viewDim.visibility = View.GONE
                binding.cvWidgetDetail.visibility = View.VISIBLE
                binding.viewDimWidget.visibility = View.GONE
                binding.animMagicOn.visibility = View.GONE
                // Hiding the animation and rewinding it to 0 lets the next start play it from the
                // beginning.
                binding.animMagicOn.progress = 0f
            }
        })

        // The overlay checkbox leads to the overlay settings page only when the permission is
        // missing; once granted, a tap just toggles it by the CheckBox's default behavior.
        dialogEnableMagicPerm.findViewById<CheckBox>(R.id.cb_disp_ovr_othr).setOnClickListener {
            if (!Settings.canDrawOverlays(this)) {
                dialogEnableMagicPerm.dismiss()
                val overlay = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                overlay.data = Uri.parse("package:$packageName")
                startActivityForResult(overlay, PERMISSIONS_RESULT)
            }
        }
        dialogEnableMagicPerm.findViewById<TextView>(R.id.tv_disp_ovr_permi).setOnClickListener {
            canDrawOverlayPer()
        }
        dialogEnableMagicPerm.findViewById<TextView>(R.id.tv_disp_ovr_perm_subt)
            .setOnClickListener {
                canDrawOverlayPer()
            }
        dialogEnableMagicPerm.findViewById<TextView>(R.id.tv_accessibility).setOnClickListener {
            if (!isAccessibilityServiceEnabled(this)) {
                dialAccessibilityConsent()
            }
        }
        // When accessibility is already on, tapping the description toggles the checkbox. An
        // unchecked box keeps the Allow button from starting the service.
        dialogEnableMagicPerm.findViewById<TextView>(R.id.tv_access_descr).setOnClickListener {
            if (!isAccessibilityServiceEnabled(this)) {
                dialAccessibilityConsent()
            } else {
                dialogEnableMagicPerm.findViewById<CheckBox>(R.id.cb_access_service).isChecked =
                    !dialogEnableMagicPerm.findViewById<CheckBox>(R.id.cb_access_service).isChecked
            }
        }
        dialogEnableMagicPerm.findViewById<CheckBox>(R.id.cb_access_service).setOnClickListener {
            if (!isAccessibilityServiceEnabled(this)) {
                dialAccessibilityConsent()
            }
        }
    }

    /**
     * Applies the language stored under "app_selected_lang" right after the base context is
     * attached, so resources loaded by this activity use that locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val str_lang_code: String =
            TinyDB.getInstance(this).getString("app_selected_lang")
        setAppLocale(this, str_lang_code)
    }

    /**
     * Builds a new dialog on every call: full width, content height, centered, with a transparent
     * window background so only the layout's own shape is drawn. Any exception is swallowed and no
     * dialog appears.
     */
    private fun magicInfoDialg() {
        try {
            dialogMagicInfo = Dialog(this)
            dialogMagicInfo.setContentView(R.layout.dialog_magic_info)
            val window: Window = dialogMagicInfo.window!!
            val wlp = WindowManager.LayoutParams()
            wlp.copyFrom(window.attributes)
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            wlp.gravity = Gravity.CENTER
            window.attributes = wlp
            dialogMagicInfo.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogMagicInfo.findViewById<TextView>(R.id.btn_got_it)?.setOnClickListener {
                dialogMagicInfo.dismiss()
            }
            dialogMagicInfo.show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Callback through ProvideFunctionalities; starts the service with the currently stored
     * languages and no ad or quota check.
     */
    override fun runMagicServcice() {
        startService()
    }

    /**
     * Request code for both settings screens; it differs from 1 and 2, which are used for language
     * picks.
     */
    val PERMISSIONS_RESULT = 3

    /**
     * Shared by both overlay labels. If the permission is missing, the dialog closes and the
     * overlay settings page opens; otherwise the checkbox is toggled.
     */
    private fun canDrawOverlayPer() {
        if (!Settings.canDrawOverlays(this)) {
            dialogEnableMagicPerm.dismiss()
            val overlay = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            overlay.data = Uri.parse("package:$packageName")
            startActivityForResult(overlay, PERMISSIONS_RESULT)
        } else {
            dialogEnableMagicPerm.findViewById<CheckBox>(R.id.cb_disp_ovr_othr).isChecked = !dialogEnableMagicPerm.findViewById<CheckBox>(R.id.cb_disp_ovr_othr).isChecked
        }
    }

    /**
     * Code 1 updates the source language, code 2 the target language, and PERMISSIONS_RESULT
     * reopens the permission dialog with refreshed status. Results without data or without
     * RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            when (requestCode) {
                1 -> if (data != null && resultCode == RESULT_OK) {
                    val fromCode = data.getStringExtra("code")
                    val fromName = data.getStringExtra("name")
                    val str_late_count = data.getStringExtra("late_code")
                    try {
                        binding.magicTransFrom.text = TextEnterFragment.shortenLanguageName(fromName.toString())
                        TinyDB.getInstance(this).putString("MagicOcrFromLangCode", fromCode)
                        TinyDB.getInstance(this).putString("MagicOcrFromLangName", fromName)
                        // Only the source pick stores "late_code" as MagicOcrCountStatus; a target
                        // pick leaves it as the value of the source side.
                        TinyDB.getInstance(this).putString("MagicOcrCountStatus", str_late_count)
                        val transFromCode = TinyDB.getInstance(this).getString("MagicOcrFromLangCode")
                        val transToCode = TinyDB.getInstance(this).getString("MagicOcrToLangCode")
                        val interCount = TinyDB.getInstance(this).getString("MagicOcrCountStatus")
                        val currentLocale = TinyDB.getInstance(this).getString("app_selected_lang")
                        // Both codes are read back from TinyDB after the write, so the service
                        // receives the new side together with the stored code of the other side.
                        GalriRexService.setTranslatioLangs(
                            transFromCode,
                            transToCode,
                            interCount,
                            currentLocale
                        )
                    } catch (e: Exception) {
                        logDebug("CHECK_EXCEPTION", "MAGIC_OCR_FROM_RESULT onActivityResult fails - ${e.message}")
                    }
                }
                2 -> if (data != null && resultCode == RESULT_OK) {
                    val toCode = data.getStringExtra("code")
                    val toName = data.getStringExtra("name")
                    try {
                        binding.magicTransTo.text = TextEnterFragment.shortenLanguageName(toName.toString())
                        TinyDB.getInstance(this).putString("MagicOcrToLangCode", toCode)
                        TinyDB.getInstance(this).putString("MagicOcrToLangName", toName)
                        val transFromCode = TinyDB.getInstance(this).getString("MagicOcrFromLangCode")
                        val transToCode = TinyDB.getInstance(this).getString("MagicOcrToLangCode")
                        val interCount = TinyDB.getInstance(this).getString("MagicOcrCountStatus")
                        val currentLocale = TinyDB.getInstance(this).getString("app_selected_lang")
                        GalriRexService.setTranslatioLangs(
                            transFromCode,
                            transToCode,
                            interCount,
                            currentLocale
                        )
                    } catch (e: Exception) {
                        logDebug("CHECK_EXCEPTION", "MAGIC_OCR_TO_RESULT onActivityResult fails - ${e.message}")
                    }
                }
                // Returning from either settings page reopens the dialog, so its checkboxes and
                // icons show the new grant state.
                PERMISSIONS_RESULT -> overlayAccessibilityPermission()
            }
        } catch (e: Exception) {
            logDebug("CHECK_EXCEPTION", "Magic Activity onActivityResult fails - ${e.message}")
        }
    }

    /**
     * Marks the permission dialog visible in the companion flag until dismissal, syncs its
     * checkboxes with the real permissions, and installs the Allow and Later handlers before
     * showing it.
     */
    private fun overlayAccessibilityPermission() {
        try {
            logAnalyticsEvent("MGC_perm_dialog_shown", "MGC_perm_dialog_shown")
            isMagicPermDialVisible = true
            updatePermStatus(dialogEnableMagicPerm)
            dialogEnableMagicPerm.setOnDismissListener {
                isMagicPermDialVisible = false
            }
            val window: Window = dialogEnableMagicPerm.window!!
            val wlp = WindowManager.LayoutParams()
            wlp.copyFrom(window.attributes)
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            wlp.gravity = Gravity.CENTER
            window.attributes = wlp
            dialogEnableMagicPerm.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Asks for one missing permission per tap, overlay before accessibility. The service
            // starts only when both are granted and both checkboxes are checked.
            dialogEnableMagicPerm.findViewById<TextView>(R.id.tv_allow_access_perm2)?.setOnClickListener {
                try {
                    if (!Settings.canDrawOverlays(this)) {
                        dialogEnableMagicPerm.dismiss()
                        val overlay = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                        overlay.data = Uri.parse("package:$packageName")
                        startActivityForResult(overlay, PERMISSIONS_RESULT)
                    } else if (!isAccessibilityServiceEnabled(this)) {
                        dialAccessibilityConsent()
                    }
                    // This check runs even after one of the branches above, but it passes only
                    // when both permissions are already granted at the time of the tap.
                    if (Settings.canDrawOverlays(this) && isAccessibilityServiceEnabled(this)) {
                        if (dialogEnableMagicPerm.findViewById<CheckBox>(R.id.cb_disp_ovr_othr).isChecked
                            && dialogEnableMagicPerm.findViewById<CheckBox>(R.id.cb_access_service).isChecked
                        ) {
                            logAnalyticsEvent("MGC_perm_allowed", "MGC_perm_allowed")
                            dialogEnableMagicPerm.dismiss()
                            val magicRewardConfig = AdConfigManager.MAGIC_REWARDED_ADS.adConfig
                                .fetchAdConfigFromRemoteNew("MAGIC_REWARDED_ADS")
                            // Same quota gate as the start button: at or above magicCountLimit the
                            // rewarded flow runs; offline it only logs.
                            if (magicRewardConfig != null && magicRewardConfig.isAdShow
                                && repository.magicCountLimit <= repository.magicCount
                            ) {
                                logDebug("CHECK_SCENARIO", "Inside IF Show Rewarded AD Scenario 101")
                                if (isNetworkAvailable(this)) {
                                    logDebug("CHECK_SCENARIO", "isInternetConnected")
                                    handleRewardedAdScenario { binding.animMagicOn.playAnimation() }
                                    return@setOnClickListener
                                }
                                logAdEvent(this, "No Internet Connection")
                                return@setOnClickListener
                            }
                            // Below the limit, the usage count is raised and saved, the switch-on
                            // animation plays and the service starts; the companion flag is
                            // cleared because the dialog was dismissed above.
                            repository.prefs.putInt("magic_count", ++repository.magicCount)
                            logDebug("CHECK_SCENARIO", "Don't Show Rewarded AD Scenario 102")
                            binding.animMagicOn.playAnimation()
                            isMagicPermDialVisible = false
                            startService()
                        }
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            }
            // Declining logs the event and closes the dialog; its dismiss listener clears
            // isMagicPermDialVisible.
            dialogEnableMagicPerm.findViewById<TextView>(R.id.tv_later_access_perm2)?.setOnClickListener {
                logAnalyticsEvent("MGC_perm_denied", "MGC_perm_denied")
                dialogEnableMagicPerm.dismiss()
            }
            dialogEnableMagicPerm.show()

        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Consent step shown before the accessibility settings page. Dismissing it in any way clears
     * the visibility flag and refreshes the permission dialog's status.
     */
    private fun dialAccessibilityConsent() {
        try {
            isMagicPermDialVisible = true
            dialogAccessConsent.setOnDismissListener {
                isMagicPermDialVisible = false
                updatePermStatus(dialogEnableMagicPerm)
            }
            val window: Window = dialogAccessConsent.window!!
            val wlp = WindowManager.LayoutParams()
            wlp.copyFrom(window.attributes)
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            wlp.gravity = Gravity.CENTER
            window.attributes = wlp
            dialogAccessConsent.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // With accessibility still off it closes itself and opens the system accessibility
            // settings. Otherwise the consent dialog just closes.
            dialogAccessConsent.findViewById<TextView>(R.id.tv_allow_access_consent)?.setOnClickListener {
                try {
                    if (!isAccessibilityServiceEnabled(this)) {
                        dialogAccessConsent.dismiss()
                        // Because this intent carries FLAG_ACTIVITY_NEW_TASK, the
                        // PERMISSIONS_RESULT callback can arrive right away rather than when
                        // settings closes. One second later GalriRexActivity is started with
                        // IS_SCREEN_CAPT_DIAL set to false.
                        val accessibility = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                        accessibility.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivityForResult(accessibility, PERMISSIONS_RESULT)
                        Handler(Looper.getMainLooper()).postDelayed({
                            val galriRex = Intent(this, GalriRexActivity::class.java)
                            galriRex.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            galriRex.putExtra(GalriRexActivity.IS_SCREEN_CAPT_DIAL, false)
                            startActivity(galriRex)
                        }, 1000L)
                        return@setOnClickListener
                    }
                    dialogAccessConsent.dismiss()
                } catch (ignored: Exception) {
                }
            }
            dialogAccessConsent.findViewById<TextView>(R.id.tv_decline_access_consent)?.setOnClickListener {
                dialogAccessConsent.dismiss()
            }

            dialogAccessConsent.show()
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Sets each checkbox to whether its permission is granted now and swaps the matching indicator
     * between filled and unfilled. The connecting line turns colorPrimary only when accessibility
     * is on.
     */
    private fun updatePermStatus(dialogMagicPerm: Dialog) {
        val accessibility = isAccessibilityServiceEnabled(this)
        if (accessibility) {
            dialogEnableMagicPerm.findViewById<CheckBox>(R.id.cb_access_service).isChecked = true
            dialogMagicPerm.findViewById<ImageView>(R.id.imv_accessib_perm)
                .setImageResource(com.example.magictranslator.R.drawable.ic_filled_circle)
            dialogMagicPerm.findViewById<View>(R.id.view_line)
                .setBackgroundColor(getColor(R.color.colorPrimary))
        } else {
            dialogEnableMagicPerm.findViewById<CheckBox>(R.id.cb_access_service).isChecked = false
            dialogMagicPerm.findViewById<ImageView>(R.id.imv_accessib_perm)
                .setImageResource(R.drawable.ic_unfilled_circle)
            dialogMagicPerm.findViewById<View>(R.id.view_line)
                .setBackgroundColor(getColor(R.color.unselect_color))
        }
        // The overlay state drives only its checkbox and icon; the line color depends on
        // accessibility alone.
        if (Settings.canDrawOverlays(this)) {
            dialogEnableMagicPerm.findViewById<CheckBox>(R.id.cb_disp_ovr_othr).isChecked = true
            dialogMagicPerm.findViewById<ImageView>(R.id.imv_dis_over_other)
                .setImageResource(com.example.magictranslator.R.drawable.ic_filled_circle)
        } else {
            dialogEnableMagicPerm.findViewById<CheckBox>(R.id.cb_disp_ovr_othr).isChecked = false
            dialogMagicPerm.findViewById<ImageView>(R.id.imv_dis_over_other)
                .setImageResource(R.drawable.ic_unfilled_circle)
        }
    }

    /**
     * True when any running process named after this package reports foreground importance. A null
     * process list, or no such match, gives false.
     */
    override fun isAppRunningInForground(): Boolean {
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = am.runningAppProcesses ?: return false
        val pkgName = packageName
        for (appProcess in appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName == pkgName) {
                return true
            }
        }
        return false
    }

    /**
     * Reads the four stored language values, passes them to GalriRexService, then requests a
     * foreground start. setLanguagesTitleAndCode in onCreate writes defaults for empty codes
     * before any start can happen.
     */
    private fun startService() {
        logAnalyticsEvent("MGC_start_translating_btn_click", "MGC_start_translating_btn_click")
        val transFromCode = TinyDB.getInstance(this).getString("MagicOcrFromLangCode")
        val transToCode = TinyDB.getInstance(this).getString("MagicOcrToLangCode")
        val interCount = TinyDB.getInstance(this).getString("MagicOcrCountStatus")
        val currentLocale = TinyDB.getInstance(this).getString("app_selected_lang")
        val magicServiceIntent = Intent(this, GalriRexService::class.java)
        GalriRexService.setTranslatioLangs(transFromCode!!, transToCode!!, interCount!!, currentLocale!!)
        // The foreground start request is sent only on Android 10 (API 29) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.startForegroundService(this, magicServiceIntent)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        logAnalyticsEvent("MGC_Scr_bp_click", "MGC_Scr_bp_click")
        logDebug("CHECK_REWARDED_AD", "Back Press Disabled")
    }

    /**
     * Callback through ProvideFunctionalities: stops the service and shows the same stopped UI as
     * a stop tap on the button.
     */
    override fun changeMagicStatus() {
        binding.micAnimFrom.visibility = View.VISIBLE
        stopService(Intent(this, GalriRexService::class.java))
        binding.btnMagicEnable.setImageResource(R.drawable.ic_magic_on_bg)
        binding.tvTranslating.text = getString(R.string.start_trans)
        binding.animMagicOn.visibility = View.VISIBLE
        binding.viewDim.visibility = View.VISIBLE
        binding.cvWidgetDetail.visibility = View.GONE
        binding.viewDimWidget.visibility = View.VISIBLE
    }

    /**
     * Converts the pixel width to dp by dividing by the display density and asks for an anchored
     * adaptive banner in the current orientation. Example: 1080 px at density 2.75 gives 392 dp.
     */
    private fun getAdSize(mWidth: Float, ctx: Context): AdSize {
        val display = windowManager!!.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val density = metrics.density
        // A width of 0 means the container is not measured yet, so the screen width is used
        val adWidthPixels = if (mWidth == 0f) metrics.widthPixels.toFloat() else mWidth
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ctx, (adWidthPixels / density).toInt())
    }

    /**
     * Premium users skip the sheet: the callback runs and the service starts at once. Others see a
     * rewarded bottom sheet whose result decides between the paywall, loading, showing or
     * dismissing.
     */
    private fun handleRewardedAdScenario(isServiceStarted: () -> Unit) {
        logDebug("CHECK_SCENARIO", "handleRewardedAdScenario")
        if (repository.prefs.getBoolean("is_premium").not()) {
            logDebug("CHECK_SCENARIO", "BottomSheetRewardedAD not IS_PREMIUM")
            val magicRewardConfig = AdConfigManager.MAGIC_REWARDED_ADS.adConfig
                .fetchAdConfigFromRemoteNew("MAGIC_REWARDED_ADS")
            // The sheet's loading timer is 8000 ms unless the remote config gives
            // beforeAdLoadingTimeInMs. The same value is also passed twice to newInstance.
            var rewardedAdShowTimer = 8000L
            magicRewardConfig?.beforeAdLoadingTimeInMs?.let { rewardedAdShowTimer = it }
            RewardedAdBottomSheet.setLoadingDialogTimerMillis(rewardedAdShowTimer)
            isRewardedCall = false
            bottomSheetRewardedAD = RewardedAdBottomSheet.newInstance(1, { result: AdLoadResult ->
                // Branches follow the declaration order of the result values
                when (result.ordinal) {
                    0 -> if (!isFinishing) {
                        bottomSheetRewardedAD?.dialog?.dismiss()
                        handlePremiumDialog()
                    }

                    // Results 1 and 2 both reset the failure counter and start a load round, so a
                    // round's "two failures" check starts from zero.
                    1 -> {
                        isFailCount = 0
                        loadRewardedAd(isServiceStarted)
                    }

                    2 -> {
                        isFailCount = 0
                        loadRewardedAd(isServiceStarted)
                    }

                    // Result 3 starts the service before the ad is shown. isServiceStarted (the
                    // switch-on animation) runs only from the reward or fallback callbacks in
                    // showRewardedAD.
                    3 -> if (!isFinishing && !isRewardedCall) {
                        isRewardedCall = true
                        logDebug("AppAdsLogState", "showRewardedAD 2 call $isRewardedCall")
                        bottomSheetRewardedAD?.dialog?.dismiss()
                        startService()
                        showRewardedAD(isServiceStarted)
                    }

                    4 -> if (!isFinishing) {
                        bottomSheetRewardedAD?.dialog?.dismiss()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }, rewardedAdShowTimer, rewardedAdShowTimer)
            bottomSheetRewardedAD?.show(supportFragmentManager, "BottomSheetRewardedAD")
            logAnalyticsEvent("MGC_reward_bottomsheet_shown", "MGC_reward_bottomsheet_shown")
        } else {
            logDebug("CHECK_SCENARIO", "handleRewardedAdScenario IS_PREMIUM")
            bottomSheetRewardedAD?.dialog?.dismiss()
            isServiceStarted.invoke()
            startService()
        }
    }

    /**
     * The tag lookup keeps a second remove-ads sheet from opening while one is already attached.
     */
    private fun showRemoveADBottomSheet() {
        val fragment = supportFragmentManager.findFragmentByTag("BottomSheetRemoveAD")
        if (fragment == null || !fragment.isAdded) {
            val callback: (RemoveAdsAction) -> Unit = { action ->
                when (action) {
                    RemoveAdsAction.PURCHASE_LIFETIME -> {
                        // A lifetime purchase launches billing only when product details are
                        // loaded; with none, the tap does nothing. Continuing with ads also does
                        // nothing.
                        repository.removeAdsProductDetails?.let { productDetails ->
                            billingViewModel.launchProduct(productDetails, this@MagicTranslatorActivity)
                        }
                    }
                    RemoveAdsAction.CONTINUE_AD -> {}
                }
            }
            val productDetails = repository.removeAdsProductDetails
            bottomSheetRemoveAd = RemoveAdsBottomSheet.newInstance(this@MagicTranslatorActivity, callback, productDetails)
            logAnalyticsEvent("remove_ad_dialog_shown", "remove_ad_dialog_shown")
            bottomSheetRemoveAd?.show(supportFragmentManager, "BottomSheetRemoveAD")
        }
    }

    /**
     * Uses the rewarded video when AdManager already holds one, otherwise the rewarded
     * interstitial via showAdWithFallback. Either reward raises the quota, drops the used ad,
     * closes the sheet and runs isServiceStarted.
     */
    private fun showRewardedAD(isServiceStarted: () -> Unit) {

        val rewardedType = AdConfigManager.MAGIC_REWARDED_VIDEO
        when {
            AdManager.isAdAvailable(rewardedType) -> {
                AdManager.showRewardedAd(this@MagicTranslatorActivity,
                    rewardedType,
                    { },
                    { },
                    {
                        // The stored reward count grows by one per reward, and the limit becomes
                        // the free quota plus per-reward quota times that count. Example: free 3,
                        // per-reward 2, third reward gives 3 + 2 * 3 = 9.
                        val rewardCount = repository.prefs.getInt("IsMagicCountLimitShow") + 1
                        repository.prefs.putInt("IsMagicCountLimitShow", rewardCount)
                        val rewardQuota = RemoteConfigHolder.remoteConfig.quotaLimitReached.rv_reward_action_quota * rewardCount
                        repository.magicCountLimit = RemoteConfigHolder.remoteConfig.quotaLimitReached.free_quota_magic_limit + rewardQuota
                        AdManager.removeAd(AdConfigManager.MAGIC_REWARDED_VIDEO)
                        bottomSheetRewardedAD?.dialog?.dismiss()
                        isServiceStarted.invoke()
                    },
                    { })
            }

            else -> {
                AdManager.showAdWithFallback(this@MagicTranslatorActivity,
                    AdConfigManager.MAGIC_REWARDED_INTERSTITIAL,
                    {
                        val rewardCount = repository.prefs.getInt("IsMagicCountLimitShow") + 1
                        repository.prefs.putInt("IsMagicCountLimitShow", rewardCount)
                        val rewardQuota = RemoteConfigHolder.remoteConfig.quotaLimitReached.rv_reward_action_quota * rewardCount
                        repository.magicCountLimit = RemoteConfigHolder.remoteConfig.quotaLimitReached.free_quota_magic_limit + rewardQuota
                        AdManager.removeAd(AdConfigManager.MAGIC_REWARDED_INTERSTITIAL)
                        bottomSheetRewardedAD?.dialog?.dismiss()
                        isServiceStarted.invoke()
                    },
                    { },
                    { },
                    { })
            }
        }
    }

    /**
     * In "both at once" mode it returns early when both ad types are already held, and otherwise
     * requests both with isLoad false. In single mode adType 5 requests the video and any other
     * value the interstitial, with isLoad true.
     */
    fun loadRewardedAd(isServiceStarted: () -> Unit) {
        val rewardedAdType = AdConfigManager.MAGIC_REWARDED_ADS.adConfig.adType
        val magicRewardConfig = AdConfigManager.MAGIC_REWARDED_ADS.adConfig
            .fetchAdConfigFromRemoteNew("MAGIC_REWARDED_ADS")
        if (RemoteConfigHolder.remoteConfig.quotaLimitReached.isRequestTrigleBothAtATime) {
            if (AdManager.isAdAvailable(AdConfigManager.MAGIC_REWARDED_VIDEO) && AdManager.isAdAvailable(AdConfigManager.MAGIC_REWARDED_INTERSTITIAL)) {
                return
            } else {
                loadRewardedVideo(isServiceStarted, false)
                loadRewardedInterstitial(isServiceStarted, false)
            }
        } else {
            if ((magicRewardConfig?.adType == 5)) {
                loadRewardedVideo(isServiceStarted, true)
            } else {
                loadRewardedInterstitial(isServiceStarted, true)
            }
        }
    }

    /**
     * Loads only when no rewarded interstitial is held. With isLoad true, one failure starts the
     * service; with isLoad false it waits for the shared counter to reach 2.
     */
    fun loadRewardedInterstitial(isServiceStarted: () -> Unit, isLoad: Boolean) {
        val interstitialType = AdConfigManager.MAGIC_REWARDED_INTERSTITIAL
        if (!AdManager.isAdAvailable(interstitialType)) {
            AdManager.loadRewardedInterstitialAd(this,
                interstitialType,
                { },
                {
                    // The prefix ++ counts this failure before the comparison. Example: if the
                    // video already failed once this round, this failure makes 2 and the service
                    // starts.
                    if (++isFailCount == 2 && !isLoad) {
                        bottomSheetRewardedAD?.dialog?.dismiss()
                        startService()
                        isServiceStarted.invoke()
                    } else if (isLoad) {
                        bottomSheetRewardedAD?.dialog?.dismiss()
                        startService()
                        isServiceStarted.invoke()
                    }
                },
                { })
        }
    }

    /**
     * Loads only when no rewarded video is held; failures count toward the same isFailCount as the
     * interstitial.
     */
    fun loadRewardedVideo(isServiceStarted: () -> Unit, isLoad: Boolean) {
        val videoType = AdConfigManager.MAGIC_REWARDED_VIDEO
        if (!AdManager.isAdAvailable(videoType)) {
            AdManager.loadRewardedAd(this, videoType,
                { },
                {
                    isFailCount++
                    val magicRewardConfig = AdConfigManager.MAGIC_REWARDED_ADS.adConfig
                        .fetchAdConfigFromRemoteNew("MAGIC_REWARDED_ADS")
                    // In single mode with isAdLoadAgain, a video failure retries with the
                    // interstitial as isLoad false. isFailCount is already 1, so the
                    // interstitial's failure makes 2 and starts the service.
                    if (magicRewardConfig != null && magicRewardConfig.isAdLoadAgain && isLoad) {
                        loadRewardedInterstitial(isServiceStarted, false)
                    } else if (isFailCount == 2 && !isLoad) {
                        bottomSheetRewardedAD?.dialog?.dismiss()
                        startService()
                        isServiceStarted.invoke()
                    } else if (isLoad) {
                        bottomSheetRewardedAD?.dialog?.dismiss()
                        startService()
                        isServiceStarted.invoke()
                    }
                },
                { })
        }
    }

    /**
     * The labels are always swapped, but stored names and codes are swapped only when the names
     * differ ignoring case; MagicOcrCountStatus then takes the new from-language's script. Any
     * failure is swallowed.
     */
    private fun shuffleLangs() {
        try {
            val rotateAnimation =
                AnimationUtils.loadAnimation(this, R.anim.route_image_animation)
            binding.imvShuffleLangs.startAnimation(rotateAnimation)
            val leftText = TinyDB.getInstance(this).getString("MagicOcrFromLangName")
            val rightText = TinyDB.getInstance(this).getString("MagicOcrToLangName")
            val leftTextCode = TinyDB.getInstance(this).getString("MagicOcrFromLangCode")
            val rightTextCode = TinyDB.getInstance(this).getString("MagicOcrToLangCode")
            binding.magicTransFrom.text = TextEnterFragment.shortenLanguageName(rightText!!)
            binding.magicTransTo.text = TextEnterFragment.shortenLanguageName(leftText!!)
            // Example: from English/en and to Spanish/es become Spanish/es and English/en, and the
            // script status is looked up for es. When no catalog entry matches the code, find
            // yields null.
            if (!leftText.equals(rightText, ignoreCase = true)) {
                TinyDB.getInstance(this).putString("MagicOcrFromLangName", rightText)
                TinyDB.getInstance(this).putString("MagicOcrToLangName", leftText)
                TinyDB.getInstance(this).putString("MagicOcrFromLangCode", rightTextCode)
                TinyDB.getInstance(this).putString("MagicOcrToLangCode", leftTextCode)
                // The stored script follows the new from-language.
                TinyDB.getInstance(this).putString("MagicOcrCountStatus", LanguageCatalog.getLocalizedCountryNames(this).find { it.countryCode == rightTextCode }?.counteryStatus)
                GalriRexService.setTranslatioLangs(
                    rightTextCode,
                    leftTextCode,
                    TinyDB.getInstance(this).getString("MagicOcrCountStatus"),
                    TinyDB.getInstance(this).getString("app_selected_lang")
                )
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * On first use an empty source code becomes "en" and an empty target code "es", each with its
     * default name string and "latn" as the script status. Then both labels are filled from the
     * stored names.
     */
    private fun setLanguagesTitleAndCode() {
        val transFromCode = TinyDB.getInstance(this).getString("MagicOcrFromLangCode")
        val transToCode = TinyDB.getInstance(this).getString("MagicOcrToLangCode")
        if (transFromCode!!.isEmpty()) {
            TinyDB.getInstance(this).putString("MagicOcrFromLangCode", "en")
            TinyDB.getInstance(this).putString("MagicOcrFromLangName", getString(R.string.default_languagefrom))
            TinyDB.getInstance(this).putString("MagicOcrCountStatus", "latn")
        }

        if (transToCode!!.isEmpty()) {
            TinyDB.getInstance(this).putString("MagicOcrToLangCode", "es")
            TinyDB.getInstance(this).putString("MagicOcrToLangName", getString(R.string.default_langTo))
            TinyDB.getInstance(this).putString("MagicOcrCountStatus", "latn")
        }

        val leftText = TinyDB.getInstance(this).getString("MagicOcrFromLangName")
        val rightText = TinyDB.getInstance(this).getString("MagicOcrToLangName")
        binding.magicTransFrom.text = TextEnterFragment.shortenLanguageName(leftText!!)
        binding.magicTransTo.text = TextEnterFragment.shortenLanguageName(rightText!!)
    }

    /**
     * With both permissions granted, the UI shows the running or stopped state to match the
     * service. If either permission is missing, the service is stopped and the stopped UI is
     * shown.
     */
    private fun setServiceStatus(isMagicServiceRunning: Boolean) {
        if (isAccessibilityServiceEnabled(this@MagicTranslatorActivity) && Settings.canDrawOverlays(
                this@MagicTranslatorActivity
            )
        ) {
            if (isMagicServiceRunning) {
                binding.btnMagicEnable.setImageResource(R.drawable.ic_magic_view_enable)
                binding.micAnimFrom.visibility = View.VISIBLE
                binding.tvTranslating.text = getString(R.string.stop_trans)
                binding.viewDim.visibility = View.GONE
                binding.cvWidgetDetail.visibility = View.VISIBLE
                binding.viewDimWidget.visibility = View.GONE
                binding.animMagicOn.visibility = View.GONE
            } else {
                binding.micAnimFrom.visibility = View.VISIBLE
                binding.btnMagicEnable.setImageResource(R.drawable.ic_magic_on_bg)
                binding.tvTranslating.text = getString(R.string.start_trans)
                binding.animMagicOn.visibility = View.VISIBLE
                binding.viewDim.visibility = View.VISIBLE
                binding.cvWidgetDetail.visibility = View.GONE
                binding.viewDimWidget.visibility = View.VISIBLE
            }
        } else {
            binding.micAnimFrom.visibility = View.VISIBLE
            stopService(Intent(this@MagicTranslatorActivity, GalriRexService::class.java))
            binding.btnMagicEnable.setImageResource(R.drawable.ic_magic_on_bg)
            binding.tvTranslating.text = getString(R.string.start_trans)
            binding.animMagicOn.visibility = View.VISIBLE
            binding.viewDim.visibility = View.VISIBLE
            binding.cvWidgetDetail.visibility = View.GONE
            binding.viewDimWidget.visibility = View.VISIBLE
        }
    }

    /**
     * Re-syncs the UI with the service and permissions on every return, for example from a
     * settings page, and may then show the remove-ads sheet.
     */
    override fun onResume() {
        super.onResume()
        setServiceStatus(isServiceRunning(this, GalriRexService::class.java))
        if (!repository.prefs.getBoolean("is_premium")
            && !repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
            && isNetworkAvailable(this)
        ) {
            RemoteConfigHolder.remoteConfig?.removeAdsScreen?.inter_close_remove_ads_popup_show
            // The sheet shows only when "interstitial_count" exceeds the remote display count, and
            // the counter then restarts at 0. Example: display count 3 and counter 4 shows it;
            // counter 3 does not.
            if (RemoteConfigHolder.remoteConfig?.removeAdsScreen?.inter_close_remove_ads_popup_show == true) {
                val interstitialCount = viewModel.repository.prefs.getInt("interstitial_count")
                val displayCount = RemoteConfigHolder.remoteConfig?.removeAdsScreen?.inter_close_remove_ads_popup_display_count
                if (interstitialCount > displayCount!!) {
                    viewModel.repository.prefs.putInt("interstitial_count", 0)
                    showRemoveADBottomSheet()
                }
            }
        }
    }

    /**
     * The shared banner is destroyed and released only after an impression. An AdView that never
     * showed stays in the repository for the next visit.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isAdImpression) {
            viewModel.repository.bannerAd_magic?.destroy()
            viewModel.repository.bannerAd_magic = null
        }
    }

    /**
     * Sets premiumScreenSource to 2 and opens the paywall picked by the remote layout_variant.
     * Values 0 to 5 map to fixed screens and any other value opens PremiumActivity. With an empty
     * connectivity status no paywall opens and the internet_req text is logged instead.
     */
    private fun handlePremiumDialog() {
        val connectivityStatus = ConnectivityUtils.getConnectivityStatusString(this)
        if (connectivityStatus.isNotEmpty()) {
            repository.premiumScreenSource = 2
            when (RemoteConfigHolder.remoteConfig.mainPaywall.layout_variant) {
                0 -> startActivity(
                    Intent(this@MagicTranslatorActivity, PreHowFreeOldActivity::class.java)
                )

                1 -> startActivity(
                    Intent(this@MagicTranslatorActivity, PremiumActivitySimple::class.java)
                )

                2 -> startActivity(
                    Intent(this@MagicTranslatorActivity, PremiumActivity::class.java)
                )

                3 -> startActivity(
                    Intent(this@MagicTranslatorActivity, PremiumHowFreeTrailWorkActivity::class.java)
                )

                4 -> startActivity(
                    Intent(this@MagicTranslatorActivity, PremiumFreeVsPaidActivity::class.java)
                )

                5 -> startActivity(
                    Intent(this@MagicTranslatorActivity, PremiumValuePropositionActivity::class.java)
                )

                else -> startActivity(
                    Intent(this@MagicTranslatorActivity, PremiumActivity::class.java)
                )
            }
            logAnalyticsEvent("PRM_from_mainactivity", "PRM_from_mainactivity")
        } else {
            logAdEvent(this, getString(R.string.internet_req))
        }
    }

    /**
     * A remove-ads purchase that Google Play reports hides the native ad
     * (MagicTranslatorPurchaseCollector); lifecycleScope cancels the collection on destroy.
     */
    private fun bindObservers() {
        lifecycleScope.launch(Dispatchers.Main) {
            billingViewModel.purchases.collect(MagicTranslatorPurchaseCollector(this@MagicTranslatorActivity))
        }
    }

    /**
     * Lives in the companion, so the flag is shared beyond one activity instance. It is true while
     * the permission or consent dialog is up and cleared on their dismissal.
     */
    companion object {
        var isMagicPermDialVisible = false
    }
}
