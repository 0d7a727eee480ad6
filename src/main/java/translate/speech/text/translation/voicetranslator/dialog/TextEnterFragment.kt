/*
 * Runs a full-screen dialog where the user types, pastes or dictates text, picks a source and
 * target language and asks for a translation, with banner, interstitial and rewarded ads placed
 * around those actions. onCreateView binds the views by hand, creates the progress dialog and sets
 * up the top banner. onViewCreated then starts text-to-speech, preloads a back-press interstitial,
 * registers a keyboard observer, attaches click handlers, applies the launch arguments and
 * observes the shared view model's translated text. Translation runs through translateWithAd,
 * which picks a rewarded sheet or an interstitial, and translateInput, which reads the stored pair
 * and identifies the input's language before translating. The view model's repository holds the
 * interstitial slots and the preference flags that every ad check reads, and binding must exist
 * before any other method touches views.
 */
package translate.speech.text.translation.voicetranslator.dialog

import app.dialog.CallbackAdapter
import app.ads3.AdConfigManager
import app.ads3.AdManager
import adapters.ActionCallback
import app.ads4.AdsManager
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.binding.ShimmerBinding
import app.binding.TextEnterBinding
import app.dialog.RemoveAdsBottomSheet
import app.dialog.RewardedAdBottomSheet
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import app.dialog2.AdEventListener
import app.dialog2.BackPressDialog
import app.dialog2.FragmentAction
import app.dialog2.FullScreenAdCallback
import app.dialog2.CoroutineErrorHandler
import app.dialog2.InputTextWatcher
import app.dialog2.TextTranslationDialog
import app.dialog2.InterstitialAdCallback
import app.dialog2.RewardAdCallback
import app.dialog2.TextEnterClickListener
import app.dialog2.TextEnterKeyboardRunnable
import app.dialog2.TextEnterResultHandler
import app.dialog2.TextEnterTranslateAction
import app.dialog2.TextTranslateCallback
import billing.BillingViewModel
import com.google.mlkit.nl.languageid.LanguageIdentification
import java.lang.ref.WeakReference
import network.ConnectivityUtils
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import androidx.core.view.WindowCompat
import app.dialog2.TextEnterFailureListener
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import config.RemoteConfigHolder
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.BaseActivity
import translate.speech.text.translation.voicetranslator.activities.Cancalbel
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.activities.gone
import translate.speech.text.translation.voicetranslator.activities.visibiltyGone
import translate.speech.text.translation.voicetranslator.activities.visibiltyVisible
import translate.speech.text.translation.voicetranslator.appUntils.AdsFailListners
import translate.speech.text.translation.voicetranslator.appUntils.CrashFreeEditText
import translate.speech.text.translation.voicetranslator.appUntils.KeyboardUtils
import translate.speech.text.translation.voicetranslator.appUntils.ModelDownloadState
import translate.speech.text.translation.voicetranslator.appUntils.RoundImageView
import translate.speech.text.translation.voicetranslator.appUntils.TextToSpeachHelper
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.getClipboardText
import translate.speech.text.translation.voicetranslator.appUntils.isInternetConnected
import translate.speech.text.translation.voicetranslator.appUntils.logEvent
import translate.speech.text.translation.voicetranslator.appUntils.printLog
import translate.speech.text.translation.voicetranslator.appUntils.setLanguage
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback
import translate.speech.text.translation.voicetranslator.appUntils.logAdEvent
import translate.speech.text.translation.voicetranslator.model.TranslationPair
import translate.speech.text.translation.voicetranslator.appUntils.ActivityUtils
import app.viewmodel.TranslationViewModel
import androidx.viewbinding.ViewBindings

/**
 * Acts as its own CoroutineScope backed by the MainScope below, and receives callbacks from the
 * speech helper, the TextToSpeech engine and the ad-failure interface.
 */
class TextEnterFragment : DialogFragment(), TextToSpeachHelper.TextToSpeachCallback, TextToSpeech.OnInitListener,
    CoroutineScope, AdsFailListners {

    /**
     * Every launch made through this class runs in this scope, not in lifecycleScope, and
     * onDestroy cancels it, so coroutines still pending at that point do not run.
     */
    val scope = MainScope()

    /**
     * Delegating to scope makes the class's own launch and cancel calls act on the MainScope job.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    companion object {
        @JvmField
        var isVoiceActive = false

        /**
         * Process-wide reference shared by all instances; showRewardedAd and translateWithAd read
         * it and return without acting when it is null.
         */
        @JvmField
        var mainActivity: MainActivity? = null

        // Shows the first available back-press interstitial, otherwise closes the dialog directly
        @JvmStatic
        fun handleBackPress(fragment: TextEnterFragment) {
            // This single close action goes to whichever FullScreenAdCallback is attached. The
            // main slot uses a different constructor argument order, and the other four pass slot
            // tags 1 to 4.
            val closeAction = FragmentAction(fragment, 0)
            val activity = fragment.activity
            if (activity != null) {
                // skipNextBackPressAd is a one-shot exemption. When it is set, the else branch
                // clears it and closes without an ad, so only the next back press skips the ad.
                if (!fragment.viewModel.repository.skipNextBackPressAd) {
                    if (fragment.viewModel.repository.mainInterstitialAd != null && !fragment.viewModel.repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
                        && !fragment.viewModel.repository.prefs.getBoolean("is_premium") && activity.isInternetConnected() && fragment.viewModel.repository.isMainInterstitialEnabled
                    ) {
                        fragment.viewModel.repository.mainInterstitialAd?.show(activity)
                        fragment.viewModel.repository.mainInterstitialAd?.setFullScreenContentCallback(
                            FullScreenAdCallback(fragment, closeAction)
                        )
                    } else if (fragment.viewModel.repository.backPressInterstitialAd != null
                        && !fragment.viewModel.repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
                        && !fragment.viewModel.repository.prefs.getBoolean("is_premium") && activity.isInternetConnected()
                    ) {
                        fragment.viewModel.repository.backPressInterstitialAd?.show(activity)
                        fragment.viewModel.repository.backPressInterstitialAd?.setFullScreenContentCallback(
                            FullScreenAdCallback(closeAction, fragment, 1)
                        )
                    } else if (fragment.viewModel.repository.secondaryInterstitialAd != null
                        && !fragment.viewModel.repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
                        && !fragment.viewModel.repository.prefs.getBoolean("is_premium") && activity.isInternetConnected()
                    ) {
                        fragment.viewModel.repository.secondaryInterstitialAd?.show(activity)
                        fragment.viewModel.repository.secondaryInterstitialAd?.setFullScreenContentCallback(
                            FullScreenAdCallback(closeAction, fragment, 2)
                        )
                    } else if (fragment.viewModel.repository.fallbackInterstitialAd != null
                        && !fragment.viewModel.repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
                        && !fragment.viewModel.repository.prefs.getBoolean("is_premium") && activity.isInternetConnected()
                    ) {
                        fragment.viewModel.repository.fallbackInterstitialAd?.show(activity)
                        fragment.viewModel.repository.fallbackInterstitialAd?.setFullScreenContentCallback(
                            FullScreenAdCallback(closeAction, fragment, 3)
                        )
                    } else {
                        // This condition is the negation of the slot checks above. When the last
                        // slot cannot be shown either, the listener is told ("", true) before the
                        // dialog is dismissed, and the method returns so no ad code runs.
                        if (fragment.viewModel.repository.lastInterstitialAd == null
                            || fragment.viewModel.repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
                            || fragment.viewModel.repository.prefs.getBoolean("is_premium") || !activity.isInternetConnected()
                        ) {
                            printLog("CHECK_BP", "Simple Else")
                            fragment.callbackListener?.backPressListener("", true)
                            fragment.dismiss()
                            return
                        }
                        fragment.viewModel.repository.lastInterstitialAd?.show(activity)
                        fragment.viewModel.repository.lastInterstitialAd?.setFullScreenContentCallback(
                            FullScreenAdCallback(closeAction, fragment, 4)
                        )
                    }
                } else {
                    // The flag is cleared before closing, so the back press after this one goes
                    // through the ad chain again.
                    fragment.viewModel.repository.skipNextBackPressAd = false
                    printLog("CHECK_BP", "Simple Else")
                    fragment.callbackListener?.backPressListener("", true)
                    fragment.dismiss()
                }
            }
        }

        @JvmStatic
        fun shortenLanguageName(langName: String): String {
            var lang = langName
            try {
                if (lang.contains("(")) {
                    lang = lang.substringBefore("(")
                } else if (lang.length > 11) {
                    lang = lang.substring(0, 11)
                }
                return lang.trim()
            } catch (e: Exception) {
                return lang.trim()
            }
        }
    }

    /**
     * The only call in this file comes from handleBackPress, which passes ("", true) just before
     * dismissing.
     */
    interface TextEnterFragmentListner {
        fun backPressListener(inputText: String, isBack: Boolean)
    }

    /**
     * Scoped to the host activity, so this dialog shares its TranslationViewModel, and that
     * instance's current values, with the activity's other screens.
     */
    val viewModelLazy = activityViewModel<TranslationViewModel>()

    // Provides TranslationViewModel instance
    val viewModel: TranslationViewModel
        get() = viewModelLazy.value as TranslationViewModel

    /**
     * fromLang and toLang start as "en" and are overwritten from TinyDB's "from" and "to" each
     * time translateInput runs.
     */
    var fromLang = "en"
    var toLang = "en"
    var translationMode: Cancalbel = Cancalbel.TrueValue

    /**
     * Resolved from Koin when the fragment is constructed. It is a separate reference from
     * viewModel.repository: translateWithAd reads chatCount, chatCountLimit and the premium flag
     * here, while the interstitial code reads the view model's repository.
     */
    val repository: AdsManager = get()
    val billingViewModel: BillingViewModel by inject()
    /**
     * Added to Dispatchers.Main in the launch calls in onInit and onViewCreated.
     */
    val coroutineContextHolder = CoroutineErrorHandler(CoroutineExceptionHandler)

    var inputMethodManager: InputMethodManager? = null
    /**
     * Created in onViewCreated and left null if its constructor throws. speakText handles a null
     * helper the same way as empty text.
     */
    var ttsHelper: TextToSpeachHelper? = null
    var isMicOpen: Boolean = false
    /**
     * Assigned in onStart from the dialog that DialogFragment has created by then.
     */
    lateinit var mDialogFrag: Dialog
    /**
     * Notified by handleBackPress when the dialog closes without an ad.
     */
    var callbackListener: TextEnterFragmentListner? = null
    /**
     * Registered with KeyboardUtils in onViewCreated and unregistered and cleared in onDestroy.
     */
    var keyboardListener: TextEnterFailureListener? = null
    /**
     * Created in onCreateView, so checkSameLanguage and showProgressDialog need that step to have
     * run. Before it, the access throws, which showProgressDialog catches.
     */
    lateinit var mProgressDialog: ProgressDialog
    /**
     * A second speech engine that reports to onInit; onDestroy shuts it down and clears it.
     */
    var tts: TextToSpeech? = null
    /**
     * Read by speakText and resetSpeakButton. When it is null, resetSpeakButton resets only this
     * panel's own speak controls.
     */
    var translationDialog: TextTranslationDialog? = null
    var savedText: String? = null
    var toLangName: String? = null
    var inputText: String? = null
    /**
     * Assigned in onCreateView. Every method that reaches a view depends on that having happened
     * first.
     */
    lateinit var binding: TextEnterBinding
    /**
     * Holds the sheet that showRewardedAd last showed.
     */
    var rewardedBottomSheet: RewardedAdBottomSheet? = null
    var removeAdsBottomSheet: RemoveAdsBottomSheet? = null
    var pendingCount = 0
    /**
     * Cleared each time showRewardedAd opens a new rewarded sheet.
     */
    var rewardPending = false

    /**
     * Acts only while the Lottie speaking animation is visible: it hides the animation, restores
     * the speak icon and stops the helper if it is still speaking. An uninitialised binding
     * throws, and the catch swallows it.
     */
    fun stopSpeakingUi() {
        try {
            if (binding.speakAnimNewFragment.visibility == View.VISIBLE) {
                binding.speakAnimNewFragment.visibility = View.GONE
                binding.mImageSpeak.visibiltyVisible()
                if (ttsHelper?.isSpecking() == true) {
                    ttsHelper?.stopSpeaking()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Compares the stored "from" and "to" codes, not the fromLang/toLang fields. With "en" and
     * "en" it shows a toast, dismisses the progress dialog and returns true, so the caller can
     * stop before translating.
     */
    fun checkSameLanguage(): Boolean {
        val isSame = TinyDB.getInstance(context).getString("from") == TinyDB.getInstance(context).getString("to")

        if (isSame) {
            Toast.makeText(context, getString(R.string.source_and_tran_not_name), Toast.LENGTH_SHORT).show()
            mProgressDialog.dismiss()
        }
        return isSame
    }

    /**
     * Returns without acting when mainActivity is null. Otherwise it reads the rewarded config,
     * with a default loading time of 8000 ms when the config is missing, and hides the keyboard.
     * It then configures the sheet through static fields on RewardedAdBottomSheet. All of these
     * fields are assigned before the instance is created and shown.
     */
    fun showRewardedAd(action: TextEnterTranslateAction) {
        val activity = mainActivity ?: return

        val rewardedMGCTYPEAd =
            AdConfigManager.CHAT_REWARDED_TYPE.configLoader.fetchAdConfigFromRemoteNew("CHAT_REWARDED_TYPE")
        RewardedAdBottomSheet.loadingTimeMs = rewardedMGCTYPEAd?.beforeAdLoadingTimeInMs ?: 8000L
        rewardPending = false
        hideKeyboard()

        val loadingTime = RewardedAdBottomSheet.loadingTimeMs
        // Wraps the host activity, this fragment and the pending translate action with tag 2. The
        // sheet's static callback forwards each result to it.
        val callback = ActionCallback(activity, this, action, 2)
        RewardedAdBottomSheet.sheetType = 2
        RewardedAdBottomSheet.loadingTimeMs = loadingTime
        RewardedAdBottomSheet.remainingTimeMs = loadingTime
        RewardedAdBottomSheet.callback = { callback(it) }

        val sheet = RewardedAdBottomSheet()
        rewardedBottomSheet = sheet
        sheet.show(childFragmentManager, "BottomSheetRewardedAD")
        logEvent("MGC_reward_bottomsheet_shown", "MGC_reward_bottomsheet_shown")
    }

    fun hideKeyboard() {
        // requireActivity throws when the fragment is detached. The token comes from the edit
        // field, so the keyboard attached to that window is the one hidden.
        val inputMethodManagerr = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManagerr.hideSoftInputFromWindow(binding.writeSomethingDiloag.windowToken, 0)
    }

    /**
     * The callback passed in must be a TextEnterTranslateAction, because both show methods cast it
     * to that type before use.
     */
    fun loadRewardedOrInterstitial(isServiceStarted: () -> Any?) {
        val rewardedType = AdConfigManager.CHAT_REWARDED_TYPE
        rewardedType.configLoader.adType
        val rewardedTypeDialogAd = rewardedType.configLoader.fetchAdConfigFromRemoteNew("CHAT_REWARDED_TYPE")
        // In both-at-once mode, nothing is loaded when both chat rewarded ads are already
        // available. Otherwise both rewarded requests are issued, with isRemoteType set to false.
        if (RemoteConfigHolder.remoteConfig.quotaLimitReached.isRequestTrigleBothAtATime) {
            if (AdManager.isAdAvailable(AdConfigManager.CHAT_REWARDED_VIDEO) && AdManager.isAdAvailable(
                    AdConfigManager.CHAT_REWARDED_INTERSTITIAL
                )
            ) return
            showRewardedVideo(isServiceStarted, false)
            showRewardedInterstitial(isServiceStarted, false)
            return
        }
        // A remote config with adType 5 selects a rewarded video. Any other type, or a missing
        // config, falls through to the rewarded interstitial. Both calls pass isRemoteType true,
        // unlike the both-at-once branch.
        if (rewardedTypeDialogAd != null && rewardedTypeDialogAd.adType == 5) {
            showRewardedVideo(isServiceStarted, true)
            return
        }
        showRewardedInterstitial(isServiceStarted, true)
    }

    /**
     * Only requests a load, and only when no chat rewarded interstitial is cached. With one
     * already available it returns without doing anything. Its RewardAdCallback carries tag 0, and
     * the video path uses 1.
     */
    fun showRewardedInterstitial(isServiceStarted: () -> Any?, isRemoteType: Boolean) {
        val adType = AdConfigManager.CHAT_REWARDED_INTERSTITIAL
        if (!AdManager.isAdAvailable(adType)) {
            AdManager.loadRewardedInterstitialAd(
                this, adType, {},
                RewardAdCallback(this, isRemoteType, isServiceStarted as TextEnterTranslateAction, 0),
                {}
            )
        }
    }

    /**
     * Same pattern for the chat rewarded video slot: a load is requested only when nothing is
     * cached, and the callback uses tag 1.
     */
    fun showRewardedVideo(isServiceStarted: () -> Any?, isRemoteType: Boolean) {
        val adType = AdConfigManager.CHAT_REWARDED_VIDEO
        if (!AdManager.isAdAvailable(adType)) {
            AdManager.loadRewardedAd(
                this, adType, {},
                RewardAdCallback(this, isRemoteType, isServiceStarted as TextEnterTranslateAction, 1),
                {}
            )
        }
    }

    /**
     * The three AdsFailListners callbacks do nothing in this fragment.
     */
    override fun admodeAdSuccess() {
    }

    override fun admodeAdFail(errorCode: Int) {
    }

    override fun facebookAdsFail() {
    }

    /**
     * Replaces the speak icon with the playing animation; stopSpeakingUi and resetSpeakButton undo
     * it.
     */
    fun showSpeakingAnimation() {
        binding.mImageSpeak.visibiltyGone()
        binding.speakAnimNewFragment.visibiltyVisible()
        binding.speakAnimNewFragment.playAnimation()
    }

    /**
     * An empty string clears the field. Otherwise the word goes in at the cursor, padded with a
     * trailing space, plus a leading space when the field already has text. For example "good"
     * with the cursor at the end plus "day" gives "good day ". The field's text must be non-null.
     */
    fun insertText(string: String) {
        if (string.contentEquals("")) {
            binding.writeSomethingDiloag.setText(string)
            return
        }
        if (binding.writeSomethingDiloag.text!!.length == 0) {
            binding.writeSomethingDiloag.text!!.insert(binding.writeSomethingDiloag.selectionStart, "$string ")
        } else {
            binding.writeSomethingDiloag.text!!.insert(binding.writeSomethingDiloag.selectionStart, " $string ")
        }
    }

    // Shows the first available interstitial, otherwise runs the callback directly
    fun showInterstitialThen(callBack: () -> Any?) {
        // Uses the same five-slot order and gating as handleBackPress, but when no slot qualifies
        // it runs callBack instead of closing. With no activity attached, neither an ad nor the
        // callback runs.
        val activity = activity
        if (activity != null) {
            if (viewModel.repository.mainInterstitialAd != null && !viewModel.repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
                && !viewModel.repository.prefs.getBoolean("is_premium") && activity.isInternetConnected() && viewModel.repository.isMainInterstitialEnabled
            ) {
                viewModel.repository.mainInterstitialAd?.show(activity)
                viewModel.repository.mainInterstitialAd?.setFullScreenContentCallback(
                    InterstitialAdCallback(this, callBack)
                )
            } else if (viewModel.repository.backPressInterstitialAd != null && !viewModel.repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
                && !viewModel.repository.prefs.getBoolean("is_premium") && activity.isInternetConnected()
            ) {
                viewModel.repository.backPressInterstitialAd?.show(activity)
                viewModel.repository.backPressInterstitialAd?.setFullScreenContentCallback(
                    InterstitialAdCallback(callBack, this, 1)
                )
            } else if (viewModel.repository.secondaryInterstitialAd != null && !viewModel.repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
                && !viewModel.repository.prefs.getBoolean("is_premium") && activity.isInternetConnected()
            ) {
                viewModel.repository.secondaryInterstitialAd?.show(activity)
                viewModel.repository.secondaryInterstitialAd?.setFullScreenContentCallback(
                    InterstitialAdCallback(callBack, this, 2)
                )
            } else if (viewModel.repository.fallbackInterstitialAd != null && !viewModel.repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
                && !viewModel.repository.prefs.getBoolean("is_premium") && activity.isInternetConnected()
            ) {
                viewModel.repository.fallbackInterstitialAd?.show(activity)
                viewModel.repository.fallbackInterstitialAd?.setFullScreenContentCallback(
                    InterstitialAdCallback(callBack, this, 3)
                )
            } else if (viewModel.repository.lastInterstitialAd != null && !viewModel.repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
                && !viewModel.repository.prefs.getBoolean("is_premium") && activity.isInternetConnected()
            ) {
                viewModel.repository.lastInterstitialAd?.show(activity)
                viewModel.repository.lastInterstitialAd?.setFullScreenContentCallback(
                    InterstitialAdCallback(callBack, this, 4)
                )
            } else {
                callBack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set here because it has to be in place before onCreateDialog builds the
        // dialog, which reads theme.
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BackPressDialog receives this fragment together with the theme chosen in onCreate.
        val dialog = BackPressDialog(this, requireContext(), theme)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewCard = inflater.inflate(R.layout.add_text_dialog_dialog, container, false)

        // Bind the layout views; a missing required view aborts with its resource name
        var missingId = R.id.ad_app_icon1
        // Each lookup first stores its id in missingId, so when a lookup fails and the block
        // yields null, the exception below names exactly that view. Views found only to check they
        // exist are not kept.
        val viewBinding = run bind@{
            ViewBindings.findChildViewById(viewCard, missingId) as RoundImageView? ?: return@bind null
            missingId = R.id.ad_call_to_action1
            ViewBindings.findChildViewById(viewCard, missingId) as Button? ?: return@bind null
            missingId = R.id.ad_headline1
            ViewBindings.findChildViewById(viewCard, missingId) as TextView? ?: return@bind null
            missingId = R.id.adView_translation
            ViewBindings.findChildViewById(viewCard, missingId) as AdView? ?: return@bind null
            missingId = R.id.ad_wrd_tv
            ViewBindings.findChildViewById(viewCard, missingId) as TextView? ?: return@bind null
            missingId = R.id.bpTranslateScreen
            val bpTranslateScreen = ViewBindings.findChildViewById(viewCard, missingId) as ImageView? ?: return@bind null
            missingId = R.id.btnNewTranslate
            val btnNewTranslate = ViewBindings.findChildViewById(viewCard, missingId) as TextView? ?: return@bind null
            missingId = R.id.btnTranslate
            val btnTranslate = ViewBindings.findChildViewById(viewCard, missingId) as TextView? ?: return@bind null
            missingId = R.id.cL_small_banneer
            ViewBindings.findChildViewById(viewCard, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.cancle_text_new_dialog
            val cancleTextNewDialog = ViewBindings.findChildViewById(viewCard, missingId) as ImageView? ?: return@bind null
            missingId = R.id.cl_ads_root
            val clAdsRoot = ViewBindings.findChildViewById(viewCard, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.constraint_main
            ViewBindings.findChildViewById(viewCard, missingId) as ConstraintLayout? ?: return@bind null
            // The inflated view itself is the root and must be a ConstraintLayout, or this cast
            // throws.
            val root = viewCard as ConstraintLayout
            missingId = R.id.contione_translate
            val contioneTranslate = ViewBindings.findChildViewById(viewCard, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.copyclipboard
            val copyclipboard = ViewBindings.findChildViewById(viewCard, missingId) as ImageView? ?: return@bind null
            missingId = R.id.fav_fromtranslatedbar
            ViewBindings.findChildViewById(viewCard, missingId) as ImageView? ?: return@bind null
            missingId = R.id.from_to_frag
            val fromToFrag = ViewBindings.findChildViewById(viewCard, missingId) as ImageView? ?: return@bind null
            missingId = R.id.langua_container
            ViewBindings.findChildViewById(viewCard, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.language_from
            val languageFrom = ViewBindings.findChildViewById(viewCard, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.language_to
            val languageTo = ViewBindings.findChildViewById(viewCard, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.mImageSpeak
            val mImageSpeak = ViewBindings.findChildViewById(viewCard, missingId) as ImageView? ?: return@bind null
            missingId = R.id.native_add_parent
            ViewBindings.findChildViewById(viewCard, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.record_voice_input_dialog
            val recordVoiceInputDialog = ViewBindings.findChildViewById(viewCard, missingId) as ImageView? ?: return@bind null
            missingId = R.id.rv_top_banner_root
            val rvTopBannerRoot = ViewBindings.findChildViewById(viewCard, missingId) as RelativeLayout? ?: return@bind null
            missingId = R.id.scroll_view
            ViewBindings.findChildViewById(viewCard, missingId) as ScrollView? ?: return@bind null
            missingId = R.id.share
            ViewBindings.findChildViewById(viewCard, missingId) as ImageView? ?: return@bind null
            missingId = R.id.shimmer_include_container
            // Both shimmer includes must be present and are bound with ShimmerBinding, but only
            // the first binding is kept.
            val shimmerView = ViewBindings.findChildViewById<View>(viewCard, missingId) ?: return@bind null
            val shimmerIncludeContainer = ShimmerBinding.bind(shimmerView)
            missingId = R.id.shimmer_include_container_native
            val shimmerNativeView = ViewBindings.findChildViewById<View>(viewCard, missingId) ?: return@bind null
            ShimmerBinding.bind(shimmerNativeView)
            missingId = R.id.speak_anim_new_fragment
            val speakAnimNewFragment = ViewBindings.findChildViewById(viewCard, missingId) as LottieAnimationView? ?: return@bind null
            missingId = R.id.text_paste_frag
            val textPasteFrag = ViewBindings.findChildViewById(viewCard, missingId) as TextView? ?: return@bind null
            missingId = R.id.toolbar_dialog_home
            ViewBindings.findChildViewById(viewCard, missingId) as Toolbar? ?: return@bind null
            missingId = R.id.trans_dd
            ViewBindings.findChildViewById(viewCard, missingId) as ImageView? ?: return@bind null
            missingId = R.id.trans_from_frag
            val transFromFrag = ViewBindings.findChildViewById(viewCard, missingId) as TextView? ?: return@bind null
            missingId = R.id.trans_to_frag
            val transToFrag = ViewBindings.findChildViewById(viewCard, missingId) as TextView? ?: return@bind null
            missingId = R.id.translate_to
            ViewBindings.findChildViewById(viewCard, missingId) as ImageView? ?: return@bind null
            missingId = R.id.translate_to_view_new3
            val translateToViewNew3 = ViewBindings.findChildViewById(viewCard, missingId) as CardView? ?: return@bind null
            missingId = R.id.translated_title_new
            val translatedTitleNew = ViewBindings.findChildViewById(viewCard, missingId) as TextView? ?: return@bind null
            missingId = R.id.translated_title_parent
            ViewBindings.findChildViewById(viewCard, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.translateview
            val translateview = ViewBindings.findChildViewById<View>(viewCard, missingId) ?: return@bind null
            missingId = R.id.tv_ads_dis
            ViewBindings.findChildViewById(viewCard, missingId) as TextView? ?: return@bind null
            missingId = R.id.tv_translated_view_new_two
            val tvTranslatedViewNewTwo = ViewBindings.findChildViewById(viewCard, missingId) as TextView? ?: return@bind null
            missingId = R.id.uniform_above
            val uniformAbove = ViewBindings.findChildViewById(viewCard, missingId) as NativeAdView? ?: return@bind null
            missingId = R.id.view_full_screen
            val viewFullScreen = ViewBindings.findChildViewById(viewCard, missingId) as ImageView? ?: return@bind null
            missingId = R.id.view_line
            val viewLine = ViewBindings.findChildViewById<View>(viewCard, missingId) ?: return@bind null
            missingId = R.id.write_something_diloag
            val writeSomethingDiloag = ViewBindings.findChildViewById(viewCard, missingId) as CrashFreeEditText? ?: return@bind null
            // The arguments are positional, so their order must match TextEnterBinding's
            // constructor.
            TextEnterBinding(
                root, bpTranslateScreen, btnNewTranslate, btnTranslate,
                cancleTextNewDialog, clAdsRoot, contioneTranslate, copyclipboard, fromToFrag,
                languageFrom, languageTo, mImageSpeak, recordVoiceInputDialog, rvTopBannerRoot,
                shimmerIncludeContainer, speakAnimNewFragment, textPasteFrag, transFromFrag, transToFrag,
                translateToViewNew3, translatedTitleNew, translateview, tvTranslatedViewNewTwo, uniformAbove,
                viewFullScreen, viewLine, writeSomethingDiloag
            )
        }
        if (viewBinding == null) {
            // getResourceName returns the full "package:id/name" form of the id that failed.
            val resourceName = viewCard.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = viewBinding

        try {
            // The paste button is shown only when the clipboard holds non-empty text. When the
            // activity or the clipboard text is null, the !! throws, and the button keeps its
            // layout visibility.
            val isFree = activity?.getClipboardText()?.isEmpty()
            if (isFree!!) {
                binding.textPasteFrag.visibility = View.GONE
            } else {
                binding.textPasteFrag.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }

        mProgressDialog = ProgressDialog(context)

        try {
            val translateViewExtra = binding.clAdsRoot
            try {
                // Without a context, the whole banner setup is skipped and the ads area keeps its
                // layout visibility.
                context?.let { ctx ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (viewModel.repository.prefs.getBoolean("is_premium")) {
                            binding.clAdsRoot?.visibiltyGone()
                        }
                    }
                    // The banner is requested only for users who are neither premium nor one-time
                    // buyers and who are online; anyone else has the ads area hidden at once.
                    if (!viewModel.repository.prefs.getBoolean("is_premium") && !viewModel.repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close") && ctx.isInternetConnected()) {
                        // A null settings object leaves the ads area untouched and requests no
                        // banner.
                        val adsModel2 = viewModel.getRemoteAdSettings()
                        if (adsModel2 != null) {
                            if (adsModel2.translator_banner.show) {
                                // When the remote settings give no ad unit id, the id from the
                                // string resource is used.
                                val bannerId = adsModel2.translator_banner.adIds ?: getString(
                                    R.string.Admob_Translator_Screen_Top_Banner
                                )
                                val uniformBannerContainerView = binding.rvTopBannerRoot
                                val uniformTopLayoutBinding = binding.shimmerIncludeContainer
                                // The AdView is cached on the shared repository, so it outlives
                                // this dialog. It is built and loaded only the first time. Later
                                // dialogs move the existing view into their own container.
                                if (viewModel.repository.translatorBannerAdView == null) {
                                    printLog("CHECK_AD", "Translator Banner Requested")
                                    uniformTopLayoutBinding.root.visibiltyVisible()
                                    logAdEvent(ctx, "Translator Banner Requested")
                                    viewModel.repository.translatorBannerAdView = AdView(ctx)
                                    viewModel.repository.translatorBannerAdView?.let { adVieww ->
                                        val containerWidth = uniformBannerContainerView.width.toFloat()
                                        val windowManager = activity?.windowManager
                                        val defaultDisplay = windowManager!!.defaultDisplay
                                        val displayMetrics = DisplayMetrics()
                                        defaultDisplay.getMetrics(displayMetrics)
                                        val screenDensity = displayMetrics.density
                                        adVieww.setAdSize(
                                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                                ctx,
                                                ((if (containerWidth == 0.0f) displayMetrics.widthPixels.toFloat() else containerWidth) / screenDensity).toInt()
                                            )
                                        )
                                    }
                                    viewModel.repository.translatorBannerAdView?.adUnitId = bannerId
                                    viewModel.repository.translatorBannerAdView?.loadAd(AdRequest.Builder().build())
                                } else {
                                    printLog("CHECK_AD", "Translator Banner Already Loaded")
                                    uniformBannerContainerView.visibiltyVisible()
                                    // A view can have only one parent, so the cached banner is
                                    // detached from any earlier dialog's container before being
                                    // added here.
                                    val view = viewModel.repository.translatorBannerAdView?.parent as? ViewGroup
                                    view?.removeView(viewModel.repository.translatorBannerAdView)
                                    uniformBannerContainerView.removeAllViews()
                                    uniformBannerContainerView.addView(viewModel.repository.translatorBannerAdView)
                                }
                                // Replaced on every creation so that the listener refers to this
                                // dialog's shimmer and container rather than those of an earlier
                                // one.
                                viewModel.repository.translatorBannerAdView?.adListener =
                                    AdEventListener(0, ctx, uniformTopLayoutBinding, uniformBannerContainerView, this)
                            } else {
                                translateViewExtra.visibiltyGone()
                            }
                        }
                    } else {
                        translateViewExtra.visibiltyGone()
                    }
                }
            } catch (e: Exception) {
                printLog("CHECK_AD", "Translate Banner Exception - " + e.message)
                translateViewExtra.visibiltyGone()
            }

            binding.writeSomethingDiloag.addTextChangedListener(InputTextWatcher(this, 0))
        } catch (e: Exception) {
        }

        return binding.root
    }

    /**
     * Releases resources in order: the keyboard observer entry, the speech engine, then this
     * fragment's coroutine scope, all before the superclass call.
     */
    override fun onDestroy() {
        keyboardListener?.let { KeyboardUtils.unregister(it) }
        keyboardListener = null
        tts?.shutdown()
        tts = null

        cancel()

        super.onDestroy()
    }

    /**
     * Identifies the text's language with ML Kit and hands the code, together with the result
     * dialog holder, the text and the animation flag, to ActionCallback. Failures go to
     * TextEnterFailureListener, and the client is closed on completion in either case. Empty text
     * or a missing helper shows the empty-text toast instead.
     */
    fun speakText(string: String, viewAnimation: Boolean) {
        try {
            context?.let {
                if (string.length > 0 && ttsHelper != null) {
                    val holder = translationDialog
                    val identifier = LanguageIdentification.getClient()
                    val task = identifier.identifyLanguage(string)
                    val callback = ActionCallback(holder, this, string, viewAnimation)
                    task.addOnSuccessListener { code -> callback(code) }
                        .addOnFailureListener(TextEnterFailureListener(this))
                        .addOnCompleteListener { identifier.close() }
                    return
                }
                Toast.makeText(it, getString(R.string.t_empty_string), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            android.util.Log.e("CHECK_EXCEPTION", "speackFromFragment fails - " + e.message)
        }
    }

    /**
     * Only logs a failed initialisation. The launch runs in this fragment's scope, so nothing runs
     * once onDestroy has cancelled it.
     */
    override fun onInit(status: Int) {
        launch(Dispatchers.Main.plus(coroutineContextHolder)) {
            if (status != TextToSpeech.SUCCESS) {
                printLog("CHECK_EXCEPTION", "TextToSpeech init failed - $status")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Speech stops whenever the dialog leaves the foreground.
        ttsHelper?.stopSpeaking()
    }

    override fun onResume() {
        // Hides the ads area for either kind of purchase each time the dialog resumes, not only on
        // creation.
        if (viewModel.repository.prefs.getBoolean("is_premium") || viewModel.repository.prefs.getBoolean(
                "remove_ads_one_time_purchase_inter_close"
            )
        ) {
            binding.clAdsRoot.gone()
        }

        val activity = activity
        if (activity != null && !viewModel.repository.prefs.getBoolean("is_premium") && !viewModel.repository.prefs.getBoolean(
                "remove_ads_one_time_purchase_inter_close"
            ) && activity.isInternetConnected()
        ) {
            val adsModelInt =
                RemoteConfigHolder.remoteConfig
                    ?.removeAdsScreen?.inter_close_remove_ads_popup_show
            val adsModelInt2 = viewModel.repository.prefs.getInt("interstitial_count")
            val remoteConfig =
                RemoteConfigHolder.remoteConfig
                    ?.removeAdsScreen
                    ?.inter_close_remove_ads_popup_display_count
            // The remove-ads sheet appears only when the remote config enables it and the stored
            // interstitial count exceeds the display count. With a display count of 3, a count of
            // 4 shows the sheet and resets the counter to 0, while a count of 3 does nothing.
            if (RemoteConfigHolder.remoteConfig?.removeAdsScreen?.inter_close_remove_ads_popup_show == true) {
                if (viewModel.repository.prefs.getInt("interstitial_count") > RemoteConfigHolder.remoteConfig?.removeAdsScreen?.inter_close_remove_ads_popup_display_count!!) {
                    viewModel.repository.prefs.putInt("interstitial_count", 0)

                    getActivity()?.let { activity1 ->
                        val existingSheet = childFragmentManager.findFragmentByTag("BottomSheetRemoveAD")
                        // The tag lookup keeps a second remove-ads sheet from stacking on one that
                        // is already added.
                        if (existingSheet == null || !existingSheet.isAdded) {
                            val callback = CallbackAdapter(2, this, activity1)
                            val productDetails = viewModel.repository.removeAdsProductDetails
                            // Configured through static fields of RemoveAdsBottomSheet, assigned
                            // before the instance is created.
                            RemoveAdsBottomSheet.activity = activity1
                            RemoveAdsBottomSheet.resultCallback = { callback(it) }
                            RemoveAdsBottomSheet.productDetails = productDetails
                            removeAdsBottomSheet = RemoveAdsBottomSheet()
                            logEvent(
                                "remove_ad_dialog_shown",
                                "remove_ad_dialog_shown"
                            )
                            removeAdsBottomSheet?.show(
                                childFragmentManager, "BottomSheetRemoveAD"
                            )
                        }
                    }
                }
            }
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // After super.onStart the DialogFragment has built its dialog. The -1 values are
        // MATCH_PARENT, so the dialog fills the window in both directions.
        mDialogFrag = dialog!!
        if (dialog != null) {
            mDialogFrag.window?.setLayout(-1, -1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off system-window fitting for edge-to-edge drawing; a BaseActivity host then pads
        // the root for the system bars.
        activity?.let { WindowCompat.setDecorFitsSystemWindows(it.window, false) }
        val root = binding.root
        (activity as? BaseActivity)?.applySystemBarsPadding(root)

        showLanguageNames()

        try {
            // Either speech object stays null if its constructor throws.
            ttsHelper = TextToSpeachHelper(context, this)
        } catch (e: Exception) {
        }
        try {
            tts = TextToSpeech(context, this)
        } catch (e: Exception) {
        }

        viewModel.repository.checkDownloadedModels()

        logEvent("translator_scr_showm", "translator_scr_showm")

        val activity = getActivity()
        if (activity != null) {
            // A back-press interstitial is preloaded only for online non-paying users, and only
            // when no interstitial slot holds an ad or is loading one. The loading flag is set
            // before the request, so a second opening does not issue a duplicate request.
            if (!viewModel.repository.prefs.getBoolean("is_premium") && !viewModel.repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close") && activity.isInternetConnected() && viewModel.repository.backPressInterstitialAd == null && !viewModel.repository.isBackPressInterstitialLoading) {
                if (viewModel.repository.mainInterstitialAd == null && !viewModel.repository.isMainInterstitialLoading && viewModel.repository.secondaryInterstitialAd == null && !viewModel.repository.isSecondaryInterstitialLoading && viewModel.repository.fallbackInterstitialAd == null && !viewModel.repository.isFallbackInterstitialLoading && viewModel.repository.lastInterstitialAd == null && !viewModel.repository.isLastInterstitialLoading && viewModel.repository.backPressInterstitialAd == null && !viewModel.repository.isBackPressInterstitialLoading) {
                    context?.let { ctx -> logAdEvent(ctx, "Translator Interstitial Requested") }
                    printLog("CHECK_AD", "Translator Interstitial Requested")
                    viewModel.repository.isBackPressInterstitialLoading = true
                    val adId = getString(R.string.Admob_All_BackPress_Interestitial)
                    viewModel.repository.loadBackPressAd(adId)
                } else {
                    printLog("CHECK_AD", "Translator Interstitial not Requested")
                }
            }

            // Register a global layout observer on the activity content to track the keyboard
            val listener = TextEnterFailureListener(this)
            keyboardListener = listener
            KeyboardUtils.unregister(listener)
            val observer = KeyboardUtils()
            // The observer watches the first child of the activity content view and records the
            // screen density. It is stored weakly under the same listener key that onDestroy
            // passes to KeyboardUtils.unregister.
            observer.previousState = null
            observer.listener = listener
            observer.rootView = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            observer.rootView.viewTreeObserver.addOnGlobalLayoutListener(observer)
            observer.density = activity.resources.displayMetrics.density
            KeyboardUtils.listeners.put(listener, WeakReference(observer))
        }

        // Each handler gets this fragment and an integer tag. Across this method
        // TextEnterClickListener uses tags 0 to 9 once each, and TextEnterResultHandler uses tags
        // 0, 1 and 2.
        binding.bpTranslateScreen.setOnClickCallback(TextEnterResultHandler(this, 2))
        binding.btnNewTranslate.setOnClickListener(TextEnterClickListener(this, 8))
        binding.mImageSpeak.setOnClickListener(TextEnterClickListener(this, 9))
        binding.copyclipboard.setOnClickListener(TextEnterClickListener(this, 0))
        binding.viewFullScreen.setOnClickListener(TextEnterClickListener(this, 1))

        val textInComing = arguments?.getString("extra_input_text")
        // A mutable holder, so the delayed lambda below reads the translated text when it runs
        // rather than copying it now.
        val translatedInComing = Ref.ObjectRef<String?>()
        translatedInComing.element = arguments?.getString("extra_translated_text")
        // The fragment must be created with an arguments Bundle, or this !! throws. A missing mic
        // key reads as false.
        isMicOpen = arguments?.getBoolean("extra_if_mic_open")!!
        val translated = translatedInComing.element
        // A translation passed in is shown at once, under the stored target name shortened by
        // shortenLanguageName. The card pops in by scaling from 0 to 1 around its centre over 500
        // ms.
        if (!translated.isNullOrEmpty()) {
            binding.translateToViewNew3.visibiltyVisible()
            binding.tvTranslatedViewNewTwo.text = translatedInComing.element
            toLangName = shortenLanguageName(TinyDB.getInstance(context).getString("tolangname"))
            binding.translatedTitleNew.text = toLangName

            launch(Dispatchers.Main.plus(coroutineContextHolder)) {
                val animation = ScaleAnimation(
                    0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f
                )
                animation.duration = 500
                binding.translateToViewNew3?.startAnimation(animation)
            }
        }
        // The mic path posts the keyboard runnable with tag 0 and starts voice input, so the host
        // must be a MainActivity or the cast throws.
        if (isMicOpen) {
            if (getActivity() != null) {
                binding.mImageSpeak.post(TextEnterKeyboardRunnable(this, 0))
                (getActivity() as MainActivity).voiceToTextFromFragment()
            }
        } else {
            // With no incoming text, the input card takes the shared-element transition name from
            // the "EXTRA_VIEW_TREASATION" bundle and plays the same 500 ms scale-in.
            if (textInComing.isNullOrEmpty()) {
                try {
                    val showAd = arguments?.getBundle("EXTRA_VIEW_TREASATION")
                    binding.contioneTranslate.transitionName = showAd?.getString("android:transition:sharedElement")
                    val animation = ScaleAnimation(
                        0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f
                    )
                    animation.duration = 500
                    binding.contioneTranslate.startAnimation(animation)
                } catch (e: Exception) {
                }
            }
            Handler(Looper.getMainLooper()).postDelayed({
                // With no translation to show, the keyboard comes up for typing.
                if (translatedInComing.element.isNullOrEmpty()) TextEnterKeyboardRunnable(this, 1).run()
            }, 1000)
        }
        // Incoming text fills the field, and the cursor moves to its end; for "hello" the
        // selection is 5.
        if (textInComing != null && !textInComing.contentEquals("")) {
            binding.writeSomethingDiloag.setText(textInComing)
            binding.writeSomethingDiloag.setSelection(
                binding.writeSomethingDiloag.text.toString().length
            )
        }

        binding.btnTranslate.setOnClickCallback(TextEnterResultHandler(this, 0))
        binding.cancleTextNewDialog.setOnClickListener(TextEnterClickListener(this, 2))
        binding.languageFrom.setOnClickListener(TextEnterClickListener(this, 3))
        binding.languageTo.setOnClickListener(TextEnterClickListener(this, 4))
        binding.fromToFrag.setOnClickListener(TextEnterClickListener(this, 5))
        binding.recordVoiceInputDialog.setOnClickListener(TextEnterClickListener(this, 6))
        binding.textPasteFrag.setOnClickListener(TextEnterClickListener(this, 7))

        val onTranslated = TextEnterResultHandler(this, 1)
        // The view model is the home's: the last panel's translation, handed to a new observer
        // first, is not this panel's.
        var earlier = viewModel.translatedText.value != null
        // earlier is captured by the lambda, so only the first delivery is dropped when a value
        // already existed. For example, a stale "hola" is ignored and a later "bonjour" is
        // handled. When there was no value, every emission reaches onTranslated.
        viewModel.translatedText.observe(this) { if (earlier) earlier = false else onTranslated(it) }
    }

    /**
     * Commits with commitAllowingStateLoss so that showing after the state is saved does not
     * throw. Any other failure is swallowed, and the dialog then does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ignored: Exception) {
        }
    }

    /** The stored pair's names on the panel's language buttons. */
    fun showLanguageNames() {
        // setLanguage fills both language TextViews from the activity and returns the pair. Its
        // names then pass through shortenLanguageName before being set on the buttons.
        val selectedLanguage = activity?.let { it.setLanguage(binding.transFromFrag, binding.transToFrag) }

        binding.transFromFrag.text = shortenLanguageName(selectedLanguage?.fromLanguageName.toString())
        binding.transToFrag.text = shortenLanguageName(selectedLanguage?.toLanguageName.toString())
    }

    /**
     * Undoes showSpeakingAnimation on this panel. It also resets the result dialog's speak icon
     * and animation when a holder exists, and a holder without a binding throws there, which is
     * swallowed.
     */
    fun resetSpeakButton() {
        binding.speakAnimNewFragment.visibiltyGone()
        binding.speakAnimNewFragment.cancelAnimation()
        binding.mImageSpeak.visibiltyVisible()

        try {
            translationDialog?.let { holder ->
                holder.binding!!.speackTextInputDiloag.setImageResource(R.drawable.ic_speak)
                holder.binding!!.speakAnimResult.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    fun translateInput(canTriggerAd: Boolean) {
        val activity = activity
        // Returns without acting when the fragment is detached or its activity is finishing.
        if (activity == null || getActivity() == null || activity.isFinishing) return

        try {
            val modelState = ModelDownloadState.NotAVALABLE
            // Each side is marked DOWNLOAD when the view model supports the stored code and
            // NOTDOWNLAODED otherwise. For example, a supported "en" with an unsupported "xx"
            // gives DOWNLOAD and NOTDOWNLAODED.
            val modelDownloadOfLangFrom = if (viewModel.isSupportedLanguage(
                    TinyDB.getInstance(context).getString("from")
                )
            ) {
                ModelDownloadState.DOWNLOAD
            } else {
                ModelDownloadState.NOTDOWNLAODED
            }

            val modelDownloadOfLangTo = if (viewModel.isSupportedLanguage(
                    TinyDB.getInstance(context).getString("to")
                )
            ) {
                ModelDownloadState.DOWNLOAD
            } else {
                ModelDownloadState.NOTDOWNLAODED
            }

            val languageFrom = TinyDB.getInstance(context).getString("from")
            val languageTo = TinyDB.getInstance(context).getString("to")
            // Empty while offline: the pair then needs its offline models.
            val requestTag = ConnectivityUtils.getConnectivityStatusString(requireContext())
            // The constructor arguments are positional: the tag 2 and "OCRTo" come first, then the
            // stored codes, MainActivity's language lists and the two states computed above.
            val selectedLanguages = TranslationPair(
                2,
                "OCRTo",
                languageFrom,
                languageTo,
                MainActivity.languagesFrom,
                MainActivity.languagesTo,
                modelDownloadOfLangFrom,
                modelDownloadOfLangTo
            )

            fromLang = TinyDB.getInstance(context).getString("from")
            toLang = TinyDB.getInstance(context).getString("to")
            // The fields are refreshed here, so TextTranslateCallback can read the current pair
            // and input from this fragment.
            inputText = binding.writeSomethingDiloag.text.toString()
            context?.let { ctx ->
                val text = inputText
                // Empty input shows a toast and starts no identification. Whitespace alone counts
                // as input here, unlike in translateWithAd.
                if (text != null && text.length != 0) {
                    val identifier = LanguageIdentification.getClient()
                    val task = identifier.identifyLanguage(inputText!!)
                    val callback = TextTranslateCallback(this, canTriggerAd, requestTag, activity, ctx, selectedLanguages)
                    // A language that cannot be told is undetermined: the stored pair is kept.
                    task.addOnSuccessListener { code -> callback(code) }
                        .addOnFailureListener { callback("und") }
                        .addOnCompleteListener { identifier.close() }
                    // The keyboard hides as soon as identification starts, before its result
                    // arrives.
                    ActivityUtils.hideSoftKeyboard(getActivity())
                    return
                }
                Toast.makeText(context, getString(R.string.t_empty_string), Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Input that is empty after trimming, such as "   ", skips the ad logic. It then shows a toast
     * unless skipEmptyToast is true. With text but no mainActivity, the method returns silently.
     */
    fun translateWithAd(skipEmptyToast: Boolean, callBack: ((Any?) -> Any?)?) {
        val repository = this.repository
        try {
            if (binding.writeSomethingDiloag.text.toString().trim().length != 0) {
                val activity = mainActivity

                if (activity != null) {
                    val rewardedMGCTYPEAd =
                        AdConfigManager.CHAT_REWARDED_TYPE.configLoader.fetchAdConfigFromRemoteNew("CHAT_REWARDED_TYPE")
                    printLog("AppIapLogic", "Inside repository.chatCountLimit " + repository.chatCountLimit)
                    printLog("AppIapLogic", "Inside repository.chatCount " + repository.chatCount)
                    // Non-premium users whose chat count has reached the limit go through the
                    // rewarded path when the config allows it. With a limit of 5, a count of 5
                    // opens the rewarded sheet, while a count of 4 takes the interstitial path.
                    if (!repository.prefs.getBoolean("is_premium") && rewardedMGCTYPEAd != null && rewardedMGCTYPEAd.isAdShow && repository.chatCountLimit <= repository.chatCount) {
                        printLog("CHECK_SCENARIO", "Inside IF Show Rewarded AD Scenario 101")
                        if (activity.isInternetConnected()) {
                            printLog("CHECK_SCENARIO", "isInternetConnected")
                            showRewardedAd(TextEnterTranslateAction(this, callBack, 0))
                            return
                        }
                        // Offline at the limit, only an analytics event is logged and no
                        // translation is started.
                        logAdEvent(activity, "No Internet Connection")
                        return
                    }
                    // Below the limit, the translate action (tag 1) runs after any qualifying
                    // interstitial, or at once when none qualifies.
                    showInterstitialThen(TextEnterTranslateAction(this, callBack, 1))
                    return
                }
                return
            }
            if (skipEmptyToast) {
                return
            }
        } catch (e: Exception) {
            android.util.Log.e("CHECK_EXCEPTION", "translation fails - " + e.message)
            return
        }
        try {
            Toast.makeText(
                getActivity(), getString(R.string.t_empty_string), Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
        }
    }

    /**
     * The message and non-cancelable state are applied on each call. The dialog is shown, and the
     * shared progress flag set, only when it is not already showing, so repeated calls do not
     * stack dialogs.
     */
    fun showProgressDialog() {
        try {
            mProgressDialog.setCancelable(false)
            mProgressDialog.setMessage(getString(R.string.please_wait))

            if (!mProgressDialog.isShowing) {
                MainActivity.progressDialogShow = true
                mProgressDialog.show()
            }
        } catch (e: Exception) {
        }
    }
}
