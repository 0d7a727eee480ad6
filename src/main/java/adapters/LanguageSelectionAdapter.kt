/*
 * Drives a RecyclerView of languages, mixing a count header, country rows and native ad rows in
 * one list of row binders. One of the two builders fills items, sets the shared selected code and
 * the ad priority, then triggers a full refresh. getItemViewType reads each row's own type,
 * onCreateViewHolder turns that number into a layout and holder, and onBindViewHolder fills the
 * holder by its class. Native ads are kept apart in a map keyed by adapter position, filled
 * through setNativeAd and handed to ad rows when they bind.
 */
package adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.LanguageSelectionActivity
import translate.speech.text.translation.voicetranslator.appUntils.AdsCallBack
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.model.AdsPriority
import translate.speech.text.translation.voicetranslator.model.CountryName

class LanguageSelectionAdapter(val adID: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdsCallBack {
    /**
     * Rows in display order, rebuilt from scratch by each builder, so the positions used by
     * nativeAds and scrollToCountry refer to the latest build.
     */
    private val items = ArrayList<ViewRowItemBinder>()
    companion object {
        // Lives in the companion, so every adapter instance reads the code set by the latest
        // builder call; each bind compares it with a country code to mark the selected row.
        var selectedCode = ""
        // Flags keyed by 2, 7 and 14 and shared by all instances; nothing in this class reads or
        // writes them.
        val dayEnabledMap = mutableMapOf(
            2 to false,
            7 to false,
            14 to false
        )
        // @JvmField exposes this map to Java callers as a plain static field rather than through a
        // getter.
        @JvmField val dayVisibilityMap = mutableMapOf(
            2 to false,
            7 to false,
            14 to false
        )
        // The fallback ad shown in each slot; null until one is stored.
        val dayAdMap = mutableMapOf<Int, NativeAd?>(
            2 to null,
            7 to null,
            14 to null
        )
    }
    /**
     * Ads keyed by the adapter position of the row they fill; a row with no entry binds with a
     * null ad.
     */
    val nativeAds = HashMap<Int, NativeAd>()
    var priority = AdsPriority.None
    fun scrollToCountry(countryCode: String, group: RecyclerView) {
        // Stays -1 when nothing matches, which skips the refresh and the scroll below.
        var positionToScroll = -1

        // Only SpacerItem rows are checked, so a list built by setLanguageListWithAds never
        // matches; with duplicate codes the last match wins.
        for (i in items.indices) {
            if (items[i] is SpacerItem){
                var itemm= items[i] as SpacerItem
                // downloadCountry must be set on every SpacerItem, because a null here throws
                // outside the try.
                if (itemm.downloadCountry!!.countryCode == countryCode) {
                    positionToScroll = i
                }
            }
        }

        if (positionToScroll != -1) {
            try {
                // Rebinding the row first makes it redraw against the current selectedCode before
                // the scroll starts; any failure in either call is swallowed.
                notifyItemChanged(positionToScroll)
                // Scroll to the item
                group.smoothScrollToPosition(positionToScroll)
            } catch (e: Exception) {
            }
        }
    }

    fun removeItem(position: Int) {
        // An out-of-range position throws in items[position] and is swallowed, leaving the list
        // unchanged.
        try {
            if (priority== AdsPriority.AdmodeElaseFaceBook){
                // Both priority branches do the same removal and the same full refresh.
                items.remove(items[position])
                // Notify RecyclerView about the item removal
                notifyDataSetChanged()
            }else{
                items.remove(items[position])
                // Notify RecyclerView about the item removal
                notifyDataSetChanged()
            }

        } catch (e: Exception) {
        }


    }
    fun setNativeAd(nativeAd: NativeAd, position: Int) {
        // Replaces any ad already stored for that position; it appears only when that row next
        // binds.
        nativeAds[position] = nativeAd
    }
    /**
     * Builds the download-style list: a count header, one SpacerItem per country and, when withAds
     * is on with Admode or AdmodeElaseFaceBook, a single ad row before the second country. Three
     * countries with Admode give header, first, ad, second, third.
     */
    fun setLanguageList(
        list: ArrayList<CountryName>,
        selectCode: String,
        langName: String,
        perpoity: AdsPriority,
        withAds: Boolean
    ) {
        items.clear()
        selectedCode = selectCode
        priority=perpoity
        var d = 0
        // Header text is the size, a space, then the label, so 12 countries and "Languages" give
        // "12 Languages". An empty list gets no header, since the header is added inside the loop.
        val count = list.size.toString()+" "+langName
        for (model in list) {
            if (d==0){
                items.add(CountViewItem(count))
            }
            if (withAds) {
                when (perpoity) {
                    AdsPriority.Admode->{
                        if (d== 1) {
                            items.add(NativeAdItem2())
                        }
                    }
                    AdsPriority.AdmodeElaseFaceBook->{
                        if (d== 1) {
                            items.add(NativeAdItem2())
                        }
                    }
                    else -> {

                    }
                }


            }
            // d counts the countries already added, so it rises after the ad check and before this
            // country's row is appended.
            d++
            val countryItem = SpacerItem()
            countryItem.country = model
            // Both fields point at the same model: scrollToCountry reads downloadCountry and
            // binding reads country.
            countryItem.downloadCountry = model
            items.add(countryItem)
        }
        notifyDataSetChanged()
    }
    /**
     * Builds the selectable list of CountryItem rows. With Admode or AdmodeElaseFaceBook an ad row
     * goes in before the 7th, 13th and later countries (d of 6, 12, ...), while the FaceBook
     * priorities only log. Fourteen countries give header, 1 to 6, ad, 7 to 12, ad, 13, 14.
     */
    fun setLanguageListWithAds(
        list: ArrayList<CountryName>,
        selectCode: String,
        text: String,
        perpoity: AdsPriority,
        withAds: Boolean
    ) {
        items.clear()
        selectedCode = selectCode
        priority=perpoity
        var d = 0
        val count = list.size.toString()+" "+text
        for (model in list) {
            if (d==0){
                items.add(CountViewItem(count))
            }
            if (withAds) {
                when (perpoity) {
                    AdsPriority.Admode->{
                        // d!=0 stops an ad from landing between the header and the first country,
                        // since 0 % 6 is also 0.
                        if (d!=0 && d% 6 == 0) {
                            logDebug("CHECK_AD", "Language Native Admode ")
                            items.add(NativeAdItem2())
                        }
                    }
                    AdsPriority.FaceBook-> {
                        logDebug("CHECK_AD", "Language Native FaceBook ")

                    }
                    AdsPriority.AdmodeElaseFaceBook-> {
                        logDebug("CHECK_AD", "Language Native AdmodeElaseFaceBook ")
                        if (d!=0 && d% 6 == 0) {
                            items.add(NativeAdItem2())
                        }
                    }
                    AdsPriority.FaceBookElseAdmode-> {
                        logDebug("CHECK_AD", "Language Native FaceBookElseAdmode ")

                    }
                    else -> {

                    }
                }

            }
            d++
            val countryItem = CountryItem()
            countryItem.country = model
            items.add(countryItem)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each row supplies its own type number; a number that onCreateViewHolder does not map
        // falls back to the plain language layout.
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class picks the branch, and each branch casts the row to the item class
        // paired with that holder. A mismatch throws ClassCastException, which only the
        // CountryViewHolder branch catches.
        if (holder is EmptyViewHolder) {
            val emptyViewHolder = holder
            val list = items[position]
            list.bindViewHolder(emptyViewHolder)
        } else if (holder is CountryViewHolder) {
            val holder1 = holder
            val languageItem2 = items[position] as SpacerItem
            try {
                // A null country or a binding error is swallowed, so the recycled view keeps
                // whatever it showed before.
                holder1.bindCountry(languageItem2.country!!, selectedCode)
            } catch (e: Exception) {
            }
        } else if (holder is LanguageViewHolder2) {
            val viewHolder = holder

            val item = (items[position] as CountryItem).country!!
            item.countryCode
            viewHolder.checkbox.isEnabled = true
            if (selectedCode.contentEquals(item.countryCode)) {
                viewHolder.translation.setTextColor(Color.parseColor("#5282fe"))
                viewHolder.checkbox.isChecked = true
                // The context must be a LanguageSelectionActivity. Its onItemClick flag is cleared
                // before setCode, so a click is reported once, by the first bind of the selected
                // row after it.
                if ((viewHolder.translation.context as LanguageSelectionActivity).onItemClick) {
                    (viewHolder.translation.context as LanguageSelectionActivity).onItemClick =
                        false
                    (viewHolder.translation.context as LanguageSelectionActivity).setCode(
                        item.countryName,
                        item.countryCode,
                        item.counteryStatus
                    )
                }
            } else {
                viewHolder.translation.setTextColor(Color.parseColor("#3a3a3c"))
                viewHolder.checkbox.isChecked = false
            }
            viewHolder.translation.text = item.countryName
            // Flags load through the application context with a circle crop.
            Glide.with(viewHolder.translation.context.applicationContext)
                .load(item.flag).apply(RequestOptions.circleCropTransform())
                .into(viewHolder.icon)

            // Row and checkbox clicks are forwarded to the name view, so whatever listener sits on
            // it handles all three.
            viewHolder.parent.setOnClickListener {
                viewHolder.translation.performClick()
            }
            viewHolder.checkbox.setOnClickListener {
                viewHolder.translation.performClick()
            }
        } else if (holder is NativeAdViewHolder2) {
            val nativeAdItem2 = items[position] as NativeAdItem2
            // The ad is looked up by the current position and is null when none was stored for it.
            nativeAdItem2.nativeAd = nativeAds[position]
            nativeAdItem2.position = position
            nativeAdItem2.bindViewHolder(holder)



        }
    }

    /**
     * i is the type from getItemViewType: 3 is the download row, 1 the language row, 2 the count
     * header, 6 an AdsViewHolder and 5 a native ad; any other value gets the language row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (i) {
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_select_language_download, parent, false)
                // Each child view is found once here and kept on the holder for later binds.
                val holder = CountryViewHolder(view)

                holder.rootView = view
                holder.downloadButton = view.findViewById<ImageView?>(R.id.iv_next_icon)
                holder.flagImage = view.findViewById<ImageView?>(R.id.iv_icon)
                holder.nameText = view.findViewById<TextView?>(R.id.tv_trans)
                holder.clickableRow = view.findViewById<ConstraintLayout?>(R.id.ln_parent)
                holder.background = view.findViewById<ConstraintLayout?>(R.id.cl_lang)

                holder.progressBar = view.findViewById<ProgressBar?>(R.id.iv_next_icon_progres)
                holder.doneIcon = view.findViewById<ImageView?>(R.id.iv_next_complete)

                holder
            }

            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_language_selection, parent, false)

                LanguageViewHolder2(view)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_lang_count, parent, false)
                val holder = EmptyViewHolder(view)

                // Initialize views here
                val tvCount: TextView = view.findViewById(R.id.tv_count)

                holder
            }

            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_face_list,
                    parent,
                    false
                )
                // Passes this adapter, which implements AdsCallBack, to the holder.
                AdsViewHolder(view, this)
            }

            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.lang_selet_native_ad,
                    parent,
                    false
                )
                // The holder gets the ad placement id, this adapter and a label built from the id
                // before init wires up the layout's ad view and shimmer.
                val nativeador = NativeAdViewHolder2(view)
                // Initialize views here
                nativeador.adPlacement = adID
                nativeador.adapter = this
                val languageName = "langsNative adId  $adID"
                nativeador.languageName = languageName
                nativeador.init(
                    view.findViewById<NativeAdView>(R.id.uniform),
                    view.findViewById<ShimmerFrameLayout>(R.id.progress),
                )
                nativeador
            }

            else -> {
                // Handle unexpected viewType by returning a default ViewHolder
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_language_selection, parent, false)
                LanguageViewHolder2(view)
            }
        }
    }


}
