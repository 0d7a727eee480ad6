/*
 * Shows a free-trial subscription screen with a yearly and a monthly plan, fills its price and
 * trial labels from billing product details, and starts a purchase for the chosen plan. onCreate
 * inflates the binding and selects the yearly plan. It then calls bindObservers, which starts two
 * collectors on lifecycleScope: one leaves the screen after a subscription purchase, and the other
 * stores each plan's price and trial length in fields. monthlySelected and yearlySelected copy
 * those fields into the shared labels and set currentPlan, which the continue button and the
 * purchase collector read. Closing or going back either finishes or, when
 * repository.isSubscriptionChecked is set, may first show a full-screen ad.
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
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ads4.AdsManager
import app.appopen.AppLifecycleObserver
import app.binding.PremiumBaseBinding
import app.viewmodel.RemoteAdSettingsViewModel
import billing.BillingViewModel
import com.android.billingclient.api.ProductDetails
import com.example.magictranslator.magicUtils.OncePerDayManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import compat.WindowFlagHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback
import translate.speech.text.translation.voicetranslator.appUntils.showSubscriptionDetailsDialog
import config.RemoteConfigHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

class PremiumTrialEncouragementActivity : BaseActivity() {

    lateinit var binding: PremiumBaseBinding
    private var oncePerDayManager: OncePerDayManager? = null
    /**
     * Resolved from Koin with get() when the activity is constructed; its tinyDB, ad slots and
     * flags are shared with the rest of the app and are changed here.
     */
    val repository: AdsManager = get()
    private val viewModel: BillingViewModel by inject()
    /**
     * Despite the name, this is the remote ad-settings view model; onCreate reads the trial screen
     * title and button text from it.
     */
    private val billingViewModel : RemoteAdSettingsViewModel by viewModel()
    var monthlyProductDetails: ProductDetails? = null
    var hasMonthlyOffer = false
    var monthlyPrice: String? = null
    /**
     * Trial length in days, kept at 3 until fetchValues reads a billing period from an offer;
     * monthlySelected uses it for the day and date labels.
     */
    var monthlyFreeTrialDuration = 3
    /**
     * Compared as the literal strings "Monthly" and "Yearly" by the purchase collector and
     * onContinueClicked, so the two select methods must set exactly these values.
     */
    var currentPlan = "Yearly"
    var hasYearlyOffer = false
    var yearlyProductDetails: ProductDetails? = null
    var yearlyPrice: String? = null
    var yearlyFreeTrialDuration = 3

    /**
     * Runs once from onCreate; both collectors live on lifecycleScope and stop when the activity
     * is destroyed.
     */
    private fun bindObservers() {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.purchases.collect { purchases ->
                purchases?.let { purchase ->
                    if (purchase.isNotEmpty() && "remove_ads_one_time_purchase_inter_close" != purchase[0].products[0]) {
                        // Logs the plan that is selected when the purchase arrives, not one taken
                        // from the purchase itself.
                        when (currentPlan) {
                            "Monthly" -> logAnalyticsEvent("free_trial_monthly_purchased","free_trial_monthly_purchased")
                            "Yearly" -> logAnalyticsEvent("free_trial_yearly_purchased","free_trial_yearly_purchased")
                        }
                        // Inside this branch the list is non-empty, so this always stores true.
                        repository.tinyDB.putBoolean("is_premium", purchase.isNotEmpty())
                        // Ads are released before leaving, so a premium user is not shown the ads
                        // already loaded.
                        repository.releaseAds()
                        handleNavigation()
                    }
                }
            }
        }
        fetchValues()
    }

    private fun fetchValues() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Called on each emission of the product map; a key that is missing leaves that plan's
            // fields as they were.
            viewModel.billingManager.productDetailsFlow.collect { values ->
                var sum = 0
                values["month_sub"]?.also {
                    monthlyProductDetails = it

                    logDebug("CHECK_DETAILS", "monthlyProductDetails $monthlyProductDetails")

                    // Counts offers with a non-null offerId. A count above zero is treated as a
                    // trial offer being available.
                    sum = it.subscriptionOfferDetails?.count { it.offerId != null } ?: 0
                    if (sum > 0) {
                        hasMonthlyOffer = true

                        // With an offer, the first offer is read as the trial and the second
                        // offer's first phase is read as the paid price; if either is missing,
                        // this is null.
                        monthlyPrice = it?.subscriptionOfferDetails?.elementAtOrNull(1)
                            ?.pricingPhases?.pricingPhaseList?.elementAtOrNull(0)?.formattedPrice

                        // Takes the first offer's first billing period, for example "P1W", and
                        // turns it into days: parseDuration gives 7, so the field becomes 7. With
                        // no period it falls back to "3".
                        monthlyFreeTrialDuration =
                            (it?.subscriptionOfferDetails?.elementAtOrNull(0)?.pricingPhases
                                ?.pricingPhaseList?.elementAtOrNull(0)?.billingPeriod?.let { parseDuration(it).toString() }
                                ?: "3").toInt()
                    } else {
                        hasMonthlyOffer = false

                        // Without an offer, the price is read from the first offer's first phase.
                        // The monthly labels are not touched here and are only refreshed when
                        // monthlySelected runs.
                        monthlyPrice =
                            it.subscriptionOfferDetails?.elementAtOrNull(0)?.pricingPhases?.pricingPhaseList?.elementAtOrNull(
                                0
                            )?.formattedPrice

                    }
                }
                // The yearly branch writes the labels directly, because the screen starts on the
                // yearly plan through onCreate's yearlySelected call.
                values["annual_sub"]?.also {

                    yearlyProductDetails = it

                    logDebug("CHECK_DETAILS", "yearlyProductDetails $yearlyProductDetails")

                    sum = it.subscriptionOfferDetails?.count { it.offerId != null } ?: 0

                    if (sum > 0) {
                        hasYearlyOffer = true

                        yearlyPrice = it?.subscriptionOfferDetails?.elementAtOrNull(1)
                            ?.pricingPhases?.pricingPhaseList?.elementAtOrNull(0)?.formattedPrice

                        yearlyFreeTrialDuration =
                            (it?.subscriptionOfferDetails?.elementAtOrNull(0)?.pricingPhases?.pricingPhaseList?.elementAtOrNull(
                                0
                            )?.billingPeriod?.let { parseDuration(it).toString() } ?: "3").toInt()

                        // If the price could not be read, string concatenation writes the text
                        // "null" in front of the suffix.
                        binding.tvPrice.text = yearlyPrice + getString(R.string.year_slash)

                        // For example, a 7-day trial gives the label text followed by the date
                        // seven days from today.
                        binding.tvTrialEndDayDescription.text =
                            getString(R.string.subscription_will_start_on) + " " + getFutureDateString(
                                yearlyFreeTrialDuration
                            )

                        binding.tvTrialEndNote.text =
                            yearlyFreeTrialDuration.toString() + " " + getString(R.string.days_free_trial_automatically_renew_for)

                        binding.tvTrialEndDay.text =
                            getString(R.string.day) + " " + yearlyFreeTrialDuration + ": " + getString(
                                R.string.trial_ends
                            )

                    } else {
                        hasYearlyOffer = false

                        yearlyPrice =
                            it.subscriptionOfferDetails?.elementAtOrNull(0)?.pricingPhases?.pricingPhaseList?.elementAtOrNull(
                                0
                            )?.formattedPrice

                        binding.tvPrice.text = yearlyPrice + getString(R.string.year_slash)

                        // With no offer, the note and the day label use a fixed 3 rather than
                        // yearlyFreeTrialDuration.
                        binding.tvTrialEndNote.text =
                            "3 " + getString(R.string.days_free_trial_automatically_renew_for)

                        binding.tvTrialEndDay.text =
                            getString(R.string.day) + "3: " + getString(R.string.trial_ends)
                    }
                }
            }
        }
    }

    fun getFutureDateString(daysToAdd: Int): String {
        // Starts from the current time in the default time zone.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()

        // Add the specified number of days
        calendar.add(Calendar.DAY_OF_YEAR, daysToAdd)

        // Define the date format
        val dateFormat = SimpleDateFormat("MMM dd", Locale.getDefault())

        // Format the date and return as string
        return dateFormat.format(calendar.time)
    }

    /**
     * Used after a purchase and after an ad closes or fails. Whether the user goes on to the main
     * screen or only closes this one depends on repository.isSubscriptionChecked.
     */
    fun handleNavigation() {
        if (repository.isSubscriptionChecked) {
            gotoMainActivity()
        } else {
            finish()
        }
    }

    private fun onContinueClicked(binding: PremiumBaseBinding, view: View) {
        logAnalyticsEvent("free_trial_continue_BTN_click","free_trial_continue_BTN_click")
        // True only for "Monthly"; any other value goes on to the "Yearly" check below.
        val planId = currentPlan == "Monthly"
        if (planId) {
            // Compares the price label with "--" and shows a toast instead of starting the
            // purchase when they match.
            if (binding.tvPrice.text == "--") {
                Toast.makeText(
                    this@PremiumTrialEncouragementActivity, "Purchase value error", Toast.LENGTH_SHORT
                ).show()
            } else {
                // A null product does nothing, for example when fetchValues has not yet received
                // "month_sub". An empty string is passed as the third argument.
                monthlyProductDetails?.let {
                    viewModel.launchSubscriptionOffer(it, this@PremiumTrialEncouragementActivity, "")
                }
            }
        } else if (currentPlan == "Yearly") {
            if (binding.tvPrice.text == "--") {
                Toast.makeText(
                    this@PremiumTrialEncouragementActivity, "Purchase value error", Toast.LENGTH_SHORT
                ).show()
            } else {
                yearlyProductDetails?.let {
                    viewModel.launchSubscriptionOffer(it, this@PremiumTrialEncouragementActivity, "")
                }
            }
        }
    }

    private fun onMonthlyClicked(view: View) {
        logAnalyticsEvent("free_trial_monthly_clicked","free_trial_monthly_clicked")
        monthlySelected()
    }

    private fun onDetailsClicked(view: View) {
        logAnalyticsEvent("free_trial_detail_clicked","free_trial_detail_clicked")
        showSubscriptionDetailsDialog(this)
    }

    /**
     * Sets currentPlan before updating the labels so that a later Continue tap matches what is
     * shown; the monthly button is made white on black and the yearly one black on white.
     */
    private fun monthlySelected() {
        currentPlan = "Monthly"
        val selectedPackage = binding.packageMonthly
        val otherPackage = binding.packageYearly

        selectedPackage.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.packageMonthly.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black_clr))
        otherPackage.setTextColor(ContextCompat.getColor(this, R.color.black))
        otherPackage.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this,R.color.white))

        binding.tvTrialEndDayDescription.text =
            getString(R.string.subscription_will_start_on) + " " + getFutureDateString(
                monthlyFreeTrialDuration
            )

        // Shows monthlyPrice as it is; before details arrive it is null and shows as "null"
        // followed by the suffix.
        binding.tvPrice.text = monthlyPrice + getString(R.string.month_slash)

        binding.tvTrialEndDay.text =
            getString(R.string.day) + " " + monthlyFreeTrialDuration + ": " + getString(
                R.string.trial_ends
            )
        binding.tvTrialEndNote.text = " " + monthlyFreeTrialDuration + " " + getString(R.string.days_free_trial_automatically_renew_for)
    }

    private fun onYearlyClicked(view: View) {
        logAnalyticsEvent("free_trial_yearly_clicked","free_trial_yearly_clicked")
        yearlySelected()
    }

    /**
     * Behaves the same as onBackPressed.
     */
    private fun onCloseClicked(view: View) {
        logAnalyticsEvent("free_trial_scr_cross_clicked","free_trial_scr_cross_clicked")
        if (repository.isSubscriptionChecked) {
            showInterstitialOrGotoMain()
        } else {
            finish()
        }
    }

    private fun onTermsClicked(view: View) {
        logAnalyticsEvent("free_trial_termofuse_clicked","free_trial_termofuse_clicked")
        try {
            // Any exception, for example when no app handles the link, is caught and ignored, so
            // the tap has no effect.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfigHolder.termsOfUseUrl)))
        } catch (e: Exception) {
        }
    }

    private fun onPrivacyClicked(view: View) {
        logAnalyticsEvent("free_trial_privacypolicy_clicked","free_trial_privacypolicy_clicked")
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfigHolder.privacyPolicyUrl)))
        } catch (e: Exception) {
        }
    }

    // Converts a billing period such as P1Y, P2W or P3D into a number of days
    fun parseDuration(duration: String): Int {
        // Anchored at the start and requiring a leading "P"; each unit is optional. "P1Y2W3D"
        // gives 365 + 14 + 3 = 382, and a string that does not start with "P" gives 0.
        val pattern = Pattern.compile("^P((\\d+)Y)?((\\d+)W)?((\\d+)D)?")
        var matcher = pattern.matcher(duration)
        var days: Int = 0
        // Because of the "^" anchor, find can match only at the start, so the loop body runs at
        // most once.
        while (matcher != null && matcher.find()) {
            if (matcher.group(1) != null) {
                // Group 1 is the whole "nY" part and group 2 its digits. A year is counted as 365
                // days.
                matcher.group(2)?.let { days += it.toInt() * 365 }
            }
            if (matcher.group(3) != null) {
                matcher.group(4)?.let { days += it.toInt() * 7 }
            }
            if (matcher.group(5) != null) {
                matcher.group(6)?.let { days += it.toInt() }
            }
        }
        return days
    }

    private fun showInterstitialOrGotoMain() {
        // Marks the purchase screen as handled on the shared manager before any ad is shown.
        repository.isPurchaseChecked = true

        // When "is_premium" is true, neither ad nor navigation runs from here.
        if (!repository.tinyDB.getBoolean("is_premium")) {
            // An app-open ad is preferred over an interstitial. Both are skipped once the one-time
            // remove-ads flag is stored in tinyDB.
            if (repository.appOpenAd != null && !repository.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")) {
                val fullScreenContentCallback: FullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            handleNavigation()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            // The ad slot is cleared when showing fails as well as when it
                            // succeeds, so the same ad object is not shown twice.
                            repository.appOpenAd = null
                            handleNavigation()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            repository.appOpenAd = null
                        }
                    }

                // The callback is attached before show, so dismissal and failure both reach
                // handleNavigation.
                repository.appOpenAd?.fullScreenContentCallback =
                    fullScreenContentCallback

                repository.appOpenAd?.show(this)
            } else {
                if (repository.interstitialAd != null && !repository.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")) {
                    // Here show is called before the callback is assigned; navigation still runs
                    // from the callback when the ad is dismissed.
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
                    // No ad is available or ads are turned off, so navigation happens at once.
                    handleNavigation()
                }
            }
        }
    }

    /**
     * Mirror of monthlySelected for the yearly plan. It is also called from onCreate to set the
     * starting state, and fetchValues later overwrites the same labels.
     */
    private fun yearlySelected() {
        currentPlan = "Yearly"
        val selectedPackage = binding.packageYearly
        val otherPackage = binding.packageMonthly

        selectedPackage.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.packageYearly.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black_clr))
        otherPackage.setTextColor(ContextCompat.getColor(this, R.color.black))
        otherPackage.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this,R.color.white))

        binding.tvTrialEndDayDescription.text =
            getString(R.string.subscription_will_start_on) + " " + getFutureDateString(
                yearlyFreeTrialDuration
            )

        binding.tvPrice.text = yearlyPrice + getString(R.string.year_slash)

        binding.tvTrialEndNote.text =
            yearlyFreeTrialDuration.toString() + " " + getString(R.string.days_free_trial_automatically_renew_for)

        binding.tvTrialEndDay.text =
            getString(R.string.day) + " " + yearlyFreeTrialDuration + ": " + getString(R.string.trial_ends)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Reads the saved language code and applies it to the activity, so strings load in the
        // chosen language.
        val languageCode = TinyDB.getInstance(this).getString("app_selected_lang")

        // Set the locale
        setAppLocale(this, languageCode)
    }

    override fun onBackPressed() {
        logAnalyticsEvent("free_trial_scr_bp_clicked","free_trial_scr_bp_clicked")
        // Does not call super, so back is handled only through this branch.
        if (repository.isSubscriptionChecked){
            showInterstitialOrGotoMain()
        }else{
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent; the views become visible only at setContentView, but
        // yearlySelected can already write to them.
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_free_trial_encouragement, null, false
        )

        // App in fullscreen
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        actionBar?.hide()
        // Hides the status and navigation bars. With IMMERSIVE_STICKY, they come back only for a
        // short time after a swipe.
        window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        // Applied only on API 28 (P) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) window?.attributes?.apply { WindowFlagHelper.applyAttributes(this) }

        oncePerDayManager = OncePerDayManager(this)
        // Calls premiumScreenViewedOnce only when isSubscriptionChecked is set.
        if (repository.isSubscriptionChecked){
            oncePerDayManager?.premiumScreenViewedOnce()
        }

        // Must run after the binding exists and before bindObservers, so the yearly defaults show
        // until product details arrive.
        yearlySelected()

        setContentView(binding.root)

        // Set for as long as this screen is open; onDestroy clears it.
        AppLifecycleObserver.isAdShowing = true

        bindObservers()

        // Falls back to fixed texts when the remote settings or their trial_Enforcement_UI part
        // are null.
        binding.premiumText.text = billingViewModel.getRemoteAdSettings()?.trial_Enforcement_UI?.titleText ?: "Your first week on us!"
        binding.btnContinue.text = billingViewModel.getRemoteAdSettings()?.trial_Enforcement_UI?.buttonText ?: "Continue"

        logAnalyticsEvent("free_trial_scr_shown","free_trial_scr_shown")

        // setting on click listers
        setOnClickCallback(binding.closePremium) { onCloseClicked(it) }
        setOnClickCallback(binding.packageYearly) { onYearlyClicked(it) }
        setOnClickCallback(binding.packageMonthly) { onMonthlyClicked(it) }
        setOnClickCallback(binding.tvTermsOfUse) { onTermsClicked(it) }
        setOnClickCallback(binding.tvPrivacyPolicy) { onPrivacyClicked(it) }
        // Passes the activity's binding so the price label check reads the label that is currently
        // shown.
        setOnClickCallback(binding.btnContinue) { onContinueClicked(binding, it) }
        setOnClickCallback(binding.tvDetails) { onDetailsClicked(it) }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared flag so that a later visit to this screen finishes by default instead
        // of going on to the main screen.
        repository.isSubscriptionChecked = false
        AppLifecycleObserver.isAdShowing = false
    }

}
