/*
 * Shows a paywall that pairs a yearly subscription with either a monthly subscription or a
 * lifetime one-time purchase, configured from remote config according to where the user arrived
 * from. onCreate prepares a full-screen window, then handleComingFrom picks product ids, button
 * texts, the preselected plan, the close-button delay and whether a discount popup may appear.
 * bindObservers then starts two collectors: one reacts to completed purchases, and one fills
 * prices from Play Billing ProductDetails and preselects a card through updateSelection. The
 * continue button buys whatever currentPlan names. Close and back either open a discount bottom
 * sheet or go through onBackPress, which may show an app-open or interstitial ad before
 * navigating. handleComingFrom must run before bindObservers, because the product ids it sets are
 * the keys fetchValues looks up.
 */
package translate.speech.text.translation.voicetranslator.activities

import timber.log.Timber

import app.ads4.AdsManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.appopen.AppLifecycleObserver
import app.appopen.DurationParser
import billing.BillingViewModel
import com.android.billingclient.api.ProductDetails
import com.example.magictranslator.magicUtils.OncePerDayManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import compat.WindowFlagHelper
import app.binding.PremiumPlanBindingBase
import app.dialog.BottomSheetDiscountPremium
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import config.RemoteConfigHolder
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.DiscountSheetAction
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback
import app.viewmodel.TranslationViewModel

/**
 * Most of the screen's state lives in mutable fields. handleComingFrom writes them once, the
 * product-details collector writes them on each emission, and updateSelection and the click
 * handlers read them.
 */
class PremiumFreeVsPaidActivity : BaseActivity() {
    /**
     * Koin's inject resolves the billing view model lazily on first access. The repository below
     * is resolved eagerly with get() when the activity is constructed.
     */
    private val viewModel: BillingViewModel by inject()
    val myModel: TranslationViewModel by viewModel()
    private val repository: AdsManager = get()
    /**
     * Holds "Monthly", "Yearly" or "LifeTime", and only updateSelection changes it. It starts as
     * "Yearly", so the continue button and the purchase analytics treat the yearly card as chosen
     * until a card is selected.
     */
    private var currentPlan = "Yearly"
    /**
     * handleComingFrom overwrites this from repository.cameraAdCount. 0 is onboarding, 1 is
     * splash, and every other value, including null, takes the main-screen branches of each when.
     */
    var isComingFrom: Int? = 1
    /**
     * These CTA texts replace the continue label only when the selected plan has an offer.
     * Otherwise updateSelection uses the plain continus string.
     */
    var yearlyTextCtx = ""
    var lifeMonthlyTextCtx = ""
    /**
     * Compared only against "monthly". Any other remote value makes the left card a lifetime
     * one-time purchase.
     */
    private var planType = "monthly"
    /**
     * These product ids are the keys fetchValues uses in the product-details map.
     * discountYearlyPlan is assigned only when the discount popup setting allows it.
     */
    private var yearlyPlan = ""
    private var monthlyPlan = ""
    private var lifePlan = ""
    private var discountYearlyPlan = ""
    /**
     * "monthly" or "lifetime" preselects the left card, and "annual" preselects the yearly card.
     * Any other value preselects nothing until the user taps.
     */
    var highlightPlan = "monthly"
    var isMonthly = false
    private var yearlyProductDetails: ProductDetails? = null
    /**
     * In lifetime mode this field holds the one-time product's details, so the continue button and
     * updateSelection read both plan kinds from the same field.
     */
    private var monthlyProductDetails: ProductDetails? = null
    private var yearlyDiscountProductDetails: ProductDetails? = null
    private var monthlyPrice: String? = null
    private var yearlyPrice: String? = null
    private var hasMonthlyOffer = false
    private var monthlyFreeTrialDuration : Int = 0
    private var yearlyFreeTrialDuration : Int = 0
    private var hasYearlyOffer = false
    /**
     * Assigned true only when the discount product reports an offer. It is one of the two
     * conditions for showing the discount sheet on close or back.
     */
    var isOfferAvailable = false
    var isShowDiscountPopup = false
    /**
     * The remote setting is in seconds and is multiplied by 1000 before delay(). The main-screen
     * branch sets it to zero.
     */
    var delayInSeconds: Long = 0
    private var oncePerDayManager: OncePerDayManager? = null
    /**
     * Inflated in onCreate. Any binding access before that point throws an uninitialized-property
     * exception.
     */
    private lateinit var binding: PremiumPlanBindingBase
    private var bottomSheetDiscountPremium: BottomSheetDiscountPremium? = null
    /**
     * Starts the purchase collector inside a launched coroutine and the product-details collector
     * through fetchValues. Both are bound to lifecycleScope and stop when the activity is
     * destroyed.
     */
    private fun bindObservers() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Collect the purchases StateFlow in the Activity
            viewModel.purchases.collect { purchases ->
                if (!purchases.isNullOrEmpty() && "remove_ads_one_time_purchase_inter_close" != purchases[0].products[0]) {
                    // currentPlan at the time of the purchase event decides which analytics event
                    // is sent. The event name and value are the product id itself, for example
                    // "annual_splash_sub".
                    when (currentPlan) {
                        "Monthly" -> {
                            logAnalyticsEvent(monthlyPlan, monthlyPlan)
                            Timber.tag( "Premium").d(
                                "premium_purchased_monthly"
                            )
                        }

                        "Yearly" -> {
                            logAnalyticsEvent(yearlyPlan, yearlyPlan)
                            Timber.tag( "Premium").d(
                                "premium_purchased_yearly"
                            )
                        }

                        "LifeTime" -> {
                            logAnalyticsEvent(lifePlan, lifePlan)
                            Timber.tag( "Premium").d(
                                "premium_purchased_monthly"
                            )
                        }
                    }
                    // purchases.isNotEmpty() is always true here because the guard above excludes
                    // empty lists, so this stores true.
                    repository.prefs.putBoolean("is_premium", purchases.isNotEmpty())
                    repository.releaseAds()
                    // Ads are released and the premium flag is written before navigating, so the
                    // next screen starts without ads.
                    handleNavigation()
                }
            }
        }
        // Called outside the launched block because collecting a StateFlow never completes. Code
        // placed after collect inside that coroutine would never run.
        fetchValues()
    }
    @SuppressLint("SetTextI18n")
    private fun fetchValues() {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.billingManager.productDetailsFlow.collect { purchases ->
                if (isMonthly) {
                    purchases[monthlyPlan]?.let {productDetails->
                        binding.loadingValue.gone()
                        binding.loadingValue2.gone()
                        monthlyProductDetails = productDetails
                        val subscriptionOfferDetails = productDetails.subscriptionOfferDetails
                        // Counts subscription offer entries that have a non-null offerId. Play
                        // Billing leaves offerId null for a bare base plan, so any count above
                        // zero means an offer exists. A null offer list counts as zero, because
                        // the elvis operator binds tighter than the comparison.
                        if ((subscriptionOfferDetails
                                ?.count { it.offerId != null }) ?: 0 > 0
                        ) {
                            hasMonthlyOffer = true
                            // With an offer, the displayed price comes from the first pricing
                            // phase of the entry at index 1, while the trial length comes from
                            // index 0. getOrNull yields null instead of throwing when the lists
                            // are shorter.
                            monthlyPrice =
                                productDetails.subscriptionOfferDetails?.getOrNull(1)?.pricingPhases?.pricingPhaseList
                                    ?.getOrNull(0)?.formattedPrice
                            binding.detailsText.text = monthlyPrice
                            // billingPeriod is an ISO 8601 period string such as "P7D", passed to
                            // DurationParser.parseDays. If any link in the chain is null, a fixed
                            // literal is used instead, and that literal is later parsed back with
                            // toInt.
                            val freeTrialDays = productDetails.subscriptionOfferDetails
                                ?.getOrNull(0)
                                ?.pricingPhases?.pricingPhaseList
                                ?.getOrNull(0)
                                ?.billingPeriod
                                ?.let { duration ->
                                    val days = DurationParser.parseDays(duration)
                                    days.toString()
                                } ?: "34"

                            if (highlightPlan == "monthly" || highlightPlan == "lifetime")
                                updateSelection(binding.packageMonthly)
                            monthlyFreeTrialDuration = freeTrialDays.toInt()
                        } else {
                            hasMonthlyOffer = false
                            // Without an offer, the first pricing phase of the first entry is
                            // taken as the price.
                            binding.detailsText.text =
                                productDetails.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList
                                    ?.getOrNull(0)?.formattedPrice
                            if (highlightPlan == "monthly" || highlightPlan == "lifetime")
                                updateSelection(binding.packageMonthly)
                        }
                    }

                } else {
                    // In lifetime mode the price comes from oneTimePurchaseOfferDetails, because
                    // one-time products carry no subscription offers.
                    purchases[lifePlan]?.let { productDetails->
                        logDebug("PREMIUM_HOME", "productDetails " + productDetails)
                        binding.loadingValue.gone()
                        binding.loadingValue2.gone()
                        val lifeTimePrice = productDetails.oneTimePurchaseOfferDetails
                        logDebug("PREMIUM_HOME", "Lifetime Price " + lifeTimePrice?.formattedPrice)
                        monthlyProductDetails = productDetails
                        binding.detailsText.text =
                            productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                        if (highlightPlan == "monthly" || highlightPlan == "lifetime")
                            updateSelection(binding.packageMonthly)
                    }

                }
                // The yearly card is filled on every emission regardless of isMonthly, since every
                // entry point offers a yearly plan.
                purchases[yearlyPlan]?.let { productDetails->
                    yearlyProductDetails = productDetails
                    binding.loadingValue.gone()
                    binding.loadingValue2.gone()
                    val subscriptionOfferDetails = productDetails.subscriptionOfferDetails
                    if (
                        (subscriptionOfferDetails
                            ?.count { it.offerId != null }) ?: 0 > 0
                    ) {
                        hasYearlyOffer = true
                        yearlyPrice = productDetails.subscriptionOfferDetails?.getOrNull(1)
                            ?.pricingPhases?.pricingPhaseList
                            ?.getOrNull(0)?.formattedPrice
                        binding.yearlyText.text = yearlyPrice
                        // Derives a per-month figure from the yearly price. Every character except
                        // digits and dots is stripped, the result is parsed and divided by 12, and
                        // it is formatted to two decimals. The currency part is the price with
                        // digits, dots and commas removed. Example: "$59.99" gives 59.99, then
                        // 4.999…, so the label reads "($5.00 / month)". If parsing fails, the
                        // label keeps its previous text.
                        yearlyPrice?.replace("[^0-9.]".toRegex(), "")?.toDoubleOrNull()
                            ?.let { value ->
                                val monthlyPrice = value / 12
                                val pricePart =
                                    yearlyPrice?.replace("[0-9.,]".toRegex(), "")?.trim()
                                binding.monthlyTitleText.text =
                                    "($pricePart${String.format("%.2f", monthlyPrice)} / month)"
                            }
                        val freeTrialDays = productDetails.subscriptionOfferDetails
                            ?.getOrNull(0)
                            ?.pricingPhases?.pricingPhaseList
                            ?.getOrNull(0)
                            ?.billingPeriod
                            ?.let { duration ->
                                val days = DurationParser.parseDays(duration)
                                days.toString()
                            } ?: "33"

                        // Only the value "annual" preselects the yearly card here. The monthly and
                        // lifetime values are handled in the left-card branches.
                        if (highlightPlan == "annual")
                            updateSelection(binding.packageYearly)
                        yearlyFreeTrialDuration = freeTrialDays.toInt()
                    } else {
                        hasYearlyOffer = false
                        yearlyPrice =
                            productDetails.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList
                                ?.getOrNull(0)?.formattedPrice
                        binding.yearlyText.text = yearlyPrice
                        yearlyPrice?.replace("[^0-9.]".toRegex(), "")?.toDoubleOrNull()
                            ?.let { value ->
                                val monthlyPrice = value / 12
                                val pricePart =
                                    yearlyPrice?.replace("[0-9.,]".toRegex(), "")?.trim()
                                binding.monthlyTitleText.text =
                                    "($pricePart${String.format("%.2f", monthlyPrice)} / month)"
                            }
                        if (highlightPlan == "annual")
                            updateSelection(binding.packageYearly)
                    }
                }
                // The discount product is never shown on a card. It is kept for the bottom sheet,
                // and it turns on isOfferAvailable only when it carries an offer.
                purchases[discountYearlyPlan]?.let { productDetails->
                    yearlyDiscountProductDetails = productDetails
                    val subscriptionOfferDetails = productDetails.subscriptionOfferDetails
                    if ((subscriptionOfferDetails
                            ?.count { it.offerId != null }) ?: 0 > 0
                    ) {
                        isOfferAvailable = true
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun handleComingFrom() {
        // Created before the branches because the splash and main branches consult it for the
        // once-per-day popup rules.
        oncePerDayManager = OncePerDayManager(this)
        isComingFrom = repository.cameraAdCount
        // 0: onboarding, 1: splash, anything else: main screen
        when (isComingFrom) {
            0 -> logAnalyticsEvent("onboarding_paywall_display","onboarding_paywall_display")
            1 -> logAnalyticsEvent("splash_paywall_display","splash_paywall_display")
            else -> logAnalyticsEvent("main_paywall_display","main_paywall_display")
        }
        when (isComingFrom) {
            0 -> {
                delayInSeconds =
                    RemoteConfigHolder.instance.onBoardingPaywall.splash_onboarding_paywall_screen_x_button_delay_sec
                yearlyTextCtx =
                    RemoteConfigHolder.instance.onBoardingPaywall.splash_onboarding_paywall_screen_cta_button_text
                lifeMonthlyTextCtx =
                    RemoteConfigHolder.instance.onBoardingPaywall.splash_onboarding_paywall_screen_cta_button_text
                planType =
                    RemoteConfigHolder.instance.onBoardingPaywall.splash_onboarding_paywall_screen_plan_type
                yearlyPlan = "annual_onboarding_sub"
                // Onboarding uses a plain boolean for the popup. The other two entry points use
                // the numeric setting described below.
                if (!RemoteConfigHolder.instance.onBoardingPaywall.splash_onboarding_paywall_discount_popup_display) {
                    isShowDiscountPopup = false
                } else {
                    discountYearlyPlan = "annual_onboarding_sub_discount_popup"
                    isShowDiscountPopup = true
                }
                if (planType == "monthly") {
                    isMonthly = true
                    monthlyPlan = "monthly_onboarding_sub"
                    binding.billedMonthlyText.text = "Monthly"
                } else {
                    lifePlan = "life_time_onboarding_in_app_purchase"
                    isMonthly = false
                    binding.billedMonthlyText.text = "LifeTime"
                }
                highlightPlan =
                    RemoteConfigHolder.instance.onBoardingPaywall.splash_onboarding_paywall_screen_highlighted_plan
            }

            1 -> {
                delayInSeconds =
                    RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_screen_x_button_delay_sec
                // Records a premium-screen view only when repository.isSubscriptionChecked is set.
                // onDestroy clears that flag.
                if (repository.isSubscriptionChecked) {
                    oncePerDayManager?.premiumScreenViewedOnce()
                }
                delayInSeconds =
                    RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_screen_x_button_delay_sec
                yearlyTextCtx =
                    RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_screen_cta_button_text
                lifeMonthlyTextCtx =
                    RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_screen_cta_button_text
                planType =
                    RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_screen_plan_type
                yearlyPlan = "annual_splash_sub"
                // Popup setting: 0 never, -2 once per day, -1 always, N once the visit counter reaches N
                if (RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_discount_popup_display == 0) {
                    isShowDiscountPopup = false
                } else {
                    if (RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_discount_popup_display == -2) {
                        // For -2, the popup is recorded as shown as soon as the decision is made,
                        // not when the sheet actually opens. The sheet still also requires
                        // isOfferAvailable at close time.
                        if (oncePerDayManager?.canShowPopupScreenSplash() == true) {
                            oncePerDayManager?.premiumPopupSplashShow()
                            isShowDiscountPopup = true
                        }
                    } else if (RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_discount_popup_display == -1) {
                        isShowDiscountPopup = true
                    } else {
                        // For a positive N, each visit below the threshold raises
                        // repository.homeAdCount by one. Example: with N = 3 and a counter of 1,
                        // the visits go 1→2, then 2→3, and on the next visit 3 ≤ 3 enables the
                        // popup. From then on the counter stops growing. The splash and main
                        // branches read and raise the same counter.
                        if (RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_discount_popup_display <= repository.homeAdCount) {
                            isShowDiscountPopup = true
                        } else {
                            repository.homeAdCount = repository.homeAdCount + 1
                        }
                    }
                    // Set for every non-zero setting, even when the popup stays off on this visit,
                    // so the discount product's details still load.
                    discountYearlyPlan = "annual_splash_sub_discount_popup"
                }
                if (planType == "monthly") {
                    isMonthly = true
                    monthlyPlan = "monthly_splash_sub"
                    binding.billedMonthlyText.text = "Monthly"
                } else {
                    lifePlan = "life_time_splash_in_app_purchase"
                    isMonthly = false
                    binding.billedMonthlyText.text = "LifeTime"
                }
                highlightPlan =
                    RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_screen_highlighted_plan
            }

            else -> {
                // The main entry point shows the close button at once, after a zero-length delay.
                delayInSeconds = 0L
                yearlyTextCtx =
                    RemoteConfigHolder.instance.mainPaywall.main_paywall_screen_cta_button_text
                lifeMonthlyTextCtx =
                    RemoteConfigHolder.instance.mainPaywall.main_paywall_screen_cta_button_text
                planType =
                    RemoteConfigHolder.instance.mainPaywall.paywall_screen_plan_type
                yearlyPlan = "annual_main_sub"
                // Popup setting: 0 never, -2 once per day, -1 always, N once the visit counter reaches N
                if (RemoteConfigHolder.instance.mainPaywall.main_paywall_discount_popup_display == 0) {
                    isShowDiscountPopup = false
                } else {
                    if (RemoteConfigHolder.instance.mainPaywall.main_paywall_discount_popup_display == -2) {
                        if (oncePerDayManager?.canShowPopupScreenHome() == true) {
                            oncePerDayManager?.premiumPopupHomeHomeShow()
                            isShowDiscountPopup = true
                        }
                    } else if (RemoteConfigHolder.instance.mainPaywall.main_paywall_discount_popup_display == -1) {
                        isShowDiscountPopup = true
                    } else {
                        if (RemoteConfigHolder.instance.mainPaywall.main_paywall_discount_popup_display <= repository.homeAdCount) {
                            isShowDiscountPopup = true
                        } else {
                            repository.homeAdCount = repository.homeAdCount + 1
                        }
                    }
                    discountYearlyPlan = "annual_main_sub_discount_popup"
                }
                if (planType == "monthly") {
                    isMonthly = true
                    monthlyPlan = "monthly_main_sub"
                    binding.billedMonthlyText.text = "Monthly"
                } else {
                    lifePlan = "life_time_main_in_app_purchase"
                    isMonthly = false
                    binding.billedMonthlyText.text = "LifeTime"
                }
                highlightPlan =
                    RemoteConfigHolder.instance.mainPaywall.paywall_screen_highlighted_plan
            }
        }
        // The close button appears only after the configured delay
        lifecycleScope.launch {
            // delay takes milliseconds. The coroutine belongs to lifecycleScope, so it is
            // cancelled if the activity is destroyed first. The system back button is not gated by
            // this delay.
            delay(delayInSeconds * 1000)
            binding.closePremium.visibility = View.VISIBLE
        }
    }
    /**
     * When repository.isSubscriptionChecked is set, this continues to the main activity. Otherwise
     * it finishes and returns to the calling screen. It is used after a purchase, after ads, and
     * on the plain close path.
     */
    private fun handleNavigation() {
        if(repository.isSubscriptionChecked){
            gotoMainActivity()
            return
        }
        finish()
    }
    /**
     * Same split as handleNavigation, except that the main-activity path may first show a
     * full-screen ad.
     */
    private fun onBackPress() {
        if(repository.isSubscriptionChecked){
            showInterstitialOrGotoMain()
            return
        }
        finish()
    }
    /**
     * Prefers an app-open ad, then an interstitial, then direct navigation. Both ad paths are
     * skipped when the stored remove_ads_one_time_purchase_inter_close flag is set.
     */
    private fun showInterstitialOrGotoMain() {
        if (!repository.prefs.getBoolean("is_premium")) {
            if (repository.appOpenAd != null && !repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")) {
                logDebug("CHECK_SPLASH_AD", "Premium Splash App Open AD Show Use Case")
                // Dismissal navigates on. A failed show clears the stored ad and navigates on. A
                // successful show only clears the reference, because full-screen ads can be shown
                // once.
                val callback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        handleNavigation()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        repository.appOpenAd = null
                        handleNavigation()
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        repository.appOpenAd = null
                    }
                }
                // The callback is attached before show(), so none of the ad's events can arrive
                // unhandled.
                repository.appOpenAd?.fullScreenContentCallback = callback
                repository.appOpenAd?.show(this)
            } else if (repository.interstitialAd != null && !repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")) {
                logDebug("CHECK_SPLASH_AD", "Premium Splash Interstitial AD Show Use Case")
                repository.interstitialAd?.show(this)
                repository.interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        handleNavigation()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        repository.interstitialAd = null
                        handleNavigation()
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        repository.interstitialAd = null
                    }
                }
            } else {
                logDebug("CHECK_SPLASH_AD", "Premium Else Use Case")
                handleNavigation()
            }
        }
    }
    /**
     * Opens the remote terms URL in an external viewer. Any exception, such as
     * ActivityNotFoundException when no app can handle the link, is swallowed, so the tap then has
     * no visible effect.
     */
    private fun onTermsOfUseClicked(v: View) {
        logAnalyticsEvent("PRM_termofuse_clicked","PRM_termofuse_clicked")
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(RemoteConfigHolder.termsOfUseUrl)
                )
            )
        } catch (e: Exception) {
        }
    }
    /**
     * Same pattern as the terms link, using the remote privacy-policy URL.
     */
    private fun onPrivacyPolicyClicked(v: View) {
        logAnalyticsEvent("PRM_privacypolicy_clicked","PRM_privacypolicy_clicked")
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(RemoteConfigHolder.privacyPolicyUrl)
                )
            )
        } catch (e: Exception) {
        }
    }

    /**
     * A tap only restyles the cards and sets currentPlan. Nothing is bought until the continue
     * button is pressed.
     */
    private fun onYearlyPackageClicked(v: View) {
        logAnalyticsEvent("PRM_Yearly_pkg_clicked","PRM_Yearly_pkg_clicked")
        updateSelection(binding.packageYearly)
    }

    private fun onMonthlyPackageClicked(v: View) {
        logAnalyticsEvent("PRM_Monthly_pkg_clicked","PRM_Monthly_pkg_clicked")
        updateSelection(binding.packageMonthly)
    }

    /**
     * Sets repository.isPurchaseChecked before deciding anything. The discount sheet appears only
     * when the entry point allowed the popup and the discount product reported an offer. In every
     * other case the screen leaves through onBackPress.
     */
    private fun onCloseClicked(v: View) {
        when (isComingFrom) {
            0 -> logAnalyticsEvent("onboarding_paywall_cross_clicked","onboarding_paywall_cross_clicked")
            1 -> logAnalyticsEvent("splash_paywall_cross_clicked","splash_paywall_cross_clicked")
            else -> logAnalyticsEvent("main_paywall_cross_clicked","main_paywall_cross_clicked")
        }
        repository.isPurchaseChecked = true
        if (isShowDiscountPopup) {
            if (isOfferAvailable) {
                when (isComingFrom) {
                    0 -> logAnalyticsEvent("onboarding_paywall_discount_popup_display","onboarding_paywall_discount_popup_display")
                    1 -> logAnalyticsEvent("splash_paywall_discount_popup_display","splash_paywall_discount_popup_display")
                    else -> logAnalyticsEvent("main_paywall_discount_popup_display","main_paywall_discount_popup_display")
                }
                showDiscountBottomSheet()
            } else {
                onBackPress()
            }
        } else {
            onBackPress()
        }
    }
    /**
     * The callback and discount details are assigned on BottomSheetDiscountPremium's companion
     * before a new sheet is created and shown. CONTINUE launches the discount offer and does
     * nothing if its details never loaded. BS_DISCOUNT_DISMISSED leaves the screen. All other
     * actions are ignored.
     */
    private fun showDiscountBottomSheet() {
        val callback: (DiscountSheetAction) -> Unit = { it: DiscountSheetAction ->
            when (it) {
                DiscountSheetAction.CONTINUE ->
                    if (yearlyDiscountProductDetails != null) {
                        viewModel.launchSubscriptionOffer(
                            yearlyDiscountProductDetails!!,
                            this,""
                        )
                    }

                DiscountSheetAction.BS_DISCOUNT_DISMISSED -> onBackPress()
                else -> {}
            }
        }

        BottomSheetDiscountPremium.callback = callback
        BottomSheetDiscountPremium.productDetails = yearlyDiscountProductDetails
        bottomSheetDiscountPremium = BottomSheetDiscountPremium()
        bottomSheetDiscountPremium!!.show(
            supportFragmentManager,
            "BottomSheetTimerPremium"
        )
    }

    @SuppressLint("SetTextI18n")
    private fun updateSelection(selected: ConstraintLayout) {

        if (planType == "monthly"){
            binding.monthlyPackage.text = getString(R.string.month_slash)
        }else{
            binding.monthlyPackage.text = getString(R.string.lifetime_slash)
        }
        when (selected.id) {
            binding.packageMonthly.id -> {

                binding.packageMonthly.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_new_selected)
                binding.monthlyCheckIcon.setImageResource(R.drawable.ic_pro_selected)
                binding.yearlyCheckIcon.setImageResource(R.drawable.ic_pro_unselected)
                binding.packageYearly.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_new_unselected)

                // The left card stands for the monthly subscription or the lifetime product.
                // isMonthly picks its label, its currentPlan value and its footer text.
                if (isMonthly) {
                    binding.monthlyPackage.text = getString(R.string.month_slash)
                    currentPlan = "Monthly"
                    if (hasMonthlyOffer) {
                        binding.cancelAnytimeText.text =
                            monthlyFreeTrialDuration.toString() + " " + getString(R.string.day_free_trial) + " " + monthlyPrice + " " + getString(R.string.no_commitment)
                        binding.btnContinue.text = lifeMonthlyTextCtx
                    } else {
                        binding.cancelAnytimeText.text =
                            getString(R.string.cancel_anytime_subscription)
                        binding.btnContinue.text = getString(R.string.continus)
                    }
                } else {
                    binding.monthlyPackage.text = getString(R.string.lifetime_slash)
                    currentPlan = "LifeTime"
                    // The lifetime footer is the one-time price followed by the one_time_purchase
                    // string. The button keeps the plain continus label.
                    binding.cancelAnytimeText.text =
                        monthlyProductDetails?.oneTimePurchaseOfferDetails?.formattedPrice +getString(R.string.one_time_purchase)
                    binding.btnContinue.text = getString(R.string.continus)
                }
            }

            else -> {
                // The yearly price text is re-applied on selection, so it shows whatever value the
                // last product-details emission stored.
                binding.billedYearlyText.text = getString(R.string.yearly_slash)
                binding.yearlyText.text = yearlyPrice
                currentPlan = "Yearly"
                binding.packageMonthly.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_new_unselected)
                binding.packageYearly.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_new_selected)
                binding.monthlyCheckIcon.setImageResource(R.drawable.ic_pro_unselected)
                binding.yearlyCheckIcon.setImageResource(R.drawable.ic_pro_selected)
                if (hasYearlyOffer) {
                    binding.cancelAnytimeText.text =
                        yearlyFreeTrialDuration.toString() + " " + getString(R.string.day_free_trial) + " " + yearlyPrice + " " + getString(R.string.no_commitment)
                    binding.btnContinue.text = yearlyTextCtx
                } else {
                    binding.btnContinue.text = getString(R.string.continus)
                    binding.cancelAnytimeText.text =
                        getString(R.string.cancel_anytime_subscription)
                }
            }
        }
    }
    /**
     * The saved language is read with this activity as context and applied via setAppLocale right
     * after the base context is attached, so the screen's string lookups follow the chosen
     * language.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val lStr = TinyDB.getInstance(this).getString("app_selected_lang")
        setAppLocale(this, lStr)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        when (isComingFrom) {
            0 -> logAnalyticsEvent("onboarding_paywall_cross_clicked","onboarding_paywall_cross_clicked")
            1 -> logAnalyticsEvent("splash_paywall_cross_clicked","splash_paywall_cross_clicked")
            else -> logAnalyticsEvent("main_paywall_cross_clicked","main_paywall_cross_clicked")
        }
        repository.isPurchaseChecked = true
        if (isShowDiscountPopup) {
            if (isOfferAvailable) {
                when (isComingFrom) {
                    0 -> logAnalyticsEvent("onboarding_paywall_discount_popup_display","onboarding_paywall_discount_popup_display")
                    1 -> logAnalyticsEvent("splash_paywall_discount_popup_display","splash_paywall_discount_popup_display")
                    else -> logAnalyticsEvent("main_paywall_discount_popup_display","main_paywall_discount_popup_display")
                }
                showDiscountBottomSheet()
            } else {
                onBackPress()
            }
        } else {
            onBackPress()
        }
    }

    /**
     * Order matters: binding is inflated before handleComingFrom writes views, and
     * handleComingFrom sets the product ids before bindObservers looks them up.
     * AppLifecycleObserver.isAdShowing stays true from here until onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PremiumPlanBindingBase.inflate(layoutInflater)
        // WindowFlagHelper adjusts the window attributes only on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.let { WindowFlagHelper.applyAttributes(it) }
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        actionBar?.hide()
        // These legacy flags hide the status and navigation bars. With the sticky immersive flag,
        // the bars come back briefly on a swipe and then hide again.
        window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
        val rootView = binding.root
        setContentView(rootView)
        AppLifecycleObserver.isAdShowing = true
        handleComingFrom()
        bindObservers()
        logAnalyticsEvent("PRM_screen_shown","PRM_screen_shown")
        binding.packageMonthly.setOnClickCallback{ onMonthlyPackageClicked(it) }
        binding.packageYearly.setOnClickCallback{ onYearlyPackageClicked(it) }
        binding.closePremium.setOnClickCallback{ onCloseClicked(it) }
        binding.tvTermsOfUse.setOnClickCallback{ onTermsOfUseClicked(it) }
        binding.tvPrivacyPolicy.setOnClickCallback{ onPrivacyPolicyClicked(it) }
        binding.apply {
            // Dispatches on currentPlan. A billed text of "--" shows an error toast instead of
            // buying. The monthly branch buys only when isMonthly is true. The yearly branch
            // passes "annualexp" to launchSubscriptionOffer. The lifetime branch uses
            // launchProduct for the one-time product.
            btnContinue.setOnClickCallback {
                logAnalyticsEvent("PRM_continue_BTN_click","PRM_continue_BTN_click")
                when (currentPlan) {
                    "Monthly" -> {
                        if (billedMonthlyText.text == "--") {
                            Toast.makeText(this@PremiumFreeVsPaidActivity, "Purchase value error", Toast.LENGTH_SHORT).show()
                        }else{
                            if (isMonthly) {
                                monthlyProductDetails.toString()
                                monthlyProductDetails?.let { it1 ->
                                    viewModel.launchSubscriptionOffer(
                                        it1,
                                        this@PremiumFreeVsPaidActivity, "monthly"
                                    )
                                }
                            }
                        }
                    }
                    "Yearly" -> {
                        if (billedYearlyText.text == "--") {
                            Toast.makeText(this@PremiumFreeVsPaidActivity, "Purchase value error", Toast.LENGTH_SHORT).show()
                        }else{
                            yearlyProductDetails?.let { it1 ->
                                viewModel.launchSubscriptionOffer(
                                    it1,
                                    this@PremiumFreeVsPaidActivity, "annualexp"
                                )
                            }
                        }
                    }
                    "LifeTime" -> {
                        if (billedMonthlyText.text == "--") {
                            Toast.makeText(this@PremiumFreeVsPaidActivity, "Purchase value error", Toast.LENGTH_SHORT).show()
                        }else{
                            if (isMonthly) {
                                monthlyProductDetails.toString()
                                monthlyProductDetails?.let { it1 ->
                                    viewModel.launchSubscriptionOffer(
                                        it1,
                                        this@PremiumFreeVsPaidActivity, "monthly"
                                    )
                                }
                            } else {
                                monthlyProductDetails.toString()
                                monthlyProductDetails?.let { it1 ->
                                    viewModel.launchProduct(
                                        it1,
                                        this@PremiumFreeVsPaidActivity
                                    )
                                }
                            }
                        }

                    }
                }

            }
        }

    }

    /**
     * Clearing isSubscriptionChecked sends later exits through finish() instead of the
     * main-activity path. Resetting isAdShowing closes the window opened in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        repository.isSubscriptionChecked = false
        AppLifecycleObserver.isAdShowing = false
    }
}
