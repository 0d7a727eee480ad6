/*
 * Translates text passed in from other apps or the clipboard inside a full-screen, dialog-styled
 * screen, and lets the user edit, paste, speak, copy and re-translate it. onCreate reads the
 * incoming text and cleans it. ML Kit language identification then stores the detected source code
 * in TinyDB, and a TranslateTextFree task reads both language codes back from TinyDB, shows the
 * result and saves a history row. Language choices live in TinyDB as code/name pairs for each
 * side. The picker dialog writes them in onItemClickCountery and sends a local "clicked"
 * broadcast, and mMessageReceiver refreshes both labels from that broadcast. The layout switches
 * between an entry card (showEnterTextView) and a result card (showTranslationView), and
 * setBelowConstraintEmptyView keeps the tap-to-close area below whichever card is shown.
 */
package translate.speech.text.translation.voicetranslator.activities

import timber.log.Timber

import adapters.LanguageListAdapter
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.cloud.translate.Translate
import com.google.cloud.translate.TranslateOptions
import com.google.gson.Gson
import com.google.mlkit.nl.languageid.LanguageIdentification
import app.binding.CopyDialogueBinding
import app.binding.SpinnerDialogBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import network.ConnectivityUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.AppState
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import translate.speech.text.translation.voicetranslator.adapters.CountryNameAdapter
import adapters.HistoryAdapter
import translate.speech.text.translation.voicetranslator.appUntils.TextToSpeachHelper
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.getClipboardText
import translate.speech.text.translation.voicetranslator.appUntils.getCurrentDateText
import translate.speech.text.translation.voicetranslator.appUntils.logMemoryInfo
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.appUntils.showRatingIfDue
import translate.speech.text.translation.voicetranslator.model.CountryName
import translate.speech.text.translation.voicetranslator.model.LanguageCatalog
import translate.speech.text.translation.voicetranslator.repository.data.FirebaseRemoteConfigData
import translate.speech.text.translation.voicetranslator.repository.data.RemoteAdSettings
import translate.speech.text.translation.voicetranslator.service.MytextcopyingService
import translate.speech.text.translation.voicetranslator.appUntils.ActivityUtils
import app.viewmodel.HomeViewModel

/**
 * Silences deprecation warnings for AsyncTask, onBackPressed, getRunningServices and
 * toggleSoftInput, all used below.
 */
@Suppress("DEPRECATION")
class ClipboardDialogueActivity : BaseActivity(), CountryNameAdapter.ItemListener,
    HistoryAdapter.ItemListener {

    /**
     * Injected by Koin. Used for the premium flags, the remote ad config JSON and saving history
     * rows.
     */
    val myModel: HomeViewModel by viewModel()
    private var _binding: CopyDialogueBinding? = null
    /**
     * Throws if read before onCreate assigns _binding, so every listener and task below relies on
     * onCreate having run first.
     */
    private val binding get() = _binding!!
    /**
     * Last translated text, set by both tasks' onPostExecute. The output speak button reads it,
     * and speaking is refused while it is null or empty.
     */
    var clipboard_output: String? = null
    var view: View? = null
    /**
     * Assigned only inside languageDialogue. onItemClickCountery dismisses it, so that callback is
     * only valid after a picker has been opened.
     */
    lateinit var dialog: Dialog
    var languagecode: String? = null
    var fromlanguagecode: String? = null
    var tolanguage: String? = null
    var fromlanguage: String? = null
    var clipboardinput: String? = null
    var texttospeach: TextToSpeachHelper? = null
    /**
     * True while showkeyboard has raised the keyboard. onBackPressed then hides the keyboard
     * instead of leaving, and showTranslationView clears the flag.
     */
    var isEditTxtHasFocus = false
    /**
     * Both default to "en" but are overwritten from TinyDB in each task's doInBackground, on the
     * background thread, before translating.
     */
    private var mLanguageCodeFrom = "en"
    private var mLanguageCodeTo = "en"
    /**
     * clipbuttonTrans only starts a TranslateText run when this is non-null.
     */
    var text_fromtextchange: String? = null
    private var mInputMethodManager: InputMethodManager? = null
    internal var itemLists: LanguageCatalog = LanguageCatalog

    /**
     * Records which label opened the picker. onItemClickCountery writes the target pair for
     * TO_LANG_SELECTION and the source pair for FROM_LANG_SELECTION; the initial empty string
     * matches neither, so nothing is stored.
     */
    var languageSelection:String=""
    val FROM_LANG_SELECTION="fromLangSelection"
    val TO_LANG_SELECTION="toLangSelection"

    /*Setting Clicks*/
    fun activityclicks() {
        // Opens the picker for the target side, passing the stored target name so the list starts
        // scrolled to it.
        binding.cbOutputTextLang.setOnClickListener {
            languageSelection= TO_LANG_SELECTION
            val langCode = TinyDB.getInstance(this).getString("tolangname_clicp_board")
            languageDialogue(langCode)
            Timber.tag("ClipA_transt_lang_clck")
                .d("ClipActivity translate optting is Selected ")
        }
        // Same as above for the source side, using the stored source name.
        binding.cbInputTextLang.setOnClickListener {
            languageSelection= FROM_LANG_SELECTION
            val langCode = TinyDB.getInstance(this).getString("from_langname_cb")
            languageDialogue(langCode)
            Timber.tag("ClipA_transt_lang_clck")
                .d("ClipActivity translate optting is Selected ")
        }
        // Hands the current source text to MainActivity in a cleared new task and closes this
        // screen; dIcon2 and titledi start the same intent without calling finish.
        binding.dIcon.setOnClickListener {
            val txt = mainIntentWithClipText()
            startActivity(txt)
            finish()
        }
        binding.dIcon2.setOnClickListener {
            val txt = mainIntentWithClipText()
            startActivity(txt)
        }
        // Tapping the read-only source text switches to the editable card, copies the text across
        // and places the cursor at its end.
        binding.enterTextClipboard.setOnClickListener {
            showEnterTextView()
            binding.enterTextClipboard3.setText(binding.enterTextClipboard.text)
            binding.enterTextClipboard3.setSelection(binding.enterTextClipboard.text.toString().length)
        }
        // Pastes clipboard text into the editor and swaps the paste button for the translate
        // button; with nothing on the clipboard only a toast is shown.
        binding.pasteBtnCb.setOnClickListener {
            try {
                if (getClipboardText(this).isNotEmpty() && getClipboardText(this) != null) {
                    binding.enterTextClipboard3.setText(getClipboardText(this))
                    binding.enterTextClipboard3.setSelection(binding.enterTextClipboard3.length())
                    binding.translateBtnCb.visibility = View.VISIBLE
                    binding.pasteBtnCb.visibility = View.INVISIBLE
                } else {
                    Toast.makeText(this, getString(R.string.no_txt_selected), Toast.LENGTH_SHORT)
                        .show()
                }
            } catch (e: Exception) {
            }
        }
        // Both buttons empty the editor and return to the entry card. The TextWatcher then shows
        // paste and hides translate, because the text is now empty.
        binding.btnClear.setOnClickListener {
            binding.enterTextClipboard3.text?.clear()
            showEnterTextView()
        }
        binding.btnNewTranslation.setOnClickListener {
            binding.enterTextClipboard3.text?.clear()
            showEnterTextView()
        }
        binding.translateBtnCb.setOnClickListener {
            showTranslationView()
        }
        binding.titledi.setOnClickListener {
            val txt = mainIntentWithClipText()
            startActivity(txt)
        }
        // Any source-side playback is stopped first, so only one side animates at a time. The
        // output text is then identified; ML Kit's "und" (undetermined) falls back to "en". The
        // animation is shown only when the TTS helper supports the language, but speaking is
        // requested either way.
        binding.cbSpeakTextOutput.setOnClickListener {
            if (binding.speakAnimFromCb.visibility == View.VISIBLE) {
                texttospeach?.stopSpeaking()
                binding.speakAnimFromCb.visibility = View.GONE
                binding.cbSpeakTextInput.visibility = View.VISIBLE
            }
            if (clipboard_output?.isEmpty() == true || clipboard_output == null) {
                Toast.makeText(this, getString(R.string.t_empty_string), Toast.LENGTH_SHORT).show()
            } else {
                val languageIdentifier = LanguageIdentification.getClient()
                val result: Task<String> =
                    languageIdentifier.identifyLanguage(clipboard_output!!)
                // Closes the identifier once the task finishes, whether it succeeded or failed.
                result.addOnCompleteListener { languageIdentifier.close() }
                result.addOnSuccessListener(OnSuccessListener { languageCode: String ->
                    if (!languageCode.contentEquals("und")) {
                        if (texttospeach?.checkIsLangSupported(languageCode) == true) {
                            binding.cbSpeakTextOutput.visibility = View.INVISIBLE
                            binding.speakAnimToCb.visibility = View.VISIBLE
                            binding.speakAnimToCb.playAnimation()
                        }
                        texttospeach?.setLangAndSpeakOut(languageCode, clipboard_output)
                    } else {
                        if (texttospeach?.checkIsLangSupported("en") == true) {
                            binding.cbSpeakTextOutput.visibility = View.INVISIBLE
                            binding.speakAnimToCb.visibility = View.VISIBLE
                            binding.speakAnimToCb.playAnimation()
                        }
                        texttospeach?.setLangAndSpeakOut("en", clipboard_output)
                    }
                })
                    .addOnFailureListener {
                        try {
                            Toast.makeText(this, getString(R.string.not_supported), Toast.LENGTH_SHORT)
                                .show()
                        }catch (_: Exception){

                        }
                    }
            }
            Timber.tag("ClipA_specking_btn_clck")
                .d("Clip Activity Specking button is clicked ")
        }
        // Mirror of the output speak button for the source text: it stops output playback first
        // and falls back to "en" on "und".
        binding.cbSpeakTextInput.setOnClickListener {
            if (binding.speakAnimToCb.visibility == View.VISIBLE) {
                texttospeach?.stopSpeaking()
                binding.speakAnimToCb.visibility = View.GONE
                binding.cbSpeakTextOutput.visibility = View.VISIBLE
            }
            if (binding.enterTextClipboard.text.isNullOrEmpty()) {
                Toast.makeText(this, getString(R.string.t_empty_string), Toast.LENGTH_SHORT).show()
            } else {
                val languageIdentifier = LanguageIdentification.getClient()
                val result: Task<String> =
                    languageIdentifier.identifyLanguage(binding.enterTextClipboard.text.toString())
                result.addOnCompleteListener { languageIdentifier.close() }
                result.addOnSuccessListener(OnSuccessListener { languageCode: String ->
                    if (!languageCode.contentEquals("und")) {
                        if (texttospeach?.checkIsLangSupported(languageCode) == true) {
                            binding.cbSpeakTextInput.visibility = View.INVISIBLE
                            binding.speakAnimFromCb.visibility = View.VISIBLE
                            binding.speakAnimFromCb.playAnimation()
                        }
                        texttospeach?.setLangAndSpeakOut(languageCode, binding.enterTextClipboard.text.toString())
                    } else {
                        if (texttospeach?.checkIsLangSupported("en") == true) {
                            binding.cbSpeakTextInput.visibility = View.INVISIBLE
                            binding.speakAnimFromCb.visibility = View.VISIBLE
                            binding.speakAnimFromCb.playAnimation()
                        }
                        texttospeach?.setLangAndSpeakOut("en", binding.enterTextClipboard.text.toString())
                    }
                })
                    .addOnFailureListener {
                        try {
                            Toast.makeText(this, getString(R.string.not_supported), Toast.LENGTH_SHORT)
                                .show()
                        }catch (_: Exception){

                        }
                    }
            }
            Timber.tag("ClipA_specking_btn_clck")
                .d("Clip Activity Specking button is clicked ")
        }
    }

    /**
     * Builds a MainActivity intent with CLEAR_TASK and NEW_TASK. The "ClipBoardText" extra is
     * added only when the source text is non-empty, so an empty field sends no extra at all.
     */
    private fun mainIntentWithClipText(): Intent {
        val txt = Intent(this, MainActivity::class.java)
        txt.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK
        if (binding.enterTextClipboard.text.toString().isNotEmpty()) {
            txt.putExtra("ClipBoardText", binding.enterTextClipboard.text.toString())
        }
        return txt
    }

    /**
     * Cuts a display name at its first "(": "Chinese (Simplified)" becomes "Chinese " with its
     * trailing space kept, and names without "(" are returned whole.
     */
    private fun getLangSubstring(str: String) =
        if (str.contains("(")) str.substring(startIndex = 0, endIndex = str.indexOf("(")) else str

    /**
     * Matches by fully qualified class name against the running-service list and returns false
     * when nothing matches.
     */
    private fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Builds a new picker dialog on every call and keeps it in the dialog field. strng is the
     * currently selected name, which is passed to the adapter and used to pick the initial scroll
     * position.
     */
    private fun languageDialogue(strng: String) {
        val view1 = SpinnerDialogBinding.inflate(LayoutInflater.from(this@ClipboardDialogueActivity))
        val searchview = view1.searchView
        val recyclerview = view1.rec
        val dialog = Dialog(this@ClipboardDialogueActivity)
        this.dialog = dialog
        dialog.setContentView(view1.root)
        // A transparent background, so only the inflated layout's own shape is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

        // Swaps the title toolbar for the search bar and focuses the search field.
        view1.srch.setOnClickListener {
            searchview.requestFocus()
            view1.toolbarLangSelectionClipboard.visibility = View.GONE
            view1.topConstrientSearch.visibility = View.VISIBLE
        }
        // Clearing the query also fires onQueryTextChange with "", which restores the full list
        // before the toolbar comes back.
        searchview.findViewById<ImageView>(R.id.search_close_btn).setOnClickListener {
            searchview.setQuery("", false)
            view1.toolbarLangSelectionClipboard.visibility = View.VISIBLE
            view1.topConstrientSearch.visibility = View.GONE
        }
        view1.ivSearchBack.setOnClickListener {
            view1.toolbarLangSelectionClipboard.visibility = View.VISIBLE
            view1.topConstrientSearch.visibility = View.GONE
        }
        view1.btnBackAppLangClipboard.setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        view1.aboveContainer.setOnClickListener {
            view1.aboveContainer.visibility = View.GONE
            searchview.visibility = View.VISIBLE
            searchview.isIconified = false
            searchview.requestFocus()
        }
        view1.imageViewClose.setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        // The first adapter shows the complete catalog. Filtering later replaces the adapter
        // instead of updating this one.
        val golist = itemLists.getCountryNames()

        recyclerview.adapter =
            LanguageListAdapter(this@ClipboardDialogueActivity, golist, this@ClipboardDialogueActivity, strng)
        recyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Keeps the last index whose name equals strng, ignoring case. It stays 0 when nothing
        // matches, so the list then opens at the top.
        var mPos = 0

        try {
            itemLists.getCountryNames().forEachIndexed { index, countryName ->
                if (countryName.countryName.equals(strng, true)) {
                    mPos = index
                }
            }
            recyclerview.scrollToPosition(mPos)
        } catch (_: Exception) {
        }

        searchview.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Rebuilds the adapter on every keystroke with names containing the query, ignoring
            // case: "an" keeps every name with "an" anywhere in it. Returning false leaves
            // SearchView's default handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                val tempList = itemLists.getCountryNames()

                val filteredList = tempList.filter { item ->
                    item.countryName.contains(newText, ignoreCase = true)
                }.toCollection(ArrayList())
                view1.rec.adapter =
                    LanguageListAdapter(this@ClipboardDialogueActivity, filteredList, this@ClipboardDialogueActivity, strng)

                // Scroll to the position of the selected language
                try {
                    // Recomputed for the filtered list, since the selected name's index there
                    // differs from its index in the full catalog. It is 0 when the name was
                    // filtered out.
                    var mPosInner = 0
                    filteredList.forEachIndexed { index, countryName ->
                        if (countryName.countryName.equals(
                                strng,
                                true
                            )
                        ) {
                            mPosInner = index
                        }
                    }
                    view1.rec.scrollToPosition(mPosInner)
                }catch (_:Exception){

                }
                return false
            }
        })
        // Skips showing a window while the activity is finishing.
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * Scans the whole catalog, so the last entry with this code wins. Returns "" (never null) for
     * an unknown code. The greedy regex removes everything from the first "(" to the last ")":
     * "English (US)" becomes "English ".
     */
    fun getlanguagename(lng: String): String? {
        var languagestring = ""
        itemLists.getCountryNames().forEach {
            if (it.countryCode.contentEquals(lng)) {
                languagestring = it.countryName
            }
        }
        return if (languagestring.contains("\\(.*\\)".toRegex())) languagestring.replace(
            "\\(.*\\)".toRegex(),
            ""
        ) else languagestring
    }

    /**
     * emptyView fills the space below the visible card, and tapping it finishes the activity. true
     * anchors it below the entry card, false below the result card's button row.
     */
    private fun setBelowConstraintEmptyView(isEnterTextViewShow: Boolean) {
        val empty = binding.emptyView
        val layoutParam = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        if (isEnterTextViewShow) {
            layoutParam.addRule(RelativeLayout.BELOW, R.id.cv_enter_text)
        } else {
            layoutParam.addRule(RelativeLayout.BELOW, R.id.cb_btn_parent)
        }
        empty.layoutParams = layoutParam
    }

    /**
     * Hides the result card and shows the entry card. Translate stays hidden until the TextWatcher
     * sees text, and paste shows only when the clipboard has text. Any ongoing speech is stopped.
     */
    private fun showEnterTextView() {
        binding.cardtop.visibility = View.GONE
        binding.cbBtnParent.visibility = View.GONE
        binding.cvEnterText.visibility = View.VISIBLE
        binding.translateBtnCb.visibility = View.INVISIBLE
        showkeyboard()
        if (getClipboardText(this).isEmpty()) {
            binding.pasteBtnCb.visibility = View.GONE
        } else {
            binding.pasteBtnCb.visibility = View.VISIBLE
        }
        setBelowConstraintEmptyView(true)
        if (texttospeach?.isSpecking() == true) {
            texttospeach?.stopSpeaking()
        }
    }

    /**
     * Identification and translation start only for non-empty editor text, but the switch back to
     * the result card happens regardless. Because identification is asynchronous, the shimmer
     * stays until TranslateTextFree's onPostExecute stops it.
     */
    private fun showTranslationView() {
        try {
            if (!binding.enterTextClipboard3.text.toString().equals("", ignoreCase = true)) {
                binding.shimmerViewContainer.startShimmer()
                val languageIdentifier = LanguageIdentification.getClient()
                val inputter = binding.enterTextClipboard3.text.toString()
                val result: Task<String> = languageIdentifier.identifyLanguage(inputter)
                result.addOnCompleteListener { languageIdentifier.close() }
                result.addOnSuccessListener(OnSuccessListener { languageCode: String ->
                    if (!languageCode.contentEquals("und")) {
                        // A detected language replaces both the stored source code and name, so
                        // TranslateTextFree picks it up. On "und" the previously stored source
                        // code is kept.
                        binding.enterTextClipboard.setText(binding.enterTextClipboard3.text)
                        TinyDB.getInstance(this).putString("from_clicp_board", languageCode)
                        TinyDB.getInstance(this).putString("from_langname_cb", getlanguagename(languageCode))
                        binding.cbInputTextLang.text = getLangSubstring(getlanguagename(languageCode)!!)
                        TranslateTextFree().execute(binding.enterTextClipboard.text.toString())
                    } else {
                        binding.enterTextClipboard.setText(binding.enterTextClipboard3.text)
                        TranslateTextFree().execute(binding.enterTextClipboard.text.toString())
                    }
                })
            }
            binding.cardtop.visibility = View.VISIBLE
            binding.cbBtnParent.visibility = View.VISIBLE
            binding.cvEnterText.visibility = View.GONE
            isEditTxtHasFocus = false
            // Uses the manager captured by showkeyboard. It is null if the keyboard was never
            // shown, and the safe call then does nothing.
            mInputMethodManager?.hideSoftInputFromWindow(binding.enterTextClipboard3.windowToken, 0)
            setBelowConstraintEmptyView(false)
        } catch (_: Exception) {
        }
    }

    /**
     * Forces the keyboard up for the editor and keeps the manager so later calls can hide it
     * again.
     */
    private fun showkeyboard() {
        isEditTxtHasFocus = true
        binding.enterTextClipboard3.requestFocus()
        mInputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        mInputMethodManager!!.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Runs before onCreate. The app language is defaulted to "en" on first use before setAppLocale
     * applies the stored choice.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        if (TinyDB.getInstance(this).getString("app_selected_lang").isEmpty()) {
            TinyDB.getInstance(this).putString("app_selected_lang", "en")
        }
        val selectedLang = TinyDB.getInstance(this).getString("app_selected_lang")
        setAppLocale(this, selectedLang)
    }

    override fun finish() {
        try {
            Timber.tag("ClipBoardA_Exit").d("ClipBoardA Activity Exit")
        } catch (e: Exception) {
        }
        super.finish()
    }

    /**
     * The first back press while the keyboard is up only hides it. Otherwise showRatingIfDue may
     * show its prompt and consume the press, and only when it reports false does the normal back
     * handling run.
     */
    override fun onBackPressed() {
        if (isEditTxtHasFocus) {
            mInputMethodManager?.hideSoftInputFromWindow(binding.enterTextClipboard3.windowToken, 0)
            isEditTxtHasFocus = false
        } else {
            val isRatingDone = showRatingIfDue(this, "clip_board")
            if (!isRatingDone) {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must be set before setContentView and before activityclicks, because every
        // listener reads binding.
        _binding = CopyDialogueBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        applySystemBarsPadding(binding.root)
        logMemoryInfo(this)
        // Stretches the window to full screen with the transparent colour, so the dialog-like
        // layout sits over whatever app was on screen.
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        window.setBackgroundDrawableResource(R.color.trans)
        fromlanguage = TinyDB.getInstance(this).getString("from_langname_cb")
        tolanguage = TinyDB.getInstance(this).getString("tolangname_clicp_board")
        Timber.tag("ClipA_Started").d("ClipBoardActivity is started")

        // check tolanguage and set code and Name from Tinydb
        if (TinyDB.getInstance(this).getString("tolangname_clicp_board").equals("")) {
            TinyDB.getInstance(this).putString("to_clicp_board", "es")
            TinyDB.getInstance(this).putString("tolangname_clicp_board", getString(R.string.default_langTo))
            binding.cbOutputTextLang.text = getLangSubstring(getString(R.string.default_langTo))
        } else {
            binding.cbOutputTextLang.text = getLangSubstring(TinyDB.getInstance(this).getString("tolangname_clicp_board"))
        }

        // check fromlanguage and set code and Name from Tinydb
        if (TinyDB.getInstance(this).getString("from_langname_cb").equals("")) {
            TinyDB.getInstance(this).putString("from_clicp_board", "en")
            TinyDB.getInstance(this).putString("from_langname_cb", getString(R.string.default_languagefrom))
            binding.cbInputTextLang.text = getLangSubstring(getString(R.string.default_languagefrom))
        } else {
            binding.cbInputTextLang.text = getLangSubstring(TinyDB.getInstance(this).getString("from_langname_cb"))
        }
        activityclicks()
        try {
            // Construction failures are swallowed, leaving texttospeach null; every use below goes
            // through a safe call.
            texttospeach = TextToSpeachHelper(this, null)
        } catch (_: Exception) {

        }
        // Stays "" when the "clipValue" extra is missing, because the cast of null throws and is
        // caught.
        var e = ""
        try {
            e = intent!!.getStringExtra("clipValue") as String
        } catch (_: Exception) {
        }
        // Removes | ? * # < and collapses each whitespace run into one space: "Hi?\n\n there#"
        // becomes "Hi there".
        binding.enterTextClipboard.setText(e.replace("[|?*#<]".toRegex(), "").replace("\\s+".toRegex(), " "))

        // To check language of the passing clipboard text
        clipboardinput = binding.enterTextClipboard.text.toString()
        // Only the detected code is stored here; the source label keeps its stored name.
        // Translation runs whether or not the language was identified.
        if (!clipboardinput.equals("", ignoreCase = true)) {
            binding.shimmerViewContainer.startShimmer()
            val languageIdentifier = LanguageIdentification.getClient()
            val result: Task<String> = languageIdentifier.identifyLanguage(clipboardinput!!)
            result.addOnCompleteListener { languageIdentifier.close() }
            result.addOnSuccessListener(OnSuccessListener { languageCode: String ->
                if (!languageCode.contentEquals("und")) {
                    TinyDB.getInstance(this).putString("from_clicp_board", languageCode)
                    TranslateTextFree().execute(clipboardinput)
                } else {
                    TranslateTextFree().execute(clipboardinput)
                }
            })
        }
        // The receiver that refreshes the language labels is registered only below Android 13, so
        // on newer versions the labels are set directly in onItemClickCountery.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val filter = IntentFilter("clicked")
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(mMessageReceiver, filter)
        }
        // Starts or stops the copy service and records "1" or "0" under service_isStarted.
        binding.turnoff.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                startService(this)
                Timber.tag("ClipA_Service_started").d("ClipActivity service is started")
                TinyDB.getInstance(applicationContext).putString("service_isStarted", "1")
            } else {
                stopLocationService(this)
                Timber.tag("ClipA_Service_stoped").d("ClipActivity service is stoped")
                TinyDB.getInstance(applicationContext).putString("service_isStarted", "0")
            }
        }
        // Copies the translation to the clipboard, or toasts when there is none.
        binding.cbTextOutputCopy.setOnClickListener {
            if (binding.translatedTextClipboard.text == null || binding.translatedTextClipboard.text.isEmpty()) {
                try {
                    Toast.makeText(this, getString(R.string.t_empty_string), Toast.LENGTH_LONG)
                        .show()
                } catch (e: Exception) {
                }
            } else {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Transtext", binding.translatedTextClipboard.text)
                clipboard.setPrimaryClip(clip)
                try {
                    Toast.makeText(this, getString(R.string.text_coped), Toast.LENGTH_SHORT).show()

                } catch (e: Exception) {
                }
            }
        }
        // Same as above for the source text.
        binding.cbTextInputCopy.setOnClickListener {
            if (binding.enterTextClipboard.text == null || binding.enterTextClipboard.text!!.isEmpty()) {
                try {
                    Toast.makeText(this, getString(R.string.t_empty_string), Toast.LENGTH_LONG)
                        .show()
                } catch (e: Exception) {
                }
            } else {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Transtext", binding.enterTextClipboard.text)
                clipboard.setPrimaryClip(clip)
                try {
                    Toast.makeText(this, getString(R.string.text_coped), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                }
            }
        }
        binding.clrTxtCb.setOnClickListener {
            binding.enterTextClipboard3.text?.clear()
            binding.clrTxtCb.visibility = View.GONE
        }
        // Runs after the listener is attached. If the service is running, checking the box fires
        // the listener, which writes "1" again; startService skips a second start because it
        // checks first.
        binding.turnoff.isChecked = isMyServiceRunning(MytextcopyingService::class.java)
        // Drives the entry card's buttons: non-empty text hides paste and shows translate and
        // clear; empty text reverses all three.
        binding.enterTextClipboard3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isNotEmpty()) {
                    if (binding.pasteBtnCb.visibility == View.VISIBLE) {
                        binding.pasteBtnCb.visibility = View.GONE
                    }
                    binding.translateBtnCb.visibility = View.VISIBLE
                    binding.clrTxtCb.visibility = View.VISIBLE
                } else {
                    binding.pasteBtnCb.visibility = View.VISIBLE
                    binding.translateBtnCb.visibility = View.INVISIBLE
                    binding.clrTxtCb.visibility = View.GONE
                }
            }

        override fun afterTextChanged(s: Editable?) {}
    })

    // Tapping the area outside the cards closes the screen.
    binding.emptyView.setOnClickListener {
            finish()
        }
    // Uses the API-key path (TranslateText) instead of TranslateTextFree, and does so only when
    // text_fromtextchange is set.
    binding.clipbuttonTrans.setOnClickListener {
        if (text_fromtextchange != null) {
            binding.shimmerViewContainer.startShimmer()
            TranslateText().execute(text_fromtextchange)
        }
    }
        // Remote ad settings are parsed only for non-premium users. Gson yields null for an empty
        // config string, so the settings chain is read with safe calls.
        if (!myModel.repository.prefs.getBoolean("is_premium") &&
            !myModel.repository.prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
        ) {
            val gson = Gson()
            val settings = gson.fromJson(
                myModel.repository.remoteConfig.getString(FirebaseRemoteConfigData.defultString),
                RemoteAdSettings::class.java
            )
            if (settings?.clip_to_copy_native?.show == true) {
            }
        }
        try {
            // Lets long translations scroll inside the text view. The selectable flag is switched
            // off and back on around the measure call.
            binding.translatedTextClipboard.movementMethod = ScrollingMovementMethod()
            binding.translatedTextClipboard.setTextIsSelectable(false)
            binding.translatedTextClipboard.measure(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            binding.translatedTextClipboard.setTextIsSelectable(true)
        } catch (e: Exception) {
        }

        // Receive text shared or selected in other apps
        val intent: Intent = intent
        // Shared or "process text" input arrives as text/plain. Lookup order is the app's own key,
        // then EXTRA_PROCESS_TEXT, then EXTRA_TEXT. Such text replaces any clipValue text and
        // starts its own identification and translation.
        if ("text/plain" == intent.type) {
            var textToBeTranslated = intent.getStringExtra("key_text_to_be_translated")
            if (textToBeTranslated == null) {
                textToBeTranslated =
                    intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)?.toString()
                if (textToBeTranslated == null) {
                    textToBeTranslated =
                        intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString()
                }
            }
            if (!textToBeTranslated.isNullOrEmpty()) {
                binding.enterTextClipboard.setText(
                    textToBeTranslated.replace("[|?*#<]".toRegex(), "")
                        .replace("\\s+".toRegex(), " ")
                )
                clipboardinput = binding.enterTextClipboard.text.toString()
                if (!clipboardinput.equals("", ignoreCase = true)) {
                    binding.shimmerViewContainer.startShimmer()
                    val languageIdentifier = LanguageIdentification.getClient()
                    val result: Task<String> = languageIdentifier.identifyLanguage(clipboardinput!!)
                    result.addOnCompleteListener { languageIdentifier.close() }
                    result.addOnSuccessListener(OnSuccessListener { languageCode: String ->
                        if (!languageCode.contentEquals("und")) {
                            // Unlike the clipValue path, this path stores both the detected code
                            // and its display name and updates the source label.
                            TinyDB.getInstance(this).putString("from_clicp_board", languageCode)
                            TinyDB.getInstance(this).putString("from_langname_cb", getlanguagename(languageCode))
                            binding.cbInputTextLang.text = getLangSubstring(getlanguagename(languageCode)!!)
                            TranslateTextFree().execute(clipboardinput)
                        } else {
                            TranslateTextFree().execute(clipboardinput)
                        }
                    })
                }
            }
        }
        // The service toggle row is hidden on Android 10 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.constraintTog.visibility = View.GONE
        }
    }

    /**
     * Rereads both stored names and trims them for the labels. It fires on each "clicked"
     * broadcast, which isClicked sends after a picker selection.
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val name = TinyDB.getInstance(this@ClipboardDialogueActivity).getString("tolangname_clicp_board")
            binding.cbOutputTextLang.text =
                getLangSubstring(name)

            val fromName = TinyDB.getInstance(this@ClipboardDialogueActivity).getString("from_langname_cb")
            binding.cbInputTextLang.text =
                getLangSubstring(fromName)
        }
    }

    /**
     * Unregisters the receiver and releases the TTS engine before the activity goes away.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        try {
            texttospeach?.shutTTS()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun deletehistory(id: Int, pos: Int) {
    }

    override fun favClick(status: Int, id: Int, pos: Int) {
    }

    /**
     * Local broadcast consumed by mMessageReceiver within this process.
     */
    private fun isClicked() {
        val intent = Intent("clicked")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Uses the cloud Translation client with the key from resources. Only a target language is
     * given, so the service detects the source. Any exception becomes "", which onPostExecute
     * treats as failure.
     */
    inner class TranslateText : AsyncTask<String, Void, String>() {
        override fun doInBackground(vararg input: String): String {
            mLanguageCodeFrom = TinyDB.getInstance(this@ClipboardDialogueActivity).getString("from_clicp_board")
            mLanguageCodeTo = TinyDB.getInstance(this@ClipboardDialogueActivity).getString("to_clicp_board")
            try {
                val translate: Translate = TranslateOptions.newBuilder()
                    .setApiKey(getString(R.string.API_KEY))
                    .build()
                    .service
                return translate.translate(input[0], Translate.TranslateOption.targetLanguage(mLanguageCodeTo)).translatedText
            } catch (e: Exception) {
            }
            return ""
        }

        /**
         * Runs on the main thread. "" stops the shimmer and toasts; otherwise the translation is
         * shown and kept in clipboard_output. No history row is written on this path.
         */
        override fun onPostExecute(result: String) {
            try {
                if (result == "") {
                    binding.shimmerViewContainer.stopShimmer()
                    binding.shimmerViewContainer.visibility = View.GONE
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.translation_not_avalable_t),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    binding.shimmerViewContainer.stopShimmer()
                    binding.shimmerViewContainer.visibility = View.GONE
                    binding.translatedTextClipboard.text = result
                    binding.cbTextOutputParent.visibility = View.VISIBLE
                    clipboard_output = result
                }
            } catch (e: Exception) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.translation_not_avalable_t),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Translates through ActivityUtils with both stored codes. rowString keeps the input so
     * onPostExecute can use it as the history title. A null result fails the non-null assertion
     * and becomes "" like any other error.
     */
    inner class TranslateTextFree : AsyncTask<String, Void, String>() {
        var rowString: String = ""

        override fun doInBackground(vararg input: String): String {
            mLanguageCodeFrom = TinyDB.getInstance(this@ClipboardDialogueActivity).getString("from_clicp_board")
            mLanguageCodeTo = TinyDB.getInstance(this@ClipboardDialogueActivity).getString("to_clicp_board")
            rowString = input[0]
            try {
                return ActivityUtils.translate(rowString, mLanguageCodeFrom, mLanguageCodeTo)!!
            } catch (e: Exception) {
            }
            return ""
        }

        override fun onPostExecute(result: String) {
            try {
                if (result == "") {
                    binding.shimmerViewContainer.stopShimmer()
                    binding.shimmerViewContainer.visibility = View.GONE
                    // On failure the message depends on ConnectivityUtils: an empty status string
                    // shows the permissionasking text, anything else shows the not-available text.
                    if(ConnectivityUtils.getConnectivityStatusString(this@ClipboardDialogueActivity).isEmpty()) {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.permissionasking),
                            Toast.LENGTH_LONG
                        ).show()
                    }else {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.translation_not_avalable_t),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    binding.shimmerViewContainer.stopShimmer()
                    binding.shimmerViewContainer.visibility = View.GONE
                    try {
                        binding.translatedTextClipboard.text = result
                        binding.cbTextOutputParent.visibility = View.VISIBLE
                    } catch (e: Exception) {
                    }
                    clipboard_output = result
                    // Each successful translation is saved with the input as title, both codes, a
                    // time such as "3:05 PM", the current date text and status 0.
                    val df: DateFormat = SimpleDateFormat("h:mm a")
                    val hTable = HistoryTable()
                    hTable.setTitle(rowString)
                    hTable.setTranslation_text(clipboard_output)
                    hTable.setLanguage_to(mLanguageCodeTo)
                    hTable.setLanguage_from(mLanguageCodeFrom)
                    hTable.setTime(df.format(Date()))
                    hTable.setDate(getCurrentDateText(this@ClipboardDialogueActivity))
                    hTable.setStatus(0)
                    myModel.repository.saveHistory(hTable)
                }
            } catch (e: Exception) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.translation_not_avalable_t),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onItemClick(item: HistoryTable?, pos: Int) {
    }

    /**
     * Writes the chosen name and code for whichever side opened the picker and shows the name
     * trimmed at "(". It then broadcasts, dismisses the picker and stops speech. item is assumed
     * non-null.
     */
    override fun onItemClickCountery(item: CountryName?, pos: Int) {
        if (languageSelection==TO_LANG_SELECTION) {
            tolanguage = item!!.countryName
            languagecode = item.countryCode
            TinyDB.getInstance(this).putString("tolangname_clicp_board", tolanguage)
            TinyDB.getInstance(this).putString("to_clicp_board", languagecode)
            binding.cbOutputTextLang.text = getLangSubstring(tolanguage!!)
            Timber.tag("ClipA_transt_lang_selct")
                .d("ClipActivity translate language $tolanguage" + "is selected")
        }else if (languageSelection==FROM_LANG_SELECTION) {
            fromlanguage = item!!.countryName
            fromlanguagecode = item.countryCode
            TinyDB.getInstance(this).putString("from_langname_cb", fromlanguage)
            TinyDB.getInstance(this).putString("from_clicp_board", fromlanguagecode)
            binding.cbInputTextLang.text = getLangSubstring(fromlanguage!!)
        }

        isClicked()
        dialog.dismiss()
        if (texttospeach!= null && texttospeach!!.isSpecking()) {
            texttospeach!!.stopTTS()
        }

    }

    /**
     * Stops speech and routes through onBackPressed, so leaving the screen either hides the
     * keyboard or goes through the rating check and normal back handling, which can finish the
     * activity.
     */
    override fun onPause() {
        texttospeach?.stopTTS()
        onBackPressed()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Stays true from onStart until onStop.
        AppState.isClipboardDialogueVisible = true
    }

    override fun onStop() {
        super.onStop()
        AppState.isClipboardDialogueVisible = false
    }

    /**
     * The inner startService(intent) call resolves to the framework Context method, not this
     * overload. It starts the copy service only when it is not already running, and errors are
     * swallowed.
     */
    fun startService(activity: Activity) {
        try {
            if (!isMyServiceRunning(MytextcopyingService::class.java)) {
                val intent = Intent(activity.baseContext, MytextcopyingService::class.java)
                startService(intent)
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Stops the copy service through the given context; errors are swallowed.
     */
    fun stopLocationService(mContext: Context) {
        try {
            mContext.stopService(Intent(mContext, MytextcopyingService::class.java))
        } catch (e: Exception) {
        }
    }

    /**
     * Restores the speak icons on the main thread once playback ends. The source side is checked
     * first; if its animation is not visible, the output side is reset instead.
     */
    fun textToSpeechEnd() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                if (binding.speakAnimFromCb.visibility == View.VISIBLE) {
                    binding.cbSpeakTextInput.visibility = View.VISIBLE
                    binding.speakAnimFromCb.visibility = View.GONE
                } else {
                    binding.cbSpeakTextOutput.visibility = View.VISIBLE
                    binding.speakAnimToCb.visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
                e.toString()
            }
        }
    }
}
