/*
 * Runs a paywall screen that sells a yearly subscription next to either a monthly subscription or
 * a lifetime one-time product, set up according to where the user came from. onCreate first calls
 * handleComingFrom, which reads the source from repository.cameraAdCount and, from remote config,
 * fills in the product ids, labels, highlighted plan, close-button delay and discount-popup rule.
 * Then bindObservers starts collecting purchases and calls fetchValues, which collects product
 * details and writes prices into the shared fields that updateSelection and the continue button
 * read. Closing goes either to a discount bottom sheet or to onBackPress, which may show an
 * app-open or interstitial ad before handleNavigation opens the main screen or finishes.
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
import app.ads4.AdsManager
import app.appopen.AppLifecycleObserver
import app.appopen.DurationParser
import app.binding.ResultBaseBinding
import app.dialog.BottomSheetDiscountPremium
import config.RemoteConfigHolder
import app.viewmodel.TranslationViewModel
import compat.WindowFlagHelper
import billing.BillingViewModel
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
import translate.speech.text.translation.voicetranslator.appUntils.elementAtOrNull
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.appUntils.logPlanPurchased
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback
import translate.speech.text.translation.voicetranslator.appUntils.showSubscriptionDetailsDialog
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB

class PremiumActivity : BaseActivity() {


    /**
     * Supplies the purchases flow, billingManager.productDetailsFlow and the
     * launchSubscriptionOffer and launchProduct calls used throughout the screen.
     */
    private val viewModel: BillingViewModel by inject()

    /**
     * Collects purchases on the main thread in lifecycleScope, so collection stops when the
     * activity is destroyed. It also starts the product-details collector through fetchValues, so
     * both flows run for the life of the screen.
     */
    private fun bindObservers() {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.purchases.collect { purchases ->
                if (purchases.isNullOrEmpty()) return@collect
                // Only the first product of the first purchase is checked. A purchase whose first
                // product is this id does not go through the premium path below.
                if(purchases[0].products[0] !="remove_ads_one_time_purchase_inter_close") {

                    // The plan that gets logged is whichever plan the last updateSelection call
                    // stored in currentPlan.
                    logPlanPurchased(currentPlan, yearlyPlan, monthlyPlan, lifePlan)
                    repository.tinyDB.putBoolean("is_premium", purchases.isNotEmpty())
                    // Ads are released before handleNavigation leaves the screen.
                    repository.releaseAds()
                    handleNavigation()
                }

            }
        }


        fetchValues()
    }

    /**
     * Each emission is a map keyed by product id. It is looked up with the ids that
     * handleComingFrom already chose, so handleComingFrom must run first. The monthly slot holds
     * either the monthly subscription or the lifetime product, depending on isMonthly. Both end up
     * in monthlyProductDetails and monthlyPrice, so updateSelection and the continue button treat
     * them through the same fields.
     */
    private fun fetchValues() {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.billingManager.productDetailsFlow.collect { map ->
                if (isMonthly) {
                    map[monthlyPlan]?.let {

                        with(it) {

                            // Both loading indicators are hidden as soon as any expected product
                            // arrives.
                            binding.loadingValue.gone()
                            binding.loadingValue2.gone()

                            monthlyProductDetails = it

                            // In Play Billing a base plan's offer entry has a null offerId, so a
                            // count above zero means at least one promotional offer exists for
                            // this subscription.
                            val offerAvailable =
                                subscriptionOfferDetails?.count { offer -> offer.offerId != null }
                                    ?: 0

                            if (offerAvailable > 0) {
                                hasMonthlyOffer = true
                                // With an offer present, the price shown comes from the second
                                // offer entry's first phase, while the trial length comes from the
                                // first entry's first phase. A null anywhere in either chain
                                // leaves the price null or sends the duration to its fallback
                                // string.
                                monthlyPrice =
                                    subscriptionOfferDetails?.elementAtOrNull(1)?.pricingPhases?.pricingPhaseList?.elementAtOrNull(
                                        0
                                    )?.formattedPrice
                                binding.labelFour.text = monthlyPrice
                                // The ISO 8601 billing period of that phase, such as P3D, is
                                // turned into a day count by DurationParser.parseDays and kept as
                                // a string. The fallback is also numeric, so the toInt below can
                                // parse either value.
                                val durationInDays =
                                    subscriptionOfferDetails?.elementAtOrNull(0)?.pricingPhases?.pricingPhaseList?.elementAtOrNull(
                                        0
                                    )?.billingPeriod?.let {
                                        DurationParser.parseDays(
                                            it
                                        )
                                    }?.toString() ?: "34"
                                // Both "monthly" and "lifetime" select the monthly card, because
                                // that card shows whichever of the two products this paywall uses.
                                // "annual" is handled in the yearly block below.
                                if (highlightPlan == "monthly") {
                                    updateSelection(binding.packageMonthly)
                                } else if (highlightPlan == "lifetime") {
                                    updateSelection(binding.packageMonthly)
                                }

                                monthlyFreeTrialDuration = durationInDays.toInt()
                            } else {
                                // Without an offer, the first entry's first phase gives the price,
                                // and the trial duration field is left as it was.
                                hasMonthlyOffer = false
                                monthlyPrice =
                                    subscriptionOfferDetails?.elementAtOrNull(0)?.pricingPhases?.pricingPhaseList?.elementAtOrNull(
                                        0
                                    )?.formattedPrice
                                binding.labelFour.text = monthlyPrice

                                if (highlightPlan == "monthly") {
                                    updateSelection(binding.packageMonthly)
                                } else if (highlightPlan == "lifetime") {
                                    updateSelection(binding.packageMonthly)
                                }

                            }


                        }


                    }
                } else {
                    // A lifetime product has no subscription offers, so its price comes from
                    // oneTimePurchaseOfferDetails. It is stored in monthlyProductDetails so that
                    // the continue button's LifeTime branch can pass it to launchProduct.
                    map[lifePlan]?.let {

                        with(it) {

                            binding.loadingValue.gone()
                            binding.loadingValue2.gone()

                            logDebug("PREMIUM_HOME","Lifetime Price "+ oneTimePurchaseOfferDetails?.formattedPrice)

                            monthlyProductDetails = it
                            monthlyPrice = monthlyProductDetails?.oneTimePurchaseOfferDetails?.formattedPrice
                            binding.labelFour.text = monthlyPrice
                            if (highlightPlan == "monthly") {
                                updateSelection(binding.packageMonthly)
                            } else if (highlightPlan == "lifetime") {
                                updateSelection(binding.packageMonthly)
                            }

                        }


                    }


                }
                // The yearly product is read on every emission, whatever isMonthly is, and it uses
                // the same offer and base-price rules as the monthly subscription.
                map[yearlyPlan]?.let {


                    yearlyProductDetails = it

                    binding.loadingValue.gone()
                    binding.loadingValue2.gone()

                    val offerAvailable =
                        it.subscriptionOfferDetails?.count { offer -> offer.offerId != null } ?: 0

                    if (offerAvailable > 0) {
                        hasYearlyOffer = true
                        yearlyPrice =
                            it.subscriptionOfferDetails?.elementAtOrNull(1)?.pricingPhases?.pricingPhaseList?.elementAtOrNull(
                                0
                            )?.formattedPrice
                        binding.labelEight.text = yearlyPrice
                        val durationInDays =
                            it.subscriptionOfferDetails?.elementAtOrNull(0)?.pricingPhases?.pricingPhaseList?.elementAtOrNull(
                                0
                            )?.billingPeriod?.let { DurationParser.parseDays(it) }?.toString()
                                ?: "33"



                        // Only "annual" selects the yearly card. Because each highlight value
                        // matches just one block, a single emission never selects both cards.
                        if (highlightPlan == "annual") {
                            updateSelection(binding.packageYearly)
                        }
                        yearlyFreeTrialDuration = durationInDays.toInt()
                    } else {
                        hasYearlyOffer = false
                        yearlyPrice =
                            it.subscriptionOfferDetails?.elementAtOrNull(0)?.pricingPhases?.pricingPhaseList?.elementAtOrNull(
                                0
                            )?.formattedPrice
                        binding.labelEight.text = yearlyPrice

                        if (highlightPlan == "annual") {
                            updateSelection(binding.packageYearly)
                        }

                    }


                }
                // The discount product is stored for the bottom sheet. isOfferAvailable is only
                // ever set to true here, never back to false. Together with isShowDiscountPopup,
                // it decides whether closing shows the discount sheet.
                map[discountYearlyPlan]?.let {
                    yearlyDiscountProductDetails = it

                    val offerAvailable =
                        it.subscriptionOfferDetails?.count { offer -> offer.offerId != null } ?: 0
                    if (offerAvailable > 0) {
                        isOfferAvailable = true
                    }
                }
            }
        }
    }

    private lateinit var binding: ResultBaseBinding
    /**
     * Set by handleComingFrom from the remote plan type. True means the monthly card sells a
     * monthly subscription; false means it sells the lifetime product.
     */
    var isMonthly = false

    private val repository: AdsManager = get()

    val myModel: TranslationViewModel by viewModel()

    /**
     * Holds "Yearly", "Monthly" or "LifeTime". updateSelection writes it, and the continue button
     * and logPlanPurchased read it.
     */
    private var currentPlan = "Yearly"
    /**
     * Number of seconds before the close button is made visible. It is multiplied by 1000 for
     * delay().
     */
    var delayInSeconds: Long = 0
    private var monthlyFreeTrialDuration = 0
    private var yearlyFreeTrialDuration = 0
    /**
     * Overwritten in handleComingFrom. Its value picks both the remote-config section and the
     * analytics event names.
     */
    var isComingFrom: Int? = 1
    /**
     * Call-to-action texts from remote config, shown when the selected plan has a free-trial
     * offer.
     */
    var yearlyTextCtx = ""
    var lifeMonthlyTextCtx = ""
    private var planType = "monthly"
    /**
     * Product ids used as keys into the product-details map. Each one is filled only by the
     * handleComingFrom branch that applies.
     */
    private var yearlyPlan = ""
    private var monthlyPlan = ""
    private var lifePlan = ""
    private var discountYearlyPlan = ""
    var isOfferAvailable = false
    private var hasYearlyOffer = false
    private var hasMonthlyOffer = false
    /**
     * Formatted prices shown on the two cards and inside the trial subtitles.
     */
    private var monthlyPrice: String? = null
    private var yearlyPrice: String? = null
    private var bottomSheetDiscountPremium: BottomSheetDiscountPremium? = null
    private var yearlyProductDetails: ProductDetails? = null
    /**
     * Holds the monthly subscription or the lifetime product, whichever fetchValues found for the
     * monthly card.
     */
    private var monthlyProductDetails: ProductDetails? = null
    private var yearlyDiscountProductDetails: ProductDetails? = null
    /**
     * Decided once in handleComingFrom. It is checked again on every close or back press.
     */
    var isShowDiscountPopup = false
    var highlightPlan = "monthly"

    // isComingFrom: 0 = onboarding paywall, 1 = splash paywall, anything else = main paywall
    private fun handleComingFrom() {

        // Created before the when block because the splash and main branches both query and record
        // it.
        oncePerDayManager = OncePerDayManager(this)

         // The source of the screen is taken from the shared repository counter, not from the
         // intent.
         isComingFrom = repository.cameraAdCount
        if (isComingFrom == 0) {
            logAnalyticsEvent("onboarding_paywall_display", "onboarding_paywall_display")
        } else if (isComingFrom == 1) {
            logAnalyticsEvent("splash_paywall_display", "splash_paywall_display")
        } else {
            logAnalyticsEvent("main_paywall_display", "main_paywall_display")
        }

            // Every branch sets the close delay, the CTA texts, the plan type, the yearly id, the
            // discount-popup rule, the monthly or lifetime id with its card labels, and the
            // highlighted plan. The label writes need binding to be set already.
            when (this.isComingFrom) {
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

                    // For onboarding the popup switch is a plain boolean, and the discount product
                    // id is set only when the switch is on.
                    isShowDiscountPopup =
                        if (RemoteConfigHolder.instance.onBoardingPaywall.splash_onboarding_paywall_discount_popup_display) {
                            discountYearlyPlan = "annual_onboarding_sub_discount_popup"
                            true

                        } else false

                    if (planType == "monthly") {
                        isMonthly = true
                        monthlyPlan = "monthly_onboarding_sub"
                        binding.labelThree.text = "Monthly"
                        binding.labelOne.text = getString(R.string.billed_monthly)
                    } else {
                        lifePlan = "life_time_onboarding_in_app_purchase"
                        isMonthly = false
                        binding.labelThree.text = "LifeTime"
                        binding.labelOne.text = getString(R.string.billed_lifetime)
                    }
                    highlightPlan =
                        RemoteConfigHolder.instance.onBoardingPaywall.splash_onboarding_paywall_screen_highlighted_plan

                }

                1 -> {

                    delayInSeconds =
                        RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_screen_x_button_delay_sec

                    // The view is recorded once per day only when isSubscriptionChecked is true.
                    if(repository.isSubscriptionChecked){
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

                    // The numeric setting means: 0 turns the popup off; -2 allows it once per day
                    // through OncePerDayManager; -1 always shows it; a positive N shows it once
                    // repository.homeAdCount has reached N. Below N, each visit adds one to the
                    // counter. For example, with N = 3 and a count of 0, three visits raise the
                    // count to 3 and the fourth shows the popup. From then on the counter stops
                    // growing, so the popup keeps showing.
                    if (RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_discount_popup_display == 0) {
                        isShowDiscountPopup = false
                    } else {
                        when {
                            RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_discount_popup_display == -2 -> {
                                // The once-per-day slot is used up as soon as the popup is
                                // allowed, even before the user closes the screen. If the slot is
                                // not free, the popup flag stays false.
                                if (oncePerDayManager?.canShowPopupScreenSplash() == true) {
                                    isShowDiscountPopup = true
                                    oncePerDayManager?.premiumPopupSplashShow()
                                }
                            }

                            RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_discount_popup_display == -1 -> {
                                isShowDiscountPopup = true

                            }

                            RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_discount_popup_display <= repository.homeAdCount -> {
                                isShowDiscountPopup = true

                            }

                            else -> {
                                // The splash and main branches both increment this same
                                // repository.homeAdCount.
                                repository.homeAdCount++
                            }
                        }
                        // The discount id is set for every non-zero setting, even when the popup
                        // was not chosen on this visit.
                        discountYearlyPlan = "annual_splash_sub_discount_popup"
                    }
                    // Only the exact value "monthly" picks the monthly subscription; any other
                    // plan type falls through to the lifetime product.
                    if (planType == "monthly") {
                        isMonthly = true
                        monthlyPlan = "monthly_splash_sub"
                        binding.labelThree.text = "Monthly"
                        binding.labelOne.text = getString(R.string.billed_monthly)
                    } else {
                        lifePlan = "life_time_splash_in_app_purchase"
                        isMonthly = false
                        binding.labelThree.text = "LifeTime"
                        binding.labelOne.text = getString(R.string.billed_lifetime)
                    }
                    highlightPlan =
                        RemoteConfigHolder.instance.splashPayWall.splash_home_paywall_screen_highlighted_plan
                }

                else -> {

                    // On the main paywall the close button appears at once.
                    delayInSeconds = 0

                    yearlyTextCtx =
                        RemoteConfigHolder.instance.mainPaywall.main_paywall_screen_cta_button_text
                    lifeMonthlyTextCtx =
                        RemoteConfigHolder.instance.mainPaywall.main_paywall_screen_cta_button_text

                    planType =
                        RemoteConfigHolder.instance.mainPaywall.paywall_screen_plan_type
                    yearlyPlan = "annual_main_sub"


                    if (RemoteConfigHolder.instance.mainPaywall.main_paywall_discount_popup_display == 0) {
                        isShowDiscountPopup = false
                    } else {
                        when {
                            RemoteConfigHolder.instance.mainPaywall.main_paywall_discount_popup_display == -2 -> {

                                if (oncePerDayManager?.canShowPopupScreenHome() == true) {
                                    isShowDiscountPopup = true
                                    oncePerDayManager?.premiumPopupHomeHomeShow()
                                }



                            }

                            RemoteConfigHolder.instance.mainPaywall.main_paywall_discount_popup_display == -1 -> {
                                isShowDiscountPopup = true

                            }


                            RemoteConfigHolder.instance.mainPaywall.main_paywall_discount_popup_display <= repository.homeAdCount -> {
                                isShowDiscountPopup = true
                            }

                            else -> {
                                repository.homeAdCount++
                            }
                        }



                        discountYearlyPlan = "annual_main_sub_discount_popup"
                    }
                    if (planType == "monthly") {
                        isMonthly = true
                        monthlyPlan = "monthly_main_sub"
                        binding.labelThree.text = "Monthly"
                        binding.labelOne.text = getString(R.string.billed_monthly)
                    } else {
                        lifePlan = "life_time_main_in_app_purchase"
                        isMonthly = false
                        binding.labelThree.text = "LifeTime"
                        binding.labelOne.text = getString(R.string.billed_lifetime)
                    }

                    highlightPlan =
                        RemoteConfigHolder.instance.mainPaywall.paywall_screen_highlighted_plan
                }
            }

        // The close button becomes visible after delayInSeconds; for example, 5 gives delay(5000).
        // The system back press is handled by onBackPressed and does not wait for this delay.
        lifecycleScope.launch {
            delay(delayInSeconds * 1000)
            binding.closePremium.visibility = View.VISIBLE
        }
    }



    private var oncePerDayManager: OncePerDayManager? = null
    /**
     * When isSubscriptionChecked is true it opens the main activity; otherwise it finishes and
     * returns to the screen below.
     */
    private fun handleNavigation() {
        if (repository.isSubscriptionChecked)
            gotoMainActivity()
        else finish()
    }





    /**
     * It uses the same isSubscriptionChecked test as handleNavigation, but the true path goes
     * through showInterstitialOrGotoMain, which may show an ad first.
     */
    private fun onBackPress() {
        if (repository.isSubscriptionChecked) {
            showInterstitialOrGotoMain()
        } else {
            finish()
        }
    }

    /**
     * The callback and the product details are set on the BottomSheetDiscountPremium companion
     * before the fragment is created, so the sheet reads them from there. Dismissing the sheet
     * falls back to the normal close path. CONTINUE starts the discount offer with an empty tag,
     * and any other action is ignored.
     */
    private fun showDiscountBottomSheet() {
        BottomSheetDiscountPremium.callback = { action ->
            when (action) {
                DiscountSheetAction.BS_DISCOUNT_DISMISSED -> {
                    onBackPress()
                }
                DiscountSheetAction.CONTINUE -> {
                    yearlyDiscountProductDetails?.let {
                        viewModel.launchSubscriptionOffer(
                            it,
                            this,
                            ""
                        )
                    }
                }
                else -> {}
            }
        }
        BottomSheetDiscountPremium.productDetails = yearlyDiscountProductDetails
        bottomSheetDiscountPremium = BottomSheetDiscountPremium()
        bottomSheetDiscountPremium?.show(supportFragmentManager, "BottomSheetTimerPremium")
    }


    /**
     * Sets isPurchaseChecked, then, for users without the is_premium flag, shows the app-open ad
     * if one is loaded, otherwise the interstitial, otherwise navigates directly. When is_premium
     * is set, the method only sets the flag.
     */
    private fun showInterstitialOrGotoMain() {
        repository.isPurchaseChecked = true
        if (!repository.tinyDB.getBoolean("is_premium")) {

            // Both ad paths are skipped when the stored remove_ads_one_time_purchase_inter_close
            // flag is true.
            if (repository.appOpenAd != null && !repository.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")) {

                logDebug("CHECK_SPLASH_AD","Premium Splash App Open AD Show Use Case")
                // Navigation waits for the ad to be dismissed or to fail. The shared ad reference
                // is cleared once the ad is shown or fails, so the same ad object is not shown
                // again.
                val fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        handleNavigation()
                    }

                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        super.onAdFailedToShowFullScreenContent(p0)
                        repository.appOpenAd = null
                        handleNavigation()
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        repository.appOpenAd = null
                    }
                }

                // The callback is attached before show() so that every full-screen event reaches
                // it.
                repository.appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
                repository.appOpenAd?.show(this@PremiumActivity)


            }
            else if (repository.interstitialAd != null && !repository.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")) {

                logDebug("CHECK_SPLASH_AD","Premium Splash Interstitial AD Show Use Case")
                repository.interstitialAd?.show(this@PremiumActivity)
                repository.interstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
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
                logDebug("CHECK_SPLASH_AD","Premium Else Use Case")
                handleNavigation()
            }
        }
    }

    /**
     * Compares the tapped view's id with the monthly card's id. Any other view is treated as the
     * yearly card. Each path swaps the card backgrounds and check icons, rewrites the price label,
     * and sets currentPlan, the subtitle and the CTA text for the chosen plan.
     */
    fun updateSelection(selected: androidx.constraintlayout.widget.ConstraintLayout) {


        val idTwo = selected.id
        val selectedOne = binding.packageMonthly
        val selectedTwo = binding.packageYearly
        val selectedThree = binding.iconThree
        val selectedFour = binding.iconTwo

        val textSelected = binding.packageMonthly
        val textTitle = binding.btnContinue

        when (idTwo) {
            selectedOne.id -> {


                textSelected.background = ContextCompat.getDrawable(this, R.drawable.bg_pro_selected)
                selectedFour.visibility = View.VISIBLE
                selectedThree.visibility = View.GONE
                selectedTwo.background = ContextCompat.getDrawable(this, R.drawable.bg_pro_unselected)
                binding.labelFour.text = monthlyPrice
                if (isMonthly) {
                    currentPlan = "Monthly"
                    if (hasMonthlyOffer) {
                        // For example, a trial of 3 days and a monthlyPrice of "$4.99" gives "3",
                        // two spaces, the day_free_trial text, "$4.99" and the no_commitment text,
                        // each joined with single spaces.
                        binding.subtitleText.text =
                            monthlyFreeTrialDuration.toString() + " " + " " + getString(R.string.day_free_trial) + " " + monthlyPrice + " " + getString(
                                R.string.no_commitment
                            )
                        textTitle.text = lifeMonthlyTextCtx
                    } else {
                        binding.subtitleText.text = getString(R.string.cancel_anytime_subscription)
                        textTitle.text = getString(R.string.continus)
                    }


                } else {
                    // In lifetime mode the monthly card represents the one-time product, so the
                    // subtitle shows its one-time price followed by the one_time_purchase text.
                    currentPlan = "LifeTime"

                    binding.subtitleText.text =
                        (monthlyProductDetails?.oneTimePurchaseOfferDetails?.formattedPrice
                            ?: null).toString() + getString(R.string.one_time_purchase)
                    textTitle.text = getString(R.string.continus)

                }


            }


            else -> {

                binding.labelEight.text = yearlyPrice

                currentPlan = "Yearly"
                textSelected.background = ContextCompat.getDrawable(this, R.drawable.bg_pro_unselected)
                selectedTwo.background = ContextCompat.getDrawable(this, R.drawable.bg_pro_selected)
                selectedThree.visibility = View.VISIBLE
                selectedFour.visibility = View.GONE

                // The yearly subtitle follows the same trial format as the monthly one, using the
                // yearly trial length and price.
                if (hasYearlyOffer) {
                    binding.subtitleText.text =
                        (yearlyFreeTrialDuration.toString()) + " " + " " + getString(R.string.day_free_trial) + " " + (yearlyPrice ?: null) + " " + getString(
                            R.string.no_commitment
                        )

                    textTitle.text = yearlyTextCtx

                } else {

                    textTitle.text = getString(R.string.continus)

                    binding.subtitleText.text = getString(R.string.cancel_anytime_subscription)

                }

            }
        }
    }


    /**
     * Does the same as the close button: it logs a cross click for the source, then shows the
     * discount sheet or goes to onBackPress. super is not called, so back never simply finishes
     * the activity.
     */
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
                logAnalyticsEvent(
                    "onboarding_paywall_discount_popup_display",
                    "onboarding_paywall_discount_popup_display"
                )
            } else if (isComingFrom == 1) {
                logAnalyticsEvent(
                    "splash_paywall_discount_popup_display",
                    "splash_paywall_discount_popup_display"
                )
            } else {
                logAnalyticsEvent(
                    "main_paywall_discount_popup_display",
                    "main_paywall_discount_popup_display"
                )
            }


            showDiscountBottomSheet()
        } else {
            onBackPress()
        }

    }

    /**
     * The order matters here: binding is inflated and set before handleComingFrom writes labels
     * and product ids, and those ids must exist before bindObservers starts fetchValues reading
     * the product map.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ResultBaseBinding.inflate(layoutInflater)
        // On API 28 and above, the window attributes are passed through
        // WindowFlagHelper.applyAttributes before the full-screen flags are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.let { WindowFlagHelper.applyAttributes(it) }
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        actionBar?.hide()
        // Immersive sticky mode hides the status and navigation bars. A swipe brings them back
        // only for a short time.
        window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LOW_PROFILE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        setContentView(binding.root)
        // This flag stays true while the paywall exists and is reset in onDestroy.
        AppLifecycleObserver.isAdShowing = true
        handleComingFrom()
        bindObservers()
        binding.packageMonthly.setOnClickCallback {
            logAnalyticsEvent("PRM_Monthly_pkg_clicked", "PRM_Monthly_pkg_clicked")
            updateSelection(binding.packageMonthly)
        }


        binding.packageYearly.setOnClickCallback {
            logAnalyticsEvent("PRM_Yearly_pkg_clicked", "PRM_Yearly_pkg_clicked")
            updateSelection(binding.packageYearly)
        }
        binding.closePremium.setOnClickCallback {

            if (isComingFrom == 0) {
                logAnalyticsEvent("onboarding_paywall_cross_clicked", "onboarding_paywall_cross_clicked")
            } else if (isComingFrom == 1) {
                logAnalyticsEvent("splash_paywall_cross_clicked", "splash_paywall_cross_clicked")
            } else {
                logAnalyticsEvent("main_paywall_cross_clicked", "main_paywall_cross_clicked")
            }

            if (isShowDiscountPopup && isOfferAvailable) {

                if (isComingFrom == 0) {
                    logAnalyticsEvent(
                        "onboarding_paywall_discount_popup_display",
                        "onboarding_paywall_discount_popup_display"
                    )
                } else if (isComingFrom == 1) {
                    logAnalyticsEvent(
                        "splash_paywall_discount_popup_display",
                        "splash_paywall_discount_popup_display"
                    )
                } else {
                    logAnalyticsEvent(
                        "main_paywall_discount_popup_display",
                        "main_paywall_discount_popup_display"
                    )
                }


                showDiscountBottomSheet()
            } else {
                onBackPress()
            }

        }


        binding.tvPrivacyPolicy.setOnClickCallback {
            logAnalyticsEvent("PRM_privacypolicy_clicked", "PRM_privacypolicy_clicked")
            kotlin.runCatching {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(RemoteConfigHolder.privacyUrl)
                    )
                )
            }

        }
        binding.tvTermsOfUse.setOnClickCallback {
            logAnalyticsEvent("PRM_termofuse_clicked", "PRM_termofuse_clicked")
            kotlin.runCatching {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(RemoteConfigHolder.termsUrl)
                    )
                )
            }
        }
        // The button dispatches on currentPlan. A card label showing "--" stops the purchase with
        // a toast. The yearly purchase is tagged "annualexp". The monthly card launches a
        // subscription offer when isMonthly is true, and otherwise a one-time product purchase
        // through launchProduct.
        binding.btnContinue.setOnClickCallback {
            logAnalyticsEvent("PRM_continue_BTN_click","PRM_continue_BTN_click")
            when (currentPlan) {
                "Yearly" -> {
                    if (binding.labelSeven.text == "--") {
                        Toast.makeText(this, "Purchase value error", Toast.LENGTH_SHORT).show()
                    } else {
                        yearlyProductDetails?.let { it1 ->
                            viewModel.launchSubscriptionOffer(
                                it1,
                                this,
                                "annualexp"
                            )
                        }
                    }
                }

                "Monthly" -> {
                    // labelThree is set to "Monthly" or "LifeTime" by handleComingFrom, so this
                    // guard compares against that card title.
                    if (binding.labelThree.text == "--") {
                        Toast.makeText(this, "Purchase value error", Toast.LENGTH_SHORT).show()
                    } else if (isMonthly) {

                        monthlyProductDetails?.let { it1 ->
                            viewModel.launchSubscriptionOffer(
                                it1,
                                this,
                                "monthly"
                            )
                        }

                    }
                }

                "LifeTime" -> {
                    if (binding.labelThree.text == "--") {
                        Toast.makeText(this, "Purchase value error", Toast.LENGTH_SHORT).show()
                    } else if (isMonthly) {

                        monthlyProductDetails?.let { it1 ->
                            viewModel.launchSubscriptionOffer(
                                it1,
                                this,
                                "monthly"
                            )
                        }

                    } else {

                        // The lifetime product lives in monthlyProductDetails, so the one-time
                        // purchase reuses that field.
                        monthlyProductDetails?.let { it1 ->
                            viewModel.launchProduct(
                                it1,
                                this
                            )
                        }

                    }
                }
            }
        }

        binding.tvDetails.setOnClickCallback {
            logAnalyticsEvent("PRM_detail_clicked","PRM_detail_clicked")
            showSubscriptionDetailsDialog(this)
        }

    }

    /**
     * The saved language code is read from TinyDB and applied after the base context is attached,
     * so the resources loaded in onCreate use that locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val str = TinyDB.getInstance(this).getString("app_selected_lang")
        setAppLocale(this, str)
    }


    /**
     * Resets the shared flags when the screen goes away. Later handleNavigation and onBackPress
     * calls read isSubscriptionChecked as false unless something sets it again.
     */
    override fun onDestroy() {
        super.onDestroy()
        repository.isPurchaseChecked = true
        repository.isSubscriptionChecked = false
        AppLifecycleObserver.isAdShowing = false
    }

}
