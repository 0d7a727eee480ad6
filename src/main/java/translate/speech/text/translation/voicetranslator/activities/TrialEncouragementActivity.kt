/*
 * Shows a free-trial subscription screen with a yearly and a monthly plan. It fills prices and
 * trial lengths from billing product details and starts the subscription purchase for the chosen
 * plan. onCreate sets up a fullscreen window and selects the yearly plan by default, then
 * bindObservers starts two coroutines: one collects purchase state, and fetchValues collects a
 * product map keyed by product id. fetchValues writes the price, trial-duration and product-detail
 * fields. yearlySelected and monthlySelected read those fields to rewrite the price, date and
 * trial texts, and the continue button reads currentPlan to pick the product to buy. Closing
 * routes through showInterstitialOrGotoMain while the repository's isTrialScreenOpen flag is set,
 * and onDestroy clears that flag.
 */
package translate.speech.text.translation.voicetranslator.activities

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
import androidx.lifecycle.lifecycleScope
import billing.BillingViewModel
import com.android.billingclient.api.ProductDetails
import com.example.magictranslator.magicUtils.OncePerDayManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import databinding.ActivityTrialEncouragementBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import repository.AppRepository
import translate.speech.text.translation.voicetranslator.AdmodeAdsManager
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.appUntils.logEvent
import translate.speech.text.translation.voicetranslator.appUntils.safeGet
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback
import translate.speech.text.translation.voicetranslator.appUntils.showDetails
import viewmodels.TrialViewModel

class TrialEncouragementActivity : BaseActivity() {

    /**
     * Formatted price strings from the product details, null until fetchValues sees the product;
     * concatenating a null here with a suffix produces the text "null" followed by that suffix.
     */
    var monthlyPrice: String? = null
    var yearlyPrice: String? = null

    /**
     * Set by fetchValues to true when at least one subscription offer on the annual product has a
     * non-null offerId.
     */
    private var hasYearlyOffer = false
    private var hasMonthlyOffer = false

    private var monthlyProductDetails: ProductDetails? = null
    private var yearlyProductDetails: ProductDetails? = null
    /**
     * Trial length in days, 3 until fetchValues derives it from the first offer's first pricing
     * phase; it keeps 3 when any step of that chain is missing.
     */
    var monthlyFreeTrialDuration = 3

    var yearlyFreeTrialDuration = 3


    /**
     * Koin inject resolves lazily on first use, while billingViewModel below is a Koin-scoped
     * ViewModel tied to this activity.
     */
    private val viewModel: TrialViewModel by inject()
    private val billingViewModel: BillingViewModel by viewModel()
    /**
     * Koin get() here resolves eagerly when the activity object is constructed, before onCreate
     * runs.
     */
    val repository: AppRepository = get()
    private var oncePerDayManager: OncePerDayManager? = null
    lateinit var binding: ActivityTrialEncouragementBinding

    /**
     * Either "Yearly" or "Monthly", compared by exact string in the continue handler; any other
     * value makes that button do nothing.
     */
    var currentPlan = "Yearly"

    /**
     * Launches the purchase collector in its own coroutine, then calls fetchValues, which launches
     * a second one; collect suspends forever, so each flow needs a separate launch to be collected
     * in parallel.
     */
    private fun bindObservers() {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.purchasesState.collect {
                if (!it.isNullOrEmpty()) {
                    "remove_ads" == it[0].products[0]
                    // always false, so this branch never runs
                    if (1 == 0) {
                        if (currentPlan == "Monthly") {
                            logEvent("free_trial_monthly_purchased", "free_trial_monthly_purchased")
                        } else if (currentPlan == "Yearly") {
                            logEvent("free_trial_yearly_purchased", "free_trial_yearly_purchased")
                        }

                        repository.prefs.putBoolean("is_premium", it.isNotEmpty())
                        repository.setPremium(true)

                        handleNavigation()
                    }

                }
            }
        }
        fetchValues()
    }

    /**
     * Every emission of the product map is processed in full; a key missing from one emission
     * leaves the earlier values for that plan untouched.
     */
    private fun fetchValues() {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.productsState.flow.collect {
                it.let {
                    // The monthly branch only stores values and writes no views; they reach the
                    // screen when the monthly tab is tapped and monthlySelected runs.
                    val monthlyDetails = it["month_sub"]
                    if (monthlyDetails != null) {
                        monthlyProductDetails = monthlyDetails
                        logDebug("CHECK_DETAILS", "monthlyProductDetails $monthlyProductDetails")

                        // In Play Billing the base plan's entry has a null offerId, so a positive
                        // count means the product carries at least one real offer.
                        val hasOffers =
                            monthlyProductDetails?.subscriptionOfferDetails?.count { it.offerId != null }
                                ?: 0

                        if (hasOffers > 0) {
                            hasMonthlyOffer = true
                            // With offers present, the displayed price comes from entry 1 and the
                            // trial length from entry 0, so this depends on the order of
                            // subscriptionOfferDetails; a null anywhere in the chain leaves
                            // monthlyPrice null.
                            monthlyPrice =
                                monthlyProductDetails?.subscriptionOfferDetails?.safeGet(1)?.pricingPhases?.pricingPhaseList?.
                                safeGet(0)?.formattedPrice
                            // Trace: billingPeriod "P1W" gives parseDuration 7, then "7", then 7.
                            // A null chain falls back to "3", then 3. A period in months gives 0.
                            monthlyFreeTrialDuration =
                                (monthlyProductDetails?.subscriptionOfferDetails?.safeGet(0)?.pricingPhases?.pricingPhaseList?.
                                safeGet(
                                    0
                                )?.billingPeriod
                                    ?.let { parseDuration(it) }
                                    ?.toString() ?: "3").toInt()

                        } else {
                            hasMonthlyOffer = false

                            // With no offers, the only entry's first phase is taken as the regular
                            // price, and the trial length keeps its previous value.
                            monthlyPrice =
                                monthlyProductDetails?.subscriptionOfferDetails?.safeGet(0)?.pricingPhases?.pricingPhaseList?.
                                safeGet(0)?.formattedPrice

                        }

                    }

                    val yearlyDetails = it["annual_sub"]
                    if (yearlyDetails != null) {
                        yearlyProductDetails = yearlyDetails
                        logDebug("CHECK_DETAILS", "yearlyProductDetails $yearlyProductDetails")
                        val hasOffers =
                            yearlyProductDetails?.subscriptionOfferDetails?.count { it.offerId != null }
                                ?: 0
                        // Unlike the monthly branch, both yearly branches also rewrite the visible
                        // texts, because yearly is the plan shown by default.
                        if (hasOffers > 0) {
                            hasYearlyOffer = true
                            yearlyPrice =
                                yearlyProductDetails?.subscriptionOfferDetails?.safeGet(1)?.pricingPhases?.pricingPhaseList?.
                                safeGet(0)?.formattedPrice
                            // Same derivation as the monthly trial; for example "P3D" gives 3 and
                            // "P2W" gives 14.
                            yearlyFreeTrialDuration =
                                (yearlyProductDetails?.subscriptionOfferDetails?.safeGet(0)?.pricingPhases?.
                                pricingPhaseList?.safeGet(0)?.billingPeriod
                                    ?.let { parseDuration(it) }
                                    ?.toString() ?: "3").toInt()



                            binding.tvPrice.text =
                                yearlyPrice + getString(R.string.yearly)

                            // The charge date shown is today plus the parsed trial days, computed
                            // by getFutureDateString.
                            binding.tvFutureDate.text = "${
                                getString(R.string.todayChargedOn)
                            } " + getFutureDateString(yearlyFreeTrialDuration)

                            binding.tvTrialDuration.text =
                                "${yearlyFreeTrialDuration} " + getString(R.string.daysFree)

                            binding.tvTrialInfo.text =
                                "${getString(R.string.weeklyExpense)} $yearlyFreeTrialDuration: " + getString(
                                    R.string.weeklyTxt
                                )

                        } else {
                            // Without offers, the trial texts below use a fixed 3 and tvFutureDate
                            // is not rewritten, so it keeps whatever yearlySelected last set.
                            hasYearlyOffer = false
                            yearlyPrice =
                                yearlyProductDetails?.subscriptionOfferDetails?.safeGet(0)?.pricingPhases?.pricingPhaseList?.
                                safeGet(0)?.formattedPrice

                            binding.tvPrice.text =
                                yearlyPrice + getString(R.string.yearly)
                            binding.tvTrialDuration.text =
                                "3 " + getString(R.string.daysFree)

                            binding.tvTrialInfo.text =
                                "${getString(R.string.weeklyExpense)}3: " + getString(
                                    R.string.weeklyTxt
                                )
                        }
                    }


                }
            }
        }
    }

    /**
     * Adds daysToAdd to the current time through DAY_OF_YEAR, which lets Calendar roll over month
     * and year ends. It formats the result as abbreviated month plus two-digit day in the device
     * locale.
     */
    fun getFutureDateString(daysToAdd: Int): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.add(Calendar.DAY_OF_YEAR, daysToAdd)
        val format = SimpleDateFormat("MMM dd", Locale.getDefault())
        return format.format(calendar.time)
    }


    /**
     * Order matters: binding must be inflated before yearlySelected and fetchValues write to its
     * views, and setContentView follows the default plan selection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrialEncouragementBinding.inflate(layoutInflater)
        // Together with the system UI flags below, this draws the screen edge to edge with status
        // and navigation bars hidden until swiped in.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        actionBar?.hide()
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LOW_PROFILE)

        // Display cutout mode exists only from Android P, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        oncePerDayManager = OncePerDayManager(this)
        // The view is recorded with OncePerDayManager only when the repository marks the trial
        // screen as opened through that path.
        if (repository.isTrialScreenOpen) {
            oncePerDayManager?.premiumScreenViewedOnce()
        }

        // Runs before any products arrive, so the first render shows the default 3-day trial and a
        // price text built from a null yearlyPrice until fetchValues overwrites it.
        yearlySelected()
        setContentView(binding.root)
        // Kept true while this screen exists and reset in onDestroy.
        AdmodeAdsManager.isAdShown = true

        bindObservers()

        // remoteSettings() may be null or lack trial_Enforcement_UI, and in either case the
        // built-in title and button texts are used.
        val trialUiText = billingViewModel.remoteSettings()?.trial_Enforcement_UI?.titleText ?: "Your first week on us!"
        binding.tvTitle.text = trialUiText

        val trialUiButtonText = billingViewModel.remoteSettings()?.trial_Enforcement_UI?.buttonText ?: "Continue"
        binding.btnContinue.text = trialUiButtonText

        logEvent("free_trial_scr_shown", "free_trial_scr_shown")
        // When isTrialScreenOpen is set, closing goes through showInterstitialOrGotoMain;
        // otherwise it finishes this activity.
        binding.closePremium.setOnClickCallback {
            logEvent("free_trial_scr_cross_clicked", "free_trial_scr_cross_clicked")
            if (repository.isTrialScreenOpen) {
                showInterstitialOrGotoMain()
            } else {
                finish()
            }
        }

        binding.tvAnnual.setOnClickCallback {
            logEvent("free_trial_yearly_clicked", "free_trial_yearly_clicked")
            yearlySelected()
        }

        binding.tvMonthly.setOnClickCallback {
            logEvent("free_trial_monthly_clicked", "free_trial_monthly_clicked")
            monthlySelected()
        }

        binding.tvTermsOfUse.setOnClickCallback {
            logEvent("free_trial_termofuse_clicked", "free_trial_termofuse_clicked")
            val termsLink: String = getString(R.string.TermsConditionsWebLink)
            val intent1 = Intent(Intent.ACTION_VIEW, Uri.parse(termsLink))
            startActivity(intent1)
        }

        binding.tvPrivacyPolicy.setOnClickCallback {
            logEvent("free_trial_privacypolicy_clicked", "free_trial_privacypolicy_clicked")
            val privacyPolicyLink: String =
                getString(R.string.privacy_policy_url)
            val intent1 = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyLink))
            startActivity(intent1)
        }

        // A price label reading exactly "--" shows a toast instead of starting billing. If the
        // matching ProductDetails is still null, the tap does nothing.
        binding.btnContinue.setOnClickCallback {
            logEvent("free_trial_continue_BTN_click", "free_trial_continue_BTN_click")
            val isMonthly = currentPlan == "Monthly"
            if (isMonthly) {
                if (binding.tvPrice?.text == "--") {
                    Toast.makeText(this, "Purchase value error", Toast.LENGTH_SHORT).show()
                } else {
                    monthlyProductDetails?.let {
                        viewModel.launchSubscriptionOffer(it, this, "")

                    }
                }
            } else if (currentPlan == "Yearly") {
                if (binding.tvPrice?.text == "--") {
                    Toast.makeText(this, "Purchase value error", Toast.LENGTH_SHORT).show()
                } else {
                    yearlyProductDetails?.let { viewModel.launchSubscriptionOffer(it, this, "") }
                }

            }
        }
        binding.tvDetails.setOnClickCallback {
            logEvent("free_trial_detail_clicked", "free_trial_detail_clicked")
            showDetails(this, this)
        }


    }

    /**
     * Reads an ISO 8601 period such as a Play Billing billingPeriod into days, counting a year as
     * 365 days and a week as 7. Trace: "P1Y2W3D" gives 365 + 14 + 3 = 382. Months are not matched,
     * so "P1M" matches only "P" with every group null and returns 0. A string not starting with P
     * also returns 0.
     */
    fun parseDuration(duration: String): Int {
        var days = 0

        val pattern = Pattern.compile("^P((\\d+)Y)?((\\d+)W)?((\\d+)D)?")
        val matcher = pattern.matcher(duration)

        // Because the pattern is anchored with ^ and MULTILINE is off, find can succeed only at
        // the start of the input, so this loop runs at most once.
        while (matcher.find()) {
            if (matcher.group(1) != null) {  //years
                matcher.group(2)?.let { days += it.toInt() * 365 }
            }
            if (matcher.group(3) != null) {   //weeks
                matcher.group(4)?.let { days += it.toInt() * 7 }
            }
            if (matcher.group(5) != null) {  //days
                matcher.group(6)?.let { days += it.toInt() }
            }
        }
        return days
    }


    /**
     * Clearing isTrialScreenOpen means a later opening of this screen without that flag closes
     * with a plain finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        repository.isTrialScreenOpen = false
        AdmodeAdsManager.isAdShown = false

    }


    /**
     * Single exit point to the main screen, shared by the purchase branch and the ad callbacks.
     */
    private fun handleNavigation() {
        gotoMainActivity()
    }

    private fun showInterstitialOrGotoMain() {
        // Recorded before anything else, so the repository knows the trial screen has been seen
        // whenever the user closes it by the cross or back.
        repository.trialScreenShown = true
        repository.prefs.getBoolean("is_premium")
        // always false, so no ad is shown and nothing happens here
        if (1 == 0) {
            if (repository.appOpenAd != null) {
                repository.prefs.getBoolean("is_ads_removed")
                // always false, so the app open ad is never used
                if (1 == 0) {
                    val fullScreenContentCallback = object : FullScreenContentCallback() {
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
                    repository.appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
                    repository.appOpenAd?.show(this)
                    return
                }
            }

            if (repository.interstitialAd != null && !repository.prefs.getBoolean("is_ads_removed")) {
                repository.interstitialAd?.show(this)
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
                handleNavigation()
            }
        }

    }

    /**
     * Highlights the annual tab with the violet background, shows the monthly tab in the opposite
     * colours, and rebuilds all four texts from the stored yearly fields. Calling it after
     * fetchValues therefore shows the latest price and trial length.
     */
    private fun yearlySelected() {
        currentPlan = "Yearly"

        binding.apply {
            tvAnnual.setTextColor(ContextCompat.getColor(this@TrialEncouragementActivity, R.color.primary_font_color))
            tvAnnual.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@TrialEncouragementActivity, R.color.violet_bg
                )
            )
            tvMonthly.setTextColor(
                ContextCompat.getColor(
                    this@TrialEncouragementActivity, R.color.black
                )
            )
            tvMonthly.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@TrialEncouragementActivity, R.color.primary_font_color
                )
            )


            // For example, with yearlyFreeTrialDuration at its default 3, the charge date is three
            // days from today.
            binding.tvFutureDate.text =
                "${getString(R.string.todayChargedOn)} " + getFutureDateString(yearlyFreeTrialDuration)


            binding.tvPrice.text = yearlyPrice + getString(R.string.yearly)
            binding.tvTrialDuration.text = "${yearlyFreeTrialDuration} " + getString(R.string.daysFree)

            binding.tvTrialInfo.text =
                "${getString(R.string.weeklyExpense)} $yearlyFreeTrialDuration: " + getString(R.string.weeklyTxt)


        }

    }

    /**
     * Mirror of yearlySelected for the monthly plan, reading monthlyPrice and
     * monthlyFreeTrialDuration. Those fields are otherwise shown only when this runs, since
     * fetchValues never writes monthly text.
     */
    private fun monthlySelected() {
        currentPlan = "Monthly"
        binding.apply {

            tvMonthly.setTextColor(ContextCompat.getColor(
                this@TrialEncouragementActivity, R.color.primary_font_color
            ))
            tvMonthly.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@TrialEncouragementActivity, R.color.violet_bg
                )
            )
            tvAnnual.setTextColor(
                ContextCompat.getColor(
                    this@TrialEncouragementActivity, R.color.black
                )
            )
            tvAnnual.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@TrialEncouragementActivity, R.color.primary_font_color
                )
            )

            binding.tvFutureDate.text =
                "${getString(R.string.todayChargedOn)} " + getFutureDateString(monthlyFreeTrialDuration)

            binding.tvPrice.text = monthlyPrice + getString(R.string.monthly)

            binding.tvTrialInfo.text =
                "${getString(R.string.weeklyExpense)} $monthlyFreeTrialDuration: " + getString(R.string.weeklyTxt)

            binding.tvTrialDuration.text = " $monthlyFreeTrialDuration ${getString(R.string.daysFree)}"

        }
    }

    /**
     * The saved language is read after super.attachBaseContext so that this activity already has a
     * base context for TinyDB to use before the locale is applied.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val lang = TinyDB.getInstance(this).getString("app_selected_lang")
        setAppLocale(this, lang)
    }


    /**
     * Logs the back press, then uses the same routing as the close button:
     * showInterstitialOrGotoMain while isTrialScreenOpen is set, otherwise finish.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        logEvent("free_trial_scr_bp_clicked", "free_trial_scr_bp_clicked")
        if (repository.isTrialScreenOpen) {
            showInterstitialOrGotoMain()

        } else
            finish()
    }


}
