/*
 * Shows the phrases of one phrase-book category, grouped by section, in a list that can be
 * filtered from the toolbar search, read aloud, copied, shared or saved as a favorite. onCreate
 * binds the views and asks AppViewModel for the category's sections. Its liveData observer then
 * fetches each section's phrases on the IO dispatcher and hands the result to PhraseBookAdapter.
 * listOfFinalData holds the loaded sections, and localList holds a copy that search filters from
 * and restores. Source and target language codes come from TinyDB under the PhaseBook keys, and
 * the activity is its own MainScope, so everything it launches is cancelled in onDestroy.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.binding.ProgressListBinding
import app.viewmodel.AppViewModel
import app.viewmodel.RemoteConfigViewModel
import adapters.PhraseBookAdapter

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import translate.speech.text.translation.voicetranslator.activities.PhraseBookHomeActivity.PhaseBook
import translate.speech.text.translation.voicetranslator.appUntils.AdsFailListners
import translate.speech.text.translation.voicetranslator.appUntils.TextToSpeachHelper
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.getCurrentDateText
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.appUntils.setSearchViewRtl
import translate.speech.text.translation.voicetranslator.appUntils.shareText
import translate.speech.text.translation.voicetranslator.model.AdsPriority
import translate.speech.text.translation.voicetranslator.model.SectionBundle
import translate.speech.text.translation.voicetranslator.model.SectionDataBaseItems

class PhraseBookDetailActivity : BaseActivity(), CoroutineScope by MainScope(),
    AdsFailListners {

    /**
     * Set only in onCreate once every required view is found; reading binding before that throws,
     * because the getter applies !! to this field.
     */
    private var _binding: ProgressListBinding? = null
    private val binding get() = _binding!!

    /**
     * Filled from the "PshareValues" extra with toString(), so a missing extra becomes the text
     * "null" rather than a Kotlin null.
     */
    lateinit var catgId : String
    var adapter: PhraseBookAdapter? = null
    var searchView: SearchView? = null
    var tinyDB: TinyDB? = null
    var speckFromTex: TextToSpeachHelper? = null

    val myModel: AppViewModel by viewModel()
    val favModel: RemoteConfigViewModel by viewModel()

    /**
     * Grows by one SectionBundle per section on each liveData emission and is emptied only in
     * onActivityResult, just before a reload is requested.
     */
    var listOfFinalData: ArrayList<SectionBundle> = ArrayList()
    /**
     * Unfiltered copy of the loaded sections; search filters from it and an empty query puts it
     * back in the adapter.
     */
    var localList: ArrayList<SectionBundle> = ArrayList()
    var nativeEnableCheck: AdsPriority = AdsPriority.None
    /**
     * Request code that onActivityResult must see before it reloads the sections.
     */
    var rCode: Int = 870
    /**
     * Position last given to speakEnd and passed to adapter.updateSelection; it starts at -1 until
     * speakEnd is first called.
     */
    var adapterNum: Int = -1

    override fun admodeAdFail(failCode: Int) {
        val priority = AdsPriority.Admode
    }

    override fun admodeAdSuccess() {
    }

    override fun facebookAdsFail() {
    }

    val isDetailAdapterPosSame: Boolean
        get() = false

    /**
     * Runs before onCreate, so the saved "app_selected_lang" locale is already applied when
     * resources and layouts are loaded.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val tinyDB = TinyDB.getInstance(this)
        val language = tinyDB.getString("app_selected_lang")
        setAppLocale(this, language)
    }

    /**
     * Restyles the SearchView's internal text field, close button and edit frame by their
     * appcompat ids; RestrictedApi is suppressed because SearchAutoComplete is a restricted
     * appcompat class.
     */
    @SuppressLint("RestrictedApi")
    private fun setSeachViewTheme(searchView: SearchView) {
        val searchAutoCompleteTvCarrency0 = searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        searchAutoCompleteTvCarrency0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        searchAutoCompleteTvCarrency0.setTypeface(ResourcesCompat.getFont(this, R.font.roboto_medium))
        searchAutoCompleteTvCarrency0.setTextColor(this.getColor(R.color.txt_clr_primary))
        searchAutoCompleteTvCarrency0.setHintTextColor(this.getColor(R.color.txt_clr_hint))
        val closeIcon = searchView.findViewById<View?>(R.id.search_close_btn) as ImageView
        closeIcon.setImageResource(R.drawable.ic_search_clr_txt_tb)
        // Lifting the width cap lets the expanded search field fill the whole toolbar.
        searchView.maxWidth = Int.Companion.MAX_VALUE
        val frmLayout = searchView.findViewById<LinearLayout>(R.id.search_edit_frame)
        // Setting the edit frame's start margin to zero removes the gap before the query text.
        val frmLLParams: ViewGroup.LayoutParams = frmLayout.getLayoutParams()
        (frmLLParams as LinearLayout.LayoutParams).setMarginStart(0)

        // 1 is the value of View.LAYOUT_DIRECTION_RTL, so the extra RTL setup runs only when the
        // toolbar is laid out right to left.
        if (binding.toolbar.layoutDirection == 1){
            setSearchViewRtl(this, searchView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout views, failing on the first required view that is missing
        val rootView = layoutInflater.inflate(R.layout.activity_phrase_book_detail, null, false)
        // missingId is moved forward before each lookup, so the exception below names the first
        // view that was absent. For example, a missing toolbar leaves it at toolbar_phrase_datail.
        var missingId = R.id.btnBackPhraseDetail
        val backIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.btnBackPhraseDetail)
        if (backIcon != null) {
            missingId = R.id.ic_progress
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.ic_progress)
            if (progressBar != null) {
                missingId = R.id.rslt_not_found_phrase_detail
                val notFoundView = ViewBindings.findChildViewById<View>(rootView, R.id.rslt_not_found_phrase_detail)
                if (notFoundView != null) {
                    val notFoundLayout = notFoundView as ConstraintLayout
                    missingId = R.id.rv_phrase_book_detail
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_phrase_book_detail)
                    if (recyclerView != null) {
                        missingId = R.id.toolbar_phrase_datail
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.toolbar_phrase_datail)
                        if (toolbar != null) {
                            missingId = R.id.tv_phrase_detail
                            val titleText = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_phrase_detail)
                            if (titleText != null) {
                                _binding = ProgressListBinding(
                                    rootView as ConstraintLayout, backIcon, progressBar,
                                    notFoundLayout, recyclerView, toolbar, titleText
                                )
                            }
                        }
                    }
                }
            }
        }
        if (_binding == null) {
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        }
        setContentView(binding.root)

        applySystemBarsPadding(binding.root)

        setSupportActionBar(binding.toolbar)
        // Clears the action bar title so that only the custom titleText shows the category name.
        supportActionBar?.title = null
        speckFromTex = TextToSpeachHelper(getApplicationContext(), null)

        catgId = getIntent().getStringExtra("PshareValues").toString()
        val detailTitle = getIntent().getStringExtra("PhaseTitleValue")
        tinyDB = TinyDB.getInstance(this)

        // The adapter shares the view model's repository, so its data reads go through the same
        // store as this activity.
        adapter = PhraseBookAdapter(myModel.repository)

        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setAdapter(adapter)

        if (catgId != null){
            // Sections are requested for the source language only; they arrive through
            // myModel.liveData, which is observed below.
            myModel.getSectionData(catgId, tinyDB!!.getString(
                PhaseBook.PFrom))
        }

        // Each emission is processed in order: phrases for every section are fetched on IO and
        // awaited, then the UI is updated on the main thread.
        myModel.liveData.observe(this) { list ->
            launch(Dispatchers.Main) {
                async(Dispatchers.IO) {

                    for (section in list as ArrayList<SectionDataBaseItems>){

                        // Each section is paired with its phrases for the current source and
                        // target languages, which are read again from TinyDB on every pass.
                        listOfFinalData.add(
                            SectionBundle(section, myModel.repository.getPhrases(section.section_id,tinyDB!!.getString(PhaseBook.PFrom),tinyDB!!.getString(PhaseBook.PTo)))
                        )
                    }
                }.await()

                // localList is refilled as a copy, so later search filtering never changes the
                // list that was loaded.
                localList.clear()
                localList.addAll(listOfFinalData)
                adapter?.setPhraseItems(listOfFinalData)
                adapter?.notifyDataSetChanged()
                // The progress bar is hidden only after the first data set reaches the adapter.
                binding.progressBar.visibility = View.GONE
            }
        }

        binding.titleText.setText(detailTitle)

        binding.backIcon.setOnClickListener { onBackPressed() }
    }

    /**
     * Stops speech, then queues the selection refresh. Dispatchers.Main posts the launched block,
     * so it runs after this method returns and sees the adapterNum stored on the next line.
     */
    fun speakEnd(adapterNum: Int) {
        if (speckFromTex != null) {
            speckFromTex!!.stopSpeaking()
        }
        textToSpeechEnd(false)
        this.adapterNum = adapterNum
    }

    /**
     * Pushes adapterNum to the adapter on the main thread; exceptions from launching or updating
     * are swallowed, so the call never fails outward.
     */
    fun textToSpeechEnd(isSpeakComplete: Boolean) {
        try {
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    adapter?.updateSelection(adapterNum)

                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stops speech when the screen loses focus and refreshes the adapter selection for the stored
     * adapterNum.
     */
    public override fun onPause() {
        try {
            if (speckFromTex != null) {
                speckFromTex!!.stopTTS()
            }
            textToSpeechEnd(true)
        } catch (_: Exception) {
        }
        super.onPause()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == rCode 
            && resultCode == RESULT_OK 
            && data != null
        ) {

            // Without this clear, the next emission would append the reloaded sections to the old
            // ones.
            listOfFinalData.clear()
            myModel.getSectionData(catgId, tinyDB!!.getString(
                PhaseBook.PFrom))
        }
    }

    public override fun onDestroy() {
        if (speckFromTex != null) {
            speckFromTex!!.shutTTS()
        }
        // Cancels the MainScope, which stops observer work and makeFov coroutines still running
        // after the activity is destroyed.
        cancel()

        super.onDestroy()
    }

    public override fun onBackPressed() {
        // Always returns RESULT_OK with an empty intent, whichever way the user leaves the screen.
        setResult(RESULT_OK, Intent())
        finish()
    }

    /**
     * Speaks in the target language, with its region suffix dropped by removePrefix; nothing
     * happens if the helper is null.
     */
    fun specking(text: String) {
        if (speckFromTex != null) {
            speckFromTex!!.setLangAndSpeakOut(
                removePrefix(tinyDB!!.getString(PhaseBook.PTo)), text)
        }
    }

    fun shareTextPre(text: String) {
        shareText(this, text)
    }

    fun copyToClipBoard(text: String){
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // "Transtext" is only the clip label; the copied content is text.
        val clip = ClipData.newPlainText("Transtext", text)
        clipboard.setPrimaryClip(clip)

        try {
            Toast.makeText(this, getString(R.string.text_coped), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
        }
    }

    /**
     * Saves a phrase pair as a favorite. The pair is added to the in-memory favorite list, then
     * the stored history is checked for a matching row. A match is updated to status 1, and
     * otherwise a new row is saved. Any exception while building the entry is swallowed.
     */
    fun makeFov(stringInput: String, stringoutput: String) {

        try {
            // 45000 marks that no matching history entry was found
            var finalVIlue = 45000
            val h = HistoryTable()
            h.title = stringInput
            h.date = getCurrentDateText(this)
            h.translation_text = stringoutput
            h.language_from = removePrefix(
                tinyDB!!.getString(PhaseBook.PFrom)
            )
            h.language_to = removePrefix(
                tinyDB!!.getString(PhaseBook.PTo)
            )
            // Status 1 is the same value that updateHistoryStatus writes below for an existing
            // row.
            h.status = 1

            // The entry is added to favoriteList before any database work, so checkFavStatus
            // includes it at once.
            favModel.db.favoriteList.add(h)


            launch(Dispatchers.Main) {
                // A row matches on translation text and both languages, ignoring case; the title
                // is not compared. The last match wins, so with matching rows 4 and 12, row 12 is
                // updated.
                for (i in myModel.repository.getAllHistory()) {

                    if (i.translation_text.equals(h.translation_text, ignoreCase = true)
                        && i.language_from.equals(h.language_from, ignoreCase = true)
                        && i.language_to.equals(h.language_to, ignoreCase = true)
                    ) {
                        finalVIlue = i.id
                    }
                }

                // If the activity is finishing once the history scan is done, nothing is written
                // and no toast is shown.
                if (isFinishing()) {
                    return@launch
                }
                if (finalVIlue != 45000) {
                    myModel.repository.updateHistoryStatus(1, finalVIlue, getCurrentDateText(this@PhraseBookDetailActivity))


                    try {
                        Toast.makeText(
                            this@PhraseBookDetailActivity, this@PhraseBookDetailActivity.getString(R.string.translate_added),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (_: Exception) {
                    }
                }
                else{
                    myModel.repository.saveHistory(h)


                    try {
                        Toast.makeText(
                            this@PhraseBookDetailActivity, this@PhraseBookDetailActivity.getString(R.string.translate_added),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (_: Exception) {
                    }
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Returns the view model's in-memory favorite list, which makeFov also appends to.
     */
    fun checkFavStatus(): List<HistoryTable> = favModel.db.favoriteList

    // Drops a region suffix such as "-US", but keeps Chinese codes whole
    fun removePrefix(string: String): String {
        var langtxt = string
        if (langtxt.contains("-")) {
            // Removes the last three characters. For example, "pt-BR" becomes "pt", while "zh-TW"
            // first becomes "zh" and is then restored to "zh-TW".
            val len = langtxt.length - 3
            langtxt = langtxt.take(if (len >= 0) len else 0)
            if (langtxt.contentEquals("zh")) {
                langtxt = string
            }
        }
        return langtxt
    }

    public override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        //Get search view from menu item
        getMenuInflater().inflate(R.menu.lang_selection_menu, menu)
        // menu is nullable, so a null menu gives a null item and skips the expand listener.
        val item = menu?.findItem(R.id.action_search)

        if (item != null) {
            // Both callbacks return true so the action view is allowed to expand and collapse;
            // they only swap the toolbar background.
            item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    binding.toolbar.setBackgroundResource(R.drawable.search_bar_bg)
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    binding.toolbar.setBackgroundColor(getColor(R.color.bg_clr))
                    return true
                }
            })
        }

        //SearchView
        val searchView =
            item?.actionView as SearchView
        setSeachViewTheme(searchView)
        searchView.queryHint = getString(R.string.search)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            // Every keystroke rebuilds the filtered list from localList, never from the previous
            // filter result.
            override fun onQueryTextChange(newText: String): Boolean {

                if (!newText.equals("")) {

                    val filteredList = ArrayList<SectionBundle>()
                    for (section in localList) {
                        val filteredItems = ArrayList<SectionBundle>()
                        // Only the phrase (title) is matched, case-insensitively with Locale.ROOT. Sections
                        // with no hits are left out, not shown empty.
                        for (item in section.items as ArrayList<SectionBundle>) {
                            if (item.title.lowercase(Locale.ROOT).contains(newText.lowercase(Locale.ROOT))) {
                                filteredItems.add(item)
                            }
                        }
                        if (filteredItems.isNotEmpty()) {
                            // Each hit section is rebuilt with its original header and only the
                            // matching phrases.
                            filteredList.add(SectionBundle(section.section, filteredItems))
                        }
                    }

                    // When nothing matches, only the not-found layout is shown; the adapter keeps
                    // whatever list it showed before.
                    if (filteredList.size > 0) {
                        adapter?.setPhraseItems(filteredList)
                        binding.notFoundLayout.setVisibility(View.GONE)
                        return true
                    } else {
                        binding.notFoundLayout.setVisibility(View.VISIBLE)
                        return true
                    }

                }
                else{
                    // An empty query hides the not-found layout and restores the full loaded list.
                    binding.notFoundLayout.setVisibility(View.GONE)
                    adapter?.setPhraseItems((localList))
                }
                return true
            }
        })

        return super.onCreateOptionsMenu(menu)
    }

    private fun setFeedbackCheck24Hr() {
        val saveTime = System.currentTimeMillis()

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = saveTime

        calendar.add(Calendar.HOUR_OF_DAY, 24)

        val newTimeInMillis = calendar.timeInMillis

        TinyDB.getInstance(this)
            .putLong("saveTimeFB24Hr", newTimeInMillis)
    }
}
