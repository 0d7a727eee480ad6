/*
 * Shows the phrase book's category list for a saved source and target language pair, lets the user
 * filter it by text, switch either language and open a category, and runs the ad, feedback and
 * remove-ads prompts around that list. onCreate seeds the language pair and asks CategoryViewModel
 * for categories. A chain of onCategoriesLoaded, onSectionsLoaded and setPhrasesCount then fetches
 * sections one category at a time to fill in phrase counts before handing the list to
 * PhraseBookAdapter. Ad slots and request flags live on the shared myModel.db object and are set
 * and cleared by several methods here. A back press either collapses the search view or walks a
 * fixed cascade of loaded interstitials before finishing, and the count of dismissed interstitials
 * decides in onResume whether the remove-ads sheet appears.
 */
package translate.speech.text.translation.voicetranslator.activities

import adapters.PhraseBookAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.BillingViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import app.ads4.InterstitialLoadCallback
import app.binding.ActivityPhraseBookHomeBinding
import app.dialog.RemoveAdsBottomSheet
import app.camera.FeedbackBottomSheet
import androidx.core.content.res.ResourcesCompat
import translate.speech.text.translation.voicetranslator.appUntils.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.binding.DialogPhraseFeedbackBinding
import network.ConnectivityUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import config.RemoteConfigHolder
import java.util.Calendar
import java.util.Locale
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.CloseAdListener
import translate.speech.text.translation.voicetranslator.appUntils.CloseAdListenerFaceBook
import translate.speech.text.translation.voicetranslator.appUntils.RemoveAdsAction
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.isNetworkAvailable
import translate.speech.text.translation.voicetranslator.appUntils.loadPhraseNativeAd
import translate.speech.text.translation.voicetranslator.appUntils.logAdEvent
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.appUntils.memoryCounter
import translate.speech.text.translation.voicetranslator.appUntils.populateNativeAdViewWithShimmer
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback
import translate.speech.text.translation.voicetranslator.appUntils.setSearchViewRtl
import translate.speech.text.translation.voicetranslator.appUntils.storeNext24HourTime
import translate.speech.text.translation.voicetranslator.appUntils.trackRateClick
import translate.speech.text.translation.voicetranslator.model.AdsPriority
import translate.speech.text.translation.voicetranslator.model.CategoryDataBaseItem
import translate.speech.text.translation.voicetranslator.model.SectionDataBaseItems
import translate.speech.text.translation.voicetranslator.repository.data.FirebaseRemoteConfigData
import translate.speech.text.translation.voicetranslator.repository.data.RemoteAdSettings
import app.viewmodel.CategoryViewModel
import app.viewmodel.RemoteConfigViewModel

/**
 * Implements both ad-close listener interfaces; either close callback finishes the activity unless
 * it is already finishing.
 */
class PhraseBookHomeActivity : BaseActivity(),
    CloseAdListenerFaceBook, CloseAdListener {

    /**
     * Supplies category and section loading plus the db object that carries the ad slots, ad
     * flags, TinyDB and billing product details used throughout this screen.
     */
    val myModel: CategoryViewModel by viewModel()
    /**
     * Used here only for its db's favorites DAO, whose list onCreate mirrors into db.favoriteList.
     */
    val favModel: RemoteConfigViewModel by viewModel()
    /**
     * Request code for both language pickers; onActivityResult reloads the categories when one of
     * them returns RESULT_OK with data.
     */
    var rCode = 870
    /**
     * Full unfiltered category list: the search filter reads it, clearing the query pushes it back
     * to the adapter, and onSectionsLoaded writes phrase counts into its entries in place.
     */
    var listOfData = ArrayList<CategoryDataBaseItem>()
    var tinyDB: TinyDB? = null
    var interstailEnableCheck = AdsPriority.None
    /**
     * Index of the category whose sections are being counted; it walks from 0 to 12 during a load
     * and goes back to 0 when the walk completes.
     */
    var catgCount = 0
    var phraseCount = 0
    /**
     * The scroll listener restyles the list when item SHOWN_CATG_COUNT - 1 (index 12) is the last
     * visible one; setPhrasesCount stops its counting walk at the literal 13, so the two values
     * must agree.
     */
    var SHOWN_CATG_COUNT = 13
    var phaseBookAdapter: PhraseBookAdapter? = null
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Request code for the detail screen; returning from it is the only trigger for the feedback
     * dialog.
     */
    var REQ_CODE_FOR_DETAIL = 100
    val bottomSheetFeedbackFrag = FeedbackBottomSheet()
    var searchView: SearchView? = null
    /**
     * Assigned in onCreate; the binding getter dereferences it with !!, so any view access before
     * inflation throws.
     */
    private var _binding: ActivityPhraseBookHomeBinding? = null
    /**
     * adsIdsBetween and isListAdsCall are filled by setAdsSetting from remote config and passed
     * with every setItemsWithAds call; they stay empty and false when the user is premium,
     * offline, or the between-items native setting is off.
     */
    var adsIdsBetween = ""
    var isListAdsCall = false
    /**
     * Read from the LAYOUT_DIR intent extra with a default of 0; only View.LAYOUT_DIRECTION_RTL
     * changes anything, by making setSeachViewTheme mirror the search view.
     */
    var layoutDirection: Int = 0
    var isOpenAddShowen: Boolean = false
    private var bottomSheetRemoveAd: RemoveAdsBottomSheet? = null
    /**
     * Injected through Koin rather than obtained as an Android ViewModel; used to observe
     * purchases and to launch the lifetime product.
     */
    private val billingViewModel by inject<BillingViewModel>()


    /**
     * Collects the billing purchases flow on the main dispatcher for as long as lifecycleScope
     * lives, handing each emission to PhraseBookPurchaseCollector.
     */
    private fun bindObservers() {
        lifecycleScope.launch(Dispatchers.Main) {
            billingViewModel.purchases.collect(PhraseBookPurchaseCollector(this@PhraseBookHomeActivity))
        }
    }
    /**
     * Returns true when the feedback dialog must not appear: feedback was already given, a rating
     * was already shown, or the deadline saved by setFeedbackCheck24Hr has not yet passed. As a
     * side effect it rewrites isFeedbackShown to match the time check. With no saved deadline the
     * default of 0 makes the time check pass, so a first visit returns false and the dialog is
     * allowed.
     */
    private fun feedbackShown(): Boolean {
        if (TinyDB.getInstance(this).getBoolean("isFeedbackGiven")) {
            return true
        }
        if (TinyDB.getInstance(this).getBoolean("isRatingShown")) {
            return true
        }
        // Example: with a saved deadline of 1,000,000 and a current time of 999,000 this is false,
        // so the method stores isFeedbackShown true and returns true; at 1,000,000 or later it
        // returns false.
        val isSpecifiedTimeReached = System.currentTimeMillis() >= TinyDB.getInstance(this)
            .getLong("saveTimeFB24Hr",0)
        return if (isSpecifiedTimeReached) {
            TinyDB.getInstance(this).putBoolean("isFeedbackShown", false)
            false
        } else {
            TinyDB.getInstance(this).putBoolean("isFeedbackShown", true)
            true
        }
    }

    val binding: ActivityPhraseBookHomeBinding
        get() = _binding!!

    /**
     * Makes sure both language keys hold a value before anything reads them; onCreate calls it
     * before launchLoadCategories and setTopFlage. An empty source falls back to en-US and an
     * empty target to es-ES, each independently, and a value that is already set is kept.
     */
    private fun initFirstTime() {
        val pFrom = TinyDB.getInstance(this).getString(PhaseBook.PFrom)
        val pTo = TinyDB.getInstance(this).getString(PhaseBook.PTo)

        when {
            pFrom == "" && pTo == "" -> {
                // First time when both languages are unset
                TinyDB.getInstance(this).putString(PhaseBook.PFrom, "en-US")
                TinyDB.getInstance(this).putString(PhaseBook.PTo, "es-ES")
            }
            // Only the missing side gets a default; for example, a saved source of fr-FR with no
            // target becomes the pair fr-FR to es-ES.
            pFrom != "" && pTo == "" -> TinyDB.getInstance(this).putString(PhaseBook.PTo, "es-ES")
            pFrom == "" && pTo != "" -> TinyDB.getInstance(this).putString(PhaseBook.PFrom, "en-US")
            else -> {
                TinyDB.getInstance(this).putString(PhaseBook.PFrom, pFrom)
                TinyDB.getInstance(this).putString(PhaseBook.PTo, pTo)
            }
        }
    }


    /**
     * TinyDB key names for the source and target language codes; the picker intents pass the same
     * literal strings as their langselectionIntext extra.
     */
    object PhaseBook {
        var PFrom = "PFrom"
        var PTo = "PTo"
    }



    /**
     * Order matters here: the binding is inflated before any view is touched, and initFirstTime
     * runs before launchLoadCategories and setTopFlage so both language keys are non-empty when
     * they are read.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityPhraseBookHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applySystemBarsPadding(binding.root)
        setSupportActionBar(binding.toolbarPhrase)
        supportActionBar?.title = null

        // Keeps db.favoriteList in step with the favorites query for the activity's lifetime by
        // replacing its whole contents on each emission.
        favModel.db.historyDAO.getallfavlist().observe(this@PhraseBookHomeActivity) { list ->
            favModel.db.favoriteList.clear()
            favModel.db.favoriteList.addAll(list)
        }



        phaseBookAdapter = PhraseBookAdapter(myModel.db)
        logAnalyticsEvent("PHB_screen_shown", "PHB_screen_shown")
        searchView = binding.toolbarPhrase.findViewById<SearchView>(R.id.search_phrans)
        tinyDB = TinyDB.getInstance(this)
        // Either purchase flag hides the top native ad container and skips all ad setup, which
        // leaves isListAdsCall false so no ads are inserted into the list.
        if (myModel.db.tinyDB.getBoolean("is_premium") || myModel.db.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")) {
            binding.uniformAbove.visibiltyGone()
        }
        else {
            val connectionState = ConnectivityUtils.getConnectivityStatusString(this)
            // Ads are configured only when the connectivity helper reports a non-empty status and
            // a network is available; otherwise the top container is hidden.
            if (connectionState.isNotEmpty() && isNetworkAvailable(this)) {
                setAdsSetting()
            } else {
                binding.uniformAbove.visibiltyGone()
            }
        }
        bindObservers()
        initFirstTime()



        layoutDirection = intent.getIntExtra(LAYOUT_DIR, 0)
        // The styling casts views found by id inside the SearchView; any exception is swallowed so
        // the screen still opens with the default styling.
        try {
            setSeachViewTheme(searchView)
        } catch (_: Exception) {

        }
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvPhraseBook.layoutManager = layoutManager
        binding.rvPhraseBook.adapter = phaseBookAdapter
        // Starts the load chain; the categories observer below then drives one launchDetails call
        // per category.
        myModel.launchLoadCategories(
            tinyDB!!.getString(PhaseBook.PFrom),
            tinyDB!!.getString(PhaseBook.PTo)
        )
        myModel.categories.observe(this) {
            onCategoriesLoaded(it)
        }
        // Titles longer than 10 characters are cut down to their first 10 characters; shorter
        // titles are shown whole.
        var headerTxt = getString(R.string.phrase_book_tittle)
        if (headerTxt.length > 10) {
            headerTxt = getString(R.string.phrase_book_tittle).subSequence(0, 10).toString()
        }
        binding.tvPhrase.text = headerTxt
        // Margin used by the scroll listener, computed by ActivityUtils.dpToPx for 10 using the
        // list's own context cast back to this activity.
        val unitInDp = ActivityUtils.dpToPx(binding.rvPhraseBook.context as PhraseBookHomeActivity, 10)

        binding.rvPhraseBook.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // When the last visible row is index 12, the list gets the rounded white
                // background and equal margins on all four sides; in every other position it gets
                // bg_lang and a bottom margin of 1 pixel instead of unitInDp.
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                if (lastVisibleItem == SHOWN_CATG_COUNT - 1) {
                    binding.rvPhraseBook.background =
                        getDrawable(com.github.torlevel.naraeimagepicker.R.drawable.white_round_bg)
                    val params =
                        binding.rvPhraseBook.layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(unitInDp, unitInDp, unitInDp, unitInDp)
                    binding.rvPhraseBook.layoutParams = params
                } else {
                    binding.rvPhraseBook.background = getDrawable(R.drawable.bg_lang)
                    val params =
                        binding.rvPhraseBook.layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(unitInDp, unitInDp, unitInDp, 1)
                    binding.rvPhraseBook.layoutParams = params
                }
            }
        })

        myModel.sections.observe(this) {
            onSectionsLoaded(it)
        }

        binding.btnBackPhrase.setOnClickListener {
            onBackPressed()
        }
        setTopFlage()
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            @SuppressLint("ResourceAsColor", "SetTextI18n")
            override fun onQueryTextChange(newText: String?): Boolean {
                // An empty query restores the full listOfData with the current ad settings and
                // hides the no-result view.
                if (newText.equals("", ignoreCase = false)) {
                    binding.rvPhraseBook.visibility = View.VISIBLE
                    binding.rslt.visibility = View.GONE
                    phaseBookAdapter?.setItemsWithAds(
                        isListAdsCall,
                        adsIdsBetween,
                        listOfData
                    )

                } else {
                    // Case-insensitive substring match on first_Lang only, using Locale.ROOT; for
                    // example, the query "FO" matches an item whose first_Lang is "Food".
                    val tempList = ArrayList<CategoryDataBaseItem>()

                    for (item in listOfData) {

                        if (item.first_Lang.lowercase(Locale.ROOT).contains(
                                newText!!.lowercase(Locale.ROOT)
                            )
                        ) {
                            tempList.add(item)

                        }

                    }
                    // With no matches, the list is hidden and binding.rslt is shown instead.
                    if (tempList.size > 0) {
                        phaseBookAdapter?.setItemsWithAds(
                            isListAdsCall,
                            adsIdsBetween,
                            tempList
                        )
                        binding.rvPhraseBook.visibility = View.VISIBLE
                        binding.rslt.visibility = View.GONE

                    } else {

                        binding.rvPhraseBook.visibility = View.GONE
                        binding.rslt.visibility = View.VISIBLE
                    }

                }
                // Returning true marks the text change as handled; submit returns false, so
                // SearchView keeps its default submit behaviour.
                return true
            }
        })

        searchView?.setOnCloseListener {
            onSearchClosed()
        }
        searchView?.setOnSearchClickListener {
            onSearchIconClicked(it)
        }

    }


    /**
     * Completion of a back-press interstitial: the activity finishes and interstitial_count grows
     * by one, a value onResume compares against the remote display count.
     */
    private fun onInterstitialBackDismissed() {
        finish()
        myModel.db.tinyDB.putInt("interstitial_count",myModel.db.tinyDB.getInt("interstitial_count") + 1)

    }

    /**
     * Replaces the stored list and starts counting at index catgCount, which is 0 on a fresh load
     * because setPhrasesCount resets it after each full walk.
     */
    private fun onCategoriesLoaded(list: ArrayList<CategoryDataBaseItem>) {
        listOfData.clear()
        listOfData.addAll(list)
        myModel.launchDetails(
            listOfData[catgCount].cat_id,
            tinyDB!!.getString(PhaseBook.PFrom)
        )
    }

    /**
     * Sums the phrase counts of all sections of the current category for the saved language pair,
     * stores the total on listOfData[catgCount], then advances the chain. For example, sections
     * with 20, 15 and 5 phrases give phraseCounts of 40.
     */
    private fun onSectionsLoaded(list: ArrayList<SectionDataBaseItems>?) {
        phraseCount = 0
        for (items in list!!) {
            phraseCount += myModel.db.getPhrases(
                items.section_id,
                tinyDB!!.getString(PhaseBook.PFrom),
                tinyDB!!.getString(PhaseBook.PTo)
            ).size
        }
        listOfData[catgCount].phraseCounts = phraseCount
        setPhrasesCount()
    }

    /**
     * Restores the toolbar colour, the flags row and the title, then returns false so SearchView
     * still performs its default collapse.
     */
    private fun onSearchClosed(): Boolean {
        binding.toolbarPhrase.setBackgroundColor(
            getColor(R.color.bg_clr)
        )
        binding.linnerFlages.visibility = View.VISIBLE
        binding.tvPhrase.visibility = View.VISIBLE
        return false
    }

    /**
     * Expanding the search view hides the flags and title and swaps in the search bar background
     * until it is closed or a back press collapses it.
     */
    private fun onSearchIconClicked(view: View) {
        binding.toolbarPhrase.setBackgroundResource(R.drawable.search_bar_bg)

        binding.linnerFlages.visibility = View.GONE
        binding.tvPhrase.visibility = View.GONE
    }


    /**
     * Shows a two-button feedback dialog after a detail screen returns. Either button sets
     * isFeedbackGiven, so feedbackShown returns true from then on. After building the dialog the
     * method stores a new 24-hour deadline and sets isFeedbackShown; any exception, including one
     * from the view casts, is swallowed.
     */
    private fun phraseFeedback() {
        try {
            storeNext24HourTime(this)
            DialogPhraseFeedbackBinding.inflate(layoutInflater).apply {

                val feedbackDial = Dialog(this@PhraseBookHomeActivity, R.style.CustomDialogStyle)
                (title as TextView).text = getString(R.string.phrase_feedback_updated)
                (icon as ImageView).setImageResource(R.drawable.ic_phrase_icon)
                feedbackDial.setContentView(root as CardView)
                feedbackDial.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                (btnYes as TextView).setOnClickListener {
                    onRateClicked(feedbackDial, it)
                }
                (btnNo as TextView).setOnClickListener {
                    onFeedbackOtherClicked(feedbackDial, it)
                }
                // The dialog is shown only while the activity is not finishing and the dialog is
                // not already on screen.
                if (!isFinishing) {
                    if (!feedbackDial.isShowing) {
                        feedbackDial.show()
                    }
                }
            }
            setFeedbackCheck24Hr()
            TinyDB.getInstance(this).putBoolean("isFeedbackShown", true)
        } catch (_: Exception) {

        }
    }

    /**
     * Marks feedback as given before leaving, then opens this package's store listing through an
     * ACTION_VIEW intent built from packageName.
     */
    private fun onRateClicked(feedbackDial: Dialog, it: View) {
        trackRateClick(this)
        TinyDB.getInstance(this).putBoolean("isFeedbackGiven", true)
        feedbackDial.dismiss()
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Marks feedback as given and opens the FeedbackBottomSheet instance held in
     * bottomSheetFeedbackFrag.
     */
    private fun onFeedbackOtherClicked(feedbackDial: Dialog, it: View) {
        TinyDB.getInstance(this).putBoolean("isFeedbackGiven", true)
        feedbackDial.dismiss()
        bottomSheetFeedbackFrag.show(supportFragmentManager, "BottomSheetFeedbackFrag")
    }

    /**
     * Result callback of the remove-ads sheet: a lifetime purchase starts billing only when
     * db.lifetimeProductDetails is loaded, and continuing with ads does nothing.
     */
    private fun onRemoveAdsAction(it: RemoveAdsAction) {
        when (it) {
            RemoveAdsAction.PURCHASE_LIFETIME -> {
                myModel.db.lifetimeProductDetails?.let { it1 ->
                    billingViewModel.launchProduct(it1,this)
                }
            }
            RemoveAdsAction.CONTINUE_AD -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A language picker returned: the two-letter labels are refreshed and the categories
        // reloaded, which restarts the phrase-count chain. A cancelled pick or missing data
        // changes nothing.
        if (requestCode == rCode) {
            if (resultCode == RESULT_OK && data != null) {

                setTopFlage()
                myModel.launchLoadCategories(
                    tinyDB!!.getString(PhaseBook.PFrom),
                    tinyDB!!.getString(PhaseBook.PTo)
                )

            }
        } else if (requestCode == REQ_CODE_FOR_DETAIL) {
            // Returning from a detail screen shows the feedback dialog unless feedbackShown rules
            // it out.
            val isgiven = feedbackShown()
            if (!isgiven) {
                phraseFeedback()
            }
        }
    }

    /**
     * Both close callbacks end the screen, guarded so that finish is not called again while the
     * activity is already finishing.
     */
    override fun onAdClosed(isAdMob: Boolean) {
        if (!isFinishing) {
            finish()
        }

    }

    override fun onAdFailed(isAdMob: Int) {
        val priority = AdsPriority.Admode
    }


    override fun onAdClosedFaceBook(isAdMob: Boolean) {
        if (!isFinishing) {
            finish()
        }

    }

    override fun onAdFailedFaceBook(isFaceBookAdLoaded: Int) {
        val priority = AdsPriority.Admode
    }

    override fun onAdLoaded(ad: InterstitialAd) {
    }

    fun onAdLoadedFaceBook() {
    }

    /**
     * Opens the detail screen for one category, passing its id and title as the PshareValues and
     * PhaseTitleValue extras; REQ_CODE_FOR_DETAIL routes the return to the feedback check.
     */
    fun moveToDetail(id: String, value: String) {
        isOpenAddShowen = false
        val intent = Intent(this, PhraseBookDetailActivity::class.java)
        intent.putExtra("PshareValues", id)
        intent.putExtra("PhaseTitleValue", value)
        startActivityForResult(intent, REQ_CODE_FOR_DETAIL)
    }

    override fun onBackPressed() {
        logAnalyticsEvent("PHB_bp_click", "PHB_bp_click")
        // An expanded search view absorbs the back press: the query is cleared, the view is
        // iconified and the header is restored, without leaving the screen.
        if(searchView != null){
            if (!searchView!!.isIconified) {
                binding.linnerFlages.visibility = View.VISIBLE
                binding.tvPhrase.visibility = View.VISIBLE
                searchView?.setQuery("",false)
                searchView!!.isIconified = true
                binding.toolbarPhrase.setBackgroundColor(
                    getColor(R.color.bg_clr)
                )
                return
            }
        }

        // Otherwise leaving goes through the interstitial cascade; the callback runs only when a
        // shown ad is dismissed or fails to show.
        showSplashAdsHomeScreen{
            onInterstitialBackDismissed()
        }
    }


    /**
     * Parses the ad settings JSON from remote config with Gson and configures three placements:
     * the back-press interstitial request, native ads between list items, and the top native ad. A
     * null parse result skips all three.
     */
    private fun setAdsSetting() {
        val firebaseAdSettings = Gson().fromJson(
            myModel.db.remoteConfig.getString(
                FirebaseRemoteConfigData.defultString
            ), RemoteAdSettings::class.java
        )
        if (firebaseAdSettings != null) {
            val inters = firebaseAdSettings.phrase_back_inters
            // A back-press interstitial is requested only when its setting is on, no exit ad is
            // held, the splash flag is off, and none of the loaded or requested flags checked
            // below is set.
            val splashShown = myModel.db.exitInterstitialAd != null || myModel.db.isSplashAdEnabled
            if (!splashShown && inters?.show == true) {
                val checkAdLoaded = myModel.db.interstitialAd != null || myModel.db.isHomeAdLoaded || myModel.db.exitInterstitialAd != null ||
                        myModel.db.isExitAdEnabled || myModel.db.exitInterstitialAd != null || myModel.db.isInterstitialRequested ||
                        myModel.db.exitInterstitialAd != null || myModel.db.isSplashAdEnabled || myModel.db.exitInterstitialAd != null ||
                        myModel.db.isBackPressEnabled
                if (!checkAdLoaded) {
                    logAdEvent(this, "Phrase Interstitial Requested")
                    logDebug("CHECK_AD", "Phrase Interstitial Requested")
                    // Setting isSplashAdEnabled here makes splashShown true on a later call, so
                    // that call skips the request.
                    myModel.db.isSplashAdEnabled = true
                    // A null or blank remote ad id falls back to the phrase_back_inters string
                    // resource; both native placements below use the same fallback pattern.
                    val adsID: String =
                        firebaseAdSettings.phrase_back_inters?.adIds?.takeIf { it.isNotBlank() }
                            ?: getString(R.string.phrase_back_inters)
                    // Request the back-press interstitial unless one is already being loaded
                    val db = myModel.db
                    if (!db.isBackPressAdLoading) {
                        android.util.Log.e("CHECK_AD", "adsID loadBackPressAdPhrase " + adsID)
                        // exitInterstitialAd is cleared and isBackPressAdLoading is set before
                        // loading, so repeated calls do not start a second load; the result goes
                        // to InterstitialLoadCallback with the db and the id.
                        db.exitInterstitialAd = null
                        db.isBackPressAdLoading = true
                        InterstitialAd.load(db.context, adsID, AdRequest.Builder().build(), InterstitialLoadCallback(db, adsID, 3))
                    }
                } else {
                    logDebug("CHECK_AD", "Phrase Interstitial not Requested")
                }
            }

            // This only switches list ads on; the adapter inserts them when setItemsWithAds
            // receives these values.
            if (firebaseAdSettings.phrase_Native_between?.show == true) {
                isListAdsCall = true
                adsIdsBetween = firebaseAdSettings.phrase_Native_between?.adIds?.takeIf { it.isNotBlank() }
                    ?: getString(R.string.phrase_Native_between)
            }

            if (firebaseAdSettings.phrase_Native_top?.show == true) {
                logDebug("CHECK_MY_AD", "myModel.db.nativeAdPhrase " + myModel.db.historyNativeAd)
                logDebug("CHECK_MY_AD", "myModel.db.isNativeAdPhraseRequested " + myModel.db.isDictionaryAdLoaded)
                // isDictionaryAdLoaded works as an in-flight flag: it is set before the request
                // and cleared when the ad loads, is shown or fails. A new request starts only when
                // no native ad is cached and none is pending.
                if (myModel.db.historyNativeAd == null && !myModel.db.isDictionaryAdLoaded ) {
                    logAdEvent(this, "Phrase Native Requested")
                    myModel.db.isDictionaryAdLoaded = true
                    logDebug("CHECK_AD", "Phrase Native Requested")

                    val adID: String =
                        firebaseAdSettings.phrase_Native_top?.adIds?.takeIf { it.isNotBlank() }
                            ?: getString(
                                R.string.phrase_Native_top
                            )
                    // The three callbacks route the loaded ad, its impression and a load failure
                    // to the handlers below, each of which clears the in-flight flag.
                    loadPhraseNativeAd(
                        this,
                        binding.uniformAbove,
                        "Phrase_Native_top",
                        adID,
                        { ad -> setAdsSettingNativeLoaded(this, ad) },
                        { onNativeAdShown(this) },
                        { onNativeAdFailed(this) }
                    )
                } else {
                    // Reusing a cached ad sets isImpression, so onDestroy drops the cached ad and
                    // the next request loads a fresh one. If a request is still pending and
                    // nothing is cached, the let block does nothing.
                    isImpression = true
                    logDebug("CHECK_AD", "Phrase Native Already Loaded")
                    myModel.db.historyNativeAd?.let { nativeAd ->
                        binding.shimmerInclude.root.visibiltyGone()
                        binding.uniformAbove.visibiltyVisible()
                        binding.cLSmallBanneer.visibiltyVisible()
                        populateNativeAdViewWithShimmer(nativeAd, binding.uniformAbove, false)
                    }

                }
            } else {
                binding.uniformAbove.visibiltyGone()
            }
        }
    }

    /**
     * Stores the new ad in db.historyNativeAd, clears the in-flight flag, replaces the shimmer
     * with the ad container and fills that container.
     */
    private fun setAdsSettingNativeLoaded(activity: PhraseBookHomeActivity, nativeAD: NativeAd) {
        logAdEvent(activity, "Phrase Native Loaded")
        logDebug("CHECK_AD", "Phrase Native Loaded")
        activity.myModel.db.historyNativeAd = nativeAD
        activity.myModel.db.isDictionaryAdLoaded = false
        activity.binding.shimmerInclude.root.visibiltyGone()
        activity.binding.uniformAbove.visibiltyVisible()
        activity.binding.cLSmallBanneer.visibiltyVisible()
        logDebug("CHECK_AD", "Phrase Native12 nativeAdPhrase " + activity.myModel.db.historyNativeAd)
        activity.myModel.db.historyNativeAd?.let { ad ->
            populateNativeAdViewWithShimmer(ad, activity.binding.uniformAbove, false)
        }
    }

    /**
     * Setting isImpression makes onDestroy clear the cached ad once it has been shown here.
     */
    private fun onNativeAdShown(activity: PhraseBookHomeActivity) {
        logAdEvent(activity, "Phrase Native Showed")
        logDebug("CHECK_AD", "Phrase Native Showed")
        activity.isImpression = true
        activity.myModel.db.isDictionaryAdLoaded = false
    }

    /**
     * Clearing the in-flight flag lets the next setAdsSetting call try again.
     */
    private fun onNativeAdFailed(activity: PhraseBookHomeActivity) {
        activity.myModel.db.isDictionaryAdLoaded = false
        logAdEvent(activity, "Phrase Native Failed To Load")
    }

    private var isImpression = false
    /**
     * Stores a time 24 hours after now as the deadline that feedbackShown compares against.
     */
    private fun setFeedbackCheck24Hr() {
        val currentTimeInMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTimeInMillis
        calendar.add(Calendar.HOUR_OF_DAY, 24) // Add 24 hours
        val specifiedTimeInMillis = calendar.timeInMillis
        TinyDB.getInstance(this).putLong("saveTimeFB24Hr", specifiedTimeInMillis)

    }
    lateinit var feedbackDial: Dialog



    /**
     * Advances to the next category; while the index stays below 13 it requests that category's
     * sections, which re-enters onSectionsLoaded. At 13 the whole list, with counts on its first
     * 13 entries, goes to the adapter and the index resets to 0.
     */
    private fun setPhrasesCount() {
        try {
            catgCount++
            if (catgCount < 13) {
                myModel.launchDetails(
                    listOfData[catgCount].cat_id,
                    tinyDB!!.getString(PhaseBook.PFrom)
                )
            } else {
                phaseBookAdapter?.setItemsWithAds(isListAdsCall, adsIdsBetween, listOfData)
                catgCount = 0
            }
        } catch (_: Exception) {

        }


    }

    /**
     * Sets the query text size, font and colours and the close icon. The findViewById results are
     * cast directly, so a missing view throws, which onCreate catches. An RTL direction from the
     * intent also mirrors the view through setSearchViewRtl.
     */
    private fun setSeachViewTheme(searchView: SearchView?) {
        val searchEditText =
            searchView?.findViewById<View>(R.id.search_src_text) as SearchView.SearchAutoComplete

        //set font size and family
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        searchEditText.typeface = ResourcesCompat.getFont(this, R.font.roboto_medium)

        //set text color and hint color
        searchEditText.setTextColor(getColor(R.color.txt_clr_primary))
        searchEditText.setHintTextColor(getColor(R.color.txt_clr_hint))
        val closeImageView = searchView!!.findViewById<View?>(R.id.search_close_btn) as ImageView
        closeImageView.setImageResource(R.drawable.ic_search_clr_txt_tb)

        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            setSearchViewRtl(this, searchView)
        }
    }

    /**
     * Shows the first two characters of each saved code, for example en from en-US and es from
     * es-ES, so both codes need at least two characters. It also rebinds both labels to open the
     * pickers.
     */
    private fun setTopFlage() {
        binding.txtFrom.text = tinyDB!!.getString(PhaseBook.PFrom).substring(0, 2)
        binding.txtTo.text = tinyDB!!.getString(PhaseBook.PTo).substring(0, 2)
        binding.txtFrom.setOnClickCallback(::onFromFlagClicked)
        binding.txtTo.setOnClickCallback(::onToFlagClicked)
    }

    companion object {
        /**
         * Intent extra key read in onCreate for layoutDirection.
         */
        var LAYOUT_DIR = "layout_dir"
    }

    /**
     * Clears focus, then posts the source picker to open 500 ms later on the current thread's
     * looper.
     */
    private fun onFromFlagClicked(view: View) {
        isOpenAddShowen = false
        ActivityUtils.clearFocus(this)
        Handler().postDelayed(::openFromLanguagePicker, 500)
    }

    /**
     * Sends the current source code and the PFrom key name to the picker; the result returns under
     * rCode, and a failure to start the picker is ignored.
     */
    private fun openFromLanguagePicker() {
        try {
            memoryCounter = 5
            val intent = Intent(this, LanguageSelectionActivity::class.java)
            intent.putExtra("GetLangType", 0)
            intent.putExtra("langselectionIntext", "PFrom")
            intent.putExtra("selecteeLangCode", tinyDB!!.getString(PhaseBook.PFrom))
            startActivityForResult(intent, rCode)
        } catch (_: Exception) {
        }
    }

    /**
     * Same delayed flow as onFromFlagClicked, but for the target language.
     */
    private fun onToFlagClicked(view: View) {
        isOpenAddShowen = false
        ActivityUtils.clearFocus(this)
        Handler().postDelayed(::openToLanguagePicker, 500)
    }

    /**
     * Sends the current target code and the PTo key name to the picker; the result returns under
     * rCode, and a failure to start the picker is ignored.
     */
    private fun openToLanguagePicker() {
        try {
            memoryCounter = 5
            val intent = Intent(this, LanguageSelectionActivity::class.java)
            intent.putExtra("GetLangType", 0)
            intent.putExtra("langselectionIntext", "PTo")
            intent.putExtra("selecteeLangCode", tinyDB!!.getString(PhaseBook.PTo))
            startActivityForResult(intent, rCode)
        } catch (_: Exception) {

        }
    }


    /**
     * Shows the remove-ads sheet only when no sheet with this tag is already added. The activity,
     * result callback and product details are set on RemoveAdsBottomSheet's companion before the
     * instance is created.
     */
    private fun showRemoveADBottomSheet() {
        if (supportFragmentManager.findFragmentByTag("BottomSheetRemoveAD")?.isAdded != true) {
            RemoveAdsBottomSheet.activity = this
            RemoveAdsBottomSheet.resultCallback = ::onRemoveAdsAction
            RemoveAdsBottomSheet.productDetails = myModel.db.lifetimeProductDetails
            bottomSheetRemoveAd = RemoveAdsBottomSheet()
            logAnalyticsEvent(
                "remove_ad_dialog_shown",
                "remove_ad_dialog_shown"
            )
            bottomSheetRemoveAd?.show(
                supportFragmentManager,
                "BottomSheetRemoveAD"
            )
        }
    }

    /**
     * Tries the interstitial slots in a fixed order (interstitialAd, backPressInterstitialAd,
     * exitInterstitialAd, splashInterstitialAd, resultInterstitialAd) and shows the first one that
     * is loaded and allowed. Every slot needs a network and no is_premium flag; the first also
     * needs isFullScreenAdShown, and the others need no one-time remove-ads flag. When no slot
     * qualifies, the screen finishes without callBack, so interstitial_count does not grow.
     */
    private fun showSplashAdsHomeScreen(callBack: () -> Unit) {
        // If an interstitial load is flagged as in progress, the flag is reset and the screen
        // finishes at once with no ad.
        if (!myModel.db.isInterstitialLoading) {
            if (myModel.db.interstitialAd != null && !myModel.db.tinyDB.getBoolean("is_premium")
                 && isNetworkAvailable(this) && myModel.db.isFullScreenAdShown) {
                // The content callback is attached right after show; dismissal or a failure to
                // show clears the slot and runs callBack.
                myModel.db.interstitialAd?.show(this)
                myModel.db.interstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            myModel.db.interstitialAd = null
                            callBack.invoke()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            myModel.db.interstitialAd = null
                            callBack.invoke()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                        }

                    }
            } else {
                if (myModel.db.backPressInterstitialAd != null && !myModel.db.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close") &&
                     !myModel.db.tinyDB.getBoolean("is_premium") && isNetworkAvailable(this)) {
                    myModel.db.backPressInterstitialAd?.show(this)
                    myModel.db.backPressInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdClicked() {
                                super.onAdClicked()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                myModel.db.backPressInterstitialAd = null
                                callBack.invoke()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                myModel.db.backPressInterstitialAd = null
                                callBack.invoke()
                            }

                            // For this slot and the ones after it, the slot is also emptied as
                            // soon as the ad shows, so the same ad cannot be shown twice.
                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                                myModel.db.backPressInterstitialAd = null
                            }

                        }
                } else {
                    if (myModel.db.exitInterstitialAd != null && !myModel.db.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")
                         && !myModel.db.tinyDB.getBoolean("is_premium") && isNetworkAvailable(this)) {
                        myModel.db.exitInterstitialAd?.show(this)
                        myModel.db.exitInterstitialAd?.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdClicked() {
                                    super.onAdClicked()
                                }

                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                    myModel.db.exitInterstitialAd = null
                                    callBack.invoke()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    myModel.db.exitInterstitialAd = null
                                    callBack.invoke()
                                }

                                override fun onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent()
                                    myModel.db.exitInterstitialAd = null
                                }

                            }
                    } else {

                        if (myModel.db.splashInterstitialAd != null && !myModel.db.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")
                             && !myModel.db.tinyDB.getBoolean("is_premium") && isNetworkAvailable(this)) {
                            myModel.db.splashInterstitialAd?.show(this)
                            myModel.db.splashInterstitialAd?.fullScreenContentCallback =
                                object : FullScreenContentCallback() {
                                    override fun onAdClicked() {
                                        super.onAdClicked()
                                    }

                                    override fun onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent()
                                        myModel.db.splashInterstitialAd = null
                                        callBack.invoke()
                                    }

                                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                        myModel.db.splashInterstitialAd = null
                                        callBack.invoke()
                                    }

                                    override fun onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent()
                                        myModel.db.splashInterstitialAd = null
                                    }

                                }
                        } else {

                            if (myModel.db.resultInterstitialAd != null && !myModel.db.tinyDB.getBoolean(
                                    "remove_ads_one_time_purchase_inter_close"
                                )
                                 && !myModel.db.tinyDB.getBoolean("is_premium")
                                 && !myModel.db.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close") && isNetworkAvailable(
                                    this
                                )
                            ) {
                                myModel.db.resultInterstitialAd?.show(this)
                                myModel.db.resultInterstitialAd?.fullScreenContentCallback =
                                    object : FullScreenContentCallback() {
                                        override fun onAdClicked() {
                                            super.onAdClicked()
                                        }

                                        override fun onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent()
                                            myModel.db.resultInterstitialAd = null
                                            callBack.invoke()
                                        }

                                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                            myModel.db.resultInterstitialAd = null
                                            callBack.invoke()
                                        }

                                        override fun onAdShowedFullScreenContent() {
                                            super.onAdShowedFullScreenContent()
                                            myModel.db.resultInterstitialAd = null
                                        }

                                    }
                            } else {
                                // No slot qualified, so the screen closes without running
                                // callBack.
                                logDebug("CHECK_AD", "Phrase Interstitial back ads null")
                                finish()
                            }

                        }
                    }
                }
            }
        } else {
            myModel.db.isInterstitialLoading = false
            logDebug("CHECK_AD", "Phrase Interstitial back ads null")
            finish()
        }
    }

    /**
     * Reads app_selected_lang from TinyDB after the base context is attached and passes it to
     * setAppLocale.
     */
    override fun attachBaseContext(newBase: Context?) {

        super.attachBaseContext(newBase)
        val lang = TinyDB.getInstance(this).getString("app_selected_lang")
        setAppLocale(this, lang)
    }


    /**
     * Drops the shared cached native ad only if it was loaded or shown on this screen, as recorded
     * by isImpression.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(isImpression) {
            myModel.db.historyNativeAd = null
        }
    }

    /**
     * For non-premium users who are online, shows the remove-ads sheet when the remote popup
     * setting is on and interstitial_count exceeds inter_close_remove_ads_popup_display_count,
     * resetting the count to 0 first. For example, with a display count of 3, a count of 4 shows
     * the sheet and a count of 3 does not.
     */
    override fun onResume() {
        super.onResume()
        if (!myModel.db.tinyDB.getBoolean("is_premium") && !myModel.db.tinyDB
                .getBoolean("remove_ads_one_time_purchase_inter_close") &&
             isNetworkAvailable(this)) {
            RemoteConfigHolder.config?.removeAdsScreen?.inter_close_remove_ads_popup_show
            if(RemoteConfigHolder.config?.removeAdsScreen?.inter_close_remove_ads_popup_show == true){
                val getCount = myModel.db.tinyDB.getInt("interstitial_count")
                if (getCount > RemoteConfigHolder.config?.removeAdsScreen?.inter_close_remove_ads_popup_display_count!!) {
                    myModel.db.tinyDB.putInt("interstitial_count", 0)
                    showRemoveADBottomSheet()
                }
            }
        }
    }

}
