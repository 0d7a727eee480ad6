/*
 * Runs the home screen. onCreate fills the language bar from stored codes, loads the chat and
 * on-screen quotas into the AdsManager, and hands every card, drawer item and the swap button to
 * click holders that call the static handlers in the companion. Text that reaches the screen opens
 * the TextEnterFragment panel through openTextPanel; it may come from intent extras, the speech
 * recognizer, or a history or favourites result. The panel is kept in text_enter_fragment, so
 * later picks, speech and favourite toggles go to it. Language codes live in TinyDB under "from"
 * and "to", and the companion holds flags that outlive any one instance.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.view.GravityCompat
import androidx.lifecycle.MutableLiveData
import app.ads4.AdsManager
import app.binding.PremiumTimerBinding
import app.dialog2.AppUtils
import app.dialog2.ExitBottomSheetFragment
import app.dialog2.RatingBottomSheetFragment
import app.dialog2.TextTranslationDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import translate.speech.text.translation.voicetranslator.appUntils.getCurrentDateText
import com.github.torlevel.naraeimagepicker.activity.NaraePickerActivity
import com.google.android.gms.ads.nativead.NativeAd
import config.RemoteConfigHolder
import org.koin.android.ext.android.inject
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.RateUsDialogFragment
import translate.speech.text.translation.voicetranslator.appUntils.TextToSpeachHelper
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.isServiceRunning
import translate.speech.text.translation.voicetranslator.appUntils.setLanguage
import translate.speech.text.translation.voicetranslator.appUntils.storeDefaultLanguages
import translate.speech.text.translation.voicetranslator.appUntils.shareText
import translate.speech.text.translation.voicetranslator.appUntils.storePickedLanguage
import translate.speech.text.translation.voicetranslator.appUntils.swapStoredLanguages
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment
import translate.speech.text.translation.voicetranslator.service.MytextcopyingService

/**
 * The home screen: the language bar, the text panel's entry, a card for every feature and the
 * drawer. Every card and drawer item opens the real screen of its feature; the static handlers
 * below are what the click holders (MainActivitySupplier, MainActivityCallback, ...) call.
 */
class MainActivity : BaseActivity(), TextToSpeachHelper.TextToSpeachCallback {

    /**
     * Shared holder of quotas, history rows, the offer timer and paywall flags; most handlers
     * below read or write it.
     */
    private val repository: AdsManager by inject()

    /** The open text panel, while one is shown. */
    var text_enter_fragment: TextEnterFragment? = null
    /**
     * Kept public because onSpeakClick reads its shown text from the companion.
     */
    var transFromTV: TextView? = null
    /** The offer banner was closed with its X; it stays closed while the home is open. */
    private var offerClosed = false
    /**
     * Both bar views must be set before showLanguages runs, since it dereferences them with !!.
     */
    private var transToTV: TextView? = null
    /**
     * Created once per instance in onCreate; null only before that, so the speak and stop calls
     * are skipped then.
     */
    private var textToSpeech: TextToSpeachHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        transFromTV = findViewById(R.id.transFromTV)
        transToTV = findViewById(R.id.transToTV)
        // Runs before showLanguages so the bar has stored languages to show even on a first
        // launch.
        storeDefaultLanguages(this)
        showLanguages()
        // Ready before the full-screen result's first speak.
        textToSpeech = TextToSpeachHelper(this, this)
        // The chat and on-screen quotas: uses so far, and the free uses plus those rewards earned.
        val quota = RemoteConfigHolder.remoteConfig.quotaLimitReached
        // Each limit is the free quota plus one reward block per stored reward count, e.g. free 5,
        // reward 3 and a stored count of 2 give a limit of 11.
        repository.chatCount = repository.prefs.getInt("chat_count")
        repository.chatCountLimit = quota.free_quota_chat_translation_limit + quota.rv_reward_action_quota * repository.prefs.getInt("IsChatCountLimitShow")
        repository.magicCount = repository.prefs.getInt("magic_count")
        repository.magicCountLimit = quota.free_quota_magic_limit + quota.rv_reward_action_quota * repository.prefs.getInt("IsMagicCountLimitShow")

        // Each view id is paired with the case number handed to MainActivitySupplier; a new card
        // needs its own id and number here.
        val cards = mapOf(
            R.id.cardCamera to 0, R.id.cardConversation to 1, R.id.cardDictionary to 2,
            R.id.cardPhraseBook to 3, R.id.cardFavorites to 4, R.id.cardHistory to 5,
            R.id.drawerSettings to 6, R.id.cardMagic to 7, R.id.cardClipboard to 8,
            R.id.entr_txt_parent to 9, R.id.cardVoice to 10, R.id.cardImage to 11,
            R.id.drawerLanguage to 12, R.id.btnPremium to 13, R.id.transFromTV to 14,
            R.id.transToTV to 15
        )
        // Each listener builds a fresh supplier on every tap, so it holds no state between clicks.
        for ((id, type) in cards) {
            findViewById<View>(id).setOnClickListener { MainActivitySupplier(this, type).invoke() }
        }
        // The swap button goes through MainActivityCallback with its own case number rather than
        // the card map.
        findViewById<View>(R.id.imgSwap).setOnClickListener { MainActivityCallback(this, 17).invoke(it) }
        val drawerItems = mapOf(
            R.id.btnMenu to 0, R.id.drawerPremium to 1, R.id.drawerClose to 2, R.id.drawerRate to 3,
            R.id.drawerShare to 4, R.id.drawerPrivacy to 5, R.id.drawerExit to 6
        )
        // Drawer items use MainActivityClickListener, whose cases 0 to 6 are separate from the
        // card numbers above.
        for ((id, type) in drawerItems) {
            findViewById<View>(id).setOnClickListener(MainActivityClickListener(this, type))
        }
        // The 24-hour offer's banner counts down while the offer lasts; a tap on it opens the paywall.
        val offer = PremiumTimerBinding.bind(findViewById(R.id.premiumTimer))
        // A tap anywhere on the banner opens the same paywall as the premium button.
        offer.parentRoot.setOnClickListener { openPremiumScreen() }
        // The flag matters because onOfferTimerTick checks offerClosed on every tick; hiding the
        // view alone would let the next tick show it again.
        offer.crossPremBannerIcon.setOnClickListener { offerClosed = true; offer.root.visibility = View.GONE }
        // Observed with this lifecycle, so ticks stop reaching the banner once the home is
        // destroyed.
        repository.backPressLiveData.observe(this) { MainActivityLongCallback(offer, this, 1).invoke(it) }
        // Guarded so that a recreated home does not restart a timer that is already counting.
        if (!repository.isOfferTimerRunning) repository.startOfferTimer { }
        // Both runnables go to the decor view's queue, so they run after onCreate returns, in the
        // order posted.
        window.decorView.post(MainActivityRunnable(this, 1))
        window.decorView.post(MainActivityRunnable(this, 2))
        // Extras are read here for a fresh start and in onNewIntent for a reused instance.
        handleExtras(intent)
        // Back on the home asks before leaving: the exit sheet.
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            // The press never falls through to the default back handling; only the exit sheet's
            // confirm closes the app.
            override fun handleOnBackPressed() { onExitClick(this@MainActivity, window.decorView) }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, text sent to an already open home would be ignored, because onCreate does
        // not run again.
        handleExtras(intent)
    }

    /** Text handed over by the dictionary, the clipboard dialog or the on-screen translator. */
    private fun handleExtras(intent: Intent?) {
        // A null intent leaves the screen as it is.
        intent ?: return
        val dictionaryText = intent.getStringExtra("DictionaryText")
        val clipboardText = intent.getStringExtra("ClipBoardText")
        val magicText = intent.getStringExtra("MagicText")
        // Only the first matching case runs, so dictionary text wins over clipboard text, which
        // wins over magic text; the language and magic-tool flags act only when no text came.
        when {
            !dictionaryText.isNullOrEmpty() -> openTextPanel(dictionaryText, "", false)
            !clipboardText.isNullOrEmpty() -> openTextPanel(clipboardText, "", false)
            !magicText.isNullOrEmpty() -> openTextPanel(magicText, intent.getStringExtra("MagicTransText") ?: "", false)
            // Reuses the target-language request code, so the result is stored as the target
            // language.
            intent.getBooleanExtra("isWantToChangeLang", false) -> openLanguageSelection(languagesTo)
            intent.getBooleanExtra("moveToMagicTool", false) -> startActivity(Intent(this, MagicTranslatorActivity::class.java))
        }
    }

    /**
     * Refreshes both bar labels from what TinyDB now holds; call it after any change to the stored
     * languages.
     */
    private fun showLanguages() {
        setLanguage(transFromTV!!, transToTV!!)
    }

    private fun openTextPanel(input: String, translated: String, fromMic: Boolean) {
        // The panel gets the stored target language name; an empty input with fromMic true opens
        // it ready for speech.
        val toName = TinyDB.getInstance(this).getString("tolangname")
        text_enter_fragment = AppUtils.showTextEnterFragment(this, input, translated, toName, fromMic)
    }

    private fun openLanguageSelection(requestCode: Int) {
        // Passes the currently stored code so the picker can mark it. GetLangType is 1 or 2, never
        // 0, so the picker lists country names rather than the phrase-book locales.
        val key = if (requestCode == languagesFrom) "from" else "to"
        val intent = Intent(this, LanguageSelectionActivity::class.java)
            .putExtra("GetLangType", if (requestCode == languagesFrom) 1 else 2)
            .putExtra("selecteeLangCode", TinyDB.getInstance(this).getString(key))
        // The request code comes back in onActivityResult and tells it which stored language to
        // overwrite.
        startActivityForResult(intent, requestCode)
    }

    private fun openPremiumScreen() {
        // Both repository fields are set before every paywall launch from the home.
        repository.premiumScreenSource = 2
        repository.isSubscriptionChecked = false
        // The remote variant picks the paywall class through paywallScreen.
        startActivity(Intent(this, paywallScreen(RemoteConfigHolder.mainPaywall.layout_variant)))
    }

    @Deprecated("The screens answer through results")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cleared before the result check, so a cancelled or failed recognition also drops the mic
        // flag.
        if (requestCode == REQUEST_SPEECH) isSpeakingMicShown = false
        // Cancelled screens, and screens that return no data, change nothing.
        if (resultCode != RESULT_OK || data == null) return
        val db = TinyDB.getInstance(this)
        when (requestCode) {
            languagesFrom, languagesTo -> {
                // The boolean tells storePickedLanguage which side to write; the bar and any
                // attached panel are then refreshed to show it.
                storePickedLanguage(this, requestCode == languagesFrom, data)
                showLanguages()
                // isAdded skips a panel that was created but is no longer attached.
                text_enter_fragment?.takeIf { it.isAdded }?.showLanguageNames()
            }
            REQUEST_SPEECH -> {
                isSpeakingMicShown = false
                // The recognizer's results are ordered best first, so only the top candidate is
                // used.
                val spoken = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
                if (!spoken.isNullOrEmpty()) onSpeechRecognized(this, spoken)
            }
            REQUEST_SAVED -> {
                // History and favourites hand back an item; below API Q favourites use fav_* keys.
                val input = data.getStringExtra("title") ?: data.getStringExtra("fav_input")
                val output = data.getStringExtra("translation_text") ?: data.getStringExtra("fav_output")
                (data.getStringExtra("language_from") ?: data.getStringExtra("fav_inputcode"))?.let { db.putString("from", it) }
                (data.getStringExtra("language_to") ?: data.getStringExtra("fav_outputcode"))?.let { db.putString("to", it) }
                // Language codes are stored before the panel opens. A result without input text,
                // as from settings, may still update the codes but opens no panel.
                if (!input.isNullOrEmpty()) openTextPanel(input, output ?: "", false)
            }
        }
    }

    /** The panel's full-screen result; closing it clears it, and the panel stays. */
    fun setTranFragment(fragment: TextTranslationDialog?) {
        // Passing null clears the panel's reference; with no panel open the call does nothing.
        text_enter_fragment?.translationDialog = fragment
    }

    /** The text panel's mic: speech recognition in the source language. */
    fun voiceToTextFromFragment() {
        // Set before launching so the companion reports the mic as shown while the recognizer is
        // up.
        isSpeakingMicShown = true
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, TinyDB.getInstance(this).getString("from").ifEmpty { "en" })
        // Starting the recognizer fails when the device has no recognizer, so a toast replaces the
        // crash.
        try {
            startActivityForResult(intent, REQUEST_SPEECH)
        } catch (e: Exception) {
            Toast.makeText(this, "Speech recognition is not available", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Per instance, so a recreated home may offer the sheet again.
     */
    private var ratingAsked = false

    /**
     * Back on the expanded result: true keeps the dialog (the rating sheet took the press). The sheet
     * is offered once a visit, until a rating above 3, and not within 7 days of a low one.
     */
    fun ratingdialoguee(source: String): Boolean {
        val db = TinyDB.getInstance(this)
        // Each condition blocks the sheet. For example, a low rating that stored saveTime7Days
        // seven days ahead keeps it hidden until that time passes, while isRatingShown blocks it
        // for good.
        if (ratingAsked || db.getBoolean("isRatingShown") ||
            (db.getBoolean("is7DaysRatingSet") && System.currentTimeMillis() < db.getLong("saveTime7Days", 0L))) return false
        // Set before showing so a second back press in this visit returns false.
        ratingAsked = true
        RatingBottomSheetFragment().show(supportFragmentManager, source)
        return true
    }

    fun speackFromFragment(text: String, isTranslated: Boolean) {
        // Translated text is spoken in the target language, input text in the source language;
        // with no stored code it falls back to "en".
        val language = TinyDB.getInstance(this).getString(if (isTranslated) "to" else "from")
        textToSpeech?.setLangAndSpeakOut(language.ifEmpty { "en" }, text)
    }

    fun stopSpeakingFormLongTextFragment() {
        textToSpeech?.stopSpeaking()
    }

    fun textToSpeechEnd() {
        // Returns the panel's speaker controls to idle; nothing happens when no panel is open.
        text_enter_fragment?.stopSpeakingUi()
    }

    /** The full-screen result's star: the shown translation's history row goes into the favourites, or out. */
    fun textAddedOrRemoveFromFav() {
        // The texts are read on the main thread before the coroutine starts, so later edits to the
        // panel do not change the match.
        val panel = text_enter_fragment ?: return
        val input = panel.binding.writeSomethingDiloag.text.toString()
        val output = panel.binding.tvTranslatedViewNewTwo.text.toString()
        lifecycleScope.launch {
            // Takes the newest history row whose input and output both match; if none matches, the
            // star does nothing and no toast shows.
            val row = repository.getAllHistory().lastOrNull { it.title == input && it.translation_text == output } ?: return@launch
            // Status 0 is read as not favourite, so the row flips to 1, and any other status flips
            // back to 0 along with today's date.
            val added = row.status == 0
            repository.updateHistoryStatus(if (added) 1 else 0, row.id, getCurrentDateText(this@MainActivity))
            panel.translationDialog?.showFavourite(added)
            Toast.makeText(this@MainActivity, if (added) R.string.translate_added else R.string.translate_removed, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /** TinyDB keys: the app-language screen was shown from the splash; the paywall after it. */
        const val isLangScrnShownFromSplash = "isLangScrnShownFromSplash"
        /**
         * Same key under a capitalised name, so callers using either spelling read the same stored
         * flag.
         */
        const val IsLangScrnShownFromSplash = isLangScrnShownFromSplash
        const val isAfterLangScrnShowIAP = "isAfterLangScrnShowIAP"

        /** The paywall a remote layout variant names: 0, 1, 3, 4 and 5 each their own, any other PremiumActivity. */
        @JvmStatic
        fun paywallScreen(variant: Int): Class<out BaseActivity> = when (variant) {
            // Any variant not listed, such as 2 or a negative value, opens PremiumActivity.
            0 -> PreHowFreeOldActivity::class.java
            1 -> PremiumActivitySimple::class.java
            3 -> PremiumHowFreeTrailWorkActivity::class.java
            4 -> PremiumFreeVsPaidActivity::class.java
            5 -> PremiumValuePropositionActivity::class.java
            else -> PremiumActivity::class.java
        }

        /** Request codes of the language picker for the source and target language. */
        const val languagesFrom = 101
        /**
         * The four request codes are distinct so onActivityResult can tell the results apart.
         */
        const val languagesTo = 102
        private const val REQUEST_SPEECH = 103
        private const val REQUEST_SAVED = 104

        @JvmField
        val observerTextTranslation = MutableLiveData<Boolean>()

        /** Whether a translation progress dialog is on screen; callers spell it several ways. */
        @JvmStatic
        @set:JvmName("assignProgressDialogShow")
        var progressDialogShow = false
        /**
         * The JvmNames avoid clashes with the isProgressDialogShow and setProgressDialogShow
         * functions below; every accessor reads and writes the one progressDialogShow field.
         */
        var isProgressDialogShow: Boolean
            @JvmName("readProgressDialogShow") get() = progressDialogShow
            @JvmName("writeProgressDialogShow") set(value) { progressDialogShow = value }

        @JvmStatic
        fun isProgressDialogShow(): Boolean = progressDialogShow

        @JvmStatic
        fun setProgressDialogShow(value: Boolean) {
            progressDialogShow = value
        }

        /**
         * Companion fields are process-wide and are not reset when a new home instance is created.
         */
        private var permissionDialShown = false
        private var isSpeakingMicShown = false
        private var inAppUpdateDialShown = false

        @JvmStatic
        fun isPermissionDialShown(): Boolean = permissionDialShown

        @JvmStatic
        fun isSpeakingMicShown(): Boolean = isSpeakingMicShown

        @JvmStatic
        fun isInAppUpdateDialShow(): Boolean = inAppUpdateDialShown

        val isInAppUpdateDialShow: Boolean
            @JvmName("readInAppUpdateDialShow") get() = inAppUpdateDialShown

        // The screens each card and drawer item opens (MainActivitySupplier cases 0-15).
        @JvmStatic
        fun openCameraTranslation(a: MainActivity): Any = a.startActivity(Intent(a, CamraTranslationActivity::class.java))
        @JvmStatic
        fun openConversation(a: MainActivity): Any = a.startActivity(Intent(a, ConversationActivity::class.java))
        @JvmStatic
        fun openDictionary(a: MainActivity): Any = a.startActivity(Intent(a, DictionaryActivity::class.java))
        @JvmStatic
        fun openPhraseBook(a: MainActivity): Any = a.startActivity(Intent(a, PhraseBookHomeActivity::class.java))
        /**
         * Favourites, history and settings all answer with REQUEST_SAVED, so their results are
         * decoded by the same branch of onActivityResult.
         */
        @JvmStatic
        fun openFavorites(a: MainActivity): Any = a.startActivityForResult(Intent(a, FavoriteTranslationActivity::class.java), REQUEST_SAVED)
        @JvmStatic
        fun openHistory(a: MainActivity): Any = a.startActivityForResult(Intent(a, HistoryTranslationActivity::class.java), REQUEST_SAVED)
        @JvmStatic
        fun openSettings(a: MainActivity): Any = a.startActivityForResult(Intent(a, AppSettingsActivity::class.java), REQUEST_SAVED)
        @JvmStatic
        fun openMagicTranslator(a: MainActivity): Any = a.startActivity(Intent(a, MagicTranslatorActivity::class.java))
        @JvmStatic
        fun openClipboardTranslator(a: MainActivity): Any {
            // The service starts only when it is not already running, so repeated taps do not
            // start a second one; the toast shows either way.
            if (!isServiceRunning(a, MytextcopyingService::class.java)) {
                a.startService(Intent(a, MytextcopyingService::class.java))
            }
            // Returns Unit from show to fit the Any result the supplier expects.
            return Toast.makeText(a, a.getString(R.string.tap_to_transalate), Toast.LENGTH_SHORT).show()
        }
        @JvmStatic
        fun openTextTranslation(a: MainActivity): Any = a.openTextPanel("", "", false)
        @JvmStatic
        fun openVoiceTranslation(a: MainActivity): Any = a.openTextPanel("", "", true)
        @JvmStatic
        fun openImageTranslation(a: MainActivity): Any = a.startActivity(Intent(a, NaraePickerActivity::class.java))
        @JvmStatic
        fun openAppLanguage(a: MainActivity): Any =
            a.startActivity(Intent(a, AppLanguageSelectionActivity::class.java).putExtra("startFromSplash", false))
        @JvmStatic
        fun openPremium(a: MainActivity): Any = a.openPremiumScreen()
        @JvmStatic
        fun openSourceLanguageSelection(a: MainActivity): Any = a.openLanguageSelection(languagesFrom)
        @JvmStatic
        fun openTargetLanguageSelection(a: MainActivity): Any = a.openLanguageSelection(languagesTo)

        // Card and panel clicks (MainActivityCallback).
        @JvmStatic fun onCameraCardClick(a: MainActivity, v: View): Any = openCameraTranslation(a)
        @JvmStatic fun onConversationCardClick(a: MainActivity, v: View): Any = openConversation(a)
        @JvmStatic fun onDictionaryCardClick(a: MainActivity, v: View): Any = openDictionary(a)
        @JvmStatic fun onPhraseBookCardClick(a: MainActivity, v: View): Any = openPhraseBook(a)
        @JvmStatic fun onFavoritesCardClick(a: MainActivity, v: View): Any = openFavorites(a)
        @JvmStatic fun onHistoryCardClick(a: MainActivity, v: View): Any = openHistory(a)
        @JvmStatic fun onSettingsClick(a: MainActivity, v: View): Any = openSettings(a)
        @JvmStatic fun onMagicTranslatorClick(a: MainActivity, v: View): Any = openMagicTranslator(a)
        @JvmStatic fun onClipboardClick(a: MainActivity, v: View): Any = openClipboardTranslator(a)
        @JvmStatic fun onVoiceInputClick(a: MainActivity, v: View): Any = openVoiceTranslation(a)
        @JvmStatic fun onTranslateClick(a: MainActivity, v: View): Any = openTextTranslation(a)
        @JvmStatic fun onFromLanguageClick(a: MainActivity, v: View): Any = openSourceLanguageSelection(a)
        @JvmStatic fun onToLanguageClick(a: MainActivity, v: View): Any = openTargetLanguageSelection(a)
        /**
         * Clears only the panel's full-screen result; the panel itself stays open.
         */
        @JvmStatic fun onClearTextClick(a: MainActivity, v: View): Any = a.setTranFragment(null)
        @JvmStatic fun onCopyClick(a: MainActivity, v: View): Any = openTextTranslation(a)
        @JvmStatic fun onShareClick(a: MainActivity, v: View): Any = onShareAppClick(a, v)
        /**
         * Speaks the source bar's shown text in the source language.
         */
        @JvmStatic fun onSpeakClick(a: MainActivity, v: View): Any = a.speackFromFragment(a.transFromTV?.text.toString(), false)

        /** Swaps the source and target language, codes and names. */
        @JvmStatic
        fun onSwapLanguagesClick(a: MainActivity, v: View): Any {
            swapStoredLanguages(a)
            // Refreshes the bar after the stored codes and names are swapped, so labels and
            // storage stay in step.
            return a.showLanguages()
        }

        @JvmStatic
        fun onSpeechRecognized(a: MainActivity, text: String): Any {
            // The words go into the open panel, which translates them as its button does.
            val panel = a.text_enter_fragment?.takeIf { it.isAdded } ?: return a.openTextPanel(text, "", false)
            // The text goes into the attached panel. With no attached panel, a new one opens with
            // the text but does not translate it.
            panel.insertText(text)
            return panel.translateWithAd(true, null)
        }

        @JvmStatic
        fun onTranslationReceived(a: MainActivity, text: String): Any = a.openTextPanel("", text, false)

        @JvmStatic
        fun onImagePicked(a: MainActivity, result: Any?): Any =
            a.startActivity(Intent(a, CamraTranslationActivity::class.java))

        /** MainActivityCallback type 24: a lost connection is told, since translation needs it. */
        @JvmStatic
        fun onNetworkAvailabilityChanged(a: MainActivity, available: Boolean): Any =
            if (available) Unit else Toast.makeText(a, R.string.internet_req, Toast.LENGTH_SHORT).show()

        @JvmStatic
        fun onRemoveAdsOption(a: MainActivity, action: Any?): Any = openPremium(a)

        @JvmStatic
        fun onPremiumStateChanged(a: MainActivity, premium: Boolean): Any =
            a.findViewById<View>(R.id.btnPremium).setVisibility(if (premium) View.GONE else View.VISIBLE)

        /**
         * Loaded ads are not used here; the home slot is filled by loadNativeAd.
         */
        @JvmStatic
        fun onNativeAdLoaded(a: MainActivity, ad: NativeAd): Any = Unit

        // Drawer (MainActivityClickListener).
        @JvmStatic fun onMenuClick(a: MainActivity, v: View) = a.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START)
        @JvmStatic fun onDrawerCloseClick(a: MainActivity, v: View) = a.findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
        /**
         * Braces make this return Unit, unlike the expression-bodied handlers around it.
         */
        @JvmStatic fun onPremiumClick(a: MainActivity, v: View) { openPremium(a) }
        @JvmStatic fun onRateClick(a: MainActivity, v: View) = RateUsDialogFragment().show(a.supportFragmentManager, "rate")
        /**
         * The shared text carries the store link built from this app's package name.
         */
        @JvmStatic fun onShareAppClick(a: MainActivity, v: View) = shareText(a, "Translate anything: https://play.google.com/store/apps/details?id=${a.packageName}")
        @JvmStatic fun onPrivacyPolicyClick(a: MainActivity, v: View) =
            a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfigHolder.privacyPolicyLink)))
        @JvmStatic fun onExitClick(a: MainActivity, v: View) = ExitBottomSheetFragment().show(a.supportFragmentManager, "exit")

        // Rate and exit dialogs (MainActivityDialogClickListener, MainActivityDialogListener).
        @JvmStatic fun onRateStarClick(stars: Int, a: MainActivity, dialog: Dialog, v: View) {
            // Only stores the tapped star count; the submit handler gets stars separately.
            TinyDB.getInstance(a).putInt("rate_stars", stars)
        }
        @JvmStatic fun onRateSubmitClick(stars: Int, a: MainActivity, dialog: Dialog, v: View) {
            dialog.dismiss()
            // Four or five stars open the store listing for this package; lower ratings just close
            // the dialog.
            if (stars >= 4) a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${a.packageName}")))
        }
        /**
         * finishAffinity closes every activity of this task, not just the home.
         */
        @JvmStatic fun onExitDialogConfirm(a: MainActivity, dialog: DialogInterface, which: Int) = a.finishAffinity()
        @JvmStatic fun onExitDialogCancel(a: MainActivity, dialog: DialogInterface, which: Int) = dialog.dismiss()

        // Timers (MainActivityLongCallback): the banner counts down the 24-hour offer.
        @JvmStatic fun onPremiumTimerTick(binding: PremiumTimerBinding, a: MainActivity, millis: Long): Any = onOfferTimerTick(binding, a, millis)
        @JvmStatic fun onOfferTimerTick(binding: PremiumTimerBinding, a: MainActivity, millis: Long): Any {
            // The banner shows only while time is left, it was not closed with its X and the
            // stored premium flag is false.
            binding.root.visibility = if (millis > 0 && !a.offerClosed && !a.repository.prefs.getBoolean("is_premium")) View.VISIBLE else View.GONE
            val seconds = millis / 1000
            // For example, 3,725,000 ms is 3725 s: hours 3725/3600 = 01, minutes 62 % 60 = 02,
            // seconds 3725 % 60 = 05. Hours are not capped at 24.
            binding.tvHours.text = "%02d".format(seconds / 3600)
            binding.tvMinutes.text = "%02d".format(seconds / 60 % 60)
            binding.tvSeconds.text = "%02d".format(seconds % 60)
            return Unit
        }

        // MainActivityRunnable.
        @JvmStatic fun showRateDialog(a: MainActivity) = onRateClick(a, a.window.decorView)
        @JvmStatic fun requestNotificationPermission(a: MainActivity) {
            // Notification permission is a runtime request only from API 33; below that nothing is
            // asked and the flag stays false.
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                permissionDialShown = true
                a.requestPermissions(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 105)
            }
        }

        /** The home native ad goes into its slot, as the in-screen loader serves it. */
        @JvmStatic fun loadNativeAd(a: MainActivity) {
            app.ads3.AdManager.loadNativeAd(a, app.ads3.AdConfigManager.EXIT_NATIVE_AD, a.findViewById(R.id.nativeAdContainer))
        }

        /** Text waiting on the clipboard opens in the text panel. */
        @JvmStatic fun checkClipboard(a: MainActivity) {
            val text = translate.speech.text.translation.voicetranslator.appUntils.getClipboardText(a)
            // Blank clipboard text opens no panel.
            if (text.isNotBlank()) a.openTextPanel(text, "", false)
        }
    }
}
