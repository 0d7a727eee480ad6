/*
 * Shows the premium paywall, loads the plan prices from billing, and handles purchases and leaving
 * the screen. When the screen opens, handleComingFrom reads repository.cameraAdCount to pick an
 * entry path: the analytics names call these onboarding, splash and main. That path chooses the
 * remote-config values and the product ids. fetchValues then looks prices up by those ids from the
 * billing product flow and fills the two package cards through updateSelection. A purchase seen on
 * the purchases flow, or closing the screen, leads to handleNavigation, sometimes after a
 * full-screen ad or a discount bottom sheet.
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
import app.binding.AbstractPremiumBinding
import app.dialog.BottomSheetDiscountPremium
import app.ads4.AdsManager
import app.viewmodel.TranslationViewModel
import billing.BillingViewModel
import config.RemoteConfigHolder
import compat.WindowFlagHelper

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

/**
 * Shared state runs one way: handleComingFrom sets the plan ids and flags, the billing collectors
 * fill the product and price fields, and the click handlers in the companion read them.
 */
class PremiumValuePropositionActivity : BaseActivity() {

    lateinit var binding: AbstractPremiumBinding
    private val viewModel: BillingViewModel by inject()
    val myModel: TranslationViewModel by viewModel()
    private val repository: AdsManager = get()

    /**
     * These stay null until the matching product id shows up in productDetailsFlow, so every
     * purchase call reaches them through a null-safe let.
     */
    var yearlyProductDetails: ProductDetails? = null
    /**
     * Holds the monthly subscription when isMonthly is true, and otherwise the one-time lifetime
     * product, because the lifetime plan reuses the monthly card.
     */
    var monthlyProductDetails: ProductDetails? = null
    var yearlyDiscountProductDetails: ProductDetails? = null

    /**
     * The formatted price shown on the monthly/lifetime card. It comes from offer index 1 when
     * offers exist and from index 0 otherwise.
     */
    var monthlyPrice: String? = null
    var yearlyPrice: String? = null
    /**
     * Takes one of "Monthly", "LifeTime" or "Yearly". updateSelection sets it, onContinueClick
     * branches on it, and logPlanPurchased records it.
     */
    var currentPlan: String = "Yearly"
    /**
     * Derived from planType in handleComingFrom. When true, fetchValues looks up monthlyPlan; when
     * false, it looks up lifePlan.
     */
    var isMonthly = false
    /**
     * Trial lengths in days, parsed from the first pricing phase of offer 0. They are only used in
     * the card text when the matching has...Offer flag is true.
     */
    var monthlyFreeTrialDuration = 0
    var yearlyFreeTrialDuration = 0
    /**
     * How many seconds pass before the close button appears. The main path sets it to 0.
     */
    var delayInSeconds : Long = 0
    /**
     * Copied from repository.cameraAdCount: 0 and 1 pick the onboarding and splash branches, and
     * any other value picks the main branch.
     */
    var isComingFrom: Int? = 1
    var hasMonthlyOffer: Boolean = false
    var hasYearlyOffer: Boolean = false
    /**
     * The discount sheet opens only when both this flag and isOfferAvailable are true. This flag
     * comes from remote config, and isOfferAvailable from the discount product having at least one
     * offer with an id.
     */
    var isShowDiscountPopup: Boolean = false
    private var oncePerDayManager: OncePerDayManager? = null
    private var bottomSheetDiscountPremium: BottomSheetDiscountPremium? = null
    var isOfferAvailable: Boolean = false
    var yearlyTextCtx = ""
    var lifeMonthlyTextCtx = ""
    /**
     * Any value other than "monthly" is treated as the lifetime plan.
     */
    private var planType: String = "monthly"
    var yearlyPlan = ""
    var monthlyPlan = ""
    var lifePlan = ""
    var discountYearlyPlan = ""
    /**
     * "monthly" and "lifetime" highlight the monthly card, and "annual" highlights the yearly
     * card. Any other value leaves both cards unhighlighted until the user taps one.
     */
    var highlightPlan: String = "monthly"



    /**
     * The binding must be inflated before handleComingFrom, because that method writes
     * tvStep1Title. handleComingFrom must run before bindObservers, because fetchValues looks
     * products up by the plan ids it sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AbstractPremiumBinding.inflate(layoutInflater)
        // The window attributes helper only runs on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.let {
                WindowFlagHelper.applyAttributes(it)
            }
        }
        // Together with the system UI flags below, this draws the paywall edge to edge in sticky
        // immersive mode, with the status and navigation bars hidden.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        actionBar?.hide()
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        setContentView(binding.root)
        // Stays set while the paywall is alive and is cleared in onDestroy.
        AppLifecycleObserver.isAdShowing = true

        handleComingFrom()
        bindObservers()

        logAnalyticsEvent("PRM_screen_shown", "PRM_screen_shown")

        // Each handler lives in the companion and takes the activity, and where needed the
        // binding, as explicit arguments.
        val screenBinding = binding
        screenBinding.packageMonthly.setOnClickCallback { onMonthlyPackageClick(this, screenBinding, it) }
        screenBinding.packageYearly.setOnClickCallback { onYearlyPackageClick(this, screenBinding, it) }
        screenBinding.closePremium.setOnClickCallback { onCloseClick(this, it) }
        screenBinding.tvTermsOfUse.setOnClickCallback { onTermsOfUseClick(this, it) }
        screenBinding.tvPrivacyPolicy.setOnClickCallback { onPrivacyPolicyClick(this, it) }
        screenBinding.btnContinue.setOnClickCallback { onContinueClick(this, screenBinding, it) }


    }


    private fun bindObservers() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Purchases whose first product is the remove-ads one-time item are ignored here. Any
            // other non-empty list counts as a premium purchase: it logs the plan, stores
            // is_premium, releases ads and then navigates away.
            viewModel.purchases.collect { purchases ->
                if (!purchases.isNullOrEmpty() && "remove_ads_one_time_purchase_inter_close" != purchases[0].products[0]) {

                    logPlanPurchased(currentPlan, yearlyPlan, monthlyPlan, lifePlan)

                    // Inside this branch the list is non-empty, so this always stores true.
                    repository.tinyDB.putBoolean("is_premium", purchases.isNotEmpty())

                    repository.releaseAds()
                    handleNavigation()
                }
            }
        }
        // Starts the product collector only after the purchase collector has been launched. Both
        // coroutines then run on Main for the life of the activity.
        fetchValues()
    }

    private fun fetchValues() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Runs again on every emission of the product map, so prices and selection refresh
            // whenever billing publishes new details. Ids missing from the map are skipped without
            // any change.
            viewModel.billingManager.productDetailsFlow.collect { products ->
                if (isMonthly) {
                    // The monthly subscription path. The monthly card's loading indicators are
                    // hidden only once its product arrives.
                    products[monthlyPlan]?.let { it ->
                    binding.loadingValue.gone()
                    binding.loadingValue2.gone()
                    monthlyProductDetails = it
                    // Counts only offers that have an offerId. Base plans without an offer id do
                    // not set hasMonthlyOffer.
                    val offerCount = it.subscriptionOfferDetails?.count { offer ->
                        offer.offerId != null
                    } ?: 0

                    if (offerCount > 0) {
                        hasMonthlyOffer = true
                        // With offers, the price comes from the first phase of offer index 1,
                        // while the trial length below comes from offer index 0. If index 1 is
                        // missing, elementAtOrNull returns null and the price text is cleared.
                        monthlyPrice = it.subscriptionOfferDetails
                            ?.elementAtOrNull(1)
                            ?.pricingPhases?.pricingPhaseList
                            ?.elementAtOrNull(0)
                            ?.formattedPrice

                        binding.tvStep2Title.text = monthlyPrice

                        // The billing period of the first phase is passed through
                        // DurationParser.parseDays and turned into text. The literal is used only
                        // when any link in the chain is null.
                        val freeTrialDuration =
                            it.subscriptionOfferDetails
                                ?.elementAtOrNull(0)
                                ?.pricingPhases?.pricingPhaseList
                                ?.elementAtOrNull(0)?.billingPeriod?.let { DurationParser.parseDays(it).toString() }
                                ?: "34"
                        // Selecting the card here also rewrites the button and description text
                        // from the fields just set.
                        if(highlightPlan == "monthly" || highlightPlan == "lifetime"){
                            updateSelection(binding.packageMonthly)
                        }
                        // Assigned after updateSelection, so the card text built in that call
                        // still holds the earlier duration value. The text is only rebuilt on a
                        // later emission or tap.
                        monthlyFreeTrialDuration = freeTrialDuration.toInt()
                    } else {
                        hasMonthlyOffer = false
                        monthlyPrice = it.subscriptionOfferDetails
                            ?.elementAtOrNull(0)
                            ?.pricingPhases?.pricingPhaseList
                            ?.elementAtOrNull(0)
                            ?.formattedPrice

                        binding.tvStep2Title.text = monthlyPrice
                        if(highlightPlan == "monthly" || highlightPlan == "lifetime"){
                            updateSelection(binding.packageMonthly)
                        }
                    }
                }} else {
                    // The lifetime path. The one-time purchase price fills the same card and
                    // fields as the monthly plan.
                    products[lifePlan]?.let {
                        binding.loadingValue.gone()
                        binding.loadingValue2.gone()
                        logDebug("PREMIUM_HOME", "Lifetime Price ${it.oneTimePurchaseOfferDetails?.formattedPrice}")
                        monthlyProductDetails = it
                        monthlyPrice = it.oneTimePurchaseOfferDetails?.formattedPrice
                        binding.tvStep2Title.text = monthlyPrice
                        if(highlightPlan == "monthly" || highlightPlan == "lifetime"){
                            updateSelection(binding.packageMonthly)
                        }
                    }
                }

                // The yearly product uses the same offer-count rule: price from offer index 1 when
                // offers exist, otherwise from index 0.
                products[yearlyPlan]?.let {
                        binding.loadingValue.gone()
                        binding.loadingValue2.gone()
                        yearlyProductDetails = it
                        val offerCount = it.subscriptionOfferDetails?.count { offer ->
                            offer.offerId != null
                        } ?: 0
                        binding.tvDetails.text = getString(R.string.yearly_slash)
                        if (offerCount > 0) {
                            hasYearlyOffer = true
                            yearlyPrice = it.subscriptionOfferDetails
                                ?.elementAtOrNull(1)
                                ?.pricingPhases?.pricingPhaseList
                                ?.elementAtOrNull(0)
                                ?.formattedPrice

                            binding.tvStep44Title.text = yearlyPrice
                            // Strips everything but digits and dots, then divides by 12 for a
                            // per-month figure. For example, "$59.99" becomes 59.99, and 59.99 /
                            // 12 = 4.999…, which is formatted as "5.00".
                            val numericValue = yearlyPrice
                                ?.replace(Regex("[^0-9.]"), "")
                                ?.toDoubleOrNull()
                            // If the stripped price does not parse as a double, the per-month line
                            // is left unchanged.
                            numericValue?.let {
                                val monthlyPrice = it / 12
                                // The symbol is whatever is left after removing digits, dots and
                                // commas. "$59.99" gives "$", so the line reads "($5.00 / month)".
                                val symbol = yearlyPrice?.replace(Regex("[0-9.,]"), "")?.trim()
                                binding.tvStep3Title.text = "(${symbol}"+"%.2f".format(monthlyPrice)+" / month)"

                            }
                            // Same trial parsing as the monthly plan, with its own fallback
                            // literal for when the period is missing.
                            val freeTrialDuration =
                                it.subscriptionOfferDetails
                                    ?.elementAtOrNull(0)
                                    ?.pricingPhases?.pricingPhaseList
                                    ?.elementAtOrNull(0)?.billingPeriod?.let { DurationParser.parseDays(it).toString() }
                                    ?: "33"
                            if(highlightPlan == "annual"){
                                updateSelection(binding.packageYearly)
                            }
                            yearlyFreeTrialDuration = freeTrialDuration.toInt()
                        } else {
                            hasYearlyOffer = false
                            // No offer with an id: the base price is read from offer index 0 and
                            // no trial length is set.
                            yearlyPrice = it.subscriptionOfferDetails
                                ?.elementAtOrNull(0)
                                ?.pricingPhases?.pricingPhaseList
                                ?.elementAtOrNull(0)
                                ?.formattedPrice

                            binding.tvStep44Title.text = yearlyPrice
                            val numericValue = yearlyPrice
                                ?.replace(Regex("[^0-9.]"), "")
                                ?.toDoubleOrNull()
                            numericValue?.let {
                                val monthlyPrice = it / 12
                                val symbol = yearlyPrice?.replace(Regex("[0-9.,]"), "")?.trim()
                                binding.tvStep3Title.text = "(${symbol}"+"%.2f".format(monthlyPrice)+" / month)"

                            }
                            if(highlightPlan == "annual"){
                                updateSelection(binding.packageYearly)
                            }
                        }
                    }


                // The discount product only feeds the bottom sheet. Its offers set
                // isOfferAvailable, and nothing here ever sets it back to false.
                products[discountYearlyPlan]?.let {
                    yearlyDiscountProductDetails = it
                    val offerCount = it.subscriptionOfferDetails?.count { offer ->
                        offer.offerId != null
                    } ?: 0

                    if (offerCount > 0) {
                        isOfferAvailable = true
                    }
                }
            }
        }
    }

    /**
     * Sets every per-path value once per screen open, then schedules the close button. The same
     * isComingFrom value is used again later for the cross-click and popup analytics.
     */
    private fun handleComingFrom() {
        oncePerDayManager = OncePerDayManager(this)
        isComingFrom = repository.cameraAdCount
        when(isComingFrom){
            0 -> logAnalyticsEvent("onboarding_paywall_display","onboarding_paywall_display")
            1 -> logAnalyticsEvent("splash_paywall_display","splash_paywall_display")
            else -> logAnalyticsEvent("main_paywall_display","main_paywall_display")
        }
        // Each branch fills the close delay, the button text, the plan type, the product ids and
        // the discount-popup flag from its own remote-config group.
        when(isComingFrom){
            0 -> {
                delayInSeconds =  RemoteConfigHolder.instance.onBoardingPaywall.splash_onboarding_paywall_screen_x_button_delay_sec
                yearlyTextCtx =  RemoteConfigHolder.instance.onBoardingPaywall.splash_onboarding_paywall_screen_cta_button_text
                lifeMonthlyTextCtx =  RemoteConfigHolder.instance.onBoardingPaywall.splash_onboarding_paywall_screen_cta_button_text
                planType =  RemoteConfigHolder.instance.onBoardingPaywall.splash_onboarding_paywall_screen_plan_type
                yearlyPlan = "annual_onboarding_sub"

                // The onboarding flag is a plain boolean. The splash and main paths use a numeric
                // setting instead.
                if(!RemoteConfigHolder.instance.onBoardingPaywall.splash_onboarding_paywall_discount_popup_display){
                    isShowDiscountPopup = false
                } else {
                    discountYearlyPlan = "annual_onboarding_sub_discount_popup"
                    isShowDiscountPopup = true
                }
                // Picks which id becomes the second card's product. Only one of monthlyPlan and
                // lifePlan gets a value.
                if(planType == "monthly"){
                    isMonthly = true
                    monthlyPlan = "monthly_onboarding_sub"
                    binding.tvStep1Title.setText("Monthly")
                }else{
                    lifePlan = "life_time_onboarding_in_app_purchase"
                    isMonthly = false
                    binding.tvStep1Title.setText("LifeTime")
                }
                highlightPlan = RemoteConfigHolder.instance.onBoardingPaywall.splash_onboarding_paywall_screen_highlighted_plan //  monthly , annual , lifetime
            }
            1 -> {
                delayInSeconds =  RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_screen_x_button_delay_sec
               // Only records the view when the subscription check flag is set. OncePerDayManager
               // keeps the daily state.
               if(repository.isSubscriptionChecked){
                   oncePerDayManager?.premiumScreenViewedOnce()
               }
                delayInSeconds =  RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_screen_x_button_delay_sec
                yearlyTextCtx =  RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_screen_cta_button_text
                lifeMonthlyTextCtx =  RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_screen_cta_button_text
                planType =  RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_screen_plan_type
                yearlyPlan = "annual_splash_sub"
                // The numeric display setting works like this: 0 means no popup, -2 means at most
                // the daily allowance given by OncePerDayManager, and -1 means always. Any other
                // value N means the popup shows once repository.homeAdCount has reached N.
                if(RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_discount_popup_display.toInt() == 0){
                    isShowDiscountPopup = false
                } else {
                    oncePerDayManager?.canShowPopupScreenSplash()
                    // For -2, the daily check must pass before the view is recorded. Only then is
                    // the popup flag raised.
                    if(RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_discount_popup_display.toInt() == -2){
                        if (oncePerDayManager?.canShowPopupScreenSplash() == true) {
                            oncePerDayManager?.premiumPopupSplashShow()
                            isShowDiscountPopup = true
                        }
                    }else if(RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_discount_popup_display.toInt() == -1){
                        isShowDiscountPopup = true
                    }else if(RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_discount_popup_display.toInt() <= repository.homeAdCount){
                        isShowDiscountPopup = true
                    }else{
                        repository.homeAdCount = repository.homeAdCount + 1
                    }
                    // The discount id is set on every non-zero setting, even when the popup flag
                    // stays false, so fetchValues may still load the discount product.
                    discountYearlyPlan = "annual_splash_sub_discount_popup"
                }
                if(planType == "monthly"){
                    isMonthly = true
                    monthlyPlan = "monthly_splash_sub"
                    binding.tvStep1Title.setText("Monthly")
                }else{
                    lifePlan = "life_time_splash_in_app_purchase"
                    isMonthly = false
                    binding.tvStep1Title.setText("LifeTime")
                }
                highlightPlan = RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_screen_highlighted_plan
            }
            else -> {
                // The main path shows the close button without any delay.
                delayInSeconds = 0
                yearlyTextCtx =  RemoteConfigHolder.instance.mainPaywall.main_paywall_screen_cta_button_text
                lifeMonthlyTextCtx =  RemoteConfigHolder.instance.mainPaywall.main_paywall_screen_cta_button_text
                planType =  RemoteConfigHolder.instance.mainPaywall.paywall_screen_plan_type
                yearlyPlan = "annual_main_sub"
                // Same numeric rules as the splash path, with its own daily gate in
                // OncePerDayManager.
                if(RemoteConfigHolder.instance.mainPaywall.main_paywall_discount_popup_display.toInt() == 0){
                    isShowDiscountPopup = false
                } else {
                    if(RemoteConfigHolder.instance.mainPaywall.main_paywall_discount_popup_display.toInt() == -2){
                     if (oncePerDayManager?.canShowPopupScreenHome() == true) {
                            oncePerDayManager?.premiumPopupHomeHomeShow()
                         isShowDiscountPopup = true
                        }
                    }else if(RemoteConfigHolder.instance.mainPaywall.main_paywall_discount_popup_display.toInt() == -1){
                        isShowDiscountPopup = true
                    }else if(RemoteConfigHolder.instance.mainPaywall.main_paywall_discount_popup_display.toInt() <= repository.homeAdCount){
                        isShowDiscountPopup = true
                    }else{
                        repository.homeAdCount = repository.homeAdCount + 1
                    }
                    discountYearlyPlan = "annual_main_sub_discount_popup"
                }
                if(planType == "monthly"){
                    isMonthly = true
                    monthlyPlan = "monthly_main_sub"
                    binding.tvStep1Title.setText("Monthly")
                }else{
                    lifePlan = "life_time_main_in_app_purchase"
                    isMonthly = false
                    binding.tvStep1Title.setText("LifeTime")
                }
                highlightPlan = RemoteConfigHolder.instance.mainPaywall.paywall_screen_highlighted_plan
            }
        }
        // delayInSeconds is converted to milliseconds. The close button is made visible when the
        // delay ends, as long as the lifecycle scope is still active.
        lifecycleScope.launch {
            delay(delayInSeconds*1000)
            binding.closePremium.visibility = View.VISIBLE
        }
    }

    /**
     * After a subscription check, the user is routed through the ad path. Otherwise the activity
     * simply finishes.
     */
    private fun onBackPress() {
       if(repository.isSubscriptionChecked){
            showInterstitialOrGotoMain()
        }else{
           finish()
        }
    }

    /**
     * The shared exit point after purchase, ad dismissal, ad failure or discount-sheet dismissal.
     * The destination depends only on repository.isSubscriptionChecked.
     */
    fun handleNavigation(){
        if(repository.isSubscriptionChecked){
            gotoMainActivity()
        }else{
                finish()
        }
    }

    /**
     * The callback and the discount product are handed over through fields on
     * BottomSheetDiscountPremium's companion. They must be assigned before the new instance is
     * shown.
     */
    private fun showDiscountBottomSheet() {
        val callback: (DiscountSheetAction) -> Unit = { onDiscountSheetResult(this, it) }

        BottomSheetDiscountPremium.callback = callback
        BottomSheetDiscountPremium.productDetails = yearlyDiscountProductDetails
        BottomSheetDiscountPremium().also { bottomSheetDiscountPremium = it }.show(supportFragmentManager, "BottomSheetTimerPremium")
    }


    /**
     * Marks the purchase step as done, then shows at most one full-screen ad before leaving. The
     * app open ad is tried first, then the interstitial, and otherwise the screen navigates
     * directly.
     */
    private fun showInterstitialOrGotoMain() {
        repository.isPurchaseChecked = true
        // Users marked premium, or who bought the remove-ads item, never reach either ad branch.
        if (!repository.tinyDB.getBoolean("is_premium")){
           if(repository.appOpenAd != null && !repository.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")){
               logDebug("CHECK_SPLASH_AD", "Premium Splash App Open AD Show Use Case")
               // Navigation happens on dismiss or on failure, not on show, so the paywall stays
               // beneath the ad until it closes.
               repository.appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                   override fun onAdDismissedFullScreenContent() {
                       super.onAdDismissedFullScreenContent()
                       handleNavigation()
                   }

                   override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                       super.onAdFailedToShowFullScreenContent(p0)
                       // The ad reference is cleared on failure so the same ad object is not
                       // offered again.
                       repository.appOpenAd = null
                       handleNavigation()
                   }

                   override fun onAdShowedFullScreenContent() {
                       super.onAdShowedFullScreenContent()
                       // The ad reference is also cleared once the ad is shown. It will not be
                       // reused, but this callback object stays attached to it until dismissal.
                       repository.appOpenAd = null
                   }
               }
               repository.appOpenAd?.show(this)
           }else if(repository.interstitialAd != null && !repository.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")){
               logDebug("CHECK_SPLASH_AD", "Premium Splash Interstitial AD Show Use Case")
               // The interstitial path mirrors the app open one: clear the reference on show or
               // failure, and navigate on dismiss or failure.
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
            } else{
               // Reached when neither ad is loaded or when ads were removed by purchase.
               logDebug("CHECK_SPLASH_AD", "Premium Else Use Case")
               handleNavigation()
           }

        }
    }

    /**
     * Restyles both cards for the chosen package and rewrites the price, description and button
     * text from the fields fetchValues filled. currentPlan is set here too.
     */
    fun updateSelection(selected: ConstraintLayout) {
        // Sets a default suffix for planType. The branches below replace it for the monthly card.
        if(planType == "monthly"){
            binding.premiumTextView.text = getString(R.string.month_slash)
        }else{
            binding.premiumTextView.text = getString(R.string.lifetime_slash)
        }
        // Any view other than the monthly card is treated as the yearly selection.
        when (selected.id) {
            binding.packageMonthly.id -> {
                binding.packageMonthly.background = ContextCompat.getDrawable(this, R.drawable.bg_new_selected)
                binding.imgMonthlySelected.setImageResource(R.drawable.ic_pro_selected)
                binding.imgYearlySelected.setImageResource(R.drawable.ic_pro_unselected)
                binding.packageYearly.background = ContextCompat.getDrawable(this, R.drawable.bg_new_unselected)
                binding.tvStep2Title.text = monthlyPrice
                if(isMonthly){
                    binding.premiumTextView.text = getString(R.string.month_slash)
                    currentPlan = "Monthly"
                    // Offer text is built from the trial days and the price. For example, with 3
                    // days and "$4.99" it reads "3 <day_free_trial> $4.99 <no_commitment>".
                    if(hasMonthlyOffer){
                        binding.cancelAnytimeMonthly.text = "$monthlyFreeTrialDuration ${getString(R.string.day_free_trial)} $monthlyPrice ${getString(R.string.no_commitment)}"
                        binding.btnContinue.text = lifeMonthlyTextCtx
                    }else{
                        binding.cancelAnytimeMonthly.text = getString(R.string.cancel_anytime_subscription)
                        binding.btnContinue.text = getString(R.string.continus)
                    }
                }else{
                    // On the lifetime plan, the card shows the one-time price directly followed by
                    // the one_time_purchase string, and the button always shows the plain continue
                    // label.
                    binding.premiumTextView.text = getString(R.string.lifetime_slash)
                    currentPlan = "LifeTime"
                    binding.cancelAnytimeMonthly.text = "${monthlyProductDetails?.oneTimePurchaseOfferDetails?.formattedPrice}${getString(R.string.one_time_purchase)}"
                    binding.btnContinue.text = getString(R.string.continus)

                }
            }
            else -> {
                // The yearly branch sets the yearly button text from remote config only when the
                // yearly product has an offer with an id.
                binding.tvDetails.text = getString(R.string.yearly_slash)
                binding.tvStep44Title.text = yearlyPrice
                currentPlan = "Yearly"
                binding.packageMonthly.background = ContextCompat.getDrawable(this, R.drawable.bg_new_unselected)
                binding.packageYearly.background = ContextCompat.getDrawable(this, R.drawable.bg_new_selected)
                binding.imgMonthlySelected.setImageResource(R.drawable.ic_pro_unselected)
                binding.imgYearlySelected.setImageResource(R.drawable.ic_pro_selected)
                if(hasYearlyOffer){
                    binding.cancelAnytimeMonthly.text = "$yearlyFreeTrialDuration ${getString(R.string.day_free_trial)} $yearlyPrice ${getString(R.string.no_commitment)}"
                    binding.btnContinue.text = yearlyTextCtx
                }else{
                    binding.btnContinue.text = getString(R.string.continus)
                    binding.cancelAnytimeMonthly.text = getString(R.string.cancel_anytime_subscription)
                }

            }
        }
    }

    /**
     * Applies the language stored under app_selected_lang, right after the base context is
     * attached.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        setAppLocale(this, TinyDB.getInstance(this).getString("app_selected_lang"))
    }

    /**
     * The system back action follows the same rules as the close button: log the cross click, then
     * show the discount sheet if allowed, otherwise exit through onBackPress.
     */
    override fun onBackPressed() {
        when(isComingFrom){
            0 -> logAnalyticsEvent("onboarding_paywall_cross_clicked","onboarding_paywall_cross_clicked")
            1 -> logAnalyticsEvent("splash_paywall_cross_clicked","splash_paywall_cross_clicked")
            else -> logAnalyticsEvent("main_paywall_cross_clicked","main_paywall_cross_clicked")
        }
        if(isShowDiscountPopup && isOfferAvailable){
            when(isComingFrom){
                0 -> logAnalyticsEvent("onboarding_paywall_discount_popup_display","onboarding_paywall_discount_popup_display")
                1 -> logAnalyticsEvent("splash_paywall_discount_popup_display","splash_paywall_discount_popup_display")
                else -> logAnalyticsEvent("main_paywall_discount_popup_display","main_paywall_discount_popup_display")
            }
            showDiscountBottomSheet()
        }else{
            onBackPress()
        }
    }

    /**
     * Resets the subscription check and ad-showing flags so later screens do not see this
     * paywall's state.
     */
    override fun onDestroy() {
        super.onDestroy()
        repository.isSubscriptionChecked = false
        AppLifecycleObserver.isAdShowing = false
    }

    /**
     * The click handlers take the activity as a parameter. Because they are nested in the class,
     * they can read its private members such as viewModel and onBackPress.
     */
    companion object {
        private fun onPrivacyPolicyClick(
            activity: PremiumValuePropositionActivity,
            view: View) {
            logAnalyticsEvent("PRM_privacypolicy_clicked", "PRM_privacypolicy_clicked")
            // Any exception from starting the browser intent is swallowed, so a tap with no app
            // able to open the link does nothing.
            try { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfigHolder.privacyUrl))) } catch (_: Exception) {}
        }

        private fun onTermsOfUseClick(
            activity: PremiumValuePropositionActivity,
            view: View) {
            logAnalyticsEvent("PRM_termofuse_clicked", "PRM_termofuse_clicked")
            try { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfigHolder.termsUrl))) } catch (_: Exception) {}
        }

        /**
         * Dismissing the sheet continues the normal exit, and CONTINUE buys the discount product
         * with an empty offer tag. Any other action is ignored.
         */
        private fun onDiscountSheetResult(activity: PremiumValuePropositionActivity, it: DiscountSheetAction) {
           when (it) {
                DiscountSheetAction.BS_DISCOUNT_DISMISSED -> activity.onBackPress()
                DiscountSheetAction.CONTINUE -> activity.yearlyDiscountProductDetails?.let { product -> activity.viewModel.launchSubscriptionOffer(product, activity, "") }
                else -> {}
            }
        }

        /**
         * Starts the purchase that matches currentPlan, using the tag "monthly" or "annualexp" for
         * subscriptions. A card whose title still reads "--" shows an error toast instead of
         * purchasing.
         */
        private fun onContinueClick(
            activity: PremiumValuePropositionActivity,
            binding: AbstractPremiumBinding,
            view: View) {
            logAnalyticsEvent("PRM_continue_BTN_click", "PRM_continue_BTN_click")
            when(activity.currentPlan) {
                "Monthly" -> {
                    if (binding.tvStep1Title.text == "--") Toast.makeText(activity, "Purchase value error", Toast.LENGTH_SHORT).show()
                    else if (activity.isMonthly) {
                        activity.monthlyProductDetails.toString()
                        activity.monthlyProductDetails?.let { activity.viewModel.launchSubscriptionOffer(it, activity, "monthly") }
                    }
                }

                "LifeTime" -> {
                    if (binding.tvStep1Title.text == "--") Toast.makeText(activity, "Purchase value error", Toast.LENGTH_SHORT).show()
                    else {
                        // With isMonthly true, monthlyProductDetails is a subscription. With it
                        // false, it holds the lifetime item, which goes through launchProduct as a
                        // one-time purchase.
                        if(activity.isMonthly){
                            activity.monthlyProductDetails.toString()
                            activity.monthlyProductDetails?.let{ activity.viewModel.launchSubscriptionOffer(it, activity, "monthly") }
                        }else{
                            activity.monthlyProductDetails.toString()
                            activity.monthlyProductDetails?.let{ activity.viewModel.launchProduct(it, activity) }
                        }
                    }
                }

                "Yearly" -> {
                    // The yearly purchase only starts once yearlyProductDetails has loaded. A null
                    // product does nothing.
                    if (binding.tvStep33Title.text == "--") Toast.makeText(activity, "Purchase value error", Toast.LENGTH_SHORT).show()
                    else activity.yearlyProductDetails?.let{ activity.viewModel.launchSubscriptionOffer(it, activity, "annualexp")
                    }
                }
            }
        }

        /**
         * Package taps only change the selection and the displayed text. No purchase starts until
         * continue is pressed.
         */
        private fun onMonthlyPackageClick(
            activity: PremiumValuePropositionActivity,
            binding: AbstractPremiumBinding,
            view: View) {
            logAnalyticsEvent("PRM_Monthly_pkg_clicked", "PRM_Monthly_pkg_clicked")
            activity.updateSelection(binding.packageMonthly)
        }

        private fun onYearlyPackageClick(
            activity: PremiumValuePropositionActivity,
            binding: AbstractPremiumBinding,
            view: View) {
            logAnalyticsEvent("PRM_Yearly_pkg_clicked", "PRM_Yearly_pkg_clicked")
            activity.updateSelection(binding.packageYearly)
        }

        /**
         * Same flow as onBackPressed: log the cross click for the entry path, then either show the
         * discount sheet or exit through onBackPress.
         */
        private fun onCloseClick(
            activity: PremiumValuePropositionActivity,
            view: View) {
            when(activity.isComingFrom){
                0 -> logAnalyticsEvent("onboarding_paywall_cross_clicked","onboarding_paywall_cross_clicked")
                1 -> logAnalyticsEvent("splash_paywall_cross_clicked","splash_paywall_cross_clicked")
                else -> logAnalyticsEvent("main_paywall_cross_clicked","main_paywall_cross_clicked")
            }
            if(activity.isShowDiscountPopup && activity.isOfferAvailable){
                when(activity.isComingFrom){
                    0 -> logAnalyticsEvent("onboarding_paywall_discount_popup_display","onboarding_paywall_discount_popup_display")
                    1 -> logAnalyticsEvent("splash_paywall_discount_popup_display","splash_paywall_discount_popup_display")
                    else -> logAnalyticsEvent("main_paywall_discount_popup_display","main_paywall_discount_popup_display")
                }
                activity.showDiscountBottomSheet()
            }else{
                activity.onBackPress()
            }
        }

    }
}
