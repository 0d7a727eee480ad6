/*
 * Shows a paywall whose products, button texts, close-button delay and discount popup rules are
 * chosen from `RemoteConfigHolder.paywallConfig`. The choice of config set (onboarding, splash or
 * main) depends on the `cameraAdCount` value on the injected `AdsManager`. `onCreate` runs
 * `handleComingFrom` to fix product ids and flags, then `bindObservers` starts two collectors: one
 * for purchases, and `fetchValues` for product details. Arriving product details fill in prices
 * and trial lengths, and then `monthlySelected` or `yearlySelected` renders the highlighted
 * package. Closing either opens a discount bottom sheet or goes through `onBackPress`, which may
 * show a full-screen ad before `handleNavigation` opens the main screen or finishes. State is
 * shared between screens through `AdsManager` fields such as `isSubscriptionChecked`,
 * `isPurchaseChecked` and `homeAdCount`.
 */
package translate.speech.text.translation.voicetranslator.activities

import timber.log.Timber

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import app.ads4.AdsManager
import billing.BillingViewModel
import app.dialog.BottomSheetDiscountPremium
import compat.WindowFlagHelper
import app.binding.PremiumBaseBinding
import app.appopen.AppLifecycleObserver
import app.appopen.DurationParser
import config.RemoteConfigHolder
import app.viewmodel.TranslationViewModel

import com.android.billingclient.api.ProductDetails
import com.example.magictranslator.magicUtils.OncePerDayManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.elementAtOrNull
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback
import translate.speech.text.translation.voicetranslator.appUntils.showSubscriptionDetailsDialog
import translate.speech.text.translation.voicetranslator.appUntils.DiscountSheetAction
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB

/**
 * The screen offers two packages: a yearly subscription, and a second package that is either a
 * monthly subscription or a lifetime one-time purchase, depending on `isMonthly`.
 */
class PreHowFreeOldActivity : BaseActivity() {
    /**
     * Billing source. Its `purchases` flow triggers the success path, and its launch methods start
     * the purchase flows.
     */
    private val viewModel: BillingViewModel by inject()
    /**
     * The three formatted prices start as null and are filled by `fetchValues` from the product
     * details. They are read only when a package is rendered.
     */
    var monthlyPrice:String?=null
    var yearlyPrice:String?=null
    var lifeTimePrice:String?=null
    /**
     * True when the remote-config plan type is exactly "monthly". It decides whether `monthlyPlan`
     * or `lifePlan` is looked up and which purchase call the continue button makes.
     */
    var isMonthly:Boolean=false
    val myModel by viewModel<TranslationViewModel>()
    /**
     * Holds the monthly subscription details in monthly mode, and the lifetime product details
     * otherwise.
     */
    var monthlyProductDetails: ProductDetails?=null
    var yearlyProductDetails: ProductDetails?=null
    /**
     * Kept for the discount bottom sheet and for the purchase launched from it.
     */
    var yearlyDiscountProductDetails: ProductDetails?=null
    /**
     * Trial days parsed from the first offer's first pricing phase. The value is 3 when any step
     * of that chain is missing.
     */
    var monthlyFreeTrialDuration: Int = 0
    /**
     * Set to true once the discount product reports an offer with an id. Nothing here sets it back
     * to false.
     */
    var isOfferAvailable: Boolean =false
    var yearlyFreeTrialDuration: Int = 0
    var hasMonthlyOffer = false
    var hasYearlyOffer = false
    /**
     * Shared ads and state holder. Its counters and flags outlive this activity and are read by
     * other screens.
     */
    val  repository: AdsManager = get()
    /**
     * One of "Yearly", "Monthly" or "LifeTime". The select methods set it, and the continue button
     * and the purchase analytics branch on it.
     */
    var currentPlan="Yearly"
    /**
     * 0 means onboarding, 1 means splash, and any other value means main. `handleComingFrom`
     * overwrites it from `repository.cameraAdCount`.
     */
    var isComingFrom:Int?=1
    private var oncePerDayManager: OncePerDayManager?=null
    /**
     * Call-to-action texts from config. They are used on the continue button only when a
     * free-trial offer exists.
     */
    var yearlyTextCtx=""
    var lifeMonthlyTextCtx=""
    private var planType="monthly"
    /**
     * Product ids looked up in the product details map. `handleComingFrom` assigns them per source
     * before any lookup runs.
     */
    var yearlyPlan:String=""
    var monthlyPlan:String=""
    var lifePlan:String=""
    var discountYearlyPlan = ""
    /**
     * "monthly" or "lifetime" auto-selects the second package and "annual" auto-selects yearly
     * once matching details arrive. Any other value leaves the selection to the user.
     */
    var highlightPlan:String="monthly"
    /**
     * Combined with `isOfferAvailable` on close or back to decide whether the discount sheet opens
     * instead of leaving.
     */
    var isShowDiscountPopup:Boolean=false
    private var bottomSheetDiscountPremium: BottomSheetDiscountPremium? = null

    /**
     * Seconds before the close button becomes visible.
     */
    var delayInSeconds:Long =0


    /**
     * Each purchase emission that is non-empty, and whose first product is not the remove-ads
     * item, logs an event named by the current plan's product id. It then stores premium, releases
     * ads and navigates away.
     */
    private fun bindObservers() {
        // Collection runs inside `lifecycleScope`, so it stops when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.purchases.collect { list ->
                list?.let {
                    // The remove-ads one-time purchase does not unlock premium here
                    if (!it.isEmpty()&&"remove_ads_one_time_purchase_inter_close"!=list[0].products[0]) {
                        when(currentPlan) {
                            "Yearly" -> {
                                logAnalyticsEvent(
                                    yearlyPlan,
                                    yearlyPlan
                                )
                                Timber.tag("Premium")
                                    .d("premium_purchased_yearly")
                            }
                            "Monthly" -> {
                                logAnalyticsEvent(
                                    monthlyPlan,
                                    monthlyPlan
                                )
                                Timber.tag("Premium")
                                    .d("premium_purchased_monthly")
                            }

                            "LifeTime" -> {
                                logAnalyticsEvent(
                                    lifePlan,
                                    lifePlan
                                )
                                Timber.tag("Premium")
                                    .d("premium_purchased_monthly")
                            }
                        }
                        // Inside this branch the list is non-empty, so this always stores true.
                        repository.tinyDB.putBoolean("is_premium", !it.isEmpty())
                        // Ads are released before navigating so the next screen starts without
                        // them.
                        repository.releaseAds()
                        handleNavigation()
                    }
                }
            }
        }


        // This call sits outside the launched block, so the product collector starts right away
        // instead of waiting on the purchase collector.
        fetchValues()

    }


    /**
     * Every product-map emission is re-read in full, so a later emission overwrites prices and may
     * re-render the selected package.
     */
    private fun fetchValues() {

        lifecycleScope.launch(Dispatchers.Main) {
            // The map is keyed by product id. Ids missing from a given emission are skipped, and
            // their fields keep their old values.
            viewModel.billingManager.productDetailsFlow.collect { productMap ->
                if (isMonthly){
                    productMap[monthlyPlan]?.let { monthlyDetail ->
                        binding.loadingValue.gone()
                        monthlyProductDetails = monthlyDetail
                        // Counts offers with a non-null offer id. In Play Billing the base plan
                        // carries no offer id, so a count above zero means a promotional or trial
                        // offer exists.
                        val offersCount = monthlyDetail.subscriptionOfferDetails?.count { it.offerId != null } ?: 0
                        if (offersCount > 0) {
                            hasMonthlyOffer = true
                          // With an offer present, the displayed price comes from the second
                          // entry's first phase, and the trial length comes from the first entry.
                          monthlyPrice  =  monthlyDetail.subscriptionOfferDetails?.elementAtOrNull(1)?.pricingPhases?.pricingPhaseList?.elementAtOrNull(0)?.formattedPrice
                            // The billing period of the first phase goes through
                            // `DurationParser.parseDays`. If the offer list, phase list or period
                            // is absent, 3 is used. The `toString().toInt()` round trip leaves the
                            // number unchanged.
                            monthlyFreeTrialDuration  = (monthlyDetail.subscriptionOfferDetails?.elementAtOrNull(0)?.pricingPhases?.pricingPhaseList?.elementAtOrNull(0)?.billingPeriod?.let {
                                DurationParser.parseDays(it)
                            } ?: 3).toString().toInt()
                            // Re-rendering here means the price text appears as soon as details
                            // arrive, provided this package is the highlighted one.
                            if (highlightPlan=="monthly"||highlightPlan=="lifetime") {
                                monthlySelected()
                            }
                        } else {
                            // Without an offer, the first entry's first phase supplies the price,
                            // and the trial fields are left as they were.
                            monthlyPrice =  monthlyDetail.subscriptionOfferDetails?.elementAtOrNull(0)?.pricingPhases?.pricingPhaseList?.elementAtOrNull(0)?.formattedPrice
                            hasMonthlyOffer = false
                            if (highlightPlan=="monthly"||highlightPlan=="lifetime") {
                                monthlySelected()
                            }
                        }
                    }
                }
                else{
                    // In lifetime mode the loader hides on every emission, even one without the
                    // lifetime product.
                    binding.loadingValue.gone()
                    productMap[lifePlan]?.let { monthlyDetail ->
                        logDebug("PREMIUM_HOME","Lifetime Price ${monthlyDetail.oneTimePurchaseOfferDetails?.formattedPrice}")
                        monthlyProductDetails = monthlyDetail
                        // Lifetime is a one-time product, so its price comes from
                        // `oneTimePurchaseOfferDetails` instead of subscription phases.
                        lifeTimePrice = monthlyDetail.oneTimePurchaseOfferDetails?.formattedPrice
                        binding.loadingValue.gone()

                        if (highlightPlan=="monthly"||highlightPlan=="lifetime") {
                            monthlySelected()
                        }
                    }
                }
                // The yearly product is read in both modes. It follows the same offer and price
                // rules as the monthly one.
                productMap[yearlyPlan]?.let { yearlyDetail ->
                    binding.loadingValue.gone()
                    yearlyProductDetails = yearlyDetail
                  val offersCount = yearlyDetail.subscriptionOfferDetails?.count { it.offerId != null } ?: 0
                    if (offersCount > 0) {
                        hasYearlyOffer = true
                        yearlyPrice =  yearlyDetail.subscriptionOfferDetails?.elementAtOrNull(1)?.pricingPhases?.pricingPhaseList?.elementAtOrNull(0)?.formattedPrice
                        yearlyFreeTrialDuration  = (yearlyDetail.subscriptionOfferDetails?.elementAtOrNull(0)?.pricingPhases?.pricingPhaseList?.elementAtOrNull(0)?.billingPeriod?.let {
                            DurationParser.parseDays(it)
                        } ?: 3).toString().toInt()
                        // Only the "annual" highlight selects yearly. If both the second package
                        // and yearly were selected, the later call would win.
                        if (highlightPlan=="annual") {
                            yearlySelected()
                        }
                    } else {
                        hasYearlyOffer = false
                        yearlyPrice =  yearlyDetail.subscriptionOfferDetails?.elementAtOrNull(0)?.pricingPhases?.pricingPhaseList?.elementAtOrNull(0)?.formattedPrice
                        if (highlightPlan=="annual") {
                            yearlySelected()
                        }
                    }

                }
                // Only the details and the offer flag are stored here. The bottom sheet receives
                // these details when it is shown.
                productMap[discountYearlyPlan]?.let { yearlyDetail ->
                    yearlyDiscountProductDetails = yearlyDetail
                    val offersCount = yearlyDetail.subscriptionOfferDetails?.count { it.offerId != null } ?: 0
                    if (offersCount > 0) {
                        isOfferAvailable=true
                    }
                }

            }
        }

    }

    /**
     * Assigned at the start of `onCreate`. Every handler and select method touches it, so none may
     * run before then.
     */
    lateinit var binding: PremiumBaseBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and attached later with `setContentView`, after
        // the window flags are set.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_free_trial_encouragement, null, false)

        // On API 28 and above, `WindowFlagHelper` adjusts the window attributes before content is
        // attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.apply {
                WindowFlagHelper.applyAttributes(this)
            }
        }

        // No-limits layout plus sticky immersive flags let the paywall draw under the system bars
        // and keep them hidden.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        actionBar?.hide()
        window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
        setContentView(binding.root)
        // Stays true for the screen's lifetime and is cleared in `onDestroy`.
        AppLifecycleObserver.isAdShowing = true
        // Must run before `bindObservers`. It sets the product ids and `isMonthly` that
        // `fetchValues` reads, and it needs the binding to label the second package.
        handleComingFrom()
        bindObservers()
        logAnalyticsEvent("PRM_screen_shown", "PRM_screen_shown")

        // A tap only re-renders the package. Nothing is bought until continue is pressed.
        binding.packageYearly.setOnClickCallback{
            logAnalyticsEvent("free_trial_yearly_clicked","free_trial_yearly_clicked")
            yearlySelected()
        }


        binding.packageMonthly.setOnClickCallback{
            logAnalyticsEvent("free_trial_monthly_clicked","free_trial_monthly_clicked")
            monthlySelected()

        }

        // Mirrors `onBackPressed`. It logs a cross event for the source, then opens the discount
        // sheet only if config allows it and a discount offer was loaded, and otherwise leaves
        // through `onBackPress`.
        binding.closePremium.setOnClickCallback{
            when(isComingFrom) {
                0 -> {
                    logAnalyticsEvent(
                        "onboarding_paywall_cross_clicked",
                        "onboarding_paywall_cross_clicked"
                    )
                }
                1 -> {
                    logAnalyticsEvent(
                        "splash_paywall_cross_clicked",
                        "splash_paywall_cross_clicked"
                    )
                }
                else -> {
                    logAnalyticsEvent(
                        "main_paywall_cross_clicked",
                        "main_paywall_cross_clicked"
                    )
                }
            }
            if (isShowDiscountPopup&&isOfferAvailable){
                when(isComingFrom) {
                    0 -> {
                        logAnalyticsEvent(
                            "onboarding_paywall_discount_popup_display",
                            "onboarding_paywall_discount_popup_display"
                        )
                    }
                    1 -> {
                        logAnalyticsEvent(
                            "splash_paywall_discount_popup_display",
                            "splash_paywall_discount_popup_display"
                        )
                    }
                    else -> {
                        logAnalyticsEvent(
                            "main_paywall_discount_popup_display",
                            "main_paywall_discount_popup_display"
                        )
                    }
                }
                showDiscountBottomSheet()
            }
            else{
                onBackPress()
            }

        }

        binding.tvTermsOfUse.setOnClickCallback{
            logAnalyticsEvent("PRM_termofuse_clicked","PRM_termofuse_clicked")
            // Failures to start the browser, such as having no app that handles the URL, are
            // swallowed so the tap does nothing.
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


        binding.tvPrivacyPolicy.setOnClickCallback{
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

        // Branches on `currentPlan`, which is set by the last select method that ran.
        binding.btnContinue.setOnClickCallback{
            logAnalyticsEvent("PRM_continue_BTN_click","PRM_continue_BTN_click")
            when (currentPlan) {
                "Monthly" -> {
                    // All three branches check the second package's label for "--" and show a
                    // toast instead of buying.
                    if (binding.packageMonthly.text == "--"){
                        Toast.makeText(this@PreHowFreeOldActivity, "Purchase value error", Toast.LENGTH_SHORT).show()
                    }
                    else {
                        if (isMonthly){
                            // Passes the "monthly" tag. The `let` makes this a no-op if details
                            // have not arrived yet.
                            monthlyProductDetails?.let { viewModel.launchSubscriptionOffer(it, this, "monthly") }
                        }
                    }
                }
                "LifeTime" -> {
                    if (binding.packageMonthly.text == "--"){
                        Toast.makeText(this@PreHowFreeOldActivity, "Purchase value error", Toast.LENGTH_SHORT).show()
                    }
                    else {
                        // `monthlySelected` sets "LifeTime" only when `isMonthly` is false, so
                        // this branch normally ends in `launchProduct` for the one-time purchase.
                        if (isMonthly){
                            monthlyProductDetails?.let { viewModel.launchSubscriptionOffer(it, this, "monthly") }
                        }else{
                            monthlyProductDetails?.let { viewModel.launchProduct(it, this) }
                        }
                    }
                }
                "Yearly" -> {
                    if (binding.packageMonthly.text == "--"){
                        Toast.makeText(this@PreHowFreeOldActivity, "Purchase value error", Toast.LENGTH_SHORT).show()
                    }
                    else {
                        // The yearly subscription launches with the "annualexp" tag.
                        yearlyProductDetails?.let { viewModel.launchSubscriptionOffer(it, this, "annualexp") }
                    }
                }
            }


        }


        binding.tvDetails.setOnClickCallback{
            logAnalyticsEvent("PRM_detail_clicked","PRM_detail_clicked")
            showSubscriptionDetailsDialog(this,this)
        }
    }

    /**
     * Adds days to now through `Calendar`, so month and year boundaries roll over correctly. The
     * result is formatted in the device locale.
     */
    private fun getFutureDateString(daysToAdd: Int): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()  // Use the correct device's current time in milliseconds
        calendar.add(Calendar.DAY_OF_YEAR, daysToAdd)       // Add the specified number of days

        val sdf = SimpleDateFormat("MMM dd", Locale.getDefault())  // Formatting to "Dec 19" style
        return sdf.format(calendar.time)                                // Return the formatted date
    }


     /**
      * Selects one config set from the source value. It fills ids, texts, plan type, highlight,
      * close delay and the discount flag, then schedules the close button.
      */
     private fun handleComingFrom(){
        // Created before any branch because the splash and main branches query it.
        oncePerDayManager = OncePerDayManager(this)
          // From here on the source comes from the shared counter, not from the field's initial 1.
          isComingFrom=repository.cameraAdCount
          if (isComingFrom==0){
              logAnalyticsEvent("onboarding_paywall_display","onboarding_paywall_display")
          }else{
              if (isComingFrom==1){
                  logAnalyticsEvent("splash_paywall_display","splash_paywall_display")
              }
              else{
                  logAnalyticsEvent("main_paywall_display","main_paywall_display")
              }

          }

         // Onboarding: the discount popup is a plain on/off config with no counters.
         if (isComingFrom==0) {
             delayInSeconds = RemoteConfigHolder.paywallConfig.onBoardingPaywall.splash_onboarding_paywall_screen_x_button_delay_sec
             yearlyTextCtx = RemoteConfigHolder.paywallConfig.onBoardingPaywall.splash_onboarding_paywall_screen_cta_button_text
             lifeMonthlyTextCtx = RemoteConfigHolder.paywallConfig.onBoardingPaywall.splash_onboarding_paywall_screen_cta_button_text
             planType = RemoteConfigHolder.paywallConfig.onBoardingPaywall.splash_onboarding_paywall_screen_plan_type
             yearlyPlan = "annual_onboarding_sub"
             // The discount product id is assigned only when the popup is enabled.
             isShowDiscountPopup =  if (!RemoteConfigHolder.paywallConfig.onBoardingPaywall.splash_onboarding_paywall_discount_popup_display){
                 false
             } else{
                 discountYearlyPlan = "annual_onboarding_sub_discount_popup"
                 true
             }

             // Any plan type other than "monthly" gives the lifetime package.
             if (planType=="monthly"){
                 isMonthly=true
                 monthlyPlan = "monthly_onboarding_sub"
                 binding.packageMonthly.text = "Monthly"
             }
             else{
                 lifePlan = "life_time_onboarding_in_app_purchase"
                 isMonthly=false
                 binding.packageMonthly.text = "LifeTime"
             }
             highlightPlan = RemoteConfigHolder.paywallConfig.onBoardingPaywall.splash_onboarding_paywall_screen_highlighted_plan
         }
         else{
             // Splash source. The screen view is recorded with `oncePerDayManager` only when
             // `isSubscriptionChecked` is set.
             if (isComingFrom==1) {

                 delayInSeconds = RemoteConfigHolder.paywallConfig.splashPayWall.splash_home_paywall_screen_x_button_delay_sec
                 if(repository.isSubscriptionChecked) {
                     oncePerDayManager?.premiumScreenViewedOnce()
                 }

                 delayInSeconds = RemoteConfigHolder.paywallConfig.splashPayWall.splash_home_paywall_screen_x_button_delay_sec
                 yearlyTextCtx = RemoteConfigHolder.paywallConfig.splashPayWall.splash_home_paywall_screen_cta_button_text
                 lifeMonthlyTextCtx = RemoteConfigHolder.paywallConfig.splashPayWall.splash_home_paywall_screen_cta_button_text
                 planType = RemoteConfigHolder.paywallConfig.splashPayWall.splash_home_paywall_screen_plan_type
                 yearlyPlan = "annual_splash_sub"

                 // 0 = never, -2 = once per day, -1 = always, otherwise after that many paywall views
                 if (RemoteConfigHolder.paywallConfig.splashPayWall.splash_home_paywall_discount_popup_display == 0) {
                     isShowDiscountPopup = false
                 } else {
                     when (RemoteConfigHolder.paywallConfig.splashPayWall.splash_home_paywall_discount_popup_display) {
                         -2 -> {
                             // The check and the recording happen together, so the popup opens
                             // only when the manager permits it. Once shown, that is recorded for
                             // its next check.
                             if (oncePerDayManager?.canShowPopupScreenSplash()==true) {
                                 oncePerDayManager?.premiumPopupSplashShow()
                                 isShowDiscountPopup = true
                             }
                         } -1 -> {
                             isShowDiscountPopup = true
                         } else -> {
                             // Counting mode: with a config of 3 and `homeAdCount` 1, one visit
                             // raises it to 2, the next to 3, and the visit after that shows the
                             // popup. From then on every visit shows it, because the count stops
                             // rising.
                             if (RemoteConfigHolder.paywallConfig.splashPayWall.splash_home_paywall_discount_popup_display<=repository.homeAdCount) {
                                 isShowDiscountPopup = true
                             }else{
                                 repository.homeAdCount += 1
                             }
                         }
                     }
                     // The discount product id is set for any non-zero setting, even when this
                     // visit's popup flag stays false.
                     discountYearlyPlan = "annual_splash_sub_discount_popup"
                 }


                 if (planType=="monthly"){
                     isMonthly=true
                     monthlyPlan = "monthly_splash_sub"
                     binding.packageMonthly.text = "Monthly"
                 }
                 else{
                     lifePlan = "life_time_splash_in_app_purchase"
                     isMonthly=false
                     binding.packageMonthly.text = "LifeTime"
                 }
                 highlightPlan = RemoteConfigHolder.paywallConfig.splashPayWall.splash_home_paywall_screen_highlighted_plan
             }
             else{

                 // On the main paywall the close button is shown without waiting.
                 delayInSeconds = 0L
                 yearlyTextCtx = RemoteConfigHolder.paywallConfig.mainPaywall.main_paywall_screen_cta_button_text
                 lifeMonthlyTextCtx = RemoteConfigHolder.paywallConfig.mainPaywall.main_paywall_screen_cta_button_text
                 planType = RemoteConfigHolder.paywallConfig.mainPaywall.paywall_screen_plan_type
                 yearlyPlan = "annual_main_sub"

                 if (RemoteConfigHolder.paywallConfig.mainPaywall.main_paywall_discount_popup_display == 0) {
                     isShowDiscountPopup = false
                 } else {
                     when (RemoteConfigHolder.paywallConfig.mainPaywall.main_paywall_discount_popup_display) {
                         -2 -> {
                             if (oncePerDayManager?.canShowPopupScreenHome()==true) {
                                 oncePerDayManager?.premiumPopupHomeHomeShow()
                                 isShowDiscountPopup = true
                             }
                         } -1 -> {
                             isShowDiscountPopup = true
                         } else -> {
                             // Same counting as splash, and the counter is the same `homeAdCount`
                             // field, so visits to either paywall advance it.
                             if (RemoteConfigHolder.paywallConfig.mainPaywall.main_paywall_discount_popup_display<=repository.homeAdCount) {
                                 isShowDiscountPopup = true
                             }else{
                                 repository.homeAdCount += 1
                             }
                         }
                     }
                     // Main paywall discount product id, again set for any non-zero setting.
                     discountYearlyPlan = "annual_main_sub_discount_popup"
                 }


                 if (planType=="monthly"){
                     isMonthly=true
                     monthlyPlan = "monthly_main_sub"
                     binding.packageMonthly.text = "Monthly"
                 }
                 else{
                     lifePlan = "life_time_main_in_app_purchase"
                     isMonthly=false
                     binding.packageMonthly.text = "LifeTime"
                 }
                 highlightPlan = RemoteConfigHolder.paywallConfig.mainPaywall.paywall_screen_highlighted_plan
             }
         }

         // The delay runs in `lifecycleScope`, so it is cancelled if the screen closes first. A
         // delay of 0 returns immediately.
         lifecycleScope.launch () {
             delay(delayInSeconds * 1000)
             binding.closePremium.visibility = View.VISIBLE
         }
    }

    /**
     * The saved language is applied to the base context before resources load. The `!!` throws
     * `NullPointerException` if `getString` returns null.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val langCode = TinyDB.getInstance(this).getString("app_selected_lang")
        setAppLocale(this, langCode!!)
    }



    /**
     * Same flow as the close button: log the source, then either open the discount sheet or leave.
     */
    override fun onBackPressed() {
        when(isComingFrom){
            0->{
                logAnalyticsEvent("onboarding_paywall_cross_clicked","onboarding_paywall_cross_clicked")
            }
            1->{
                logAnalyticsEvent("splash_paywall_cross_clicked","splash_paywall_cross_clicked")
            }
            else->{
                logAnalyticsEvent("main_paywall_cross_clicked","main_paywall_cross_clicked")
            }
        }
        if (isShowDiscountPopup&&isOfferAvailable){
            when(isComingFrom) {
                0 -> {
                    logAnalyticsEvent(
                        "onboarding_paywall_discount_popup_display",
                        "onboarding_paywall_discount_popup_display"
                    )
                }
                1 -> {
                    logAnalyticsEvent(
                        "splash_paywall_discount_popup_display",
                        "splash_paywall_discount_popup_display"
                    )
                }
                else -> {
                    logAnalyticsEvent(
                        "main_paywall_discount_popup_display",
                        "main_paywall_discount_popup_display"
                    )
                }
            }
            showDiscountBottomSheet()
        }
        else{
            onBackPress()
        }
    }


    /**
     * With a subscription check pending, it goes through the ad and navigation path. Otherwise it
     * marks purchase-checked and simply finishes.
     */
    private fun onBackPress(){
        if (repository.isSubscriptionChecked){
                showInterstitialOrGotoMain()
        }
        else{
            repository.isPurchaseChecked=true
            finish()
        }
    }


    /**
     * Marks purchase-checked first. For non-premium users it prefers the app-open ad, then the
     * interstitial, and navigates directly if neither is loaded or the remove-ads purchase flag is
     * set.
     */
    private fun showInterstitialOrGotoMain() {
        repository.isPurchaseChecked=true
        if (!repository.tinyDB.getBoolean("is_premium")) {
            if (repository.appOpenAd != null && !repository.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")) {
               logDebug("CHECK_SPLASH_AD","Premium Splash App Open AD Show Use Case")
               // Navigation waits for the dismissed or failed callbacks, so the screen stays until
               // the ad closes.
               val adCallback = object : FullScreenContentCallback() {
                  override fun onAdDismissedFullScreenContent() {
                     super.onAdDismissedFullScreenContent()
                     handleNavigation()
                  }

                  override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                     super.onAdFailedToShowFullScreenContent(adError)
                     // The shared ad reference is cleared when the ad fails or is shown, so a used
                     // ad object is not shown again.
                     repository.appOpenAd = null
                     handleNavigation()
                  }

                  override fun onAdShowedFullScreenContent() {
                     super.onAdShowedFullScreenContent()
                     repository.appOpenAd = null
                  }
               }
               // The callback is attached before `show` so no event is missed.
               repository.appOpenAd?.fullScreenContentCallback = adCallback
               repository.appOpenAd?.show(this@PreHowFreeOldActivity)

            }
            else{
                // Same callback pattern as the app-open ad.
                if (repository.interstitialAd!=null && !repository.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")){
                    logDebug("CHECK_SPLASH_AD","Premium Splash Interstitial AD Show Use Case")
                    repository.interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            handleNavigation()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            repository.interstitialAd =null
                            handleNavigation()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            repository.interstitialAd =null
                        }
                    }
                    repository.interstitialAd?.show(this@PreHowFreeOldActivity)
                }else{
                    logDebug("CHECK_SPLASH_AD","Premium Else Use Case")
                    handleNavigation()
                }
            }

        }

    }

    /**
     * With a subscription check pending, it opens the main screen. Otherwise it finishes and
     * returns to whatever started this activity.
     */
    fun handleNavigation() {
        if (repository.isSubscriptionChecked){
            gotoMainActivity()
        }
        else{
            finish()
        }
    }

    /**
     * Clears the shared subscription-check flag, so later screens see it false unless it is set
     * again.
     */
    override fun onDestroy() {
        super.onDestroy()
        repository.isSubscriptionChecked=false
        AppLifecycleObserver.isAdShowing = false
    }



    /**
     * Renders the second package. In monthly mode it shows a trial or no-trial layout depending on
     * `hasMonthlyOffer`. In lifetime mode it switches `currentPlan` to "LifeTime" and shows the
     * one-time price.
     */
    @SuppressLint("SetTextI18n")
    fun monthlySelected(){
        currentPlan="Monthly"
        val monthlyText=binding.packageMonthly
        val yearlyText=binding.packageYearly
        val freeTrial=binding.freeTrialCL
        val withoutFreeTrial=binding.withoutFreeTrialCL
        val continueButton=binding.btnContinue
        val trialEnds=binding.tvTrialEndNote
        // Selected package: white text on a dark tint. The other package gets black text on white.
        monthlyText.setTextColor(ContextCompat.getColor(this, R.color.white))
        monthlyText.backgroundTintList= ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black_clr))

        yearlyText.setTextColor(ContextCompat.getColor(this, R.color.black))
        yearlyText.backgroundTintList= ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
        if (isMonthly){
            binding.tvTrialEndNote.show()
            currentPlan="Monthly"
            binding.loadingValue.gone()
            // The price is read from the field at render time. This is why `fetchValues` calls
            // this method again when details arrive.
            binding.tvPrice.text= "$monthlyPrice${getString(R.string.month_slash)}"
            if (hasMonthlyOffer){
                    // For example, with a 3-day trial the start date is three days from now and
                    // the day line reads day 3.
                    binding.tvTrialEndDayDescription.text = "${getString(R.string.subscription_will_start_on)} ${getFutureDateString(monthlyFreeTrialDuration)}"
                    binding.tvTrialEndDay.text = "${getString(R.string.day)} $monthlyFreeTrialDuration: ${getString(R.string.trial_ends)}"
                    binding.tvTrialEndNote.text = " $monthlyFreeTrialDuration ${getString(R.string.days_free_trial_automatically_renew_for)}"
                    // The config call-to-action text replaces the default button label only when a
                    // trial exists.
                    continueButton.text=lifeMonthlyTextCtx
                    withoutFreeTrial.gone()
                    trialEnds.show()
                    freeTrial.show()
                    binding.premiumText.text=getString(R.string.how_free_trial_works)
            }else{
                binding.premiumText.text=getString(R.string.premium_benifits)
                binding.tvTrialEndNote.text=getString(R.string.cancel_anytime_subscription)
                continueButton.text =getString(R.string.continus)
                withoutFreeTrial.show()
                trialEnds.gone()
                freeTrial.gone()
            }
            binding.tvCancelAnytime.text=getString(R.string.no_commitment)
        }
        else{
            binding.premiumText.text=getString(R.string.premium_benifits)
            binding.withoutFreeTrialCL.show()
            binding.freeTrialCL.gone()
            // Overrides the "Monthly" set at the top, so continue takes the lifetime purchase
            // path.
            currentPlan="LifeTime"
            binding.loadingValue.gone()
            binding.tvPrice.text= "$lifeTimePrice${getString(R.string.lifetime)}"
            trialEnds.gone()
            // Reads the one-time price straight from the stored details, which in this mode hold
            // the lifetime product.
            binding.tvCancelAnytime.text= "${monthlyProductDetails?.oneTimePurchaseOfferDetails?.formattedPrice}${getString(R.string.one_time_purchase)}"
            continueButton.text=getString(R.string.continus)
        }
    }


    /**
     * Yearly counterpart of `monthlySelected`. The trial layout depends on `hasYearlyOffer`, and
     * the trial note is shown in both cases.
     */
    @SuppressLint("SetTextI18n")
    fun yearlySelected(){
        currentPlan="Yearly"
        val trialText=binding.tvTrialEndNote
        val continueButton=binding.btnContinue
        val freeTrial=binding.freeTrialCL
        val trialEnds=binding.tvTrialEndNote
        val withoutFreeTrial=binding.withoutFreeTrialCL
        val yearlyText=binding.packageYearly
        val monthlyText=binding.packageMonthly
        trialText.show()
        yearlyText.setTextColor(ContextCompat.getColor(this, R.color.white))
        yearlyText.backgroundTintList= ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black_clr))

        monthlyText.setTextColor(ContextCompat.getColor(this, R.color.black))
        monthlyText.backgroundTintList= ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
        binding.loadingValue.gone()
        // The yearly price is combined with the per-year suffix string.
        val yearlyPreText="$yearlyPrice${getString(R.string.year_slash)}"
        binding.tvPrice.text= yearlyPreText
        binding.tvCancelAnytime.text=getString(R.string.no_commitment)
        if (hasYearlyOffer) {
            withoutFreeTrial.gone()
            trialEnds.show()
            freeTrial.show()
            // The trial end date and day number use the parsed yearly trial length.
            binding.tvTrialEndDayDescription.text = "${getString(R.string.subscription_will_start_on)} ${getFutureDateString(yearlyFreeTrialDuration)}"
            binding.tvTrialEndNote.text = " $yearlyFreeTrialDuration ${getString(R.string.days_free_trial_automatically_renew_for)}"
            binding.tvTrialEndDay.text = "${getString(R.string.day)} $yearlyFreeTrialDuration: ${getString(R.string.trial_ends)}"
            binding.premiumText.text=getString(R.string.how_free_trial_works)
            continueButton.text=yearlyTextCtx
        } else {
            binding.premiumText.text=getString(R.string.premium_benifits)
            withoutFreeTrial.show()
            trialEnds.gone()
            freeTrial.gone()
            continueButton.text=getString(R.string.continus)
        }
    }


    /**
     * The sheet receives its callback and product through companion fields, so they are set before
     * the instance is created and shown.
     */
    private fun showDiscountBottomSheet() {
        BottomSheetDiscountPremium.callback = ::handleDiscountAction
        BottomSheetDiscountPremium.productDetails=yearlyDiscountProductDetails
        bottomSheetDiscountPremium = BottomSheetDiscountPremium()
        bottomSheetDiscountPremium?.show(supportFragmentManager, "BottomSheetTimerPremium")
    }

    /**
     * Dismissing the sheet leaves through `onBackPress`. Continue launches the discount
     * subscription with an empty offer tag. Other actions are ignored.
     */
    private fun handleDiscountAction(action: DiscountSheetAction) {
        when (action) {
            DiscountSheetAction.BS_DISCOUNT_DISMISSED -> {
                onBackPress()
            }
            DiscountSheetAction.CONTINUE -> {
                // The sheet opens only when `isOfferAvailable` is true, which is set after these
                // details are stored, so the `let` finds them in that case.
                yearlyDiscountProductDetails?.let { viewModel.launchSubscriptionOffer(it, this, "") }
            }
            else -> {}
        }
    }


}
