/*
 * Shows the subscription paywall, configures it from remote settings for the screen that opened
 * it, and runs purchases and the exit flow. onCreate calls handleComingFrom first, which reads
 * repository.cameraAdCount and picks product ids, texts, close-button delay and discount-popup
 * rules. bindObservers then collects purchases and product details; each non-empty product map
 * fills prices and trial data and redraws the plan cards through updateSelection. Leaving by back
 * press or the close button either opens a discount sheet or goes through onBackPress, which may
 * show an app-open or interstitial ad before handleNavigation opens the main screen or finishes.
 * The shared AdsManager fields isSubscriptionChecked, isPurchaseChecked, homeAdCount and the ad
 * references carry state to and from other screens.
 */
package translate.speech.text.translation.voicetranslator.activities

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
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.appopen.AppLifecycleObserver
import app.appopen.DurationParser
import app.ads4.AdsManager
import app.binding.ActivityPremiumBinding
import app.dialog.BottomSheetDiscountPremium
import app.viewmodel.TranslationViewModel
import billing.BillingViewModel
import com.android.billingclient.api.ProductDetails
import com.example.magictranslator.magicUtils.OncePerDayManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import compat.WindowFlagHelper
import config.RemoteConfigHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.DiscountSheetAction
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.appUntils.logPlanPurchased
import com.android.billingclient.api.Purchase
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback
import translate.speech.text.translation.voicetranslator.appUntils.showSubscriptionDetailsDialog

/**
 * One of two plan cards is selected at a time: the yearly card, or a second card that is either a
 * monthly subscription or a lifetime purchase depending on planType.
 */
class PremiumActivitySimple : BaseActivity() {

    /**
     * Injected from Koin instead of scoped as an Android ViewModel; it exposes the purchases flow,
     * the billing manager and the launch calls.
     */
    private val viewModel: BillingViewModel by inject<BillingViewModel>()
    val myModel: TranslationViewModel by viewModel<TranslationViewModel>()
    /**
     * Holds the cross-screen flags, counters, ad objects and TinyDB that this screen reads and
     * writes.
     */
    private val repository: AdsManager = get()
    /**
     * True only when the loaded yearly product has at least one offer with a non-null offerId;
     * together with isShowDiscountPopup it decides whether closing opens the discount sheet.
     */
    var isOfferAvailable = false
    lateinit var binding: ActivityPremiumBinding
    private var oncePerDayManager: OncePerDayManager? = null

    /**
     * Formatted price of the yearly product's first offer's first pricing phase, or "NA" when that
     * product is missing from the loaded map.
     */
    var yearlyPrice: String? = null
    /**
     * Holds the subscription price when isMonthly is true and the one-time price when it is false.
     */
    var monthlyPrice: String? = null

    // Free trial durations
    var yearlyFreeTrialDuration = 0
    /**
     * Trial lengths in days from DurationParser; they stay 0 until a zero-priced pricing phase is
     * found in fetchValues.
     */
    var monthlyFreeTrialDuration = 0

    // Free trial availability
    var hasYearlyOffer = false
    /**
     * Set only to true, in fetchValues, and never cleared during this screen's life.
     */
    var hasMonthlyOffer = false
    var yearlyProductDetails: ProductDetails? = null
    var monthlyProductDetails: ProductDetails? = null
    /**
     * Product looked up under discountYearlyPlan; the discount sheet receives it and buys it.
     */
    var yearlyDiscountProductDetails: ProductDetails? = null
    /**
     * Takes only "Yearly", "Monthly" or "LifeTime", which must match the branch labels in the
     * continue button handler and the label sent to logPlanPurchased.
     */
    var currentPlan: String = "Yearly"
    /**
     * The default of 1 is replaced in handleComingFrom; 0 selects the onboarding settings, 1 the
     * splash settings and any other value the main settings.
     */
    var isComingFrom: Int? = 1
    var isShowDiscountPopup = false
    var yearlyTextCtx: String = ""
    var lifeMonthlyTextCtx: String = ""
    /**
     * "monthly" makes the second card a monthly subscription; any other value makes it a lifetime
     * one-time purchase.
     */
    private var planType: String = "monthly"

    var yearlyPlan: String = ""
    var monthlyPlan: String = ""
    var lifePlan: String = ""
    var discountYearlyPlan: String = ""
    /**
     * "annual" preselects the yearly card in updateView; any other value preselects the second
     * card.
     */
    var highlightPlan: String = "monthly"
    var isMonthly: Boolean = false
    /**
     * Seconds, multiplied by 1000 before delay; 3 hides the close button for 3000 ms.
     */
    var delayInSeconds: Long = 0L

    /**
     * Shares its logic with the close button handler in onCreate, so a change here must be
     * mirrored there.
     */
    override fun onBackPressed() {
        when (isComingFrom) {
            0 -> {
                logAnalyticsEvent("onboarding_paywall_cross_clicked", "onboarding_paywall_cross_clicked")
            }
            1 -> {
                logAnalyticsEvent("splash_paywall_cross_clicked", "splash_paywall_cross_clicked")
            }
            else -> {
                logAnalyticsEvent("main_paywall_cross_clicked", "main_paywall_cross_clicked")
            }
        }

        // The discount sheet needs both the remote rule and a yearly offer; if either is missing
        // the normal exit runs without the popup event.
        if (!isShowDiscountPopup || !isOfferAvailable) {
            onBackPress()
            return
        }

        when (isComingFrom) {
            0 -> {
                logAnalyticsEvent("onboarding_paywall_discount_popup_display", "onboarding_paywall_discount_popup_display")
            }
            1 -> {
                logAnalyticsEvent("splash_paywall_discount_popup_display", "splash_paywall_discount_popup_display")
            }
            else -> {
                logAnalyticsEvent("main_paywall_discount_popup_display", "main_paywall_discount_popup_display")
            }
        }

        showDiscountBottomSheet()
    }

    /**
     * Buying anything except the one-time ad purchase counts as premium and leaves the screen.
     */
    private fun bindObservers() {
        // Starts the collector before fetchValues, and both run in lifecycleScope, so they stop
        // when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.purchases
                .collect { purchaseList ->
                    // The one-time "inter close" purchase is left out here
                    if (purchaseList.isNotEmpty() && purchaseList[0].purchaseState == Purchase.PurchaseState.PURCHASED
                        && purchaseList[0].products[0] != "remove_ads_one_time_purchase_inter_close"
                    ) {
                        // Only the first purchase in the list is checked; the premium flag is
                        // written before navigating so that showInterstitialOrGotoMain and other
                        // screens see it.
                        logPlanPurchased(currentPlan, yearlyPlan, monthlyPlan, lifePlan)
                        repository.tinyDB.putBoolean("is_premium", true)
                        handleNavigation()
                    }
                }
        }
        fetchValues()
    }


    private var bottomSheetDiscountPremium: BottomSheetDiscountPremium? = null

    /**
     * Settings go to the sheet through fields on the BottomSheetDiscountPremium class, set before
     * the instance is created; productDetails stays null when the discount product did not load.
     */
    private fun showDiscountBottomSheet() {

        val productDetails = yearlyDiscountProductDetails

        BottomSheetDiscountPremium.callback = ::handleDiscountSheetAction
        BottomSheetDiscountPremium.productDetails = productDetails

        bottomSheetDiscountPremium = BottomSheetDiscountPremium()
        bottomSheetDiscountPremium?.show(supportFragmentManager, "BottomSheetTimerPremium")
    }

    /**
     * Closing the sheet takes the same exit as closing the paywall, and CONTINUE buys the discount
     * product only if it has loaded.
     */
    private fun handleDiscountSheetAction(action: DiscountSheetAction) {
        when (action) {
            DiscountSheetAction.BS_DISCOUNT_DISMISSED -> onBackPress()
            DiscountSheetAction.CONTINUE -> {
                yearlyDiscountProductDetails?.let { productDetails ->
                    viewModel.launchSubscriptionOffer(productDetails, this@PremiumActivitySimple, "")
                }
            }

            else -> Unit
        }
    }

    /**
     * Has to run after binding is inflated, because it sets the second card's label, and before
     * bindObservers, because fetchValues looks up the plan ids chosen here.
     */
    private fun handleComingFrom() {
        // Tracks how often the screen and popups appear per day; the per-day checks in the -2
        // branches go through it.
        oncePerDayManager = OncePerDayManager(this@PremiumActivitySimple)
        isComingFrom = repository.cameraAdCount
        when (isComingFrom) {
            0 -> {
                logAnalyticsEvent("onboarding_paywall_display", "onboarding_paywall_display")
            }

            1 -> {
                logAnalyticsEvent("splash_paywall_display", "splash_paywall_display")
            }

            else -> {
                logAnalyticsEvent("main_paywall_display", "main_paywall_display")
            }
        }
        when (isComingFrom) {
            0 -> {
                // Onboarding: a boolean flag is the only rule for the discount popup, without
                // counters or per-day limits.
                delayInSeconds = RemoteConfigHolder.onBoardingPaywall.splash_onboarding_paywall_screen_x_button_delay_sec
                yearlyTextCtx = RemoteConfigHolder.onBoardingPaywall.splash_onboarding_paywall_screen_cta_button_text
                lifeMonthlyTextCtx = RemoteConfigHolder.onBoardingPaywall.splash_onboarding_paywall_screen_cta_button_text
                planType = RemoteConfigHolder.onBoardingPaywall.splash_onboarding_paywall_screen_plan_type
                yearlyPlan = "annual_onboarding_sub"
                if (!RemoteConfigHolder.onBoardingPaywall.splash_onboarding_paywall_discount_popup_display) {
                    isShowDiscountPopup = false
                } else {
                    discountYearlyPlan = "annual_onboarding_sub_discount_popup"
                    isShowDiscountPopup = true
                }
                if (planType == "monthly") {
                    isMonthly = true
                    monthlyPlan = "monthly_onboarding_sub"
                    binding.tvMonthly.text = "Monthly"
                } else {
                    isMonthly = false
                    lifePlan = "life_time_onboarding_in_app_purchase"
                    binding.tvMonthly.text = "LifeTime"
                }
                highlightPlan = RemoteConfigHolder.onBoardingPaywall.splash_onboarding_paywall_screen_highlighted_plan
            }

            // Splash: the popup setting works as a mode. 0 turns it off, -2 allows it once per
            // day, -1 always allows it, and any other value is a count of openings to wait.
            1 -> {
                delayInSeconds = RemoteConfigHolder.splashPayWall.splash_home_paywall_screen_x_button_delay_sec
                // The viewing is recorded only on the path where isSubscriptionChecked is set,
                // which is the same path where closing goes to the main screen.
                if (repository.isSubscriptionChecked) {
                    oncePerDayManager?.premiumScreenViewedOnce()
                }
                delayInSeconds = RemoteConfigHolder.splashPayWall.splash_home_paywall_screen_x_button_delay_sec
                yearlyTextCtx = RemoteConfigHolder.splashPayWall.splash_home_paywall_screen_cta_button_text
                lifeMonthlyTextCtx = RemoteConfigHolder.splashPayWall.splash_home_paywall_screen_cta_button_text
                planType = RemoteConfigHolder.splashPayWall.splash_home_paywall_screen_plan_type
                yearlyPlan = "annual_splash_sub"
                if (RemoteConfigHolder.splashPayWall.splash_home_paywall_discount_popup_display == 0) {
                    isShowDiscountPopup = false
                } else {
                    if (RemoteConfigHolder.splashPayWall.splash_home_paywall_discount_popup_display == -2) {
                        // Checks and records the daily allowance together, so a second opening on
                        // the same day gets no popup.
                        if (oncePerDayManager?.canShowPopupScreenSplash() == true) {

                            oncePerDayManager?.premiumPopupSplashShow()

                            isShowDiscountPopup = true
                        }
                    } else if (RemoteConfigHolder.splashPayWall.splash_home_paywall_discount_popup_display == -1) {
                        isShowDiscountPopup = true
                    } else {
                        // Worked example: with a setting of 3 and homeAdCount at 1, there is no
                        // popup and the counter becomes 2; the popup appears once the counter
                        // reaches 3, and from then on the counter stops rising.
                        val requiredCount = RemoteConfigHolder.splashPayWall.splash_home_paywall_discount_popup_display

                        if (requiredCount <= repository.homeAdCount) {
                            isShowDiscountPopup = true
                        } else {
                            repository.homeAdCount++ // update counter
                        }
                    }


                    // Set for every mode except 0, so the discount product is still fetched even
                    // when this opening does not allow the popup.
                    discountYearlyPlan = "annual_splash_sub_discount_popup"
                }
                if (planType == "monthly") {
                    isMonthly = true
                    monthlyPlan = "monthly_splash_sub"
                    binding.tvMonthly.text = "Monthly"
                } else {
                    isMonthly = false
                    lifePlan = "life_time_splash_in_app_purchase"
                    binding.tvMonthly.text = "LifeTime"
                }
                highlightPlan = RemoteConfigHolder.splashPayWall.splash_home_paywall_screen_highlighted_plan
            }

            else -> {
                // Main paywall: the close button shows at once, and the popup modes work as in the
                // splash case.
                delayInSeconds = 0L
                yearlyTextCtx = RemoteConfigHolder.mainPaywall.main_paywall_screen_cta_button_text
                lifeMonthlyTextCtx = RemoteConfigHolder.mainPaywall.main_paywall_screen_cta_button_text
                planType = RemoteConfigHolder.mainPaywall.paywall_screen_plan_type
                yearlyPlan = "annual_main_sub"
                if (RemoteConfigHolder.mainPaywall.main_paywall_discount_popup_display == 0) {
                    isShowDiscountPopup = false
                } else {
                    // perdaycount
                    if (RemoteConfigHolder.mainPaywall.main_paywall_discount_popup_display == -2) {
                        if (oncePerDayManager?.canShowPopupScreenHome() == true) {

                            oncePerDayManager?.premiumPopupHomeHomeShow()

                            isShowDiscountPopup = true
                        }
                    } else if (RemoteConfigHolder.mainPaywall.main_paywall_discount_popup_display == -1) {
                        isShowDiscountPopup = true
                    } else {
                        // Shares repository.homeAdCount with the splash branch, so openings of
                        // either paywall count toward the same number.
                        val requiredCount = RemoteConfigHolder.mainPaywall.main_paywall_discount_popup_display

                        if (requiredCount <= repository.homeAdCount) {
                            isShowDiscountPopup = true
                        } else {
                            repository.homeAdCount++ // update counter
                        }
                    }


                    discountYearlyPlan = "annual_main_sub_discount_popup"
                }
                if (planType == "monthly") {
                    isMonthly = true
                    monthlyPlan = "monthly_main_sub"
                    binding.tvMonthly.text = "Monthly"
                } else {
                    isMonthly = false
                    lifePlan = "life_time_main_in_app_purchase"
                    binding.tvMonthly.text = "LifeTime"
                }
                highlightPlan = RemoteConfigHolder.mainPaywall.paywall_screen_highlighted_plan
            }
        }
        // delay suspends only this coroutine, and the close button appears when the time ends; if
        // the activity is destroyed first, lifecycleScope cancels it.
        this@PremiumActivitySimple.lifecycleScope.launch {
            delay(delayInSeconds * 1000)
            binding.closePremium.visibility = View.VISIBLE
        }
    }


    /** A free-trial or intro offer is any offer beside the base plan (whose offerId is null). */
    private fun isOfferPresent(offers: List<ProductDetails.SubscriptionOfferDetails>?): Boolean =
        offers?.any { it.offerId != null } == true

    /**
     * Every container except packageMonthly is treated as the yearly card. Each call resets both
     * cards' backgrounds, colours and check icons, and sets the footer, the button text and
     * currentPlan.
     */
    private fun updateSelection(selected: ConstraintLayout) {
        val isYearlySelected = selected.id != binding.packageMonthly.id
        with(binding) {
            if (isYearlySelected) {
                packageMonthly.background = ContextCompat.getDrawable(this@PremiumActivitySimple, R.drawable.rect_round_corners_unselected)
                packageYearly.background = ContextCompat.getDrawable(this@PremiumActivitySimple, R.drawable.rect_round_corners)
                tvYearly.setTextColor(ContextCompat.getColor(this@PremiumActivitySimple, R.color.white))
                tvYearlyPrice.setTextColor(ContextCompat.getColor(this@PremiumActivitySimple, R.color.white))
                tvMonthly.setTextColor(ContextCompat.getColor(this@PremiumActivitySimple, R.color.premium_secondary))
                tvMonthlyPrice.setTextColor(ContextCompat.getColor(this@PremiumActivitySimple, R.color.premium_primary))
                imgYearlySelected.visibility = View.VISIBLE
                imgMonthlySelected.visibility = View.GONE
                currentPlan = "Yearly"
                if (hasYearlyOffer) {
                    // Example: a 7-day trial at a formatted price of 9.99 reads "7
                    // <day_free_trial> 9.99 <no_commitment>", with the string resources filled in.
                    binding.cancelAnytime.text = "$yearlyFreeTrialDuration ${getString(R.string.day_free_trial)} $yearlyPrice ${getString(R.string.no_commitment)}"
                    btnContinue.text = yearlyTextCtx
                } else {
                    btnContinue.text = getString(R.string.continus)
                    binding.cancelAnytime.text = getString(R.string.cancel_anytime_subscription)
                }
            } else {
                packageMonthly.background = ContextCompat.getDrawable(this@PremiumActivitySimple, R.drawable.rect_round_corners)
                packageYearly.background = ContextCompat.getDrawable(this@PremiumActivitySimple, R.drawable.rect_round_corners_unselected)
                tvMonthly.setTextColor(ContextCompat.getColor(this@PremiumActivitySimple, R.color.white))
                tvMonthlyPrice.setTextColor(ContextCompat.getColor(this@PremiumActivitySimple, R.color.white))
                tvYearly.setTextColor(ContextCompat.getColor(this@PremiumActivitySimple, R.color.premium_secondary))
                tvYearlyPrice.setTextColor(ContextCompat.getColor(this@PremiumActivitySimple, R.color.premium_primary))
                imgYearlySelected.visibility = View.GONE
                imgMonthlySelected.visibility = View.VISIBLE

                // The second card's meaning depends on isMonthly: a trial text for the monthly
                // subscription, or a one-time price line for lifetime.
                if (isMonthly) {
                    currentPlan = "Monthly"
                    if (hasMonthlyOffer) {
                        binding.cancelAnytime.text =
                            "$monthlyFreeTrialDuration ${getString(R.string.day_free_trial)} $monthlyPrice ${getString(R.string.no_commitment)}"
                        btnContinue.text = lifeMonthlyTextCtx
                    } else {
                        binding.cancelAnytime.text = getString(R.string.cancel_anytime_subscription)
                        btnContinue.text = getString(R.string.continus)
                    }
                } else {
                    currentPlan = "LifeTime"
                    // The lifetime price comes from monthlyProductDetails' one-time offer; the
                    // text shows "null" there if that product has no such offer.
                    binding.cancelAnytime.text = "${monthlyProductDetails?.oneTimePurchaseOfferDetails?.formattedPrice}${getString(R.string.one_time_purchase)}"
                    btnContinue.text = getString(R.string.continus)
                }
            }
        }
    }

    /**
     * Collects the billing manager's product map, keyed by product id, on the main thread and
     * skips empty emissions; every non-empty emission recomputes prices and trials and then
     * returns the selection to the highlighted plan.
     */
    private fun fetchValues() {
        val eventScope: LifecycleCoroutineScope = this.lifecycleScope

        eventScope.launch(Dispatchers.Main) {
            viewModel.billingManager.productDetailsFlow.collect { purchases ->
                if (purchases.isNotEmpty()) {
                    yearlyProductDetails = purchases[yearlyPlan]
                    yearlyDiscountProductDetails = purchases[discountYearlyPlan]
                    monthlyProductDetails = purchases[monthlyPlan]
                    if (yearlyProductDetails != null) {
                        // Decides isOfferAvailable from the yearly product alone, never from the
                        // discount product.
                        isOfferAvailable = isOfferPresent(yearlyProductDetails?.subscriptionOfferDetails)
                        // This local name hides the yearlyPlan field inside this block; here it
                        // means the list of offers, not the product id.
                        val yearlyPlan = yearlyProductDetails?.subscriptionOfferDetails
                        if (yearlyPlan != null) {
                            for (offer in yearlyPlan) {
                                // A zero-priced phase marks a free trial. break leaves only the
                                // phase loop, so each offer with a free phase writes the duration
                                // again and a later offer replaces an earlier one.
                                for (phase in offer.pricingPhases.pricingPhaseList) {
                                    if (phase.priceAmountMicros == 0L) {
                                        yearlyFreeTrialDuration = DurationParser.parseDays(phase.billingPeriod)
                                        hasYearlyOffer = true
                                        break
                                    }
                                }
                            }
                        }
                        // Index 0 is taken as the offer whose price is shown; in the trial footer
                        // this price follows the trial length.
                        yearlyPrice = yearlyProductDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                    } else {
                        yearlyPrice = "NA"
                        isOfferAvailable = false
                    }
                    if (monthlyProductDetails != null) {
                        val monthlyPlan = monthlyProductDetails?.subscriptionOfferDetails
                        if (monthlyPlan != null) {
                            for (offer in monthlyPlan) {
                                for (phase in offer.pricingPhases.pricingPhaseList) {
                                    if (phase.priceAmountMicros == 0L) {
                                        monthlyFreeTrialDuration = DurationParser.parseDays(phase.billingPeriod)
                                        hasMonthlyOffer = true
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // Both prices are computed, but only the one that fits the second card's
                    // current type is kept.
                    val formattedLifePrice = monthlyProductDetails?.oneTimePurchaseOfferDetails?.formattedPrice
                    monthlyPrice = if (isMonthly) {
                        monthlyProductDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                    } else {
                        formattedLifePrice
                    }
                    // Tells observers of the shared TranslationViewModel that product data has
                    // arrived.
                    myModel.showSubscriptionTab.postValue(true)
                    updateView()
                }
            }
        }
    }


    /**
     * Called after each product load; cards tapped earlier are replaced by this preselection.
     */
    fun updateView(){
        if (highlightPlan == "annual") {
            updateSelection(binding.packageYearly)
        } else {
            updateSelection(binding.packageMonthly)
        }
    }

    /**
     * When isSubscriptionChecked is set the flow continues to the main screen; otherwise the
     * activity just closes and reveals whatever lies beneath.
     */
    private fun handleNavigation() {
        if (repository.isSubscriptionChecked) {
            gotoMainActivity()
        } else {
            finish()
        }
    }

    /**
     * Ads are considered only on the isSubscriptionChecked path; on the other path the activity
     * finishes at once.
     */
    private fun onBackPress() {
        if (repository.isSubscriptionChecked) {
            showInterstitialOrGotoMain()
        } else {
            finish()
        }
    }

    private fun showInterstitialOrGotoMain() {
        // Set before the premium check, so it is recorded even when the method returns early.
        repository.isPurchaseChecked = true

        // A premium user returns here with no navigation.
        if (repository.tinyDB.getBoolean("is_premium")) {
            return
        }

        val appOpenAd = repository.appOpenAd
        val interstitialAd = repository.interstitialAd

        // App Open → FullScreen Content
        if (appOpenAd != null && !repository.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")) {

            logDebug("CHECK_SPLASH_AD", "Premium Splash App Open AD Show Use Case")

            val fullScreenContentCallback = object : FullScreenContentCallback() {

                override fun onAdShowedFullScreenContent() {
                    // The shared reference is cleared once shown so that no other screen reuses
                    // the same ad object.
                    repository.appOpenAd = null
                }

                override fun onAdDismissedFullScreenContent() {
                    // Navigation waits for the ad to close, or for a failure to show, so the main
                    // screen opens behind the finished ad.
                    handleNavigation()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    repository.appOpenAd = null
                    handleNavigation()
                }

            }

            appOpenAd.fullScreenContentCallback = fullScreenContentCallback
            appOpenAd.show(this)

        }

        // Interstitial → Full Screen Content
        else if (interstitialAd != null && !repository.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")) {

            logDebug("CHECK_SPLASH_AD", "Premium Splash Interstitial AD Show Use Case")

            // The callback is attached after show, and dismissal or failure lead to
            // handleNavigation just as in the app-open path.
            interstitialAd.show(this)

            val fullScreenContentCallback = object : FullScreenContentCallback() {

                override fun onAdShowedFullScreenContent() {
                    repository.interstitialAd = null
                }

                override fun onAdDismissedFullScreenContent() {
                    handleNavigation()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    repository.interstitialAd = null
                    handleNavigation()
                }

            }

            interstitialAd.fullScreenContentCallback = fullScreenContentCallback
        }

        else {
            // No usable ad, or ads removed: go straight to the same navigation.
            logDebug("CHECK_SPLASH_AD", "Premium Else Use Case")
            handleNavigation()
        }
    }

    /**
     * Reads the saved language code from TinyDB and applies it with setAppLocale when the context
     * is attached, before onCreate runs.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val langCode = TinyDB.getInstance(this).getString("app_selected_lang")
        setAppLocale(this, langCode)
    }

    @SuppressLint("InflateParams", "SetTextI18n", "SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityPremiumBinding.inflate(layoutInflater)

        // WindowFlagHelper changes the window attributes only on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (window != null) {
                val layoutParams = window.attributes
                if (layoutParams != null) {
                    WindowFlagHelper.applyAttributes(layoutParams)
                }
            }
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        if (actionBar != null) {
            actionBar?.hide()
        }
        // Sticky immersive mode hides the status and navigation bars, and they return briefly
        // after a swipe.
        window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                )

        setContentView(binding.root)
        // Set while this screen is alive and reset in onDestroy; other code reads it through
        // AppLifecycleObserver.
        AppLifecycleObserver.isAdShowing = true
        // Runs before bindObservers so that the plan ids exist when product details arrive.
        handleComingFrom()
        bindObservers()
        logAnalyticsEvent("PRM_screen_shown", "PRM_screen_shown")


        with(binding) {
            packageMonthly.setOnClickCallback { _ ->
                logAnalyticsEvent("PRM_Monthly_pkg_clicked", "PRM_Monthly_pkg_clicked")
                updateSelection(packageMonthly)
            }

            packageYearly.setOnClickCallback { _ ->
                logAnalyticsEvent("PRM_Yearly_pkg_clicked", "PRM_Yearly_pkg_clicked")
                updateSelection(packageYearly)
            }
            // Follows the same rules as onBackPressed: logs the close, then shows the discount
            // sheet only if both the popup rule and the yearly offer hold.
            closePremium.setOnClickCallback { _ ->
                when (isComingFrom) {
                    0 -> {
                        logAnalyticsEvent("onboarding_paywall_cross_clicked", "onboarding_paywall_cross_clicked")
                    }

                    1 -> {
                        logAnalyticsEvent("splash_paywall_cross_clicked", "splash_paywall_cross_clicked")
                    }

                    else -> {
                        logAnalyticsEvent("main_paywall_cross_clicked", "main_paywall_cross_clicked")
                    }
                }

                if (!isShowDiscountPopup || !isOfferAvailable) {
                    onBackPress()
                } else {
                    when (isComingFrom) {
                        0 -> {
                            logAnalyticsEvent("onboarding_paywall_discount_popup_display", "onboarding_paywall_discount_popup_display")
                        }

                        1 -> {
                            logAnalyticsEvent("splash_paywall_discount_popup_display", "splash_paywall_discount_popup_display")
                        }

                        else -> {
                            logAnalyticsEvent("main_paywall_discount_popup_display", "main_paywall_discount_popup_display")
                        }
                    }

                    showDiscountBottomSheet()
                }
            }
            // The catch swallows failures such as no app handling the link or a malformed URL, so
            // the tap then does nothing.
            tvTermsOfUse.setOnClickCallback {
                logAnalyticsEvent("PRM_termofuse_clicked", "PRM_termofuse_clicked")
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfigHolder.termsOfUseUrl))
                    startActivity(intent)
                } catch (_: Exception) {
                }
            }
            tvPrivacyPolicy.setOnClickCallback {
                logAnalyticsEvent("PRM_privacypolicy_clicked", "PRM_privacypolicy_clicked")
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfigHolder.privacyPolicyUrl))
                    startActivity(intent)
                } catch (_: Exception) {
                }
            }
            // Dispatches on currentPlan, which updateSelection set. The yearly plan and a monthly
            // second card start subscription flows, and a lifetime second card uses launchProduct
            // for a one-time purchase.
            btnContinue.setOnClickCallback { _ ->
                logAnalyticsEvent("PRM_continue_BTN_click", "PRM_continue_BTN_click")
                when (currentPlan) {
                    "Yearly" -> {
                        // A card label of "--" is taken as a value error and shows a toast instead
                        // of starting a purchase.
                        if (tvYearly.text != "--") {
                            yearlyProductDetails?.let { viewModel.launchSubscriptionOffer(it, this@PremiumActivitySimple, "annualexp") }
                        } else {
                            Toast.makeText(this@PremiumActivitySimple, "Purchase value error", Toast.LENGTH_SHORT).show()
                        }
                    }

                    "Monthly" -> {
                        if (tvMonthly.text != "--") {
                            if (isMonthly) {
                                monthlyProductDetails.toString()
                                monthlyProductDetails?.let { viewModel.launchSubscriptionOffer(it, this@PremiumActivitySimple, "monthly") }
                            }
                        } else {
                            Toast.makeText(this@PremiumActivitySimple, "Purchase value error", Toast.LENGTH_SHORT).show()
                        }
                    }

                    "LifeTime" -> {
                        // The lifetime branch still checks isMonthly, because currentPlan and
                        // planType are set in separate places.
                        if (tvMonthly.text != "--") {
                            if (isMonthly) {
                                monthlyProductDetails.toString()
                                monthlyProductDetails?.let { viewModel.launchSubscriptionOffer(it, this@PremiumActivitySimple, "monthly") }
                            } else {
                                monthlyProductDetails.toString()
                                monthlyProductDetails?.let { viewModel.launchProduct(it, this@PremiumActivitySimple) }
                            }
                        } else {
                            Toast.makeText(this@PremiumActivitySimple, "Purchase value error", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            // Shows the subscription details dialog; this activity is passed both as the context
            // and as the activity argument.
            tvDetails.setOnClickCallback {
                logAnalyticsEvent("PRM_detail_clicked", "PRM_detail_clicked")
                showSubscriptionDetailsDialog(this@PremiumActivitySimple, this@PremiumActivitySimple)
            }
        }
    }

    /**
     * Clearing isSubscriptionChecked sends later back or close actions through finish until it is
     * set again.
     */
    override fun onDestroy() {
        super.onDestroy()
        repository.isSubscriptionChecked = false
        AppLifecycleObserver.isAdShowing = false
    }
}
