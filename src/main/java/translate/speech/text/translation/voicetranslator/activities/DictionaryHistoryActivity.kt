/*
 * Shows the saved dictionary lookup history as a list split into date groups, lets the user select
 * rows and delete some or all of them, and shows a native or banner ad below the list. onCreate
 * binds the layout by hand, wires the toolbar MotionLayout that switches between the normal
 * toolbar and the selection toolbar, and observes the DAO's live history list. Each emission
 * rebuilds the adapter rows and decides whether ads load. Selection state lives in the adapter's
 * selectedItems map, which the select-all box, the delete icon, confirmationDialogItem,
 * backPressCall and both delete dialogs read and reset. Every back press first goes through
 * showSplashAdsHomeScreen, which may show one cached interstitial before backPressCall leaves
 * selection mode or closes the screen.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.ads4.AdsManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import adapters.DictionaryHistoryAdapter
import adapters.DictionaryHistoryItem
import adapters.HistoryItem3
import adapters.HistoryItem4
import app.binding.ConfirmDialogBinding
import app.binding.HistoryListBinding
import app.binding.ShimmerBinding
import network.ConnectivityUtils
import app.viewmodel.AdSettingsViewModel
import androidx.viewbinding.ViewBindings

import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.RoomDB.DictionaryHistoryTable
import adapters.DictionaryHistoryAdapter.ItemListener
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.WrapContentLinearLayoutManager
import translate.speech.text.translation.voicetranslator.appUntils.isNetworkAvailable
import translate.speech.text.translation.voicetranslator.appUntils.logAdEvent
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback
import translate.speech.text.translation.voicetranslator.appUntils.setStatusBarColor2

/**
 * Acts as the adapter's ItemListener: a row tap reopens the word in DictionaryActivity, and
 * deleteHistory only refreshes the selection toolbar from the adapter's current selection.
 */
class DictionaryHistoryActivity : BaseActivity(), ItemListener {
    /**
     * Injected through Koin. Its adsManager holds the cached ad objects, the TinyDB flags checked
     * before any ad is shown, and the history DAO that the list observes and the dialogs delete
     * through.
     */
    val myModel: AdSettingsViewModel by viewModel()
    var check: Boolean = false

    /**
     * Set once in onCreate and cleared in onDestroy. Reading binding while this is null throws, so
     * delayed callbacks reach the views through _binding?.let instead.
     */
    private var _binding: HistoryListBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onCreate before any click listener or the history observer can read it.
     */
    private lateinit var historyadapter: DictionaryHistoryAdapter

    /**
     * Each non-null native ad emitted by the manager's LiveData hides the shimmer placeholder,
     * shows the ad view and its header, and fills the view. The activity is the lifecycle owner,
     * so updates stop once it is destroyed. Only the priority 0 branch of setAdsSetting calls
     * this.
     */
    private fun mediumNativeAdObserver() {
        myModel.adsManager.dictionaryNativeAdLiveData?.observe(this) { ad ->
            if (ad == null) return@observe
            logDebug("CHECK_AD_CHECK", "it" + ad)
            binding.loadingState.root.gone()
            binding.nativeAd.show()
            binding.header.show()
            AdsManager.populateNativeAdView(ad, binding.nativeAd, binding.emptyLayout)
        }
    }

    /**
     * The locale saved under "app_selected_lang" is applied right after the base context is
     * attached, so every string resource this screen loads comes from that language.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val language = TinyDB.getInstance(this).getString("app_selected_lang")
        setAppLocale(this, language)
    }

    /**
     * Returns an anchored adaptive banner size for the given pixel width, converted to dp by
     * dividing by the screen density. For example, 1080 px at density 2.75 gives 392.7, which
     * truncates to 392 dp.
     */
    private fun getAdSize(mWidth: Float, ctx: Context): AdSize {
        val windowManager = this.windowManager!!
        val defaultDisplay = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        defaultDisplay.getMetrics(metrics)
        val density = metrics.density
        // A width of 0, which a container reports before it has been laid out, falls back to the
        // full screen width in pixels.
        val adWidth = if (mWidth == 0.0f) metrics.widthPixels.toFloat() else mWidth
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ctx, (adWidth / density).toInt())
    }

    /**
     * Order matters here. The binding must exist before the toolbar, adapter and listeners are set
     * up, and the history observer comes last because its first emission already uses the adapter
     * and the motion layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent so the layout's root is returned detached and can be passed to
        // setContentView.
        val view = layoutInflater.inflate(R.layout.activity_history_dictionary, null, false)
        // Bind every required view; remember the id of the first one that is missing
        var missingId = R.id.ad_call_to_action1
        // The labelled run block returns null at the first view that is not found. Because
        // missingId is updated before each lookup, it names the failing view when the block exits
        // early. Some lookups only check that a view exists and are not passed to the binding.
        val inflated: HistoryListBinding? = run bind@{
            ViewBindings.findChildViewById(view, R.id.ad_call_to_action1) as Button? ?: return@bind null
            missingId = R.id.ad_headline1
            ViewBindings.findChildViewById(view, R.id.ad_headline1) as TextView? ?: return@bind null
            missingId = R.id.ad_wrd_tv
            ViewBindings.findChildViewById(view, R.id.ad_wrd_tv) as TextView? ?: return@bind null
            missingId = R.id.bannerADContainer
            ViewBindings.findChildViewById(view, R.id.bannerADContainer) as AdView? ?: return@bind null
            missingId = R.id.btnBack
            val btnBack = ViewBindings.findChildViewById(view, R.id.btnBack) as ImageView? ?: return@bind null
            missingId = R.id.cL_small_banneer
            val smallBanner = ViewBindings.findChildViewById(view, R.id.cL_small_banneer) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.checkbox_selectAll
            val selectAll = ViewBindings.findChildViewById(view, R.id.checkbox_selectAll) as CheckBox?
                ?: return@bind null
            missingId = R.id.cl_delete
            val deleteLayout = ViewBindings.findChildViewById(view, R.id.cl_delete) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.container2
            val container2 = ViewBindings.findChildViewById(view, R.id.container2) as RelativeLayout?
                ?: return@bind null
            missingId = R.id.delete_button
            val deleteButton = ViewBindings.findChildViewById(view, R.id.delete_button) as ImageView?
                ?: return@bind null
            missingId = R.id.emptytext_history
            val emptyText = ViewBindings.findChildViewById(view, R.id.emptytext_history) as TextView?
                ?: return@bind null
            missingId = R.id.his_ph
            val historyPlaceholder = ViewBindings.findChildViewById(view, R.id.his_ph) as ImageView?
                ?: return@bind null
            missingId = R.id.hist_subtxt
            val historySubtext = ViewBindings.findChildViewById(view, R.id.hist_subtxt) as TextView?
                ?: return@bind null
            missingId = R.id.imageView
            ViewBindings.findChildViewById(view, R.id.imageView) as ImageView? ?: return@bind null
            missingId = R.id.media_view
            ViewBindings.findChildViewById(view, R.id.media_view) as MediaView? ?: return@bind null
            missingId = R.id.ml_toolbar
            val toolbarMotion = ViewBindings.findChildViewById(view, R.id.ml_toolbar) as MotionLayout?
                ?: return@bind null
            missingId = R.id.rv_history
            val historyList = ViewBindings.findChildViewById(view, R.id.rv_history) as RecyclerView?
                ?: return@bind null
            missingId = R.id.shimmerBannerDictionary
            val shimmerBannerView = ViewBindings.findChildViewById<View>(view, R.id.shimmerBannerDictionary)
                ?: return@bind null
            // The included shimmer layout gets its own ShimmerBinding. The footer and
            // loading-state placeholders used later are reached through these two bindings.
            val shimmerBanner = ShimmerBinding.bind(shimmerBannerView)
            missingId = R.id.shimmer_include_container
            val shimmerIncludeView = ViewBindings.findChildViewById<View>(view, R.id.shimmer_include_container)
                ?: return@bind null
            val shimmerInclude = ShimmerBinding.bind(shimmerIncludeView)
            missingId = R.id.textView2
            ViewBindings.findChildViewById(view, R.id.textView2) as TextView? ?: return@bind null
            missingId = R.id.toolbar_history
            ViewBindings.findChildViewById(view, R.id.toolbar_history) as Toolbar? ?: return@bind null
            missingId = R.id.topBannerAD
            val topBanner = ViewBindings.findChildViewById(view, R.id.topBannerAD) as RelativeLayout?
                ?: return@bind null
            missingId = R.id.tv_ads_dis
            ViewBindings.findChildViewById(view, R.id.tv_ads_dis) as TextView? ?: return@bind null
            missingId = R.id.tv_count_history
            val countText = ViewBindings.findChildViewById(view, R.id.tv_count_history) as TextView?
                ?: return@bind null
            missingId = R.id.tv_history
            val historyText = ViewBindings.findChildViewById(view, R.id.tv_history) as TextView?
                ?: return@bind null
            missingId = R.id.tv_selectAll
            val selectAllText = ViewBindings.findChildViewById(view, R.id.tv_selectAll) as TextView?
                ?: return@bind null
            missingId = R.id.uniform_above
            val uniformAbove = ViewBindings.findChildViewById(view, R.id.uniform_above) as NativeAdView?
                ?: return@bind null
            // The root cast to ConstraintLayout throws if the layout's root is any other type.
            HistoryListBinding(
                view as ConstraintLayout,
                btnBack, smallBanner, selectAll, deleteLayout, container2,
                deleteButton, emptyText, historyPlaceholder, historySubtext, toolbarMotion,
                historyList, shimmerBanner, shimmerInclude, topBanner, countText, historyText,
                selectAllText, uniformAbove
            )
        }
        // A missing view stops the activity with the resource's full name, such as
        // package:id/name, instead of failing later on a null view.
        if (inflated == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        _binding = inflated
        setContentView(binding.root)
        applySystemBarsPadding(binding.root)

        // Lets the subtitle scroll inside its own bounds when its text is longer than the view.
        binding.subtitleText.movementMethod = ScrollingMovementMethod()
        // Any exception while setting the status bar colour is swallowed, so it cannot stop
        // onCreate.
        try {
            setStatusBarColor2(this, getColor(R.color.bg_clr).toString())
        } catch (e: Exception) {
        }
        // The toolbar becomes the action bar with its title removed, leaving only the layout's own
        // text views visible.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_history))
        supportActionBar?.title = null

        // The adapter keeps the row list, the selection map and the selection-mode flags that the
        // handlers below change directly.
        historyadapter = DictionaryHistoryAdapter(this, true)
        binding.recyclerView.adapter = historyadapter
        val mmanager = WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = mmanager

        Handler().postDelayed(
            {
            },
            2000.toLong()
        )
        // The back icon goes through onBackPressed, so it follows the same ad-then-back path as
        // the system back button.
        binding.backIcon.setOnClickListener { onBackPressed() }

        // For premium users the ad area is hidden at once when the one-time purchase flag is set
        // or there is no connection. Non-premium users are handled later, in the history observer.
        if (myModel.adsManager.tinyDB.getBoolean("is_premium")) {
            if (!myModel.adsManager.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")) {
                if (ConnectivityUtils.getConnectivityStatusString(this).isEmpty() || !this.isNetworkAvailable()) {
                    binding.emptyLayout.visibility = View.GONE
                }
            } else {
                binding.emptyLayout.visibility = View.GONE
            }
        }
        // The delete icon enters selection mode. It disables the select-all box until the
        // transition completes, resets the count to 0, runs the selection transition and clears
        // any selection on every row that is not a header. With no rows, it only reports the empty
        // message and the toolbar stays as it is.
        binding.avatar.setOnClickCallback {
            logAnalyticsEvent("dict_hist_delete_icon_clicked", "dict_hist_delete_icon_clicked")
            binding.selectBox.isEnabled = false

            binding.titleText.text = "0 ${getString(R.string.items_selected)}"
            // The same MotionLayout also hosts toolbar_delete_btn_hist_trans, so the transition
            // has to be chosen before transitionToEnd runs.
            binding.motionLayout.setTransition(R.id.toolbar_trans_hist)
            if (historyadapter.items != null) {
                if (historyadapter.items!!.size > 0) {
                    binding.motionLayout.transitionToEnd()
                    binding.selectBox.isChecked = false
                    historyadapter.inSelectionMode = true
                    historyadapter.selectAll = false
                    // Rows of view type 1 are skipped. Only the other rows lose their selection
                    // and are redrawn.
                    for (i in 0 until historyadapter.itemCount) {
                        if (historyadapter.items[i].getViewType() != 1) {
                            historyadapter.selectedItems.delete(i)
                            historyadapter.notifyItemChanged(i)
                        }
                    }
                } else {
                    logAdEvent(this, getString(R.string.no_history_item_found))
                }
            } else {
                logAdEvent(this, getString(R.string.no_history_item_found))
            }
        }
        // The select-all box disables the delete icon, copies its state into adapter.selectAll and
        // shows or hides the delete action. It then rebuilds the selection: when checked, every
        // view type 0 row is put in the map. For rows [header, row, row, header, row], that gives
        // 3 selected and the title "3 items selected".
        binding.selectBox.setOnClickListener {
            binding.avatar.isEnabled = false
            historyadapter.selectAll = binding.selectBox.isChecked
            if (historyadapter.selectAll) {
                logDebug("CHECK_SELECT_ALL", "transitionToEnd")
                binding.itemLayout.show()
            } else {
                logDebug("CHECK_SELECT_ALL", "transitionToStart")
                binding.itemLayout.gone()
            }

            // Clearing first drops stale positions left over from manual selection, so when
            // unchecked the loop below only redraws the rows.
            historyadapter.selectedItems.clear()
            if (binding.selectBox.isChecked) {
                for (i in 0 until historyadapter.itemCount) {
                    if (historyadapter.items[i].getViewType() == 0) {
                        historyadapter.selectedItems.put(i, true)
                        historyadapter.notifyItemChanged(i)
                    }
                }
            } else {
                for (i in 0 until historyadapter.itemCount) {
                    if (historyadapter.items[i].getViewType() == 0) {
                        historyadapter.selectedItems.delete(i)
                        historyadapter.notifyItemChanged(i)
                    }
                }
            }
            val itemsSelected = historyadapter.selectedItems.size().let { if (it < 0) 0 else it }
            binding.titleText.text = "$itemsSelected ${getString(R.string.items_selected)}"
        }
        // The delete action chooses its dialog by the select-all box: when checked it wipes the
        // whole table, otherwise it deletes only the selected rows.
        binding.itemLayout.setOnClickListener {
            if (binding.selectBox.isChecked) {
                deleteAllItemsDialog()
            } else {
                deleteFewItemsDialog()
            }
        }

        // Enables the delete icon half a second after creation on the main looper. The binding is
        // captured through _binding, so the callback is skipped if the binding was never set.
        _binding?.let { myItem ->
            Handler(Looper.getMainLooper()).postDelayed({
                myItem.avatar.isEnabled = true
            }, 500)
        }
        binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int
            ) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
            }

            // After any transition the select-all box and the back icon are enabled again. Back at
            // the start state, the delete icon is enabled again after 500 ms. In the end state of
            // a right-to-left layout, titleText gets new wrap-content params with a 40 px end
            // margin.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                try {
                    _binding?.let { myItem ->
                        motionLayout?.let {
                            myItem.selectBox.isEnabled = true
                            myItem.backIcon.isEnabled = true
                            if (motionLayout.currentState == R.id.start) {
                                Handler(Looper.getMainLooper()).postDelayed({
                                    myItem.avatar.isEnabled = true
                                }, 500)
                            } else {
                                if (myItem.motionLayout.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                                    val params = ConstraintLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    params.marginEnd = 40
                                    myItem.titleText.setLayoutParams(params)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures while adjusting the toolbar are only logged, so a transition can
                    // never crash the screen.
                    logDebug("CHECK_EXCEPTION", "Error in mlToolbar onTransitionCompleted: ${e.message}")
                }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }
        })
        // Each emission of the history table drives the whole screen. An empty list shows the
        // empty-state views, hides the list and runs the delete-button transition to its end. Any
        // other emission decides whether ads load and then rebuilds the rows with date headers.
        myModel.adsManager.dictionaryHistoryTableDAO.getAllHistoryLive().observe(this) { dictionaryList ->
            if (dictionaryList != null && dictionaryList.size == 0) {
                try {
                    binding.menuIcon.visibiltyVisible()
                    binding.nameText.visibiltyVisible()
                    binding.dateText.visibiltyVisible()
                    binding.recyclerView.visibiltyGone()
                    binding.motionLayout.setTransition(R.id.toolbar_delete_btn_hist_trans)
                    binding.motionLayout.transitionToEnd()
                } catch (e: Exception) {
                    logDebug("CHECK_EXCEPTION", "Error in dictionaryList 0: ${e.message}")
                }
            } else {
                // Ads load only when neither is_premium nor the one-time purchase flag is set and
                // a connection is present. In every other case the ad area is hidden.
                if (!myModel.adsManager.tinyDB.getBoolean("is_premium")
                    && !myModel.adsManager.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")
                ) {
                    if (ConnectivityUtils.getConnectivityStatusString(this).isNotEmpty() && this.isNetworkAvailable()) {
                        setAdsSetting()
                    } else {
                        binding.emptyLayout.visibility = View.GONE
                    }
                } else {
                    binding.emptyLayout.visibility = View.GONE
                }
                // Reverses the emitted list in place, so rows appear in the opposite of the DAO's
                // order.
                Collections.reverse(dictionaryList)
                val myAdapter = historyadapter
                val originalDataList = myAdapter.items
                try {
                    // A DictionaryHistoryItem header goes before the first entry and before any
                    // entry whose date differs from the previous one, tracked in
                    // adapter.searchQuery. Dates A, A, B give header A, row, row, header B, row.
                    // Dates A, B, A give three headers, because only the previous date is
                    // compared.
                    val tempList: MutableList<HistoryItem4> = ArrayList()
                    tempList.clear()
                    if (dictionaryList != null) {
                        for (i in dictionaryList.indices) {
                            // The first entry always opens a group. Setting searchQuery here makes
                            // the next check equal, so no second header is added for the same
                            // entry.
                            if (i == 0) {
                                val dateItem = DictionaryHistoryItem(dictionaryList[i])
                                tempList.add(dateItem)
                                myAdapter.searchQuery = dictionaryList[i].date
                            }
                            if (myAdapter.searchQuery != dictionaryList[i].date) {
                                val dateItem = DictionaryHistoryItem(dictionaryList[i])
                                tempList.add(dateItem)
                                myAdapter.searchQuery = dictionaryList[i].date
                            }
                            val item = HistoryItem3(dictionaryList[i])
                            tempList.add(item)
                        }
                    }
                    // The adapter's own list object is refilled in place rather than replaced,
                    // then every row is redrawn. An exception anywhere in the rebuild is
                    // swallowed.
                    originalDataList.clear()
                    originalDataList.addAll(tempList)
                    myAdapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.toString()
                }

                // Hides the empty-state views and shows the list again, which also undoes an
                // earlier empty emission.
                binding.menuIcon.gone()
                binding.nameText.gone()
                binding.dateText.gone()
                binding.recyclerView.show()
            }
        }
    }

    /**
     * The id and pos arguments are not used. The call only syncs the delete action, the count
     * title and the select-all box with the current selection.
     */
    override fun deleteHistory(id: Int, pos: Int) {

        confirmationDialogItem()

    }

    /**
     * Does nothing when no remote settings are available. When the native slot is disabled, the
     * native view is hidden. Priority 0 loads a native ad, priority 1 a banner, and any other
     * priority hides the native view.
     */
    private fun setAdsSetting() {
        val adSettings = myModel.getRemoteAdSettings()
        if (adSettings != null) {
            if (adSettings.dictionary_Native.show) {
                logDebug("CHECK_PRIORITY", "Priority ${adSettings.dictionary_Native.priority}")
                val mainAdsContainer = binding.adLayout
                when (adSettings.dictionary_Native.priority) {

                    0 -> {
                        mainAdsContainer.gone()
                        binding.emptyLayout.show()
                        // The remote ad unit id is used unless it is null or empty, in which case
                        // the string resource is the fallback. The banner branch follows the same
                        // rule.
                        val nativeAdId =
                            adSettings.dictionary_Native.adIds.takeIf { !it.isNullOrEmpty() }
                                ?: getString(R.string.Admob_Dictionary_Bottom_Native)
                        // The three callbacks only log loaded, shown and failed events. The ad
                        // reaches the screen through the LiveData observer registered right after.
                        myModel.adsManager.loadDictionaryNativeAd(
                            binding.nativeAd,
                            binding.emptyLayout,
                            nativeAdId,
                            { nativeAD ->
                                logAdEvent(this@DictionaryHistoryActivity, "Dictionary Native Loaded")
                                logDebug("CHECK_AD", "Dictionary Native Loaded")
                            },
                            {
                                logAdEvent(this@DictionaryHistoryActivity, "Dictionary Native Showed")
                                logDebug("CHECK_AD", "Dictionary Native Showed")
                            },
                            {
                                logAdEvent(this@DictionaryHistoryActivity, "Dictionary Native Failed To Load")
                            })
                        mediumNativeAdObserver()
                    }

                    1 -> {
                        mainAdsContainer.show()
                        binding.emptyLayout.gone()
                        val bannerAdId =
                            adSettings.dictionary_banner.adIds.takeIf { !it.isNullOrEmpty() }
                                ?: getString(R.string.dictionary_banner)
                        val shimmerBanner = binding.footer
                        // The banner AdView is cached in adsManager across visits. It is created
                        // and requested only once and reused afterwards.
                        if (myModel.adsManager.dictionaryBannerAdView == null) {
                            logDebug("CHECK_AD", "Dictionary Banner Requested")
                            shimmerBanner.root.show()
                            myModel.adsManager.isDictionaryBannerRequested = true
                            logAdEvent(this, "Dictionary Banner Requested")
                            myModel.adsManager.dictionaryBannerAdView = AdView(this)
                            // The container width is read here. If it is still 0 because layout
                            // has not happened yet, getAdSize falls back to the screen width.
                            myModel.adsManager.dictionaryBannerAdView?.setAdSize(
                                getAdSize(mainAdsContainer.width.toFloat(), this)
                            )
                            myModel.adsManager.dictionaryBannerAdView?.adUnitId = bannerAdId
                            myModel.adsManager.dictionaryBannerAdView?.loadAd(AdRequest.Builder().build())
                        } else {
                            logDebug("CHECK_AD", "Dictionary Banner Already Loaded")
                            mainAdsContainer.show()
                            // Detach the cached banner from its previous parent before reusing it
                            (myModel.adsManager.dictionaryBannerAdView?.parent as? ViewGroup)
                                ?.removeView(myModel.adsManager.dictionaryBannerAdView)
                            // Clears the container so the banner is never added twice beside older
                            // content.
                            mainAdsContainer.removeAllViews()
                            mainAdsContainer.addView(myModel.adsManager.dictionaryBannerAdView)
                        }
                        // The listener is replaced on every visit so its callbacks reach this
                        // activity's containers and shimmer, not those of an earlier instance.
                        myModel.adsManager.dictionaryBannerAdView?.adListener = object : AdListener() {
                            override fun onAdImpression() {
                                super.onAdImpression()
                                logDebug("CHECK_AD", "Dictionary Banner Showed")
                                logAdEvent(this@DictionaryHistoryActivity, "Dictionary Banner AD Showed")
                                myModel.adsManager.isDictionaryBannerShown = true
                            }

                            // The loaded banner replaces the shimmer placeholder inside the
                            // container.
                            override fun onAdLoaded() {
                                logDebug("CHECK_AD", "Dictionary Banner Loaded")
                                logAdEvent(this@DictionaryHistoryActivity, "Dictionary Banner Loaded")
                                shimmerBanner.root.gone()
                                mainAdsContainer.removeAllViews()
                                mainAdsContainer.addView(myModel.adsManager.dictionaryBannerAdView)
                            }

                            // A failed load hides the whole ad container.
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                super.onAdFailedToLoad(adError)
                                logDebug("CHECK_AD", "Dictionary Banner Failed - ${adError.message}")
                                logAdEvent(this@DictionaryHistoryActivity, "Dictionary Banner Failed")
                                mainAdsContainer.gone()
                            }

                            override fun onAdClicked() {}

                            override fun onAdClosed() {}

                            override fun onAdOpened() {}
                        }
                    }

                    else -> {
                        binding.nativeAd.gone()
                    }
                }
            } else {
                binding.nativeAd.gone()
            }
        }
    }

    /**
     * Shows the delete action only while at least one row is selected and updates the count.
     * Select-all becomes checked when the selection covers every non-header row: with 5 rows, 2 of
     * them headers, and 3 selected, 3 == 5 - 2, so it is checked.
     */
    private fun confirmationDialogItem() {
        if (historyadapter.selectedItems.size() > 0) {
            binding.itemLayout.show()
        } else {
            binding.itemLayout.gone()
        }
        binding.titleText.text =
            "${historyadapter.selectedItems.size()} ${getString(R.string.items_selected)}"
        binding.selectBox.isChecked =
            historyadapter.selectedItems.size() == historyadapter.itemCount - getAdsAndDateItemCount()
    }

    /**
     * Opens the tapped row's word through navigateToHome. A word that is null or empty closes the
     * screen instead.
     */
    override fun onItemClick(item: DictionaryHistoryTable?, pos: Int) {
        logDebug("DELETE_BUTTON", "show1")
        if (isFinishing && item == null) return
        navigateToHome(item!!.word)
    }

    /**
     * super.onBackPressed is not called. Leaving the screen always runs through the ad check and
     * backPressCall.
     */
    override fun onBackPressed() {
        showSplashAdsHomeScreen { backPressCall() }
    }

    /**
     * A non-empty word opens DictionaryActivity with the word under "dictionary_word" and sets the
     * manager's isRewardAdLoading flag. An empty or null word, including the default, logs the
     * back event and finishes.
     */
    private fun navigateToHome(word: String? = "") {
        if (word != null && (word.isNotEmpty())) {
            myModel.adsManager.isRewardAdLoading = true
            val intent = Intent(this, DictionaryActivity::class.java)
            intent.putExtra("dictionary_word", word)
            startActivity(intent)
        } else {
            logAnalyticsEvent("dict_hist_bp_clicked", "dict_hist_bp_clicked")
            finish()
        }
    }

    /**
     * A visible delete icon means the normal toolbar is showing, so back leaves the screen.
     * Otherwise back exits selection mode when rows exist: it reverses the toolbar transition,
     * hides the delete action, clears the selection and redraws every row. With no rows it leaves
     * the screen.
     */
    fun backPressCall() {
        if (binding.avatar.visibility == View.VISIBLE) {
            navigateToHome()
        } else {
            if (historyadapter.itemCount > 0) {
                binding.motionLayout.transitionToStart()
                binding.itemLayout.gone()
                historyadapter.selectedItems.clear()
                historyadapter.inSelectionMode = false
                for (i in 0 until historyadapter.itemCount) {
                    historyadapter.notifyItemChanged(i)
                }
            } else {
                navigateToHome()
            }
        }
    }

    /**
     * Collects only HistoryItem3 rows at the selected positions, so header rows are never
     * deleted. With nothing collected, a message is logged and no dialog opens.
     */
    private fun deleteFewItemsDialog() {
        try {
            val deleteSelectedMessages: ArrayList<DictionaryHistoryTable> = ArrayList()
            for (i in historyadapter.getSelectedItems()) {
                val selected = historyadapter.items?.get(i)
                if (selected is HistoryItem3) {
                    deleteSelectedMessages.add(selected.historyTable)
                }
            }
            if (deleteSelectedMessages.isNotEmpty()) {
                val dialog = Dialog(this, R.style.CustomDialogStyle)
                val dialogBinding = ConfirmDialogBinding.inflateDialogue(layoutInflater)
                dialog.setContentView(dialogBinding.root)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                dialogBinding.subTitle.text = getString(R.string.are_you_sure_delete_item_his)

                dialogBinding.yesButton.setOnClickListener {
                    binding.titleText.text = getString(R.string.item_selected)
                    // The delete runs on the IO dispatcher in the view model's scope and uses a
                    // copy of the collected rows. The UI resets right away, and the LiveData
                    // observer rebuilds the list once the table changes.
                    myModel.viewModelScope.launch(Dispatchers.IO) { myModel.adsManager.dictionaryHistoryTableDAO.deleteHistoryItems(deleteSelectedMessages.toList()) }
                    binding.motionLayout.transitionToStart()
                    historyadapter.selectedItems.clear()
                    historyadapter.inSelectionMode = false
                    binding.itemLayout.gone()
                    dialog.dismiss()
                }
                // Cancelling only closes the dialog, so the selection and selection mode stay as
                // they were.
                dialogBinding.noButton.setOnClickListener { dialog.dismiss() }
                dialog.show()
            } else {
                logAdEvent(this, getString(R.string.t_empty_string))
            }
        } catch (e: Exception) {
            logDebug("CHECK_EXCEPTION", "Error in deleteFewItemsDialog: ${e.message}")
        }
    }

    /**
     * Reset on every call of getAdsAndDateItemCount and only read as that call's result.
     */
    private var totalAdsCount = 0
    /**
     * Counts the rows whose view type is 1. For [header, row, row, header, row], it returns 2.
     */
    private fun getAdsAndDateItemCount(): Int {
        val itemCount = historyadapter.items!!.size
        totalAdsCount = 0
        (0 until itemCount).forEach { index ->
            if (historyadapter.items[index].getViewType() == 1) {
                totalAdsCount++
            }
        }
        logDebug("CHECK_DEL", "getAdsAndDateItemCount - $itemCount")
        return totalAdsCount
    }

    /**
     * On confirmation the whole table is deleted on the IO dispatcher. The toolbar switches to the
     * delete-button transition, then DictionaryActivity starts and this screen finishes without
     * waiting for the delete to complete.
     */
    private fun deleteAllItemsDialog() {
        try {
            val dialog = Dialog(this, R.style.CustomDialogStyle)
            // Unlike deleteFewItemsDialog, this uses ConfirmDialogBinding.inflate. Both dialogs
            // fill the same subTitle, yesButton and noButton fields.
            val dialogBinding = ConfirmDialogBinding.inflate(layoutInflater)
            dialog.setContentView(dialogBinding.root)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogBinding.subTitle.text = getString(R.string.are_you_sure_delete_all_his)
            dialogBinding.yesButton.setOnClickListener {
                myModel.viewModelScope.launch(Dispatchers.IO) {
                    myModel.adsManager.dictionaryHistoryTableDAO.deleteAllHistory()
                }
                binding.motionLayout.transitionToStart()
                dialog.dismiss()
                binding.itemLayout.gone()


                binding.motionLayout.setTransition(R.id.toolbar_delete_btn_hist_trans)
                binding.motionLayout.transitionToEnd()
                startActivity(Intent(this, DictionaryActivity::class.java))
                finish()
            }
            dialogBinding.noButton.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: Exception) {
            logDebug("CHECK_EXCEPTION", "Error in deleteAllItemsDialog: ${e.message}")
        }
    }
    /**
     * Dropping the binding here makes any later access through binding throw, which is why the
     * posted callbacks read _binding instead.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * When isInterstitialLoading is set, which happens after an earlier ad was dismissed, the flag
     * is cleared and back proceeds with no ad, so two back presses in a row never both show one.
     * Otherwise the first cached interstitial found is shown, checked in the order main,
     * back-press, exit, splash, result. Each needs both purchase flags unset and a network
     * connection, and the main ad also needs isFullScreenAdShown. The callback runs when the ad is
     * dismissed or fails to show.
     */
    private fun showSplashAdsHomeScreen(callBack: () -> Unit) {
        if (myModel.adsManager.isInterstitialLoading) {
            myModel.adsManager.isInterstitialLoading = false
            backPressCall()
            return
        }

        val adManager = myModel.adsManager

        when {
            // Only this first branch requires isFullScreenAdShown. The other four branches check
            // just the purchase flags and the network.
            adManager.interstitialAd != null && !adManager.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close") && !adManager.tinyDB.getBoolean("is_premium") && this.isNetworkAvailable() && adManager.isFullScreenAdShown -> {
                adManager.interstitialAd?.let { ad ->
                    ad.show(this)
                    adManager.interstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdClicked() {
                                super.onAdClicked()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                // The main interstitial is cleared both when it is shown and when
                                // it is dismissed. The other four are cleared when shown or when
                                // they fail to show.
                                adManager.interstitialAd = null
                                // Arms the skip flag, so the next back press bypasses ads and goes
                                // straight to backPressCall.
                                adManager.isInterstitialLoading = true
                                callBack.invoke()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                adManager.interstitialAd = null
                                // A failed show still runs the callback, so back navigation never
                                // depends on the ad showing.
                                callBack.invoke()
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                                adManager.interstitialAd = null
                            }
                        }
                }
            }

            adManager.backPressInterstitialAd != null && !adManager.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close") && !adManager.tinyDB.getBoolean("is_premium") && this.isNetworkAvailable() -> {
                adManager.backPressInterstitialAd?.let { ad ->
                    ad.show(this)
                    adManager.backPressInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdClicked() {
                                super.onAdClicked()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                adManager.isInterstitialLoading = true
                                callBack.invoke()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                adManager.backPressInterstitialAd = null
                                callBack.invoke()
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                                adManager.backPressInterstitialAd = null
                            }
                        }
                }
            }

            adManager.exitInterstitialAd != null && !adManager.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close") && !adManager.tinyDB.getBoolean("is_premium") && this.isNetworkAvailable() -> {
                adManager.exitInterstitialAd?.let { ad ->
                    ad.show(this)
                    adManager.exitInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdClicked() {
                                super.onAdClicked()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                adManager.isInterstitialLoading = true
                                callBack.invoke()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                adManager.exitInterstitialAd = null
                                callBack.invoke()
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                                adManager.exitInterstitialAd = null
                            }
                        }
                }
            }

            adManager.splashInterstitialAd != null && !adManager.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close") && !adManager.tinyDB.getBoolean("is_premium") && this.isNetworkAvailable() -> {
                adManager.splashInterstitialAd?.let { ad ->
                    ad.show(this)
                    adManager.splashInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdClicked() {
                                super.onAdClicked()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                adManager.isInterstitialLoading = true
                                callBack.invoke()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                adManager.splashInterstitialAd = null
                                callBack.invoke()
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                                adManager.splashInterstitialAd = null
                            }
                        }
                }
            }

            adManager.resultInterstitialAd != null && !adManager.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close") && !adManager.tinyDB.getBoolean("is_premium") && this.isNetworkAvailable() -> {
                adManager.resultInterstitialAd?.let { ad ->
                    ad.show(this)
                    adManager.resultInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdClicked() {
                                super.onAdClicked()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                adManager.isInterstitialLoading = true
                                callBack.invoke()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                adManager.resultInterstitialAd = null
                                callBack.invoke()
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                                adManager.resultInterstitialAd = null
                            }
                        }
                }
            }

            else -> {
                adManager.isInterstitialLoading = false
                backPressCall()
            }
        }
    }

}
