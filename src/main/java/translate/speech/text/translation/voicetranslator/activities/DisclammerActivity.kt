/*
 * Runs the app's first screen. On a first run it shows a terms-and-privacy panel with a Continue
 * button. Otherwise it plays a full-screen animation and, after a delay, moves on to m2_2.a or the
 * language-selection screen, possibly first showing a subscription dialog or a splash
 * interstitial. Navigation is driven by one Runnable that spalashMethod posts on handler, but only
 * once the stored isAgreeFromTermsCondition flag is true; onPause and onResume cancel and repost
 * it. A Play Billing client connects in onCreate, restores or acknowledges purchases and records
 * them as TinyDB flags. Those flags and the e.c_2.a result decide whether ads load and whether the
 * dialog is offered, and ad and purchase state is shared with the k_2 view model.
 */
package translate.speech.text.translation.voicetranslator.activities

import ac.o_2
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.facebook.shimmer.ShimmerFrameLayout
import com.github.torlevel.naraeimagepicker.Constants
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.notifications.firebase.services.MessagingService
import fl.k_2
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ki.i0_2
import ki.j0_2
import sh.g_2
import tk.j_2
import tk.m2_2
import tk.w_2
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.AdsFailListners
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.repository.data.RemoteAdSettings
import translate.speech.text.translation.voicetranslator.service.MytextcopyingService
import vk.g0_2
import vk.t_2
import xk.i_2

/**
 * The ad callbacks below override members of vk.e_2 and AdsFailListners. onAdLoaded and onAdFailed
 * both end by posting the navigation runnable after 10 ms, so a loaded or failed interstitial
 * moves the splash on without waiting for the 8000 ms fallback.
 */
@Keep
class DisclammerActivity : j_2(), vk.e_2, AdsFailListners,
    i0_2 by j0_2.b() {
    /**
     * Created in onCreate and closed in onDestroy; every query, acknowledgement and purchase flow
     * in this class goes through it.
     */
    lateinit var billingClient: BillingClient

    lateinit var eventsLogFirebase: vk.f_2

    /**
     * Created while the activity is being built, so posted runnables run on that thread. onPause
     * and onBackPressed cancel everything queued on it with removeCallbacksAndMessages(null).
     */
    var handler = Handler()

    /**
     * Members used here: a holds the ads (i for the native ad, j for the interstitial) and,
     * through a(), the current settings; b emits RemoteAdSettings; c receives the first
     * ProductDetails; d carries the purchased flag.
     */
    val viewModel: k_2 by g_2.a(kotlin.a_2.NONE) {vj.a_2.a(this, null, { tj.a_2(viewModelStore) }, k_2::class, null)
    }

    /**
     * Set only by getProducts when its query returns a non-empty list; readers check isInitialized
     * because it stays unset when the query fails or returns nothing.
     */
    lateinit var prodDetailsList: List<ProductDetails>

    /**
     * Written by handlePurchase and yearlyPurchased; updateSubscriptionStatus matches it against
     * the product ids to decide which stored flag to set.
     */
    var productId = ""

    /**
     * Holds the subscription dialog the runnable created. The runnable skips navigation while it
     * is set, and updateSubscriptionStatus dismisses it after a purchase.
     */
    var subDialog: i_2? = null

    /**
     * True while the consent request made through t_2.E is pending; onPause uses it to save the
     * terms flag as true so a later launch does not show the terms panel again.
     */
    var isAgreeFromTermsAndCondition = false

    /**
     * Local copy of the interstitial kept in viewModel.a.j; both are cleared once the ad has been
     * shown.
     */
    var mAdMobInterstitialAd: InterstitialAd? = null

    internal val URL = ""

    private var billingConRetryCount = 0

    private val SPLASH_TIME = 10000

    /**
     * Decides where the splash goes when its delay ends, and does nothing if the activity is
     * already finishing. With a non-empty e.c_2.a result and no purchase flag set, it may show the
     * subscription dialog first; otherwise it goes straight to m2_2.a or to
     * AppLanguageSelectionActivity.
     */
    var runnable = Runnable {
        if (!isFinishing) {
            if (e.c_2.a(this).isNotEmpty()
                && !TinyDB.getInstance(this).getBoolean(getString(R.string.purchas_key_inapp))
                && !TinyDB.getInstance(this).getBoolean(getString(R.string.monthly))
                && !TinyDB.getInstance(this).getBoolean(getString(R.string.new_annual_sub))
                && !TinyDB.getInstance(this).getBoolean(getString(R.string.new_month_sub))
            ) {
                val showSubscriptionDialog = viewModel.a()?.subscription_dialog?.show
                // The dialog path runs only when the remote settings enable it; otherwise the
                // interstitial or direct navigation follows.
                if (showSubscriptionDialog!!) {
                    // the subscription dialog is shown at most once per day of week
                    val calendar = Calendar.getInstance()
                    calendar.time = Date()
                    // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. If a Tuesday run stored 3,
                    // a later Tuesday run finds 3 and goes straight on, while a Wednesday run
                    // finds a different value, shows the dialog and stores 4.
                    val Day_of_week = calendar[Calendar.DAY_OF_WEEK]
                    if (TinyDB.getInstance(this).getInt("current_date") == Day_of_week) {
                        // While subDialog is set nothing happens here, so the splash does not
                        // navigate over the open dialog.
                        if (subDialog == null) {
                            showInterstialorGotoMain()
                        }
                    } else {
                        try {
                            // Set before showing so that onPause and onResume leave the handler
                            // and ispause alone while the dialog is up. Unqualified uses in this
                            // class resolve to the instance property declared below, not to the
                            // companion one.
                            isPauseFormDiaload = true
                            subDialog = null
                            val dialog = i_2()
                            i_2.h =
                                true
                            dialog.show(supportFragmentManager, i_2.g)
                            subDialog = dialog
                            // The day is stored only after show succeeds. If show throws, the
                            // catch resets the pause flag and navigates instead, so a failed
                            // dialog does not stall the splash.
                            TinyDB.getInstance(this).putInt("current_date", Day_of_week)
                        } catch (e: Exception) {
                            isPauseFormDiaload = false
                            showInterstialorGotoMain()
                        }
                    }
                } else {
                    showInterstialorGotoMain()
                }
            } else {
                // Same navigation as in showInterstialorGotoMain and onAdClosed: m2_2.a when the
                // language screen was already shown from the splash, otherwise the
                // language-selection screen with startFromSplash set to true.
                if (TinyDB.getInstance(this).getBoolean(MainActivity.IsLangScrnShownFromSplash)) {
                    m2_2.a(this)
                } else {
                    val i = Intent(
                        this,
                        AppLanguageSelectionActivity::class.java
                    )
                    i.putExtra("startFromSplash", true)
                    startActivity(i)
                }
            }
        }
    }

    /**
     * Guards the billing disconnect handler so that no further reconnect is scheduled while it
     * stays true.
     */
    var isHandlerRunning = false

    companion object {
        var isPauseFormDiaload = false
    }

    /**
     * Set while the subscription dialog is showing; while it is true, onPause does not cancel the
     * handler and onResume does not repost.
     */
    var isPauseFormDiaload = false

    private fun refreshAd() {}

    /**
     * Stores the loaded interstitial in the view model, where showInterstialorGotoMain looks for
     * it, then brings the pending navigation forward to 10 ms.
     */
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        mAdMobInterstitialAd = interstitialAd
        viewModel.a.j = mAdMobInterstitialAd
        spalashMethod(10)
    }

    override fun admodeAdFail(i: Int) {
    }

    override fun facebookAdsFail() {

    }

    /**
     * The stored language is applied here, after the base context is attached and before onCreate
     * inflates any layout.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        setAppLanguage()
    }


    /**
     * Sets up the screen, the terms panel or the animation, billing, and the observers that
     * schedule navigation. Order matters: agreeFromTermsAndConds runs first, and the agreed-user
     * block below reads the terms flag after agreeFromTermsAndConds may have cleared it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disclammer_acitivity)
        eventsLogFirebase = vk.f_2(this)
        eventsLogFirebase!!.a("Splash_screen_shown")
        // An empty e.c_2.a result is logged as No_internet; the same emptiness check gates ads and
        // the subscription dialog throughout this class.
        if (e.c_2.a(this).isEmpty()) {
            eventsLogFirebase!!.a("No_internet")
        }
        setTranslatServiceFromOutside()
        try {
            // Discards any view model retained in this activity's store, so the lazily created
            // viewModel is built fresh when it is used below.
            viewModelStore.clear()
        } catch (e: Exception) {
        }
        val currentWindow = window
        if (currentWindow != null) {
            currentWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            // immersive sticky full screen with hidden navigation bar
            currentWindow.decorView.systemUiVisibility = 4615
            // From Android 9 (P) the layout may extend into the display cutout on the short edges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                currentWindow.attributes?.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        agreeFromTermsAndConds()
        // When the inner conditions hold, agreeFromTermsAndConds has already cleared this flag
        // before calling t_2.E, so this check fails and the consent request goes out once, unless
        // that callback has already run. Otherwise this block only repeats the animation start.
        if (TinyDB.getInstance(this).getBoolean("isAgreeFromTermsCondition")) {
            findViewById<LottieAnimationView>(R.id.splash_anim_full_screen).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.splash_anim_full_screen).d()
            if (e.c_2.a(this).isNotEmpty()
                && !TinyDB.getInstance(this).getBoolean(getString(R.string.purchas_key_inapp))
                && !TinyDB.getInstance(this).getBoolean(getString(R.string.monthly))
                && !TinyDB.getInstance(this).getBoolean(getString(R.string.new_annual_sub))
                && !TinyDB.getInstance(this).getBoolean(getString(R.string.new_month_sub))
                && !TinyDB.getInstance(this).getBoolean(Constants.user_AD_CONSENT)
            ) {
                isAgreeFromTermsAndCondition = true
                // Cleared while consent is pending, so spalashMethod posts nothing until the
                // callback sets the flag back to true and startAppWorking schedules navigation.
                TinyDB.getInstance(this).putBoolean("isAgreeFromTermsCondition", false)
                // The callback's Boolean decides whether ads are loaded; navigation is scheduled
                // through startAppWorking either way.
                t_2.E(this) { value ->
                    if (value) {
                        loadAds()
                    }
                    isAgreeFromTermsAndCondition = false
                    TinyDB.getInstance(this).putBoolean("isAgreeFromTermsCondition", true)
                    startAppWorking()
                }
            }
        }

        // Receives the results of flows started with launchBillingFlow. Purchases are processed
        // only for an OK result with a non-null list, so cancellations and errors are ignored.
        val mPurchasesUpdatedListener = PurchasesUpdatedListener { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                for (purchase in list) {
                    handlePurchase(purchase)
                }
            }
        }
        // Pending purchases are enabled, so the listener can receive purchases that are not yet
        // PURCHASED; handlePurchase ignores those.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(mPurchasesUpdatedListener)
            .build()
        establishConnection()

        try {
            g0_2.c(this)
        } catch (e: Exception) {
        }

        rk.a_2.c("Disclaimer_Act_start").c("Disclaimer Activity Started")

        MessagingService.a_2.a(this)
        // Runs on every change of the purchased flag. establishConnection posts false after a
        // failed setup, and getOneTimeProduct posts true when in-app purchases exist. For an
        // unpurchased user who passes the checks, navigation is posted 8000 ms out as a fallback
        // while ads load; other unpurchased users wait 2000 ms. When d is true nothing is
        // scheduled here.
        viewModel.d.observe(this) { isPurchased ->
            viewModel.a.d.fetchAndActivate().addOnCompleteListener(this, fl.j_2(viewModel))
            if (!isPurchased) {
                if (e.c_2.a(this).isNotEmpty()
                    && !TinyDB.getInstance(this).getBoolean(getString(R.string.purchas_key_inapp))
                    && !TinyDB.getInstance(this).getBoolean(getString(R.string.monthly))
                    && !TinyDB.getInstance(this).getBoolean(getString(R.string.new_annual_sub))
                    && !TinyDB.getInstance(this).getBoolean(getString(R.string.new_month_sub))
                ) {
                    spalashMethod(8000)
                    if (!TinyDB.getInstance(this).getBoolean(getString(R.string.purchas_key_inapp))
                        && !TinyDB.getInstance(this).getBoolean(getString(R.string.monthly))
                        && !TinyDB.getInstance(this).getBoolean(getString(R.string.new_annual_sub))
                        && !TinyDB.getInstance(this).getBoolean(getString(R.string.new_month_sub))
                    ) {
                        if (!TinyDB.getInstance(this).getBoolean(MainActivity.IsLangScrnShownFromSplash)) {
                            if (viewModel.a()?.lang_Native?.show == true) {
                                t_2.q(this, getString(R.string.Admob_Lang_Selection_Native)) { nativeAd: NativeAd? ->
                                    if (nativeAd != null) {
                                        viewModel.a.i = nativeAd
                                    }
                                }
                            }
                        }
                        // Each settings emission re-evaluates the splash interstitial: only
                        // priority 0 or 2 starts a load, so priority 1 or any other value loads
                        // nothing here.
                        viewModel.b.observe(this) { settings: RemoteAdSettings ->
                            if (settings.splash_Interstitial.show) {
                                when (settings.splash_Interstitial.priority) {
                                    0, 2 -> vk.a_2.b(
                                        this,
                                        this,
                                        getString(R.string.Admob_Splash_Interestitial_1),
                                        "splish_screen"
                                    )
                                }
                            }
                        }
                    }
                } else {
                    spalashMethod(2000)
                }
            }
        }

        // When the full-screen animation ends, the title and the smaller splash animation are
        // revealed.
        findViewById<LottieAnimationView>(R.id.splash_anim_full_screen).e_4.b.b.add(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
                    findViewById<LottieAnimationView>(R.id.splash_anim).visibility = View.VISIBLE
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {

                }

            })

    }




    /**
     * Chooses between the first-run terms panel and the agreed-user splash. Any exception inside
     * is swallowed, which leaves views that were already changed as they are and skips the
     * remaining steps.
     */
    private fun agreeFromTermsAndConds() {
        try {
            if (!TinyDB.getInstance(this).getBoolean("isAgreeFromTermsCondition")) {
                findViewById<ImageView>(R.id.splash_icon).visibility = View.GONE
                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<LottieAnimationView>(R.id.splash_anim).visibility = View.GONE
                val stub = findViewById<ViewStub>(R.id.view_stub_splash)
                val inflated = stub.inflate()
                val btnContinue = inflated.findViewById<Button>(R.id.btn_continue)
                val tvPrivacyPolicy = inflated.findViewById<TextView>(R.id.tv_privacy_policy)
                w_2.e(findViewById(R.id.tv_continue_des))
                w_2.e(findViewById(R.id.tv_privacy_policy))
                val shimmerFrameLayout: ShimmerFrameLayout = findViewById(R.id.shimmer_splash)
                w_2.d(shimmerFrameLayout)
                // trimIndent drops the blank first and last lines and the common 12-space indent,
                // leaving the CDATA opener, the anchor line and the closer. Removing the markers
                // leaves a newline, the anchor to privicy_policy_link with the text Privacy
                // Policy, and another newline; HTML rendering collapses that whitespace, so only
                // the link text shows.
                val openSource =
                    ("\n" + "            <![CDATA[\n" + "            <a href=\"" + getString(R.string.privicy_policy_link) + "\">Privacy Policy</a>\n" + "            ]]>\n" + "        ").trimIndent()
                val modifiedOpenSource = openSource.replace("<![CDATA[", "").replace("]]>", "")
                // FROM_HTML_MODE_LEGACY exists from Android 7 (N); older versions use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvPrivacyPolicy.text = Html.fromHtml(modifiedOpenSource, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    tvPrivacyPolicy.text = Html.fromHtml(modifiedOpenSource)
                }
                // LinkMovementMethod makes the anchor respond to taps, so the policy link can be
                // opened.
                tvPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
                btnContinue.setOnClickListener { view -> onContinueClicked(this, btnContinue, view) }
            } else {
                // Agreed-user path: starts the full-screen animation and, when no ad consent is
                // stored and no purchase flag is set, requests consent through t_2.E.
                findViewById<LottieAnimationView>(R.id.splash_anim_full_screen).visibility = View.VISIBLE
                findViewById<LottieAnimationView>(R.id.splash_anim_full_screen).d()
                if (e.c_2.a(this).isNotEmpty()) {
                    if (!TinyDB.getInstance(this).getBoolean(getString(R.string.purchas_key_inapp)) &&
                        (!TinyDB.getInstance(this).getBoolean(getString(R.string.monthly)) &&
                                (!TinyDB.getInstance(this).getBoolean(getString(R.string.new_annual_sub)) &&
                                        (!TinyDB.getInstance(this).getBoolean(getString(R.string.new_month_sub)))))&&
                        !TinyDB.getInstance(this).getBoolean(Constants.user_AD_CONSENT)
                    ) {
                        isAgreeFromTermsAndCondition = true
                        TinyDB.getInstance(this).putBoolean("isAgreeFromTermsCondition", false)
                        t_2.E(this) { value ->
                            if (value) {
                                loadAds()
                            }
                            isAgreeFromTermsAndCondition = false
                            TinyDB.getInstance(this).putBoolean("isAgreeFromTermsCondition", true)
                            startAppWorking()
                        }
                    }

                }
            }
        } catch (e: Exception) {
        }

    }
    /**
     * Records agreement, swaps the terms panel for the animation and then schedules navigation.
     * The terms flag is saved as true before startAppWorking runs, because spalashMethod posts
     * nothing while it is false. Unlike the startup paths, this one calls t_2.E even when the
     * ad-consent flag is already stored.
     */
    private fun onContinueClicked(activity: DisclammerActivity, btnContinue: Button, view: View){
        activity.eventsLogFirebase!!.a("Continue_click")
        t_2.v(btnContinue)
        TinyDB.getInstance(activity).putBoolean("isAgreeFromTermsCondition", true)
        activity.findViewById<ViewStub>(R.id.view_stub_splash).visibility = View.GONE
        activity.findViewById<LottieAnimationView>(R.id.splash_anim_full_screen).visibility = View.VISIBLE
        activity.findViewById<LottieAnimationView>(R.id.splash_anim_full_screen).d()
        if (e.c_2.a(activity).isNotEmpty()) {
            if (!TinyDB.getInstance(activity).getBoolean(activity.getString(R.string.purchas_key_inapp)) &&
                (!TinyDB.getInstance(activity).getBoolean(activity.getString(R.string.monthly)) &&
                        (!TinyDB.getInstance(activity).getBoolean(activity.getString(R.string.new_annual_sub)) &&
                                (!TinyDB.getInstance(activity).getBoolean(activity.getString(R.string.new_month_sub)))))
            ) {
                t_2.E(activity) { value ->
                    if (value) {
                        activity.loadAds()
                    }
                    activity.startAppWorking()
                }
            } else {
                activity.startAppWorking()
            }
        } else {
            activity.startAppWorking()
        }

    }

    /**
     * Loads the language-screen native ad into viewModel.a.i, but only while that screen has not
     * been shown from the splash and the settings enable it. The splash interstitial loads
     * whenever its show setting is true, without the priority check used in the onCreate observer.
     */
    private fun loadAds() {
        if (!TinyDB.getInstance(this).getBoolean(MainActivity.IsLangScrnShownFromSplash)) {
            if (viewModel.a()?.lang_Native?.show == true) {
                t_2.q(this, getString(R.string.Admob_Lang_Selection_Native)) { nativeAd: NativeAd? ->
                    if (nativeAd != null) {
                        viewModel.a.i = nativeAd
                    }
                }
            }
        }
        if (viewModel.a()?.splash_Interstitial?.show == true) {
            vk.a_2.b(this, this, getString(R.string.Admob_Splash_Interestitial_1), "splish_screen")
        }
    }


    /**
     * Queries details for the annual subscription product only. A non-empty result is kept and its
     * first entry is published through updateSupData; an empty or null result leaves
     * prodDetailsList unset.
     */
    fun getProducts(){
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(getString(R.string.new_annual_sub))
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(o_2.x(product))
            .build()
        billingClient.queryProductDetailsAsync(params) { _, list ->
            if (!list.isNullOrEmpty()) {
                prodDetailsList = list
                updateSupData()
            }
        }
    }


    /**
     * Restores in-app purchases. An OK, non-empty result marks the view model as purchased, which
     * stops the onCreate observer from scheduling anything, and passes each purchase to
     * handlePurchase.
     */
    fun getOneTimeProduct() {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list.isNotEmpty()) {
                viewModel.d.postValue(true)
                for (purchase in list) {
                    handlePurchase(purchase)
                }
            }
        }
    }

    /**
     * A successful setup queries existing subscription purchases, with t.g_2 as the callback. Any
     * other setup result clears every purchase flag and posts false to d, which makes the onCreate
     * observer schedule navigation and ads.
     */
    fun establishConnection() {
        billingClient.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                    billingClient.queryPurchasesAsync(queryPurchasesParams, t.g_2(this@DisclammerActivity))
                } else {
                    makeFalseSubscription_OneTime()
                    viewModel.d.postValue(false)
                }
            }

            // A disconnect schedules t.k_2 on the main looper after 1500 ms; setting
            // isHandlerRunning first keeps repeated disconnects from stacking retries.
            override fun onBillingServiceDisconnected() {
                if (!isHandlerRunning) {
                    isHandlerRunning = true
                    val ha = Handler(Looper.getMainLooper())
                    ha.postDelayed(t.k_2(this@DisclammerActivity,this), 1500)
                }
            }
        })

    }

    /**
     * Resets the stored purchase flags to false, so after a failed billing setup the user is
     * treated as unpurchased for ads and the subscription dialog.
     */
    fun makeFalseSubscription_OneTime() {
        TinyDB.getInstance(this).putBoolean(getString(R.string.purchas_key_inapp), false)
        TinyDB.getInstance(this).putBoolean(getString(R.string.monthly), false)
        TinyDB.getInstance(this).putBoolean(getString(R.string.new_month_sub), false)
        TinyDB.getInstance(this).putBoolean(getString(R.string.new_annual_sub), false)
        TinyDB.getInstance(this).putBoolean(getString(R.string.new_annual_sub), false)
    }


    /**
     * Starts the purchase flow for the first queried product, the annual subscription from
     * getProducts. It does nothing until that query has filled prodDetailsList, and any exception
     * is swallowed.
     */
    fun yearlyPurchased() {
        try {
            if (::prodDetailsList.isInitialized && prodDetailsList.isNotEmpty()) {
                productId = prodDetailsList[0].productId
                val productDetails = prodDetailsList[0]
                launchPurchaseFlow(productDetails)
            }
        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * Navigation runs about 2500 ms after this call: 2000 ms until the first post, then
     * spalashMethod's 500 ms delay. That second post happens only if the terms flag is true by
     * then.
     */
    private fun startAppWorking() {
        val ha = Handler(Looper.getMainLooper())
        ha.postDelayed({
            try {
                spalashMethod(500)
            } catch (e: Exception) {
            }
        }, 2000)

    }




    /**
     * The first launch stores the device language, for example de, so later launches keep using it
     * even if the system language changes; the stored code is then applied through t_2.y.
     */
    private fun setAppLanguage() {
        if (TinyDB.getInstance(this).getString("app_selected_lang").isEmpty()) {
            val currentLang = Locale.getDefault().language
            TinyDB.getInstance(this).putString("app_selected_lang", currentLang)
        }
        val selactedLang = TinyDB.getInstance(this).getString("app_selected_lang")
        t_2.y(this, selactedLang)
    }

    /**
     * Only below Android 10 (Q): starts MytextcopyingService when t_2.p returns false and the
     * stored service_isStarted value is empty or 1; any other value leaves the service off.
     */
    private fun setTranslatServiceFromOutside() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!t_2.p(this, MytextcopyingService::class.java)) {
                try {
                    if (TinyDB.getInstance(this).getString("service_isStarted") == "" || TinyDB.getInstance(
                            this
                        ).getString("service_isStarted") == "1"
                    ) {
                        startService(this)
                    }
                } catch (e: java.lang.Exception) {
                }
            }
        }


    }

    override fun admodeAdSuccess() {
    }

    /**
     * Posts the navigation runnable after value milliseconds, but only once the terms flag is
     * true, so nothing navigates while the terms panel or a consent request is still pending.
     */
    fun spalashMethod(value: Int = 8000) {


        if (TinyDB.getInstance(this).getBoolean("isAgreeFromTermsCondition")) {
            handler!!.postDelayed(runnable, value.toLong())
        }
    }

    /**
     * Unless the subscription dialog is up, pausing cancels every queued post and sets ispause, so
     * onResume reschedules navigation. If the user leaves while consent is pending and no consent
     * is stored, the terms flag is saved as true.
     */
    override fun onPause() {
        super.onPause()

        if (!isPauseFormDiaload) {
            ispause = true
            handler!!.removeCallbacksAndMessages(null)
        }

        if (!TinyDB.getInstance(this).getBoolean(Constants.user_AD_CONSENT)) {
            if (isAgreeFromTermsAndCondition!!) {
                TinyDB.getInstance(this).putBoolean("isAgreeFromTermsCondition", true)
            }
        }


    }

    var ispause = false

    override fun onResume() {
        super.onResume()
        try {
            // Only a pause that cancelled the handler leads to a repost, 2000 ms later; the first
            // resume after onCreate finds ispause false and posts nothing.
            if (!isPauseFormDiaload) {
                if (ispause) {
                    spalashMethod(2000)
                    ispause = false
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Cancels queued navigation before finishing, so the runnable cannot open another screen from
     * the closing splash.
     */
    override fun onBackPressed() {
        handler?.removeCallbacksAndMessages(null)
        finish()
    }


    /**
     * From Android 8 (O) the service is started with startForegroundService, and with a plain
     * start before that; exceptions from either call are swallowed.
     */
    fun startService(activity: Activity) {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                startForegroundService(
                    Intent(
                        activity.baseContext,
                        MytextcopyingService::class.java
                    )
                )
            } else {

                activity.startService(Intent(activity.baseContext, MytextcopyingService::class.java))
            }
        } catch (e: java.lang.Exception) {

        }

    }

    /**
     * Renders the HTML into the TextView as a SpannableStringBuilder and makes its links respond
     * to taps, with the same version split as the privacy-policy text.
     */
    fun setTextViewHTML(text: TextView, html: String) {
        val sequence: Spanned
        sequence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
        val strBuilder = SpannableStringBuilder(sequence)
        text.text = strBuilder
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The billing connection is closed only if onCreate got as far as creating the client.
     */
    override fun onDestroy() {
        if (::billingClient.isInitialized) {
            billingClient!!.endConnection()
        }

        j0_2.c(this, null, 1)
        super.onDestroy()
    }

    /**
     * Logs the exit event before finishing; a logging failure does not stop the finish.
     */
    override fun finish() {
        try {
            rk.a_2.c("DisclammerA_Exit").c("DisclammerA Activity Exit")
        } catch (e: Exception) {
        }
        super.finish()
    }

    /**
     * A failed ad load brings navigation forward to 10 ms instead of waiting for the 8000 ms
     * fallback, provided the terms flag is already true.
     */
    override fun onAdFailed(code: Int) {
        spalashMethod(10)
    }

    /**
     * Does nothing when the new annual or new monthly subscription flag is set. Otherwise it shows
     * the interstitial kept in viewModel.a.j and navigates when the ad is dismissed, or navigates
     * at once when no ad is stored.
     */
    fun showInterstialorGotoMain() {
        if (!TinyDB.getInstance(this).getBoolean(getString(R.string.new_annual_sub)) && !TinyDB.getInstance(
                this
            ).getBoolean(
                getString(R.string.new_month_sub)
            )
        ) {
            mAdMobInterstitialAd = viewModel.a.j
            if (mAdMobInterstitialAd != null) {
                mAdMobInterstitialAd!!.show(this)

                mAdMobInterstitialAd?.fullScreenContentCallback = object :  FullScreenContentCallback(){
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        if (TinyDB.getInstance(this@DisclammerActivity).getBoolean(MainActivity.IsLangScrnShownFromSplash)) {
                            m2_2.a(this@DisclammerActivity)
                        } else {
                            val i = Intent(this@DisclammerActivity, AppLanguageSelectionActivity::class.java)
                            i.putExtra("startFromSplash", true)
                            startActivity(i)
                        }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                    }

                    // Clears both references once the ad is shown, so a later call cannot show the
                    // same ad again and navigates directly.
                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        mAdMobInterstitialAd =null
                        viewModel.a.j = mAdMobInterstitialAd
                    }

                }
            } else {
                if (TinyDB.getInstance(this).getBoolean(MainActivity.IsLangScrnShownFromSplash)) {
                    m2_2.a(this)
                } else {
                    val i = Intent(this, AppLanguageSelectionActivity::class.java)
                    i.putExtra("startFromSplash", true)
                    startActivity(i)
                }
            }
        }
    }

    /**
     * Navigates the same way as the runnable when the ad reports it closed; a false argument does
     * nothing.
     */
    fun onAdClosed(isclosed: Boolean) {
        if (isclosed) {
            try {
                rk.a_2.c("Discl_ad_close").c("Disclaimer Activity Interstitia ad close ")
            } catch (e: Exception) {
            }
            if (TinyDB.getInstance(this).getBoolean(MainActivity.IsLangScrnShownFromSplash)) {
                m2_2.a(this)
            } else {
                val i = Intent(
                    this,
                    AppLanguageSelectionActivity::class.java
                )
                i.putExtra("startFromSplash", true)
                startActivity(i)
            }
        }
    }

    /**
     * Sets the stored flag matching productId and reposts navigation after 2000 ms for each match;
     * one_timein_sup is stored under the monthly key and weekly_sub under the annual key. It then
     * dismisses any subscription dialog and shows the toast, even when productId matched none of
     * the ids.
     */
    private fun updateSubscriptionStatus() {
        if (productId.contentEquals(getString(R.string.purchas_key_inapp))) {
            //in app buy
            TinyDB.getInstance(this).putBoolean(getString(R.string.purchas_key_inapp), true)
            spalashMethod(2000)
        }
        if (productId.contentEquals(getString(R.string.one_timein_sup))) {
            TinyDB.getInstance(this).putBoolean(getString(R.string.monthly), true)
            spalashMethod(2000)
        }
        if (productId.contentEquals(getString(R.string.new_month_sub))) {
            //monthly purchsed
            TinyDB.getInstance(this).putBoolean(getString(R.string.new_month_sub), true)
            spalashMethod(2000)
        }
        if (productId.contentEquals("weekly_sub")) {
            TinyDB.getInstance(this).putBoolean(getString(R.string.new_annual_sub), true)
            spalashMethod(2000)
        }
        if (productId.contentEquals(getString(R.string.new_annual_sub))) {
            TinyDB.getInstance(this).putBoolean(getString(R.string.new_annual_sub), true)
            spalashMethod(2000)
        }
        try {
            if (subDialog != null) {
                subDialog!!.dismiss()
            }
        } catch (e: java.lang.Exception) {
        }
        val info =
            "Subscription activated, Enjoy!"
        val toast = Toast.makeText(this, info, Toast.LENGTH_SHORT)
        toast.show()
    }


    fun montholyPurchased() {

    }

    /**
     * Builds a one-product flow from the first subscription offer's token, so the product must be
     * a subscription with at least one offer.
     */
    fun launchPurchaseFlow(productDetails: ProductDetails){
        val productDetailsParams = o_2.x(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
            .setOfferToken(productDetails.subscriptionOfferDetails!![0].offerToken).build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParams).build()
        // Launch the billing flow
        billingClient!!.launchBillingFlow(this, billingFlowParams)
    }

    /**
     * Only PURCHASED purchases are counted; pending ones are ignored. A purchase whose raw JSON
     * contains the annual-subscription id sets the annual flag, and anything else, including a
     * failure while reading the JSON, counts as the in-app purchase. Unacknowledged purchases
     * update the status only after an OK acknowledgement; purchases already acknowledged update at
     * once.
     */
    fun handlePurchase(purchases: Purchase) {
        val aky =
             AcknowledgePurchaseResponseListener { billingResult ->
                 if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                     updateSubscriptionStatus()
                 }
             }
        if (purchases.purchaseState == Purchase.PurchaseState.PURCHASED) {
            try {
                if (purchases.originalJson.contains(getString(R.string.new_annual_sub))) {
                    TinyDB.getInstance(this).putBoolean(getString(R.string.new_annual_sub), true)
                    productId = getString(R.string.new_annual_sub)
                } else  {
                    TinyDB.getInstance(this).putBoolean(getString(R.string.purchas_key_inapp), true)
                    productId = getString(R.string.purchas_key_inapp)
                }

            } catch (e: java.lang.Exception) {
                TinyDB.getInstance(this).putBoolean(getString(R.string.purchas_key_inapp), true)
                productId = getString(R.string.purchas_key_inapp)
            }
            if (!purchases.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchases.purchaseToken)
                billingClient!!.acknowledgePurchase(acknowledgePurchaseParams.build(), aky)
            } else {
                updateSubscriptionStatus()
            }
        }
    }

    fun getBillingConRetryCount(): Int {
        return billingConRetryCount
    }

    fun setBillingConRetryCount(billingConRetryCount: Int) {
        this.billingConRetryCount = billingConRetryCount
    }

    /**
     * Publishes the first queried product to viewModel.c; postValue can be called off the main
     * thread, as it is from the billing query callback. An exception here shows the
     * sup_not_supported toast instead.
     */
    fun updateSupData() {
        try{
            if (::prodDetailsList.isInitialized && prodDetailsList.isNotEmpty()){
                viewModel.c.postValue(prodDetailsList[0])
            }
        }catch (e:Exception){
            val info = getString(R.string.sup_not_supported)
            val toast = Toast.makeText(this, info, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

}
