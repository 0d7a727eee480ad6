/*
 * Lists the catalogue's languages with the stored app language, or the device's, preselected. The
 * tick stores the adapter's selection in TinyDB and applies it. Then, from settings, it returns
 * RESULT_OK; from the splash, it records the screen as shown and opens the onboarding paywall or
 * home. The back and tick views hand indexes 0 and 1 to AppLanguageSelectionClickListener.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.LanguageAdapter
import app.ads4.AdsManager
import config.RemoteConfigHolder
import org.koin.android.ext.android.inject
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.LocaleHelper.setLocale
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.model.LanguageCatalog
import java.util.Locale

/**
 * The app's own language. From the splash (extra startFromSplash) the tick goes on to the
 * onboarding paywall once, then home; from the settings it applies the language and goes back.
 */
class AppLanguageSelectionActivity : BaseActivity() {

    /**
     * Injected by Koin; here only its paywall source flags are set.
     */
    private val repository: AdsManager by inject()
    private val adapter = LanguageAdapter()
    private var startFromSplash = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_language_selection)
        startFromSplash = intent.getBooleanExtra("startFromSplash", false)
        adapter.langList = LanguageCatalog.getSupportedLanguages()
        // An empty stored value falls back to the device locale's language, such as "en" on an
        // English phone.
        adapter.selectedLang = TinyDB.getInstance(this).getString("app_selected_lang")
            .ifEmpty { Locale.getDefault().language }
        findViewById<RecyclerView>(R.id.rv_app_lang).apply {
            layoutManager = LinearLayoutManager(this@AppLanguageSelectionActivity)
            adapter = this@AppLanguageSelectionActivity.adapter
        }
        findViewById<View>(R.id.iv_back).setOnClickListener(AppLanguageSelectionClickListener(this, 0))
        findViewById<View>(R.id.iv_tick).setOnClickListener(AppLanguageSelectionClickListener(this, 1))
        // From the splash there is no back button, so the tick is the only way on.
        findViewById<View>(R.id.iv_back).visibility = if (startFromSplash) View.GONE else View.VISIBLE
    }

    /** Stores and applies [code] as the app's language. */
    fun changeAppLangugae(code: String) {
        // Stored first, then applied to the application context and to this activity.
        TinyDB.getInstance(this).putString("app_selected_lang", code)
        applicationContext.setLocale(code)
        setAppLocale(this, code)
    }

    private fun goOn() {
        // Whatever the adapter holds is stored and applied, even if unchanged.
        changeAppLangugae(adapter.selectedLang)
        if (!startFromSplash) {
            setResult(RESULT_OK)
            finish()
            return
        }
        val db = TinyDB.getInstance(this)
        // Recorded on every splash pass, whether or not the paywall follows.
        db.putBoolean(MainActivity.isLangScrnShownFromSplash, true)
        val onBoarding = RemoteConfigHolder.onBoardingPaywall
        // All four must hold: paywall not yet shown after this screen, enabled in Remote Config,
        // user not premium, and no remove-ads flag. A premium user, for example, goes straight
        // home.
        if (!db.getBoolean(MainActivity.isAfterLangScrnShowIAP) && onBoarding.splash_onboarding_paywall_screen_display &&
            !db.getBoolean("is_premium") && !db.getBoolean("remove_ads_one_time_purchase_inter_close")
        ) {
            // Set before the paywall starts, so it opens at most once.
            db.putBoolean(MainActivity.isAfterLangScrnShowIAP, true)
            // The onboarding paywall, as the splash opens it: its close goes home.
            repository.premiumScreenSource = 0
            repository.isSubscriptionChecked = true
            // The remote layout variant picks which paywall activity opens; finishing removes this
            // screen from the back stack.
            startActivity(Intent(this, MainActivity.paywallScreen(onBoarding.onboarding_paywall_layout_variant)))
            finish()
        } else {
            // Otherwise straight home.
            gotoMainActivity()
        }
    }

    /**
     * Entry points the click listener and the ad callbacks call with the activity.
     */
    companion object {
        @JvmStatic
        fun onBackButtonClick(activity: AppLanguageSelectionActivity, view: View) = activity.finish()

        @JvmStatic
        fun onTickButtonClick(activity: AppLanguageSelectionActivity, view: View) = activity.goOn()

        // The language screen's native ad: shown when it loads, its slot hidden when it fails.
        @JvmStatic
        fun onSplashNativeAdLoaded(activity: AppLanguageSelectionActivity): Any = Unit

        /**
         * setVisibility returns Unit, which the Any result carries.
         */
        @JvmStatic
        fun onSplashNativeAdFailed(activity: AppLanguageSelectionActivity): Any =
            activity.findViewById<View>(R.id.fl_native).setVisibility(View.GONE)

        /**
         * A failed settings ad is handled like a failed splash ad; the reason is ignored.
         */
        @JvmStatic
        fun onSettingNativeAdFailed(activity: AppLanguageSelectionActivity, reason: String): Any =
            onSplashNativeAdFailed(activity)
    }
}
