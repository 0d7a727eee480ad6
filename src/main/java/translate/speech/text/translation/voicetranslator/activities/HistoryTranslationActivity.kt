/*
 * Shows the saved translation history in a RecyclerView fed by an observer on
 * historyDao.getAllPoints(), and lets the user mark favourites, select and delete rows, or pick
 * one row to send back to MainActivity. onCreate builds the SelectableListBinding by looking up
 * each required child view, then wires the adapter, the selection controls and two MotionLayout
 * listeners that turn buttons back on when their animations finish. Selection state lives in the
 * adapter's selectedPositions, isSelectionMode and allSelected, which the header helpers, the
 * delete dialogs and backPressCall read and reset. Back presses go through
 * showSplashAdsHomeScreen, which may show one interstitial before backPressCall either leaves
 * selection mode or finishes. A native ad above the list is set up once per activity instance by
 * initAds.
 */
package translate.speech.text.translation.voicetranslator.activities

import timber.log.Timber

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads3.AdManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import app.binding.ConfirmDialogBinding
import app.binding.SelectableListBinding
import app.binding.ShimmerBinding
import java.util.Collections
import network.ConnectivityUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ads4.HistoryDaoTask
import app.ads4.HistoryDeleteLambda
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import adapters.HistoryAdapter
import adapters.HistoryRowItem
import translate.speech.text.translation.voicetranslator.appUntils.RoundImageView
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.WrapContentLinearLayoutManager
import translate.speech.text.translation.voicetranslator.appUntils.getCurrentDateText
import translate.speech.text.translation.voicetranslator.appUntils.isNetworkAvailable
import translate.speech.text.translation.voicetranslator.appUntils.loadNativeTopAd
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.appUntils.populateNativeAdViewWithShimmer
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback
import translate.speech.text.translation.voicetranslator.appUntils.setStatusBarColor2
import translate.speech.text.translation.voicetranslator.model.AdsPriority
import translate.speech.text.translation.voicetranslator.repository.data.FirebaseRemoteConfigData
import translate.speech.text.translation.voicetranslator.repository.data.RemoteAdSettings
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel.SettingsViewModel

class HistoryTranslationActivity : BaseActivity(), HistoryAdapter.ItemListener {
    /**
     * Non-null view of _binding, valid only from its assignment in onCreate until onDestroy sets
     * it to null; code that may run later, such as the transition listeners, reads _binding?.let
     * instead.
     */
    private val binding get() = _binding!!
    private var _binding: SelectableListBinding? = null
    lateinit var historyadapter: HistoryAdapter
    /**
     * Private and never reassigned in this class, so updateItems always receives AdsPriority.None
     * from here.
     */
    private var nativeListCheck: AdsPriority = AdsPriority.None
    var check: Boolean = false
    /**
     * Guards initAds, because the history observer calls it on every non-empty emission but the ad
     * setup must run once.
     */
    private var firstTimeAdsLoadingCheck = false
    var isOpenAddShowen = false
    private var mCheckForHomeIntent = false
    /**
     * Holds the reversed list last handed to the adapter; lateinit, so reading it before the first
     * non-empty emission throws.
     */
    lateinit var favList: List<HistoryTable>
    /**
     * Scratch counter that getAdsAndDateItemCount resets and refills on each call.
     */
    private var totalAdsCount = 0
    /**
     * Set by favClick so that the next non-empty observer emission is skipped and the flag
     * cleared, keeping a favourite toggle from reloading the adapter.
     */
    private var isFavHistItem = false
    /**
     * Injected with Koin's viewModel(); its adsManager supplies historyDao, tinyDB, remoteConfig,
     * updateHistoryStatus and the interstitial slots used here.
     */
    val myModel: SettingsViewModel by viewModel()


    /**
     * Syncs the header with the adapter's selection after a row's selection changes. rvRootHistory
     * moves to its end state while at least one row is selected and back to start when none are.
     * The select-all box is ticked when the selected count equals all rows minus those with
     * viewType 125 or 118. Example: 10 rows with two of viewType 125 and one of 118 leave 7, so
     * selecting 7 ticks it and 6 unticks it.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun conformation_delete_item() {
        if (historyadapter?.selectedPositions?.size()!! > 0) {
            binding.rvRootHistory.transitionToEnd()
        } else {
            binding.rvRootHistory.transitionToStart()
        }

        // The label is the selected count, a space, then the items_selected string, e.g. a count
        // of 3 gives "3 " followed by that string.
        binding.tvCountHistory.text =
            "${if (historyadapter != null) historyadapter.selectedPositions.size() else null} ${
                getString(R.string.items_selected)
            }"
        if (historyadapter.selectedPositions.size() == historyadapter.items.size - getAdsAndDateItemCount()) {
            binding.checkboxSelectAll.isChecked = true
        } else {
            binding.checkboxSelectAll.isChecked = false
        }

    }

    /**
     * Deletes the rows the user selected, after a confirm dialog. Each key in selectedPositions is
     * treated as an adapter position; only items that are HistoryRowItem add their HistoryTable,
     * so rows of other types are ignored even if their position is in the array.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun conformation_delete_items() {
        // Any exception while gathering rows or building the dialog is swallowed, leaving the
        // screen as it was with no message.
        try {
            val positions: SparseBooleanArray = this.historyadapter.selectedPositions
            val list = ArrayList<HistoryTable>()
            // Presized to the number of selected keys, as every key is copied in.
            val selectedObjectsList = ArrayList<Int>(positions.size())
            for (i in 0 until positions.size()) {
                val key = positions.keyAt(i)
                selectedObjectsList.add(key)
            }
            for (value in selectedObjectsList) {
                val object1 = historyadapter?.items?.get(value)
                if (object1 is HistoryRowItem) {
                    list.add(object1.history)
                }
            }
            // With nothing deletable selected, no dialog opens and only the t_empty_string toast
            // is shown.
            if (list.isNotEmpty()) {
                val dialog = Dialog(this@HistoryTranslationActivity, R.style.CustomDialogStyle)
                val bindingDialog: ConfirmDialogBinding =
                    ConfirmDialogBinding.inflateDialogue(layoutInflater)
                dialog.setContentView(bindingDialog.root)
                val window = dialog.window
                if (window != null) {
                    // Transparent window background, so only the inflated dialog layout is drawn
                    // and not the default window frame.
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                bindingDialog.subTitle.setText(getString(R.string.are_you_sure_delete_item_his))
                bindingDialog.yesButton.setOnClickListener(View.OnClickListener {
                    // Resets the count label right away, before the delete has run.
                    binding.tvCountHistory.text = getString(R.string.item_selected)
                    // Copies the rows into a read-only list before handing them to the background
                    // coroutine.
                    val table = list.toList()
                    val historyRepository = myModel.adsManager
                    // The delete runs on Dispatchers.IO in lifecycleScope, so it is cancelled if
                    // the activity is destroyed first; the UI below resets without waiting, and
                    // the list itself changes only when the history observer emits again.
                    lifecycleScope.launch(Dispatchers.IO) { HistoryDeleteLambda(table, historyRepository, 0).invoke(historyRepository) }
                    binding.mlToolbar.transitionToStart()
                    binding.rvRootHistory.transitionToStart()
                    // Clearing the selection and turning isSelectionMode off leaves selection mode, the
                    // same way backPressCall does.
                    this.historyadapter.selectedPositions.clear()
                    this.historyadapter.isSelectionMode = false
                    dialog.dismiss()
                    // A failure to show the toast is swallowed so it cannot escape the click
                    // listener.
                    try {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.t_delete_suessfully),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (ignored: Exception) {
                    }
                })
                bindingDialog.noButton.setOnClickListener(View.OnClickListener { dialog.dismiss() })
                dialog.show()
            } else {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.t_empty_string),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Confirm dialog for the select-all case: on yes it runs HistoryDaoTask on historyDao with the
     * value 4, resets both motion layouts and finishes the activity. Exceptions while building the
     * dialog are swallowed.
     */
    private fun conformation_dialogue() {
        try {
            val dialog = Dialog(this@HistoryTranslationActivity, R.style.CustomDialogStyle)
            val bindingDialog: ConfirmDialogBinding = ConfirmDialogBinding.inflate(layoutInflater)
            dialog.setContentView(bindingDialog.root)
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            bindingDialog.subTitle.setText(getString(R.string.are_you_sure_delete_all_his))
            bindingDialog.yesButton.setOnClickListener(View.OnClickListener {
                val historyRepository = myModel.adsManager
                HistoryDaoTask(historyRepository.historyDao, 4).execute()
                binding.mlToolbar.transitionToStart()
                binding.rvRootHistory.transitionToStart()
                dialog.dismiss()
                // finish() only asks for teardown, so the toolbar transition calls after it still
                // run on this instance.
                finish()
                binding.mlToolbar.setTransition(R.id.toolbar_delete_btn_hist_trans)
                binding.mlToolbar.transitionToEnd()
            })
            bindingDialog.noButton.setOnClickListener(View.OnClickListener { dialog.dismiss() })
            dialog.show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Counts adapter rows whose viewType is 125 or 118 by scanning the whole list, storing the
     * total in totalAdsCount as well as returning it. Example: rows of viewType [118, 116, 116,
     * 125, 116] give 2.
     */
    private fun getAdsAndDateItemCount(): Int {
        totalAdsCount = 0
        val size: Int = historyadapter.items.size
        for (i in 0 until size) {
            if (historyadapter.items[i].viewType == 125 || historyadapter.items[i].viewType == 118) {
                totalAdsCount++
            }
        }
        return totalAdsCount
    }

    /**
     * First call only: sets the guard, then loads the top native ad when ads are allowed and the
     * network is up, or hides its container otherwise. Later calls do nothing.
     */
    private fun initAds() {
        if (!firstTimeAdsLoadingCheck) {
            firstTimeAdsLoadingCheck = true
            // The infix `and` binds tighter than `&&`, so this reads !premium && (!removeAds and
            // network); `and` evaluates both sides, so the network check runs whenever is_premium
            // is false.
            if (!myModel.adsManager.tinyDB.getBoolean("is_premium") && !myModel.adsManager.tinyDB.getBoolean(
                    "remove_ads_one_time_purchase_inter_close"
                ) and isNetworkAvailable(this)
            ) {
                setAdsListner()

            } else {
                binding.uniformAboveHistory.visibiltyGone()
            }
        }
    }

    /**
     * First shows any ad AdManager already holds, passing false so the container is not hidden
     * when none is there. It then parses the remote-config string stored under
     * FirebaseRemoteConfigData.defultString into RemoteAdSettings with Gson. When parsing yields
     * null, the container keeps whatever visibility showLoadedNativeAd gave it.
     */
    private fun setAdsListner() {
        showLoadedNativeAd(false)
        val gson = Gson()
        val config: FirebaseRemoteConfig = myModel.adsManager.remoteConfig
        val settings: RemoteAdSettings? = gson.fromJson(
            config.getString(FirebaseRemoteConfigData.defultString),
            RemoteAdSettings::class.java
        )
        if (settings != null) {
            if (settings.history_Top_Native.show) {
                binding.uniformAboveHistory.visibiltyVisible()
                // Loads the top native ad into uniformAboveHistory under the "HistoryTopNative"
                // name, using the configured adIds or, when those are null, the
                // History_bottom_banner string resource.
                loadNativeTopAd(
                    this@HistoryTranslationActivity,
                    binding.uniformAboveHistory,
                    "HistoryTopNative",
                    settings.history_Top_Native?.adIds ?: getString(R.string.History_bottom_banner),
                    null
                )
            } else {
                binding.uniformAboveHistory.visibiltyGone()
            }
        }
    }

    /**
     * Takes the ad config AdManager reports as available and the instance it holds for that
     * config. For any non-null instance both ad containers become visible, but only a NativeAd is
     * drawn, with the shimmer flag set. With no config and viewGone true, the ad container is
     * hidden; otherwise visibility is left alone.
     */
    private fun showLoadedNativeAd(viewGone: Boolean) {
        if (AdManager.getAvailableAdConfig() != null) {
            val config = AdManager.getAvailableAdConfig()
            if (config != null) {
                val adInst = AdManager.getAdInstance(config)
                if (adInst != null) {
                    binding.uniformAboveHistory.visibiltyVisible()
                    binding.cLSmallBanneer.visibiltyVisible()
                    if (adInst is NativeAd) {
                        populateNativeAdViewWithShimmer(adInst, binding.uniformAboveHistory, true)
                    }
                }
            }
        } else if (viewGone) {
            binding.uniformAboveHistory.visibiltyGone()
        }
    }

    /**
     * Tries the interstitial slots in a fixed order (interstitialAd, then backPressInterstitialAd,
     * exitInterstitialAd, splashInterstitialAd, resultInterstitialAd) and shows the first non-null
     * one that passes the purchase and network checks; the first slot also needs
     * isFullScreenAdShown. callBack runs after that ad is dismissed or fails to show. If no ad
     * qualifies, or isInterstitialLoading is already true, callBack is skipped and backPressCall
     * runs directly.
     */
    private fun showSplashAdsHomeScreen(callBack: () -> Unit) {
        if (!myModel.adsManager.isInterstitialLoading) {
            if (myModel.adsManager.interstitialAd != null && !myModel.adsManager.tinyDB.getBoolean(
                    "remove_ads_one_time_purchase_inter_close"
                ) && !myModel.adsManager.tinyDB.getBoolean("is_premium")
                && isNetworkAvailable(this) && myModel.adsManager.isFullScreenAdShown
            ) {
                // The content callback is assigned right after show() on the same thread; it
                // clears the slot and runs callBack.
                myModel.adsManager.interstitialAd?.show(this)
                myModel.adsManager.interstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            // Marks isInterstitialLoading true before callBack. The next back
                            // press then takes the outer else: it resets the flag to false and
                            // goes straight to backPressCall with no ad, so two presses in a row
                            // show at most one interstitial.
                            myModel.adsManager.interstitialAd = null
                            myModel.adsManager.isInterstitialLoading = true
                            callBack()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            myModel.adsManager.interstitialAd = null
                            callBack()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            // The slot is cleared once the ad is on screen, so the same ad object
                            // is not shown a second time.
                            myModel.adsManager.interstitialAd = null
                        }
                    }
            } else if (myModel.adsManager.backPressInterstitialAd != null && !myModel.adsManager.tinyDB.getBoolean(
                    "remove_ads_one_time_purchase_inter_close"
                ) && !myModel.adsManager.tinyDB.getBoolean("is_premium")
                && isNetworkAvailable(this)
            ) {
                // The remaining four branches follow the same pattern: the slot is cleared when
                // the ad shows or fails, not on dismiss, and dismissal sets isInterstitialLoading
                // before running callBack.
                myModel.adsManager.backPressInterstitialAd?.show(this)
                myModel.adsManager.backPressInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            myModel.adsManager.isInterstitialLoading = true
                            callBack()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            myModel.adsManager.backPressInterstitialAd = null
                            callBack()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            myModel.adsManager.backPressInterstitialAd = null
                        }
                    }
            } else if (myModel.adsManager.exitInterstitialAd != null && !myModel.adsManager.tinyDB.getBoolean(
                    "remove_ads_one_time_purchase_inter_close"
                ) && !myModel.adsManager.tinyDB.getBoolean("is_premium")
                && isNetworkAvailable(this)
            ) {
                myModel.adsManager.exitInterstitialAd?.show(this)
                myModel.adsManager.exitInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            myModel.adsManager.isInterstitialLoading = true
                            callBack()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            myModel.adsManager.exitInterstitialAd = null
                            callBack()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            myModel.adsManager.exitInterstitialAd = null
                        }
                    }
            } else if (myModel.adsManager.splashInterstitialAd != null && !myModel.adsManager.tinyDB.getBoolean(
                    "remove_ads_one_time_purchase_inter_close"
                ) && !myModel.adsManager.tinyDB.getBoolean("is_premium")
                && isNetworkAvailable(this)
            ) {
                myModel.adsManager.splashInterstitialAd?.show(this)
                myModel.adsManager.splashInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            myModel.adsManager.isInterstitialLoading = true
                            callBack()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            myModel.adsManager.splashInterstitialAd = null
                            callBack()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            myModel.adsManager.splashInterstitialAd = null
                        }
                    }
            } else if (myModel.adsManager.resultInterstitialAd != null && !myModel.adsManager.tinyDB.getBoolean(
                    "remove_ads_one_time_purchase_inter_close"
                ) && !myModel.adsManager.tinyDB.getBoolean("is_premium")
                && isNetworkAvailable(this)
            ) {
                myModel.adsManager.resultInterstitialAd?.show(this)
                myModel.adsManager.resultInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            myModel.adsManager.isInterstitialLoading = true
                            callBack()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            myModel.adsManager.resultInterstitialAd = null
                            callBack()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            myModel.adsManager.resultInterstitialAd = null
                        }
                    }
            } else {
                // No slot qualified: the loading flag is cleared and the screen goes back without
                // an ad.
                myModel.adsManager.isInterstitialLoading = false
                backPressCall()
            }
        } else {
            // An interstitial is marked as loading, so no ad is shown now; the flag is cleared so
            // the next press can try again.
            myModel.adsManager.isInterstitialLoading = false
            backPressCall()
        }
    }

    /**
     * Applies the language saved under "app_selected_lang" in TinyDB after the base context is
     * attached, so the activity's resources use that locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val lang = TinyDB.getInstance(this).getString("app_selected_lang")
        setAppLocale(this, lang)
    }

    /**
     * Decides between leaving selection mode and closing the screen. With deleteButton visible it
     * logs and finishes. Otherwise, if the adapter has rows, both motion layouts return to start,
     * the selection is cleared, isSelectionMode turns off and every row whose viewType isn't 125
     * is rebound, and the method returns without finishing. An empty adapter logs and finishes.
     */
    fun backPressCall() {
        if (binding.deleteButton.visibility == View.VISIBLE) {
            logAnalyticsEvent("history_screen_bp_clicked", "history_screen_bp_clicked")
            finish()
        } else {
            if (this.historyadapter.items.size > 0) {
                binding.mlToolbar.transitionToStart()
                binding.rvRootHistory.transitionToStart()
                this.historyadapter.selectedPositions.clear()
                this.historyadapter.isSelectionMode = false
                for (i in 0 until this.historyadapter.items.size) {
                    if (this.historyadapter.items[i].viewType != 125) {
                        this.historyadapter.notifyItemChanged(i)
                    }
                }
                return
            }
            logAnalyticsEvent("history_screen_bp_clicked", "history_screen_bp_clicked")
            finish()
        }
    }

    /**
     * Adapter callback after a row's selection changes; id and pos are not used, only the
     * selection header is refreshed.
     */
    override fun deletehistory(id: Int, pos: Int) {
        conformation_delete_item()
        try {
            Timber.tag("HistryA_delet_item_clck").d("History Activity Delet item click ")
        } catch (ignored: Exception) {
        }
    }

    /**
     * Toggles the row's favourite state: status 0 becomes 1 and anything else becomes 0. The
     * in-memory HistoryRowItem is updated and the change is saved through updateHistoryStatus with
     * the current date text. isFavHistItem is set first, so the observer's next non-empty emission
     * does not reload the list. Any exception, such as a failed cast when pos holds another row
     * type, is swallowed with no toast.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun favClick(status: Int, id: Int, pos: Int) {
        try {
            isFavHistItem = true
            if (status == 0) {
                val object1 = historyadapter.items[pos]
                (object1 as HistoryRowItem).history.status = 1
                val currentDateText = getCurrentDateText(this)
                myModel.adsManager.updateHistoryStatus(1, id, currentDateText)

                Toast.makeText(
                    applicationContext,
                    getString(R.string.translate_added),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val object1 = historyadapter.items[pos]
                (object1 as HistoryRowItem).history.status = 0
                val currentDateText = getCurrentDateText(this)
                myModel.adsManager.updateHistoryStatus(0, id, currentDateText)
                Toast.makeText(
                    applicationContext,
                    getString(R.string.translate_removed),
                    Toast.LENGTH_SHORT
                ).show()
            }
            Timber.tag("HistryA_Fov_item_clck").d("History Activity Make  item favorite")
        } catch (ignored: Exception) {
        }
    }

    /**
     * Logs the exit before the normal finish; it runs for every finish() call in this class.
     */
    override fun finish() {
        try {
            Timber.tag("HistoryA_Exit").d("History Activity Exit")
        } catch (ignored: Exception) {
        }
        super.finish()
    }

    /**
     * System back and the toolbar back button both pass through the interstitial gate, with
     * backPressCall as the follow-up once an ad closes or fails.
     */
    override fun onBackPressed() {
        showSplashAdsHomeScreen {
            backPressCall()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the root is cast to ConstraintLayout when the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_history_translation, null, false)
        // Every required child view is looked up in turn; the id of the last lookup is kept to report a missing view
        var missingId = R.id.ad_app_icon1
        // Each lookup runs inside a labelled run block: a null or missing view returns null from
        // the block, leaving _binding null while missingId still names the failed id. Views not
        // stored in locals are only checked for presence. Example: if rv_history is absent, the
        // block stops there and the exception message carries the rv_history resource name.
        _binding = run bind@{
            ViewBindings.findChildViewById(view, R.id.ad_app_icon1) as RoundImageView? ?: return@bind null
            missingId = R.id.ad_app_icon2
            ViewBindings.findChildViewById(view, R.id.ad_app_icon2) as ImageView? ?: return@bind null
            missingId = R.id.ad_body2
            ViewBindings.findChildViewById(view, R.id.ad_body2) as TextView? ?: return@bind null
            missingId = R.id.ad_call_to_action1
            ViewBindings.findChildViewById(view, R.id.ad_call_to_action1) as Button? ?: return@bind null
            missingId = R.id.ad_call_to_action2
            ViewBindings.findChildViewById(view, R.id.ad_call_to_action2) as Button? ?: return@bind null
            missingId = R.id.ad_headline1
            ViewBindings.findChildViewById(view, R.id.ad_headline1) as TextView? ?: return@bind null
            missingId = R.id.ad_headline2
            ViewBindings.findChildViewById(view, R.id.ad_headline2) as TextView? ?: return@bind null
            missingId = R.id.ad_media2
            ViewBindings.findChildViewById(view, R.id.ad_media2) as MediaView? ?: return@bind null
            missingId = R.id.ad_wrd_tv
            ViewBindings.findChildViewById(view, R.id.ad_wrd_tv) as TextView? ?: return@bind null
            missingId = R.id.btnBack
            val btnBack = ViewBindings.findChildViewById(view, R.id.btnBack) as ImageView? ?: return@bind null
            missingId = R.id.cL_small_banneer
            val cLSmallBanneer =
                ViewBindings.findChildViewById(view, R.id.cL_small_banneer) as ConstraintLayout? ?: return@bind null
            missingId = R.id.checkbox_selectAll
            val checkboxSelectAll =
                ViewBindings.findChildViewById(view, R.id.checkbox_selectAll) as CheckBox? ?: return@bind null
            missingId = R.id.cl_delete
            val clDelete = ViewBindings.findChildViewById(view, R.id.cl_delete) as ConstraintLayout? ?: return@bind null
            missingId = R.id.container_history
            ViewBindings.findChildViewById(view, R.id.container_history) as RelativeLayout? ?: return@bind null
            missingId = R.id.delete_button
            val deleteButton = ViewBindings.findChildViewById(view, R.id.delete_button) as ImageView? ?: return@bind null
            missingId = R.id.emptytext_history
            val emptytextHistory =
                ViewBindings.findChildViewById(view, R.id.emptytext_history) as TextView? ?: return@bind null
            missingId = R.id.his_ph
            val hisPh = ViewBindings.findChildViewById(view, R.id.his_ph) as ImageView? ?: return@bind null
            missingId = R.id.hist_subtxt
            val histSubtxt = ViewBindings.findChildViewById(view, R.id.hist_subtxt) as TextView? ?: return@bind null
            missingId = R.id.imageView
            ViewBindings.findChildViewById(view, R.id.imageView) as ImageView? ?: return@bind null
            missingId = R.id.ml_toolbar
            val mlToolbar = ViewBindings.findChildViewById(view, R.id.ml_toolbar) as MotionLayout? ?: return@bind null
            missingId = R.id.native_add_text
            val nativeAddText = ViewBindings.findChildViewById<View>(view, R.id.native_add_text) ?: return@bind null
            missingId = R.id.rv_history
            val rvHistory = ViewBindings.findChildViewById(view, R.id.rv_history) as RecyclerView? ?: return@bind null
            missingId = R.id.rv_parent
            ViewBindings.findChildViewById(view, R.id.rv_parent) as RelativeLayout? ?: return@bind null
            missingId = R.id.rv_root_history
            val rvRootHistory =
                ViewBindings.findChildViewById(view, R.id.rv_root_history) as MotionLayout? ?: return@bind null
            missingId = R.id.shimmer_include_container
            val shimmerIncludeContainer =
                ViewBindings.findChildViewById<View>(view, R.id.shimmer_include_container) ?: return@bind null
            // Called for the checks ShimmerBinding.bind makes on the included layout; the result
            // is not kept.
            ShimmerBinding.bind(shimmerIncludeContainer)
            missingId = R.id.textView2
            ViewBindings.findChildViewById(view, R.id.textView2) as TextView? ?: return@bind null
            missingId = R.id.toolbar_history
            ViewBindings.findChildViewById(view, R.id.toolbar_history) as Toolbar? ?: return@bind null
            missingId = R.id.tv_ads_dis
            ViewBindings.findChildViewById(view, R.id.tv_ads_dis) as TextView? ?: return@bind null
            missingId = R.id.tv_count_history
            val tvCountHistory =
                ViewBindings.findChildViewById(view, R.id.tv_count_history) as TextView? ?: return@bind null
            missingId = R.id.tv_history
            ViewBindings.findChildViewById(view, R.id.tv_history) as TextView? ?: return@bind null
            missingId = R.id.tv_selectAll
            val tvSelectAll = ViewBindings.findChildViewById(view, R.id.tv_selectAll) as TextView? ?: return@bind null
            missingId = R.id.uniform2
            ViewBindings.findChildViewById(view, R.id.uniform2) as NativeAdView? ?: return@bind null
            missingId = R.id.uniform_above_history
            val uniformAboveHistory =
                ViewBindings.findChildViewById(view, R.id.uniform_above_history) as NativeAdView? ?: return@bind null
            // Only the views held in locals reach the binding; the root cast throws if the
            // layout's root is not a ConstraintLayout.
            SelectableListBinding(
                view as ConstraintLayout,
                btnBack, cLSmallBanneer, checkboxSelectAll, clDelete, deleteButton,
                emptytextHistory, hisPh, histSubtxt, mlToolbar, rvHistory,
                rvRootHistory, tvCountHistory, tvSelectAll, uniformAboveHistory
            )
        }
        // A missing view fails fast with the resource name recorded in missingId instead of
        // failing later at first use.
        if (_binding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(binding.root)
        applySystemBarsPadding(binding.root)
        if (getIntent() != null) {
            // The INTENT_TO_HISTORY extra only needs to be present; its value is not read.
            if (intent.hasExtra(INTENT_TO_HISTORY)) {
                mCheckForHomeIntent = true
            }
        }
        logAnalyticsEvent("history_screen_shown", "history_screen_shown")
        // The toolbar is looked up again by id after setContentView; its title is cleared so the
        // toolbar shows no title text.
        setSupportActionBar(findViewById<Toolbar?>(R.id.toolbar_history))
        getSupportActionBar()?.setTitle(null)
        try {
            // A failure setting the status bar color is swallowed so it cannot stop onCreate.
            setStatusBarColor2(this, this.getColor(R.color.bg_clr).toString())
        } catch (ignored: Exception) {
        }
        // The activity is the adapter's ItemListener, so row clicks, favourite taps and selection
        // changes call back into onItemClick, favClick and deletehistory.
        historyadapter = HistoryAdapter(this)
        binding.rvHistory.setAdapter(historyadapter)
        val mLayoutManager = WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvHistory.setLayoutManager(mLayoutManager)
        Handler().postDelayed({
        }, 2000)
        // The on-screen back arrow behaves exactly like system back, ad gate included.
        binding.btnBack.setOnClickListener(View.OnClickListener { onBackPressed() })


        // Enters selection mode. Select-all stays disabled until the toolbar transition completes,
        // and its listener turns it back on. Rows whose viewType isn't 125 are unmarked and
        // rebound, and isSelectionMode is turned on. With no items, only a toast is shown.
        setOnClickCallback(binding.deleteButton) {
            binding.checkboxSelectAll.isEnabled = false
            binding.tvCountHistory.text = "0" + " " + getString(R.string.items_selected)
            // Chooses toolbar_trans_hist as the toolbar's transition before moving to its end,
            // whereas conformation_dialogue and the empty-list path switch to
            // toolbar_delete_btn_hist_trans.
            binding.mlToolbar.setTransition(R.id.toolbar_trans_hist)
            var canDelete = false


            if (historyadapter != null && historyadapter?.items != null && historyadapter.items?.size!! > 0) {
                binding.mlToolbar.transitionToEnd()
                binding.checkboxSelectAll.isChecked = false
                historyadapter.isSelectionMode = true
                historyadapter.allSelected = false
                for (i in 0 until historyadapter.items?.size!!) {
                    if (historyadapter.items?.get(i)?.viewType!! != 125) {
                        // Positions with viewType 125 are neither unmarked nor rebound here,
                        // matching backPressCall.
                        historyadapter.selectedPositions.delete(i)
                        historyadapter.notifyItemChanged(i)
                    }
                }
                canDelete = true
                Timber.tag("HistoryA_delet_all_clck")
                    .d("History Activity Delete all option click ")
            }

            if (!canDelete) {
                try {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.no_history_item_found),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (ignored: Exception) {
                }
            }
        }
        // deleteButton is disabled here and turns back on 500 ms after a motion layout finishes at
        // its start state. Ticking marks only rows with viewType 116; unticking rebinds them.
        // Example: rows [118, 116, 116, 125, 116] select positions 1, 2 and 4 and show a count of
        // 3. conformation_delete_item ticks the box by a different rule, so the two counts agree
        // only while every row has viewType 116, 118 or 125.
        setOnClickCallback(binding.checkboxSelectAll) {
            binding.deleteButton.isEnabled = false
            historyadapter.allSelected = binding.checkboxSelectAll.isChecked
            if (historyadapter.allSelected) {
                binding.rvRootHistory.transitionToEnd()
            } else {
                binding.rvRootHistory.transitionToStart()
            }
            // Cleared first, so the tick branch builds the selection from nothing; in the untick
            // branch the deletes find nothing left and only the rebinds take effect.
            historyadapter.selectedPositions.clear()
            if (binding.checkboxSelectAll.isChecked) {
                for (i in 0 until historyadapter.items.size) {
                    if (historyadapter.items[i].viewType == 116) {
                        historyadapter.selectedPositions.put(i, true)
                        historyadapter.notifyItemChanged(i)
                    }
                }
            } else {
                for (i in 0 until historyadapter.items.size) {
                    if (historyadapter.items[i].viewType == 116) {
                        historyadapter.selectedPositions.delete(i)
                        historyadapter.notifyItemChanged(i)
                    }
                }
            }
            // SparseBooleanArray.size() cannot be negative, so this is the selection size.
            val count: Int =
                if (historyadapter.selectedPositions.size() < 0) 0 else historyadapter.selectedPositions.size()

            binding.tvCountHistory.text = "$count ${getString(R.string.items_selected)}"
        }
        // A ticked select-all deletes the whole history through conformation_dialogue; otherwise
        // only the selected rows are deleted.
        binding.clDelete.setOnClickListener {
            if (binding.checkboxSelectAll.isChecked) {
                conformation_dialogue()
            } else {
                conformation_delete_items()
            }
        }
        // When the list's motion layout finishes, back is re-enabled, and the delete button is
        // re-enabled 500 ms later if it ended at R.id.start. _binding?.let skips work after
        // onDestroy; the bare return inside let leaves onTransitionCompleted because let is
        // inline.
        binding.rvRootHistory.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(p0: MotionLayout?, p1: Int, p2: Int) {

            }

            override fun onTransitionChange(p0: MotionLayout?, p1: Int, p2: Int, p3: Float) {

            }


            override fun onTransitionCompleted(p0: MotionLayout?, p1: Int) {
                try {
                    _binding?.let { ui ->
                        p0 ?: return
                        ui.btnBack.isEnabled = true

                        if (p0.currentState == R.id.start) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                ui.deleteButton.isEnabled = true
                            }, 500)
                        }
                    }
                } catch (_: Exception) {

                }
            }

            override fun onTransitionTrigger(p0: MotionLayout?, p1: Int, p2: Boolean, p3: Float) {

            }


        })
        // When the toolbar's motion layout finishes, select-all and back are re-enabled. At
        // R.id.start the delete button comes back after 500 ms. Any other end state in a
        // right-to-left layout gives tvSelectAll new wrap-content parameters with a 40 pixel end
        // margin. Exceptions are logged instead of swallowed.
        binding.mlToolbar.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(p0: MotionLayout?, p1: Int, p2: Int) {

            }

            override fun onTransitionChange(p0: MotionLayout?, p1: Int, p2: Int, p3: Float) {

            }


            override fun onTransitionCompleted(p0: MotionLayout?, p1: Int) {
                try {
                    _binding?.let { ui ->
                        p0 ?: return
                        ui.checkboxSelectAll.isEnabled = true
                        ui.btnBack.isEnabled = true

                        if (p0.currentState == R.id.start) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                ui.deleteButton.isEnabled = true
                            }, 500)
                        } else {
                            if (ui.mlToolbar.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                // A freshly built ConstraintLayout.LayoutParams carries no
                                // constraints, so it replaces whatever parameters tvSelectAll had
                                // before.
                                val layoutParams = ConstraintLayout.LayoutParams(
                                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    marginEnd = 40
                                }
                                ui.tvSelectAll.layoutParams = layoutParams
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            override fun onTransitionTrigger(p0: MotionLayout?, p1: Int, p2: Boolean, p3: Float) {

            }

        })
        /*********************ViewModel Observer ********************/
        myModel.adsManager.historyDao.getAllPoints()
            .observe(this@HistoryTranslationActivity) { historyTables ->
                if (historyTables != null && historyTables.size == 0) {
                    // An empty emission switches to the empty state: the ad and list are hidden,
                    // the placeholder image and texts shown, the adapter's items cleared, and the
                    // toolbar moved to the end of toolbar_delete_btn_hist_trans. Exceptions are
                    // swallowed and the log line still runs.
                    try {
                        // Drops the layout transition, so the visibility changes below are not
                        // animated.
                        binding.rvRootHistory.setLayoutTransition(null)
                        binding.uniformAboveHistory.visibiltyGone()
                        binding.hisPh.visibiltyVisible()
                        binding.emptytextHistory.visibiltyVisible()
                        binding.histSubtxt.visibiltyVisible()
                        binding.rvHistory.visibiltyGone()
                        historyadapter?.items?.clear()
                        binding.mlToolbar.setTransition(R.id.toolbar_delete_btn_hist_trans)
                        binding.mlToolbar.transitionToEnd()
                    } catch (_: Exception) {

                    }
                    Timber.tag("HistoryA_list_empty")
                        .d("History Activity list is empty")
                } else if (!isFavHistItem) {
                    // Runs on every non-empty emission, but firstTimeAdsLoadingCheck lets only the
                    // first do anything.
                    initAds()
                    // The list update waits 500 ms on a Handler bound to the current thread's
                    // looper; any exception inside is swallowed.
                    Handler().postDelayed({
                        try {
                            // Reverses the emitted list in place, so the DAO's order is flipped
                            // before display, e.g. [A, B, C] becomes [C, B, A], and the same
                            // object is stored in favList.
                            Collections.reverse(historyTables)
                            favList = historyTables!!
                            // Passes the rows, the ad priority, whether the connectivity status
                            // string is non-empty, and whether ads are allowed (neither is_premium
                            // nor remove_ads_one_time_purchase_inter_close set).
                            historyadapter?.updateItems(
                                historyTables,
                                nativeListCheck,
                                ConnectivityUtils.getConnectivityStatusString(
                                    this@HistoryTranslationActivity
                                ).isNotEmpty(),
                                !myModel.adsManager.tinyDB.getBoolean("is_premium") && !myModel.adsManager.tinyDB.getBoolean(
                                    "remove_ads_one_time_purchase_inter_close"
                                )
                            )
                            // The image and the list change visibility through post, after the
                            // current frame's work; the two texts change at once.
                            binding.hisPh.post { binding.hisPh.setVisibility(View.GONE) }
                            binding.emptytextHistory.setVisibility(View.GONE)
                            binding.histSubtxt.setVisibility(View.GONE)
                            binding.rvHistory.post { binding.rvHistory.setVisibility(View.VISIBLE) }
                        } catch (ignored: Exception) {
                        }
                    }, 500)
                } else {
                    // Skips this one emission after a favourite toggle and re-arms the normal
                    // reload for the next.
                    isFavHistItem = false
                }
            }
    }

    /**
     * Clearing _binding makes the binding getter throw from here on, which is why late callbacks
     * read _binding?.let.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Returns the tapped row to the caller: translation text, title and both languages go into a
     * MainActivity intent set as the RESULT_OK result, then the activity finishes. item is
     * force-unwrapped, so a null item throws once this branch runs. The log line runs after
     * finish().
     */
    override fun onItemClick(item: HistoryTable?, pos: Int) {
        if (!isFinishing || item != null) {
            val resultIntent = Intent(this@HistoryTranslationActivity, MainActivity::class.java)
            resultIntent.putExtra(
                "translation_text",
                item!!.getTranslation_text()
            )
            resultIntent.putExtra("title", item.getTitle())
            resultIntent.putExtra(
                "language_from",
                item.getLanguage_from()
            )
            resultIntent.putExtra("language_to", item.getLanguage_to())

            setResult(RESULT_OK, resultIntent)
            finish()
        }
        try {
            Timber.tag("HistryA_move_to_main")
                .d("History Activity Translation Selected to Show In Mian Activity ")
        } catch (ignored: Exception) {
        }
    }

    companion object {
        /**
         * Intent extra key whose presence, checked in onCreate, sets mCheckForHomeIntent.
         */
        const val INTENT_TO_HISTORY: String = "HistoryIntent"
    }
}
