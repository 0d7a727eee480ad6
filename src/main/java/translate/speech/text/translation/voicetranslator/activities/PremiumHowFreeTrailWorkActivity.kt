/*
 * Runs a paywall screen with two plan cards and launches the chosen purchase through
 * BillingViewModel. One card is a yearly subscription; the other is either a monthly subscription
 * or a lifetime one-time purchase. onCreate inflates the binding, then handleComingFrom reads the
 * entry point from AdsManager and picks product keys, button texts, the close-button delay and the
 * discount-popup rules from remote config. Only after that does bindObservers start collecting
 * purchases and product details, whose emissions fill prices and trial lengths and call
 * updateSelection, which sets currentPlan for onContinueClick. Closing or going back may first
 * show a discount bottom sheet, and otherwise may show an app-open or interstitial ad before
 * navigating away.
 */
package translate.speech.text.translation.voicetranslator.activities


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
import app.ads4.AdsManager
import app.binding.PremiumOptionsBindingBase
import app.dialog.BottomSheetDiscountPremium
import app.viewmodel.TranslationViewModel
import billing.BillingViewModel
import config.RemoteConfigHolder

import com.android.billingclient.api.ProductDetails
import com.example.magictranslator.magicUtils.OncePerDayManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.DiscountSheetAction
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.elementAtOrNull
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.appUntils.logPlanPurchased
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback

class PremiumHowFreeTrailWorkActivity : BaseActivity() {

    /**
     * Assigned in onCreate before handleComingFrom runs, which already writes tvMonthlyTitle, so
     * any access before inflation throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PremiumOptionsBindingBase
    private val viewModel by inject<BillingViewModel>()
    val myModel by viewModel<TranslationViewModel>()
    /**
     * Koin-provided AdsManager; premiumComingFrom, openMainOnClose, discountPopupCounter,
     * appOpenAd, interstitialAd and tinyDB are read and written on it, so that state lives on this
     * object rather than in the activity.
     */
    val repository: AdsManager = get()

    /**
     * True when the second card sells a monthly subscription, false when it sells a lifetime
     * product; set in handleComingFrom from planType and read by fetchValues, updateSelection and
     * onContinueClick.
     */
    var isMonthly = false
    /**
     * In lifetime mode this field holds the lifetime product instead, so onContinueClick and
     * updateSelection read the second card's product from here in both modes.
     */
    var monthlyProductDetails: ProductDetails? = null
    var yearlyProductDetails: ProductDetails? = null
    var yearlyDiscountProductDetails: ProductDetails? = null
    /**
     * One of "Monthly", "Yearly" or "LifeTime", written by updateSelection and switched on by
     * onContinueClick; it starts as "Yearly", so Continue before any selection targets the yearly
     * product.
     */
    var currentPlan = "Yearly"
    /**
     * Value 0 selects onboarding settings and analytics names, 1 selects splash ones, and any
     * other value selects main ones; overwritten from repository.premiumComingFrom in
     * handleComingFrom.
     */
    var isComingFrom: Int? = 1

    private var bottomSheetDiscountPremium: BottomSheetDiscountPremium? = null

    /**
     * Set to true only when the discount product arrives with at least one offer carrying an
     * offerId, and never set back to false here; the discount sheet needs both this and
     * isShowDiscountPopup.
     */
    var isOfferAvailable = false
    var isShowDiscountPopup = false
    /**
     * Seconds before the close button becomes visible; handleComingFrom multiplies it by 1000 for
     * delay.
     */
    var delayInSeconds = 0L
    var hasYearlyOffer = false
    var yearlyFreeTrialDuration = 0
    var yearlyPrice: String? = null
    /**
     * Continue-button label used when the yearly card has a trial offer; lifeMonthlyTextCtx plays
     * the same role for the monthly card.
     */
    var yearlyTextCtx = ""

    var hasMonthlyOffer = false
    var monthlyFreeTrialDuration = 0
    var monthlyPrice: String? = null
    var lifeMonthlyTextCtx = ""
    /**
     * Only the value "monthly" is compared anywhere, so every other remote-config value puts the
     * second card into lifetime mode.
     */
    private var planType = "monthly"

    /**
     * Product ids used as keys into the product details map; handleComingFrom assigns monthlyPlan
     * only in monthly mode, lifePlan only in lifetime mode, and discountYearlyPlan only when the
     * popup setting is not disabled.
     */
    var yearlyPlan = ""
    var monthlyPlan = ""

    var lifePlan = ""
    var discountYearlyPlan = ""
    private var oncePerDayManager: OncePerDayManager? = null
    /**
     * "monthly" or "lifetime" makes a loaded second card selected, "annual" makes a loaded yearly
     * card selected; any other value leaves the cards unselected until the user taps one.
     */
    var highlightPlan = "monthly"

    /**
     * Both collectors run in lifecycleScope, so they stop when the activity is destroyed; purchase
     * collection starts first, then fetchValues starts product-detail collection.
     */
    private fun bindObservers() {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.purchases
                .collect {
                    if (!it.isNullOrEmpty()) {
                        // Only the first product of the first purchase is inspected; a purchase
                        // whose first product is the remove-ads one-time id is ignored here, while
                        // any other product marks the user premium and leaves the screen.
                        if ("remove_ads_one_time_purchase_inter_close" != it.get(0).products.get(0)) {
                            logPlanPurchased(currentPlan, yearlyPlan, monthlyPlan, lifePlan)

                            it.toString()
                            // Inside this branch the list is known to be non-empty, so this always
                            // stores true before ads are released and handleNavigation runs.
                            repository.tinyDB.putBoolean("is_premium", it.isNotEmpty())
                            repository.releaseAds()
                            handleNavigation()
                        }
                    }
                }
        }
        fetchValues()
    }

    /**
     * Each emission of productDetailsFlow is a map keyed by product id; the handler looks up the
     * keys chosen in handleComingFrom and fills both cards. Because it runs on every emission,
     * prices and the highlighted card are refreshed each time the map changes.
     */
    private fun fetchValues() {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.billingManager.productDetailsFlow.collect {
                // This branch fills the second card as a monthly subscription or as a lifetime
                // product; the yearly and discount lookups below run in both modes.
                if (isMonthly) {
                    binding.tvBillingInfo.text = getString(R.string.recurring_billing_cancel_anytime)
                    //monthly plan
                    val monthlyProduct = it[monthlyPlan]
                    if (monthlyProduct != null) {
                        binding.loadingValue2.gone()
                        binding.loadingValue.gone()
                        monthlyProductDetails = monthlyProduct
                        // Play Billing gives base plans a null offerId, so this counts only real
                        // offers; for example a base plan plus one trial offer gives 1 and takes
                        // the trial path.
                        val offerCount =
                            monthlyProduct.subscriptionOfferDetails?.count { it.offerId != null }
                                ?: 0
                        if (offerCount > 0) {
                            hasMonthlyOffer = true
                            // With offers present, the shown price comes from the second offer
                            // entry's first pricing phase, while the trial length below comes from
                            // the first entry; elementAtOrNull yields null rather than throwing
                            // when an entry is absent.
                            monthlyPrice = monthlyProduct.subscriptionOfferDetails
                                ?.elementAtOrNull(1)
                                ?.pricingPhases
                                ?.pricingPhaseList
                                ?.elementAtOrNull(0)
                                ?.formattedPrice

                            binding.tvMonthlyPrice.text = monthlyPrice

                            // The trial length is the first pricing phase of the first offer, its
                            // billingPeriod converted by DurationParser.parseDays and turned into
                            // a string; the fallback after ?: is used when any link in the chain
                            // is null. If parseDays returns 7, monthlyFreeTrialDuration becomes 7.
                            val trialDuration = monthlyProduct.subscriptionOfferDetails
                                ?.elementAtOrNull(
                                    0
                                )?.pricingPhases?.pricingPhaseList?.elementAtOrNull(
                                    0
                                )?.billingPeriod?.let { period -> DurationParser.parseDays(period) }
                                ?.let { days -> "$days" } ?: "34"

                            if (highlightPlan == "monthly" || highlightPlan == "lifetime") {

                                updateSelection(binding.packageMonthly)
                            }
                            monthlyFreeTrialDuration = trialDuration.toInt()

                        } else {

                            hasMonthlyOffer = false

                            // Without offers, the price shown is the first pricing phase of the
                            // first offer entry.
                            binding.tvMonthlyPrice.text = monthlyProduct.subscriptionOfferDetails
                                ?.elementAtOrNull(0)
                                ?.pricingPhases
                                ?.pricingPhaseList
                                ?.elementAtOrNull(0)
                                ?.formattedPrice
                            if (highlightPlan == "monthly" || highlightPlan == "lifetime") {

                                updateSelection(binding.packageMonthly)
                            }
                        }


                    }

                } else {

                    // Lifetime mode: the one-time price from oneTimePurchaseOfferDetails fills the
                    // same second card.
                    binding.tvBillingInfo.text = getString(R.string.one_time_purchase2)

                    //lifetime plan
                    binding.loadingValue2.gone()
                    binding.loadingValue.gone()
                    val lifeTimeProduct = it[lifePlan]
                    if (lifeTimeProduct != null) {

                        val price = lifeTimeProduct.oneTimePurchaseOfferDetails
                        logDebug("PREMIUM_HOME", "Lifetime Price ${price?.formattedPrice}")
                        // Stored in the monthly field so that onContinueClick's "LifeTime" branch
                        // finds it and calls launchProduct instead of launchSubscriptionOffer.
                        monthlyProductDetails = lifeTimeProduct
                        binding.tvMonthlyPrice.text = lifeTimeProduct.oneTimePurchaseOfferDetails?.formattedPrice
                        if (highlightPlan == "monthly" || highlightPlan == "lifetime") {

                            updateSelection(binding.packageMonthly)
                        }


                    }

                }
                //yearly plan
                val yearlyProduct = it[yearlyPlan]
                if (yearlyProduct != null) {
                    binding.loadingValue2.gone()
                    binding.loadingValue.gone()
                    yearlyProductDetails = yearlyProduct

                    // Same offer counting as the monthly card; a positive count switches the
                    // yearly card to its trial layout and title.
                    val offerCount =
                        yearlyProduct.subscriptionOfferDetails?.count { it.offerId != null } ?: 0

                    if (offerCount > 0) {
                        hasYearlyOffer = true
                        yearlyPrice = yearlyProduct.subscriptionOfferDetails
                            ?.elementAtOrNull(1)
                            ?.pricingPhases
                            ?.pricingPhaseList
                            ?.elementAtOrNull(0)
                            ?.formattedPrice


                        binding.tvYearlyPrice.text = yearlyPrice

                        val trialDuration = yearlyProduct.subscriptionOfferDetails
                            ?.elementAtOrNull(
                                0
                            )?.pricingPhases?.pricingPhaseList?.elementAtOrNull(
                                0
                            )?.billingPeriod?.let { period -> DurationParser.parseDays(period) }
                            ?.let { days -> "$days" } ?: "3"

                        if (highlightPlan == "annual") {

                            updateSelection(binding.packageYearly)
                        }
                        yearlyFreeTrialDuration = trialDuration.toInt()

                        // Title is the yearly string, " + ", the trial days and the days_free
                        // string; with a 3-day trial the middle part reads " + 3".
                        binding.tvYearlyTitle.text =
                            getString(R.string.yearly_text) + " + $yearlyFreeTrialDuration" + getString(
                                R.string.days_free
                            )

                    } else {
                        hasYearlyOffer = false

                        yearlyPrice = yearlyProduct.subscriptionOfferDetails
                            ?.elementAtOrNull(0)
                            ?.pricingPhases
                            ?.pricingPhaseList
                            ?.elementAtOrNull(0)
                            ?.formattedPrice


                        binding.tvYearlyPrice.text = yearlyPrice

                        if (highlightPlan == "annual") {

                            updateSelection(binding.packageYearly)
                        }
                    }


                    yearlyPrice?.let {
                        val numericValue = it.replace(Regex("[^0-9.]"), "").toDoubleOrNull()
                        if (numericValue != null) {
                            val costPerMonth = numericValue / 12
                            binding.tvYearlyPerMonth.text =
                                "/ ${String.format("%.2f", costPerMonth)} / month)"
                        }
                    }


                }


                // The discount product is not shown on either card; it is only stored for the
                // bottom sheet and its purchase, and it enables the popup gate when it has an
                // offer.
                val discountYearlyProduct = it[discountYearlyPlan]
                if (discountYearlyProduct != null) {
                    yearlyDiscountProductDetails = discountYearlyProduct
                    val discountOfferCount =
                        discountYearlyProduct.subscriptionOfferDetails?.count { it.offerId != null }
                            ?: 0
                    if (discountOfferCount > 0) {
                        isOfferAvailable = true
                    }
                }
            }
        }
    }

    /**
     * Reads remote config for the current entry point and sets the product keys and flags that
     * fetchValues and updateSelection depend on, so it has to run before bindObservers. It also
     * writes to binding, so it has to run after inflation.
     */
    private fun handleComingFrom() {
        // Created here because the splash branch records a view with it and the -2 popup mode
        // checks and records daily showings through it.
        oncePerDayManager = OncePerDayManager(this)
        isComingFrom = repository.premiumComingFrom
        if (isComingFrom == 0) {
            logAnalyticsEvent("onboarding_paywall_display", "onboarding_paywall_display")
        } else if (isComingFrom == 1) {
            logAnalyticsEvent("splash_paywall_display", "splash_paywall_display")
        } else {
            logAnalyticsEvent("main_paywall_display", "main_paywall_display")
        }
        when (isComingFrom) {
            0 -> {
                delayInSeconds =
                    RemoteConfigHolder.config.onBoardingPaywall.splash_onboarding_paywall_screen_x_button_delay_sec.toLong()

                yearlyTextCtx =
                    RemoteConfigHolder.config.onBoardingPaywall.splash_onboarding_paywall_screen_cta_button_text
                lifeMonthlyTextCtx =
                    RemoteConfigHolder.config.onBoardingPaywall.splash_onboarding_paywall_screen_cta_button_text

                planType =
                    RemoteConfigHolder.config.onBoardingPaywall.splash_onboarding_paywall_screen_plan_type



                yearlyPlan = "annual_onboarding_sub"
                // The onboarding setting is a boolean, while the splash and main settings below
                // are integers with several modes.
                if (!(RemoteConfigHolder.config.onBoardingPaywall.splash_onboarding_paywall_discount_popup_display)) {
                    this.isShowDiscountPopup = false
                } else {
                    discountYearlyPlan = "annual_onboarding_sub_discount_popup"
                    this.isShowDiscountPopup = true
                }

                if (planType == "monthly") {
                    isMonthly = true
                    monthlyPlan = "monthly_onboarding_sub"
                    binding.tvMonthlyTitle.text = "Monthly"
                } else {
                    lifePlan = "life_time_onboarding_in_app_purchase"
                    isMonthly = false
                    binding.tvMonthlyTitle.text = "LifeTime"
                }
                highlightPlan =
                    RemoteConfigHolder.config.onBoardingPaywall.splash_onboarding_paywall_screen_highlighted_plan
            }

            1 -> {
                delayInSeconds =
                    RemoteConfigHolder.config.splashPayWall.splash_home_paywall_screen_x_button_delay_sec.toLong()

                // Records the splash paywall as viewed only when this screen was opened with
                // openMainOnClose set.
                if (repository.openMainOnClose) {
                    oncePerDayManager?.premiumScreenViewedOnce()
                }
                delayInSeconds =
                    RemoteConfigHolder.config.splashPayWall.splash_home_paywall_screen_x_button_delay_sec.toLong()

                yearlyTextCtx =
                    RemoteConfigHolder.config.splashPayWall.splash_home_paywall_screen_cta_button_text
                lifeMonthlyTextCtx =
                    RemoteConfigHolder.config.splashPayWall.splash_home_paywall_screen_cta_button_text

                planType =
                    RemoteConfigHolder.config.splashPayWall.splash_home_paywall_screen_plan_type



                yearlyPlan = "annual_splash_sub"


                // Integer popup modes: 0 never shows the popup; -2 shows it only when
                // OncePerDayManager allows and then records the showing; -1 always shows it; a
                // positive N shows it once discountPopupCounter reaches N and otherwise increments
                // the counter. With N = 2 the counter goes from 0 to 1, then from 1 to 2, and the
                // third visit shows the popup without further increments.
                if (RemoteConfigHolder.config.splashPayWall.splash_home_paywall_discount_popup_display == 0) {
                    this.isShowDiscountPopup = false
                } else {
                    if (RemoteConfigHolder.config.splashPayWall.splash_home_paywall_discount_popup_display == (-2)) {
                        if (oncePerDayManager?.canShowPopupScreenSplash() == true) {
                            oncePerDayManager?.premiumPopupSplashShow()
                            this.isShowDiscountPopup = true
                        }
                    } else if (RemoteConfigHolder.config.splashPayWall.splash_home_paywall_discount_popup_display == (-1)) {
                        this.isShowDiscountPopup = true

                    } else {
                        if (RemoteConfigHolder.config.splashPayWall.splash_home_paywall_discount_popup_display <= repository.discountPopupCounter) {
                            this.isShowDiscountPopup = true
                        } else {

                            repository.discountPopupCounter += 1


                        }

                    }


                    // The discount key is set for every non-zero mode, even when this visit did
                    // not enable the popup, so the discount product is still looked up and
                    // isOfferAvailable can still become true.
                    discountYearlyPlan = "annual_splash_sub_discount_popup"

                }

                if (planType == "monthly") {
                    isMonthly = true
                    monthlyPlan = "monthly_splash_sub"
                    binding.tvMonthlyTitle.text = "Monthly"

                } else {
                    lifePlan = "life_time_splash_in_app_purchase"
                    isMonthly = false
                    binding.tvMonthlyTitle.text = "LifeTime"

                }
                highlightPlan =
                    RemoteConfigHolder.config.splashPayWall.splash_home_paywall_screen_highlighted_plan

            }

            else -> {
                // The main paywall shows its close button without any delay.
                delayInSeconds = 0L

                yearlyTextCtx =
                    RemoteConfigHolder.config.mainPaywall.main_paywall_screen_cta_button_text
                lifeMonthlyTextCtx =
                    RemoteConfigHolder.config.mainPaywall.main_paywall_screen_cta_button_text

                planType =
                    RemoteConfigHolder.config.mainPaywall.paywall_screen_plan_type

                yearlyPlan = "annual_main_sub"


                if (RemoteConfigHolder.config.mainPaywall.main_paywall_discount_popup_display == 0) {
                    this.isShowDiscountPopup = false
                } else {
                    if (RemoteConfigHolder.config.mainPaywall.main_paywall_discount_popup_display == (-2)) {
                        if (oncePerDayManager?.canShowPopupScreenHome() == true) {
                            oncePerDayManager?.premiumPopupHomeHomeShow()
                            this.isShowDiscountPopup = true
                        }
                    } else if (RemoteConfigHolder.config.mainPaywall.main_paywall_discount_popup_display == (-1)) {
                        this.isShowDiscountPopup = true

                    } else {
                        if (RemoteConfigHolder.config.mainPaywall.main_paywall_discount_popup_display <= repository.discountPopupCounter) {
                            this.isShowDiscountPopup = true
                        } else {
                            repository.discountPopupCounter += 1
                        }

                    }


                    // Same rule as the splash branch: the key is set whenever the mode is
                    // non-zero, independent of whether isShowDiscountPopup became true on this
                    // visit.
                    discountYearlyPlan = "annual_main_sub_discount_popup"

                }

                if (planType == "monthly") {
                    isMonthly = true
                    monthlyPlan = "monthly_main_sub"
                    binding.tvMonthlyTitle.text = "Monthly"

                } else {
                    lifePlan = "life_time_main_in_app_purchase"
                    isMonthly = false
                    binding.tvMonthlyTitle.text = "LifeTime"

                }
                highlightPlan =
                    RemoteConfigHolder.config.mainPaywall.paywall_screen_highlighted_plan
            }
        }

        // For example, a 5-second setting waits 5000 ms before showing the close button; since the
        // coroutine runs in lifecycleScope, it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(delayInSeconds * 1000)
            binding.closePremium.visibility = View.VISIBLE
        }

    }

    /**
     * Leaves the paywall: it goes on to the main screen when the shared openMainOnClose flag is
     * set and otherwise just finishes, returning to the previous screen.
     */
    fun handleNavigation() {
        if (repository.openMainOnClose) {
            gotoMainActivity()
        } else {
            finish()
        }
    }


    private fun onMonthlyPackageClick(view: View) {
        logAnalyticsEvent("PRM_Monthly_pkg_clicked", "PRM_Monthly_pkg_clicked")
        updateSelection(binding.packageMonthly)
    }

    private fun onYearlyPackageClick(view: View) {
        logAnalyticsEvent("PRM_Yearly_pkg_clicked", "PRM_Yearly_pkg_clicked")
        updateSelection(binding.packageYearly)
    }

    /**
     * The ad-before-navigation path is used only when openMainOnClose is set; otherwise the
     * activity finishes with no ad.
     */
    private fun onBackPress() {
        if (repository.openMainOnClose) {
            showInterstitialOrGotoMain()
        } else {
            finish()
        }
    }

    /**
     * Logs the close event for the entry point, then either shows the discount sheet or leaves
     * through onBackPress.
     */
    private fun onCloseClick(view: View) {
        if (isComingFrom == 0) {
            logAnalyticsEvent("onboarding_paywall_cross_clicked", "onboarding_paywall_cross_clicked")
        } else if (isComingFrom == 1) {
            logAnalyticsEvent("splash_paywall_cross_clicked", "splash_paywall_cross_clicked")
        } else {
            logAnalyticsEvent("main_paywall_cross_clicked", "main_paywall_cross_clicked")
        }

        // The sheet needs both the config-driven flag from handleComingFrom and a discount product
        // with an offer from fetchValues.
        if (isShowDiscountPopup && isOfferAvailable) {

            if (isComingFrom == 0) {
                logAnalyticsEvent("onboarding_paywall_discount_popup_display", "onboarding_paywall_discount_popup_display")
            } else if (isComingFrom == 1) {
                logAnalyticsEvent("splash_paywall_discount_popup_display", "splash_paywall_discount_popup_display")
            } else {
                logAnalyticsEvent("main_paywall_discount_popup_display", "main_paywall_discount_popup_display")
            }

            showDiscountBottomSheet()
        } else {
            onBackPress()
        }
    }

    private fun showDiscountBottomSheet() {
        // The callback keeps one path for each action: dismissing the sheet leaves the same way as
        // closing without a popup, and CONTINUE launches the discount offer only if its product
        // details have arrived.
        bottomSheetDiscountPremium = BottomSheetDiscountPremium.newInstance({ action: DiscountSheetAction ->
            when (action) {
                DiscountSheetAction.BS_DISCOUNT_DISMISSED -> onBackPress()
                DiscountSheetAction.CONTINUE -> yearlyDiscountProductDetails?.let { it1 ->
                    viewModel.launchSubscriptionOffer(it1, this, "")
                }
            }
        }, yearlyDiscountProductDetails)
        bottomSheetDiscountPremium?.show(supportFragmentManager, "BottomSheetTimerPremium")
    }

    /**
     * The premiumCloseAdRequested flag is set on the shared AdsManager before any ad decision is
     * made.
     */
    private fun showInterstitialOrGotoMain() {
        repository.premiumCloseAdRequested = true
        if (!repository.tinyDB.getBoolean("is_premium")) {
            // An app-open ad takes priority over an interstitial, and both are skipped when the
            // remove-ads purchase flag is stored true in TinyDB.
            if (repository.appOpenAd != null && !repository.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")) {
                logDebug("CHECK_SPLASH_AD", "Premium Splash App Open AD Show Use Case")
                // Navigation happens on dismissal or on failure to show; the ad reference is
                // cleared once shown or failed, so the same ad object is not shown a second time.
                val adDismissedFullScreenContentCallback = object : FullScreenContentCallback() {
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

                repository.appOpenAd?.fullScreenContentCallback = adDismissedFullScreenContentCallback
                repository.appOpenAd?.show(this)
            } else if (repository.interstitialAd != null && !repository.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")) {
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
     * Launches the purchase matching currentPlan; a missing product detail makes the ?.let calls
     * do nothing, so tapping Continue before prices load has no effect.
     */
    private fun onContinueClick(view: View) {
        logAnalyticsEvent("PRM_continue_BTN_click", "PRM_continue_BTN_click")
        when (currentPlan) {

            "Monthly" -> {
                // A title reading "--" is treated as a failed load and shows a toast instead of
                // starting a purchase.
                if (binding.tvMonthlyTitle.text == "--") {
                    Toast.makeText(this, "Purchase value error", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // The "Monthly" plan is launched only in monthly mode; in lifetime mode
                    // updateSelection sets currentPlan to "LifeTime" instead.
                    if (isMonthly) {
                        monthlyProductDetails.toString()
                        monthlyProductDetails?.let { it1 ->
                            viewModel.launchSubscriptionOffer(it1, this, "monthly")
                        }
                    }
                }
            }

            "Yearly" -> {
                if (binding.tvYearlyTitle.text == "--") {
                    Toast.makeText(this, "Purchase value error", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // Each launchSubscriptionOffer call passes a different third argument per
                    // plan, and that argument's use lies inside BillingViewModel.
                    yearlyProductDetails?.let { it1 ->
                        viewModel.launchSubscriptionOffer(it1, this, "annualexp")
                    }
                }
            }

            "LifeTime" -> {
                if (binding.tvMonthlyTitle.text == "--") {
                    Toast.makeText(this, "Purchase value error", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // The "LifeTime" plan is only set by updateSelection when isMonthly is false,
                    // so the one-time launchProduct call in the else branch is the one that
                    // normally runs.
                    if (isMonthly) {
                        monthlyProductDetails.toString()
                        monthlyProductDetails?.let { it1 ->
                            viewModel.launchSubscriptionOffer(it1, this, "monthly")
                        }
                    } else {
                        monthlyProductDetails.toString()
                        monthlyProductDetails?.let { it1 ->
                            viewModel.launchProduct(it1, this)
                        }
                    }
                }
            }
        }


    }

    private fun onPrivacyPolicyClick(view: View) {
        logAnalyticsEvent("PRM_privacypolicy_clicked", "PRM_privacypolicy_clicked")
        // Any exception, such as an ActivityNotFoundException when no app handles ACTION_VIEW for
        // the URL, is swallowed so the tap does nothing instead of crashing.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfigHolder.privacyPolicyUrl))
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    private fun onTermsOfUseClick(view: View) {
        logAnalyticsEvent("PRM_termofuse_clicked", "PRM_termofuse_clicked")
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfigHolder.termsOfUseUrl))
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Highlights the tapped card, sets currentPlan for onContinueClick, and swaps the title,
     * description, Continue label and trial or non-trial layout to match the selected plan and
     * whether it has an offer.
     */
    fun updateSelection(selected: ConstraintLayout) {


        // The period label is first set from planType, then set again in the monthly-card branch
        // from isMonthly; both are assigned together in handleComingFrom.
        if (planType == "monthly") {
            binding.tvMonthlyPeriod.text = getString(R.string.month_slash)

        } else {
            binding.tvMonthlyPeriod.text = getString(R.string.lifetime_slash)
        }

        // Any view other than packageMonthly is handled as the yearly card.
        when (selected.id) {

            binding.packageMonthly.id -> {
                // Monthly is selected
                binding.packageMonthly.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_new_selected)
                binding.ivMonthlySelect.setImageResource(R.drawable.ic_pro_selected)
                binding.ivYearlySelect.setImageResource(R.drawable.ic_pro_unselected)
                binding.packageYearly.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_new_unselected)


                if (isMonthly) {
                    binding.tvMonthlyPeriod.text = getString(R.string.month_slash)

                    currentPlan = "Monthly"
                    if (hasMonthlyOffer) {



                        // With a 7-day trial and a price of "$4.99" the text reads 7, two spaces,
                        // the day_free_trial string, $4.99 and the no_commitment string.
                        binding.tvPlanDescription.text =
                            "${monthlyFreeTrialDuration} ${" "}${getString(R.string.day_free_trial)} ${monthlyPrice} ${getString(
                                R.string.no_commitment
                            )}"
                        binding.btnContinue.text = lifeMonthlyTextCtx


                        binding.withoutFreeTrialCL.gone()
                        binding.tvTitle.text = "How free trial works"
                        binding.freeTrialCL.show()


                    } else {
                        binding.tvPlanDescription.text = getString(R.string.cancel_anytime_subscription)
                        binding.btnContinue.text = getString(R.string.continus)
                        binding.tvTitle.text = "Choose your plan"
                        binding.withoutFreeTrialCL.show()
                        binding.freeTrialCL.gone()

                    }


                } else {
                    binding.tvMonthlyPeriod.text = getString(R.string.lifetime_slash)

                    binding.withoutFreeTrialCL.show()
                    binding.freeTrialCL.gone()
                    binding.tvTitle.text = "Choose your plan"
                    currentPlan = "LifeTime"
                    // The lifetime description is the one-time formatted price followed by the
                    // one_time_purchase string.
                    binding.tvPlanDescription.text =
                        "${monthlyProductDetails?.oneTimePurchaseOfferDetails?.formattedPrice}" +
                            getString(
                                R.string.one_time_purchase
                            )
                    binding.btnContinue.text = getString(R.string.continus)
                }


            }

            else -> {

                // Yearly is selected
                currentPlan = "Yearly"
                binding.packageMonthly.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_new_unselected)
                binding.packageYearly.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_new_selected)
                binding.ivYearlySelect.setImageResource(R.drawable.ic_pro_selected)
                binding.ivMonthlySelect.setImageResource(R.drawable.ic_pro_unselected)
                // The trial layout and the remote-config button text are used only when
                // fetchValues found a yearly offer; otherwise the plain plan layout with the
                // default Continue text is shown.
                if (hasYearlyOffer) {

                    binding.withoutFreeTrialCL.gone()
                    binding.tvTitle.text = "How free trial works"
                    binding.freeTrialCL.show()


                    binding.tvPlanDescription.text =
                        "$yearlyFreeTrialDuration ${" "}${getString(R.string.day_free_trial)} ${yearlyPrice} ${getString(
                            R.string.no_commitment
                        )}"
                    binding.btnContinue.text = yearlyTextCtx
                } else {


                    binding.withoutFreeTrialCL.show()
                    binding.tvTitle.text = "Choose your plan"
                    binding.freeTrialCL.gone()
                    binding.btnContinue.text = getString(R.string.continus)
                    binding.tvPlanDescription.text = getString(R.string.cancel_anytime_subscription)

                }


            }

        }
    }

    /**
     * Applies the language saved in TinyDB under "app_selected_lang" while the base context is
     * attached, before onCreate loads any strings.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val selectedLang =
            TinyDB.getInstance(this).getString("app_selected_lang")
        setAppLocale(this, selectedLang)
    }

    /**
     * System back repeats onCloseClick's logging and discount-popup gate, so the back gesture and
     * the close button lead to the same outcome.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        if (isComingFrom == 0) {
            logAnalyticsEvent("onboarding_paywall_cross_clicked", "onboarding_paywall_cross_clicked")
        } else if (isComingFrom == 1) {
            logAnalyticsEvent("splash_paywall_cross_clicked", "splash_paywall_cross_clicked")
        } else {
            logAnalyticsEvent("main_paywall_cross_clicked", "main_paywall_cross_clicked")
        }
        if (isShowDiscountPopup && isOfferAvailable) {
            if (isComingFrom == 0) {
                logAnalyticsEvent("onboarding_paywall_discount_popup_display", "onboarding_paywall_discount_popup_display")
            } else if (isComingFrom == 1) {
                logAnalyticsEvent("splash_paywall_discount_popup_display", "splash_paywall_discount_popup_display")
            } else {
                logAnalyticsEvent("main_paywall_discount_popup_display", "main_paywall_discount_popup_display")
            }

            showDiscountBottomSheet()
        } else {
            onBackPress()
        }

    }

    /**
     * The order matters: the binding is inflated and set as content, then handleComingFrom chooses
     * the product keys, and only then bindObservers starts the flows that use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PremiumOptionsBindingBase.inflate(layoutInflater)
        // On API 28 and above, the layout is allowed to extend into the display cutout on the
        // short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.let {
                it.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, and together
        // with the immersive-sticky flags below it hides the status and navigation bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        actionBar?.hide()
        val uiOptions = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LOW_PROFILE)
        window?.decorView?.systemUiVisibility = uiOptions
        setContentView(binding.root)
        // The flag stays true while this screen exists and is cleared in onDestroy.
        AppLifecycleObserver.isAdShowing = true
        handleComingFrom()
        bindObservers()
        logAnalyticsEvent("PRM_screen_shown", "PRM_screen_shown")

        binding.packageMonthly.setOnClickCallback { onMonthlyPackageClick(it) }
        binding.packageYearly.setOnClickCallback { onYearlyPackageClick(it) }
        binding.closePremium.setOnClickCallback { onCloseClick(it) }
        binding.tvTermsOfUse.setOnClickCallback { onTermsOfUseClick(it) }
        binding.tvPrivacyPolicy.setOnClickCallback { onPrivacyPolicyClick(it) }
        binding.btnContinue.setOnClickCallback { onContinueClick(it) }


    }


    /**
     * Resets the shared openMainOnClose and isAdShowing flags, so a later paywall opened without
     * them does not inherit this visit's navigation or ad state.
     */
    override fun onDestroy() {
        super.onDestroy()
        repository.openMainOnClose = false
        AppLifecycleObserver.isAdShowing = false
    }




}
