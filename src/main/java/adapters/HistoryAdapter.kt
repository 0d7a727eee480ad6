/*
 * Turns history records into RecyclerView rows that mix date headers, history entries and
 * banner-ad slots, and binds each row kind to its holder. updateItems rebuilds the whole row list
 * and drops cached banners. Banner views arrive later through loadBanner, keyed by row position.
 * showBanner removes the row at a position and shifts the cached banners. Selection state is read
 * during binding to colour and check each history row.
 */
package adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import translate.speech.text.translation.voicetranslator.activities.HistoryTranslationActivity
import translate.speech.text.translation.voicetranslator.appUntils.AdsBanner
import translate.speech.text.translation.voicetranslator.appUntils.AdsCallBack
import translate.speech.text.translation.voicetranslator.appUntils.getCurrentDate
import translate.speech.text.translation.voicetranslator.model.AdsPriority

/**
 * Acts as the callback and banner host for its banner holders, which receive this adapter in
 * onCreateViewHolder.
 */
class HistoryAdapter(@JvmField val activity:HistoryTranslationActivity):RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AdsCallBack,AdsBanner {

    /**
     * listener returns activity, so HistoryTranslationActivity must implement this interface.
     */
    interface ItemListener {
        fun onItemClick(item: HistoryTable?, position: Int)
        fun favClick(fav: Int, pos: Int, recyclerPos: Int)
        fun deletehistory(pos: Int, type: Int)
    }

    /**
     * The RecyclerView indexes this flat list directly, so positions count headers and ad rows as
     * well as history entries.
     */
    val items = arrayListOf<RowItemBase>()
    /**
     * Keys are adapter row positions, the same values stored in HistoryRowItem.position during
     * binding.
     */
    @JvmField val selectedPositions = SparseBooleanArray()
    /**
     * When true, every history row binds as checked whatever selectedPositions holds.
     */
    @JvmField var allSelected = false
    /**
     * Filled by loadBanner and emptied on each updateItems.
     */
    private var nativeAds = HashMap<Int, AdView>()
    var isSelectionMode = false
    /** The screen that hears row taps, favourite toggles and deletes. */
    val listener: ItemListener? get() = activity
    var adsPriority:AdsPriority = AdsPriority.None
    /**
     * Kept across updateItems calls, but the first record of each rebuild resets it.
     */
    var lastDate = ""
    /**
     * Set only by showBanner's non-AdmodeElaseFaceBook branch; once set, later rebuilds add no ad
     * rows.
     */
    var deleting = false

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(
        newItems: List<HistoryTable>?,
        perpoity: AdsPriority,
        adsEnabledInCountry: Boolean,
        isNativeReloaded: Boolean
    ) {
        // A failure while building leaves the previous rows in place, because items is only
        // replaced at the end.
        try {
            val newList = mutableListOf<RowItemBase>()

            newList.clear()

            this.adsPriority = perpoity

            // Example with Admode and records dated A,A,A,A,A,B: header A, rows 0-3, an ad slot,
            // row 4, header B, row 5.
            newItems?.forEachIndexed { index, historyTable ->

                // Add first date header once
                if (index == 0) {
                    // The first record always opens with a header, even when its date matches
                    // lastDate from an earlier call.
                    newList.add(HistoryItem2(newItems[index]))
                    lastDate = newItems[index].date
                }

                // -------- Ads --------
                if (adsEnabledInCountry && !isNativeReloaded && !deleting) {
                    // Only Admode priority adds ad slots, before records 4, 8, 12 and so on.
                    when (perpoity) {

                        AdsPriority.Admode -> {
                            // Show AD every 4 items (not at 0)
                            if (index != 0 && index % 4 == 0) {
                                newList.add(
                                    AdViewRowItem().apply {
                                        // The slot starts empty; its banner is looked up in
                                        // nativeAds at bind time.
                                        adView = null
                                    }
                                )
                            }
                        }
                        else -> Unit
                    }
                }
                // ----------------------------------

                // date header between days (always add item)
                if (lastDate != newItems[index].date) {
                    newList.add(HistoryItem2(newItems[index]))
                    lastDate = newItems[index].date
                }

                newList.add(
                    HistoryRowItem().apply {
                        history = newItems[index]
                    }
                )
            }

            // Cached banners are dropped because their position keys may not match the rebuilt
            // rows.
            items.clear()
            items.addAll(newList)
            nativeAds.clear()

            notifyDataSetChanged()
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Ids are row positions, so they change whenever rows shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when (viewHolder) {
            is HistoryViewHolder -> {

                // The position is stored on the row so the click handlers and selectedPositions
                // use the same key.
                val item = items[position] as HistoryRowItem
                item.position = position

                val history = item.history
                val selectedPosition = item.position
                val adapter = viewHolder.adapter
                val parentLayout = viewHolder.parentLayout
                val checkBox = viewHolder.checkBox

                viewHolder.historyTable = history
                viewHolder.selectedPosition = selectedPosition
                viewHolder.historyId = history.id
                viewHolder.favouriteStatus = history.status

                viewHolder.fromText.text = history.title
                viewHolder.toText.text = history.translation_text
                viewHolder.fromLang.text = history.language_from
                viewHolder.toLang.text = history.language_to
                viewHolder.timeText.text = history.time

                if (viewHolder.favouriteStatus == 0) {
                    viewHolder.favouriteButton.setImageResource(R.drawable.ic_star2)
                } else {
                    viewHolder.favouriteButton.setImageResource(R.drawable.ic_star)
                }

                // Item and parent layouts share one handler class, told apart by the last argument
                // (0 or 1); the checkbox uses 2.
                viewHolder.itemLayout.setOnClickListener(
                    ItemClickListener3(adapter, selectedPosition, viewHolder, history, 0)
                )
                parentLayout.setOnClickListener(
                    ItemClickListener3(adapter, selectedPosition, viewHolder, history, 1)
                )
                checkBox.setOnClickListener(
                    ItemClickListener2(adapter, selectedPosition, viewHolder, 2)
                )

                // allSelected overrides the per-row map. Outside selection mode the row is reset,
                // because a recycled holder keeps its previous colour, check and transition.
                if (adapter.isSelectionMode) {
                    parentLayout.transitionToEnd()
                    if (adapter.allSelected) {
                        parentLayout.setBackgroundColor(Color.parseColor("#dae1f8"))
                        checkBox.isChecked = true
                    } else if (adapter.selectedPositions.get(selectedPosition, false)) {
                        parentLayout.setBackgroundColor(Color.parseColor("#dae1f8"))
                        checkBox.isChecked = true
                    } else {
                        parentLayout.setBackgroundColor(Color.parseColor("#f2f2f7"))
                        checkBox.isChecked = false
                    }
                } else {
                    parentLayout.setBackgroundColor(Color.parseColor("#f2f2f7"))
                    checkBox.isChecked = false
                    parentLayout.transitionToStart()
                }

            }

            is SimpleTextViewHolder -> {
                val item = items[position] as HistoryItem2
                val historyTable = item.historyTable
                val textView = viewHolder.textView
                if (historyTable.date.isEmpty()) {
                    textView.text = "Previous"
                } else if (historyTable.date == getCurrentDate(viewHolder.itemView.context as HistoryTranslationActivity)) {
                    textView.text = "Today"
                } else {
                    textView.text = historyTable.date
                }
            }

            is AdViewHolder -> {
                // A row whose ad is still null is left unbound.
                val item = items[position] as NativeAdItem
                if (item.nativeAd != null) {
                    viewHolder.bindAd(item.nativeAd, item.loadFromCache)
                }
            }
            is AdmodeBannerViewHolder -> {
                val item = items[position] as AdViewRowItem
                // This stays null until loadBanner stores a banner for this position.
                item.adView = nativeAds[position]
                viewHolder.bindAd(item.adView, false)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showBanner(position: Int) {
        try {
            // Both branches drop the row and shift the banners. Only this branch also sets
            // deleting, which stops ad rows in later rebuilds.
            if (adsPriority != AdsPriority.AdmodeElaseFaceBook) {
                try {
                    deleting = true

                    // An out-of-range position throws here and is only logged.
                    items.remove(items[position])
                    shiftBanners(nativeAds, position)

                    Log.e("-12312300-","--"+position)
                    notifyDataSetChanged()
                } catch (e: Exception) {
                    Log.e("-12312300-","--"+e.localizedMessage)
                }

            } else {
                try {
                    items.remove(items[position])
                    shiftBanners(nativeAds, position)
                    notifyDataSetChanged()
                } catch (_: Exception) {}
            }
        }catch (e: Exception) {
            Log.e("-12312300-","--"+e.localizedMessage)
        }
    }


    override fun loadBanner(nativeAd: AdView, position: Int) {
        // Nothing notifies the RecyclerView, so the banner appears on that row's next bind.
        nativeAds[position] = nativeAd
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // 116 is a history row, 118 a date header, 5 a native ad and 125 a banner; unknown types
        // fall back to a history row.
        return when (viewType) {

            116 -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.history_layout, viewGroup, false)
                HistoryViewHolder(this,view)
            }
            118 -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_date_history, viewGroup, false)
                val holder = SimpleTextViewHolder(view)
                holder.textView = view.findViewById(R.id.tv_date_history)
                holder
            }
            5 -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.layout_admode_native_fov, viewGroup, false)
                AdViewHolder(view,this)
            }
            125 -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.layout_admode_banner, viewGroup, false)
                val adUnitId = viewGroup.context.getString(R.string.Admob_History_Banner)
                AdmodeBannerViewHolder(view,this,"HistoryBannerAd",adUnitId)
            }

            else -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.history_layout, viewGroup, false)
                 HistoryViewHolder(this,view)
            }
        }
    }

}
