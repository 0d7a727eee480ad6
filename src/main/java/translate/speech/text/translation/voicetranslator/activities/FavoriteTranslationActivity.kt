/*
 * Shows the saved favourite translations in a list, lets the user filter them by title from a
 * toolbar search, and lets them reopen one in MainActivity or remove it. onCreate binds the
 * layout, decides whether ads may be shown and starts observing the favourites LiveData from the
 * history DAO. Each emission goes through setListContent, which switches between the empty
 * placeholder and the list and hands the entries to FavouriteAdapter. The options menu reads the
 * same visibility state to keep its search item in step, whichever of the two runs first. Search
 * filters mFavList, the latest emission, and a delete sets isItemDeleted so that the next emission
 * tells the adapter an item was removed.
 */
package translate.speech.text.translation.voicetranslator.activities

import timber.log.Timber

import androidx.core.content.res.ResourcesCompat
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Collections
import org.koin.androidx.viewmodel.ext.android.viewModel
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import adapters.FavouriteAdapter
import translate.speech.text.translation.voicetranslator.appUntils.ActivityUtils
import translate.speech.text.translation.voicetranslator.appUntils.CloseAdListener
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.WrapContentLinearLayoutManager
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.appUntils.setSearchViewRtl
import translate.speech.text.translation.voicetranslator.appUntils.setStatusBarColor2
import translate.speech.text.translation.voicetranslator.model.AdsPriority
import androidx.viewbinding.ViewBindings
import app.binding.ListFabBinding
import app.ads4.HistoryDaoTask
import app.viewmodel.RemoteConfigViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives item clicks and deletes from FavouriteAdapter, and implements CloseAdListener with
 * callbacks that do nothing, since no interstitial is loaded in this class.
 */
class FavoriteTranslationActivity : BaseActivity(), FavouriteAdapter.ItemListener, CloseAdListener {

    lateinit var searchView: SearchView
    val myModel: RemoteConfigViewModel by viewModel()

    /**
     * Set once in onCreate; the binding getter throws a NullPointerException through !! if it is
     * read before that.
     */
    private var _binding: ListFabBinding? = null
    private val binding get() = _binding!!

    /**
     * Passed unchanged to every submitHistory call; nothing in this class assigns it after its
     * default of AdsPriority.None.
     */
    var nativeListCheck: AdsPriority = AdsPriority.None
    /**
     * Set by Deletefav and read by the next setListContent, which forwards it to the adapter and
     * then clears it; search also forwards whatever value it holds at that moment.
     */
    var isItemDeleted = false
    lateinit var flotingButton: FloatingActionButton
    lateinit var favouriteAdapter: FavouriteAdapter
    /**
     * Becomes true only when neither the premium flag nor the one-time ad-removal flag is set in
     * TinyDB; see onCreate.
     */
    var isAdsAllowed = false
    /**
     * Holds the latest list from the favourites LiveData, which search filters. It is the same
     * object that setListContent reverses, so after a non-empty emission it is in reversed order.
     */
    lateinit var mFavList: List<HistoryTable>
    /**
     * Stays null until onCreateOptionsMenu runs, which is why setListContent uses safe calls on
     * it.
     */
    private var searchItem: MenuItem? = null
    var check = false

    override fun finish() {
        // Logs the exit for every finish call, including the ones made from onItemClick.
        try { Timber.tag("FavoriteA_Exit").d("Favorite Activity Exit")}catch (ignored:Exception){}
        super.finish()
    }

    /**
     * Applies the saved app language to this activity's context before onCreate, so the strings
     * and layouts loaded afterwards use that locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val settings = TinyDB.getInstance(this).getString("app_selected_lang")
        setAppLocale(this,settings)
    }

    override fun onAdLoaded(ad: InterstitialAd) {

    }

    override fun onAdClosed(isAdMob: Boolean) {

    }

    override fun onAdFailed(code: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_favorite_translation, null, false)
        // Binds the layout by hand; the first missing required view aborts with its resource name
        var missingId = R.id.ad_app_icon2
        val newBinding = run bind@{
            // Views that are only checked for presence (the ad views, tv_favourite and uniform2)
            // are not kept in the binding, but if any of them is absent the bind still fails.
            if ((ViewBindings.findChildViewById(view, R.id.ad_app_icon2) as ImageView?) == null) return@bind null
            missingId = R.id.ad_body2
            if ((ViewBindings.findChildViewById(view, R.id.ad_body2) as TextView?) == null) return@bind null
            missingId = R.id.ad_call_to_action2
            if ((ViewBindings.findChildViewById(view, R.id.ad_call_to_action2) as Button?) == null) return@bind null
            missingId = R.id.ad_headline2
            if ((ViewBindings.findChildViewById(view, R.id.ad_headline2) as TextView?) == null) return@bind null
            missingId = R.id.ad_media2
            if ((ViewBindings.findChildViewById(view, R.id.ad_media2) as MediaView?) == null) return@bind null
            missingId = R.id.btnBackFav
            val btnBackFav = ViewBindings.findChildViewById(view, R.id.btnBackFav) as ImageView? ?: return@bind null
            missingId = R.id.emptytext
            val emptytext = ViewBindings.findChildViewById(view, R.id.emptytext) as TextView? ?: return@bind null
            missingId = R.id.fav_ph
            val favPh = ViewBindings.findChildViewById(view, R.id.fav_ph) as ImageView? ?: return@bind null
            missingId = R.id.fav_subtxt
            val favSubtxt = ViewBindings.findChildViewById(view, R.id.fav_subtxt) as TextView? ?: return@bind null
            missingId = R.id.floatingActionButton
            val floatingActionButton =
                ViewBindings.findChildViewById(view, R.id.floatingActionButton) as FloatingActionButton?
                    ?: return@bind null
            missingId = R.id.fov_contaiver
            val fovContaiver = ViewBindings.findChildViewById(view, R.id.fov_contaiver) as RelativeLayout?
                ?: return@bind null
            missingId = R.id.native_add_text
            val nativeAddText = ViewBindings.findChildViewById<View>(view, R.id.native_add_text) ?: return@bind null
            missingId = R.id.rec_favourite
            val recFavourite = ViewBindings.findChildViewById(view, R.id.rec_favourite) as RecyclerView?
                ?: return@bind null
            missingId = R.id.rslt_not_found_fav
            val rsltNotFoundFav = ViewBindings.findChildViewById<View>(view, R.id.rslt_not_found_fav) ?: return@bind null
            // The not-found view must be a ConstraintLayout and the root a RelativeLayout; a
            // mismatch ends in a ClassCastException rather than the missing-view error below.
            val emptyState = rsltNotFoundFav as ConstraintLayout
            val root = view as RelativeLayout
            missingId = R.id.toolbar_fav
            val toolbarFav = ViewBindings.findChildViewById(view, R.id.toolbar_fav) as Toolbar? ?: return@bind null
            missingId = R.id.tv_favourite
            if ((ViewBindings.findChildViewById(view, R.id.tv_favourite) as TextView?) == null) return@bind null
            missingId = R.id.uniform2
            if ((ViewBindings.findChildViewById(view, R.id.uniform2) as NativeAdView?) == null) return@bind null
            ListFabBinding(
                root, btnBackFav, emptytext, favPh, favSubtxt, floatingActionButton,
                fovContaiver, recFavourite, emptyState, toolbarFav
            )
        }
        // missingId holds the last ID tried, which is the one not found. For example, if only
        // fav_ph is absent, the message names fav_ph.
        if (newBinding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        _binding = newBinding
        setContentView(binding.root)
        applySystemBarsPadding(binding.root)
        try {
            setStatusBarColor2(this, getColor(R.color.bg_clr).toString())
        } catch (ignored: Exception) {
        }

        // Example: with is_premium false and the ad-removal flag false, isAdsAllowed becomes true;
        // if either flag is true, it stays false.
        if (!myModel.db.tinyDB.getBoolean("is_premium")) {
            if (!myModel.db.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close"))
                isAdsAllowed = true
        }

        Timber.tag("FavoriteA_stared").d("FavoriteA is Started")
        // Makes the toolbar the action bar so the search menu item is placed on it; clearing the
        // title keeps the bar free of the label.
        setSupportActionBar(findViewById(R.id.toolbar_fav))
        supportActionBar?.title = null

        favouriteAdapter = FavouriteAdapter(this)
        binding.recFavourite.adapter = favouriteAdapter
        val linearLayoutManager = WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recFavourite.layoutManager = linearLayoutManager
        // Item animations are off, so swapping lists while searching redraws the rows without
        // animating them.
        binding.recFavourite.itemAnimator = null

        flotingButton = binding.floatingActionButton

        // Observed with this activity as the lifecycle owner, so updates arrive only while it is
        // started and stop once it is destroyed.
        myModel.db.historyDAO.getallfavlist().observe(this, object :
            Observer<List<HistoryTable>> {
            override fun onChanged(translationTables: List<HistoryTable>) {
                setListContent(translationTables)
            }
        })
    }

    /**
     * Called on each emission of favourites. An empty list hides the list container and the search
     * item, shows the placeholder and clears the adapter's items; a non-empty list does the
     * opposite and resubmits the entries.
     */
    private fun setListContent(translationTables: List<HistoryTable>) {
        mFavList = translationTables
        if (translationTables.isEmpty()) {
            searchItem?.isVisible = false
            binding.fovContaiver.visibility = View.GONE
            Timber.tag("FavoriteA_isEmpty").d("Favorite Activity is Empty")
            binding.favPh.visibility = View.VISIBLE
            binding.emptytext.visibility = View.VISIBLE
            binding.favSubtxt.visibility = View.VISIBLE
            // If the adapter's items list is null, this line does nothing.
            favouriteAdapter.items?.clear()
        } else {
            searchItem?.isVisible = true
            binding.fovContaiver.visibility = View.VISIBLE
            binding.favPh.visibility = View.GONE
            binding.emptytext.visibility = View.GONE
            binding.favSubtxt.visibility = View.GONE
            // Reverses the emitted list in place. Because mFavList refers to the same list, search
            // and the empty-query reset also see the reversed order. For entries A, B, C the
            // adapter receives C, B, A.
            Collections.reverse(translationTables)

            // Without remote ad settings the interval is 0, which puts no ads in the list.
            favouriteAdapter.submitHistory(
                translationTables, isItemDeleted,
                ActivityUtils.isEnabled(this),
                nativeListCheck, myModel.getRemoteAdSettings()?.favorite_list_Native?.inter_interval ?: 0,isAdsAllowed)
            Timber.tag("FavoriteA_Is_Not_Empty").d("Favorite Activity is Not Empty")
            // Cleared after use so that only the emission that follows a delete reports it.
            isItemDeleted = false
        }
        binding.recFavourite.itemAnimator?.changeDuration = 0
        // Set again on every emission; each call replaces the previous listener.
        binding.btnBackFav.setOnClickListener { onBackPressed() }
    }

    /**
     * This may run before or after the first emission, so search visibility is taken from the list
     * container: the item is visible only when favourites exist.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.lang_selection_menu, menu)
        searchItem = menu.findItem(R.id.action_search)
        if (binding.fovContaiver.visibility == View.VISIBLE) {
            searchItem!!.isVisible = true
        } else {
            searchItem!!.isVisible = false
        }

        // Expanding switches the toolbar to the search background; collapsing restores the plain
        // colour and hides any not-found message left from the last query.
        searchItem!!.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                binding.toolbarFav.setBackgroundResource(R.drawable.search_bar_bg)
                return true
            }

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                binding.rsltNotFoundFav.visibility = View.GONE
                binding.toolbarFav.setBackgroundColor(getColor(R.color.bg_clr))
                return true
            }
        })

        searchView = searchItem!!.actionView as SearchView
        setSeachViewTheme(searchView)
        searchView.queryHint = getString(R.string.search)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // happens on every text change instead.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // An empty query restores the full, unfiltered mFavList.
                if (newText == "") {
                    binding.rsltNotFoundFav.visibility = View.GONE
                    favouriteAdapter.submitHistory(
                        mFavList, isItemDeleted, ActivityUtils.isEnabled(this@FavoriteTranslationActivity),
                        nativeListCheck, myModel.getRemoteAdSettings()?.favorite_list_Native?.inter_interval ?: 0,isAdsAllowed
                    )

                } else {
                    val filteredList: MutableList<HistoryTable> = mutableListOf()
                    for (item in mFavList) {
                        // Case-insensitive substring match on the title; entries with a null title
                        // never match. Example: the query "ELL" matches the title "Hello".
                        if (item?.title?.lowercase()?.contains(newText.lowercase()) == true) {
                            filteredList.add(item)
                        }
                    }

                    if (filteredList.size > 0) {

                        favouriteAdapter.submitHistory(
                            filteredList, isItemDeleted, ActivityUtils.isEnabled(this@FavoriteTranslationActivity),
                            nativeListCheck, myModel.getRemoteAdSettings()?.favorite_list_Native?.inter_interval ?: 0,isAdsAllowed
                        )
                        binding.rsltNotFoundFav.visibility = View.GONE

                    } else {
                        // With no matches, the adapter keeps its previous contents and only the
                        // not-found view is made visible.
                        binding.rsltNotFoundFav.visibility = View.VISIBLE
                    }
                }
                // Returning true marks the text change as handled by this listener.
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Styles the SearchView's internal text field, close icon and edit frame, found through
     * appcompat's search IDs. It needs binding to be set, because it reads the toolbar's layout
     * direction.
     */
    @SuppressLint("ResourceAsColor")
    private fun setSeachViewTheme(searchView: SearchView) {
        val etSearch =
            searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        etSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val typeface = ResourcesCompat.getFont(this, R.font.roboto_medium)
        etSearch.typeface = typeface
        etSearch.setTextColor(getColor(R.color.txt_clr_primary))
        etSearch.setHintTextColor(getColor(R.color.txt_clr_hint))
        val iconCancelButton =
            searchView.findViewById<View>(R.id.search_close_btn) as ImageView
        iconCancelButton.setImageResource(R.drawable.ic_search_clr_txt_tb)
        // Removes the default width limit so the expanded search can fill the toolbar.
        searchView.maxWidth = Int.MAX_VALUE
        val editText =
            searchView.findViewById<LinearLayout>(R.id.search_edit_frame)
        val layoutParams = editText.layoutParams as LinearLayout.LayoutParams
        layoutParams.marginStart = 0
        // RTL adjustments are applied only when the toolbar lays out right to left.
        if (binding.toolbarFav.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            setSearchViewRtl(this, searchView)
        }
    }

    /**
     * Returns the chosen favourite to the caller as the activity result and closes. API 29 and
     * later use the keys translation_text, title, language_from and language_to; older versions
     * use fav_-prefixed keys plus isfromfav set to true, so the receiver must read the set that
     * matches the device's version.
     */
    override fun onItemClick(item: HistoryTable, pos: Int) {
        try { Timber.tag("FavoritA_select_to_main").d("Favorite Activity Translation Selected to Show In Mian Activity")}catch (ignored:Exception){}
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resultIntent = Intent(this, MainActivity::class.java)
            resultIntent.putExtra("translation_text", item.translation_text)
            resultIntent.putExtra("title", item.title)
            resultIntent.putExtra("language_from", item.language_from)
            resultIntent.putExtra("language_to", item.language_to)
            setResult(RESULT_OK, resultIntent)
            finish()
        } else {
            val inputlanguageCode = item.language_from
            val outputlanguageCode = item.language_to

            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("fav_output", item.translation_text)
            intent.putExtra("fav_input", item.title)
            intent.putExtra("fav_inputcode", inputlanguageCode)
            intent.putExtra("fav_outputcode", outputlanguageCode)
            intent.putExtra("isfromfav", true)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun Deletefav(id: HistoryTable) {
        // Set before the database work starts, so the emission that this change triggers is
        // submitted as a deletion.
        isItemDeleted = true
        val repository = myModel.db
        // An entry already gone from the history is removed outright; the rest go to the DAO task
        if (id.isdeleted == 1) {
            // Runs on the IO dispatcher, off the main thread, and is cancelled together with the
            // activity's lifecycle scope.
            lifecycleScope.launch(Dispatchers.IO) { repository.historyDAO.deleteItemById(id.id) }
        } else {
            HistoryDaoTask(repository.historyDAO, 1).execute(id)
        }
        try {
            // The toast appears right away, without waiting for the database work to finish.
            Toast.makeText(this, getString(R.string.translate_removed), Toast.LENGTH_SHORT).show()
        } catch (ignored: Exception) {
        }
        Timber.tag("FavortA_Delet_item_clck").d("Favorite Activity Delete Single items click")

    }

}
