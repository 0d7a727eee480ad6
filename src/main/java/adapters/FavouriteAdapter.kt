/*
 * Feeds the favourites screen a flat list of rows that mixes date headers, saved translations and,
 * when enabled, ad rows every nativeAdsIndex entries. submitHistory rebuilds that list from the
 * stored entries. Ad rows get their banners from a cache keyed by position: loadBanner fills it,
 * onBindViewHolder reads it, and showBanner removes an ad row and shifts the cache to match.
 * onCreateViewHolder picks a layout for each row's view type, and deletes go back to the activity.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import java.util.ArrayList
import java.util.HashMap
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import translate.speech.text.translation.voicetranslator.activities.FavoriteTranslationActivity
import translate.speech.text.translation.voicetranslator.appUntils.AdsBanner
import translate.speech.text.translation.voicetranslator.appUntils.AdsCallBack
import translate.speech.text.translation.voicetranslator.appUntils.getCurrentDate
import translate.speech.text.translation.voicetranslator.model.AdsPriority

class FavouriteAdapter(val activity: FavoriteTranslationActivity):RecyclerView.Adapter<RecyclerView.ViewHolder>(),AdsCallBack,
    AdsBanner {

    /** Callbacks for favourite rows: opening an item and removing it from the favourites. */
    interface ItemListener {
        fun onItemClick(item: HistoryTable, position: Int)
        fun Deletefav(item: HistoryTable)
    }
    /**
     * Banners keyed by adapter position. The map is emptied on each submit because positions
     * change, and shiftBanners re-keys it when a row is removed.
     */
    private val adViews = HashMap<Int, AdView>()
    private var priority =  AdsPriority.None
    val items = ArrayList<ItemBase>()
    /**
     * Date of the last header added, so that a new header is inserted only when the date changes
     * between consecutive entries.
     */
    private var lastDate = ""

    var map: MutableMap<String, HistoryItem?> = HashMap()

    /**
     * For each entry the order is: a header for the first entry, then a possible ad row, then a
     * header if the date changed, then the entry itself. With nativeAdsIndex 3 and a single date,
     * the rows are header, e0, e1, e2, ad, e3. A null list leaves the rows untouched, and an empty
     * list clears them.
     */
    fun submitHistory(list: List<HistoryTable>?,isComapct:Boolean,isAdsEnable:Boolean,nativeAdsPriority:AdsPriority,
                      nativeAdsIndex:Int,isNativeEnables : Boolean){
        val newList: MutableList<ItemBase> = ArrayList()
        this.priority = nativeAdsPriority
        list?.let {
            for (i in it.indices) {
                if(i == 0){
                    newList.add(FavouriteHistoryItem(it[i]))
                    lastDate = it[i].date
                }


                // Ads are added only when all three conditions hold and the interval is positive,
                // so the modulo never divides by zero. Admode keeps the compact flag,
                // AdmodeElaseFaceBook always uses a full ad row, and other priorities add no ads.
                if (isAdsEnable && nativeAdsIndex > 0 && isNativeEnables){
                    when(priority){

                        AdsPriority.Admode -> {
                            if (i!=0 && i % nativeAdsIndex == 0) {
                                newList.add(AdViewItem(isComapct))
                            }
                        }
                        AdsPriority.AdmodeElaseFaceBook ->{
                            if (i!=0 && i % nativeAdsIndex == 0) newList.add(AdViewItem(false))
                        }
                        else -> {}

                    }
                }



                // At i 0, lastDate was just set, so the first header is not added twice.
                if(lastDate != it[i].date){
                    newList.add(FavouriteHistoryItem(it[i]))
                    lastDate = it[i].date
                }
                HistoryItem().apply {
                    history = it[i]
                    newList.add(this)
                }
            }
            items.clear()
            items.addAll(newList)
            adViews.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Removes the ad row at position, moves the cached banners below it up by one and redraws the
     * list. An out-of-range position is caught and ignored.
     */
    override fun showBanner(position: Int) {
        try {
            if (priority == AdsPriority.AdmodeElaseFaceBook) {
                items.remove(items[position])
                shiftBanners(adViews, position)
                notifyDataSetChanged()
            } else {
                items.remove(items[position])
                shiftBanners(adViews, position)
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }


    override fun loadBanner(nativeAd: AdView, position: Int) {
        adViews[position] = nativeAd
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Throws if a row carries no view type.
        return items[position].viewType!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when{
            holder is FavouriteViewHolder -> {
                // The row's adapter position is stored on the item, so the click listener reports
                // where the tap happened.
                val historyItem = items[position] as HistoryItem?
                historyItem!!.position = position
                holder.setItem(historyItem.history, historyItem.position)
                 holder.langToText.text = holder.item!!.language_to
                holder.langFromText.text = holder.item!!.language_from
                holder.textFromView.text = holder.item!!.title
                holder.textToView.text = holder.item!!.translation_text

                var item = holder.item
                var adapter = holder.adapter
                var pos = historyItem.position
                holder.layout.setOnClickListener(ItemClickListener2(adapter,item!!,pos))

            }
            holder is TextViewHolder ->{
                val item = items[position] as FavouriteHistoryItem?
                val historyTable = item!!.historyTable
                // Entries without a date are grouped under "Previous", today's under "Today"
                if (historyTable.date.isEmpty()) {
                    holder.textView.text = "Previous"
                } else if (historyTable.date == getCurrentDate(holder.itemView.context as FavoriteTranslationActivity)) {
                    holder.textView.text = "Today"
                } else {
                    holder.textView.text = historyTable.date
                }
            }
            holder is AdViewHolder -> {
                val adViewItem = items[position] as AdViewItem

            }
            holder is AdmodeBannerViewHolder ->{
                val adViewItem = items[position] as AdViewItem
                // This is null when loadBanner has cached no AdView for this position, in which
                // case the holder loads its own ad.
                adViewItem.adView =  adViews[position]
                holder.bindAd(adViewItem.adView,adViewItem.compact)
            }
        }



    }

    // View types: 5 native ad, 118 favourite row, 120 date header, 125 banner ad
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown view types fall back to the favourite row layout.
        return when (viewType) {
            5 -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_admode_native_fov, parent, false)
                AdViewHolder(view,this@FavouriteAdapter)
            }
            120 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_date_history, parent, false)
                return TextViewHolder(itemView).apply {
                    textView = itemView.findViewById(R.id.tv_date_history)
                }
            }
            125 -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_admode_banner_favorite, parent, false)
                val adsName = "FavBannerAd"
                // The ad unit id string and the name are handed to the holder, which also receives
                // this adapter as its AdsBanner.
                val unitId = parent.context.getString(R.string.Admob_Favorite_Banner)
                AdmodeBannerViewHolder(view,this@FavouriteAdapter, adsName,unitId)
            }
            118 -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.favorite_layout, parent, false)

                FavouriteViewHolder(this,view)
            }

            else -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.favorite_layout, parent, false)

                FavouriteViewHolder(this,view)
            }
        }


    }



    /** The row's delete icon: the screen removes the entry from the favourites. */
    fun deleteItem(holder: FavouriteViewHolder) {
        activity.Deletefav(holder.item)
    }
}

/** Banners cached by row position for rows below a removed ad row move up with their rows. */
internal fun shiftBanners(banners: MutableMap<Int, AdView>, removed: Int) {
    // Entries are built into a fresh map, because re-keying in place could overwrite an entry that
    // has not moved yet. For example, {2:A, 5:B, 8:C} with 5 removed becomes {2:A, 7:C}.
    val shifted = HashMap<Int, AdView>()
    for ((key, view) in banners) {
        if (key != removed) shifted[if (key > removed) key - 1 else key] = view
    }
    banners.clear()
    banners.putAll(shifted)
}
