/*
 * Drives a phrase book screen in two modes: a category list, optionally with one ad row, and a
 * list of sections, each holding its own nested list of phrases. items holds the row objects; each
 * is a RowItemBinder that reports its view type, which onCreateViewHolder maps to a category, ad
 * or nested-section holder. Category and ad rows bind themselves through bindViewHolder, while
 * section rows are bound by NestedViewHolder. NestedViewHolder builds one PhraseBookDetailAdapter
 * per section and keeps it in categories. updateSelection then walks those stored adapters to open
 * one section and close the rest.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads4.AdsManager
import java.util.Objects
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.model.CategoryDataBaseItem
import translate.speech.text.translation.voicetranslator.model.SectionBundle

class PhraseBookAdapter(val db: AdsManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only when an ad row is inserted; otherwise it keeps its last value.
     */
    var adsId = ""
    /**
     * Row objects for this list; every entry must be a RowItemBinder, because getItemViewType
     * casts it.
     */
    private val items: ArrayList<Any> = ArrayList()
    /**
     * Nested adapters in the order section rows were first bound; index n is read back as the
     * adapter for row n.
     */
    private val categories: ArrayList<Any> = ArrayList()

    class CategoryViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val nextIcon: ImageView = view.findViewById(R.id.iv_next_icon)
        private val iconIv: ImageView = view.findViewById(R.id.iv_icon)
        private val txtPhrase: TextView = view.findViewById(R.id.tv_trans)
        private val txtDesctiption: TextView = view.findViewById(R.id.txt_phrase_count)
        private val parentLayout: ConstraintLayout = view.findViewById(R.id.ln_parent)

        // Shows the icon chosen in setItemsWithAds and the category's two text fields.
        fun bind(item: CategoryDataBaseItem) {
            iconIv.setImageResource(item.imageResourec)
            txtPhrase.text = item.second_name
            txtDesctiption.text = item.first_Lang
        }
    }

    private inner class NestedViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val nestedRecycler: RecyclerView = v.findViewById(R.id.rv_nested)
        var nestedAdapter: PhraseBookDetailAdapter? = null

        fun bind(phaseModel: SectionBundle, position: Int) {

            // Each row position keeps one nested adapter; a rebind or a recycled view reattaches the
            // adapter stored for that position, and a new one is built the first time a row binds.
            if (position < categories.size) {
                nestedAdapter = categories[position] as PhraseBookDetailAdapter
                nestedRecycler.adapter = nestedAdapter
            } else {
                // Set up nested RecyclerView
                nestedAdapter = PhraseBookDetailAdapter()
                // On a row's first bind, the nested adapter is filled with an optional section
                // title followed by one PhraseItem per entry, then tagged with the row position
                // through speakCode. Each entry is force-cast, so a null entry throws
                // NullPointerException and an entry of another type throws ClassCastException.
                nestedAdapter!!.speakCode = -1
                nestedAdapter!!.items = ArrayList()
                nestedAdapter!!.expandedPosition = 99
                nestedRecycler.adapter = nestedAdapter
                if (nestedAdapter != null) {
                    // Section title first, then its phrases
                    val nestedItems = nestedAdapter!!.items
                    // expandedPosition ends as 999 before the first refresh; the earlier 99 is
                    // overwritten.
                    nestedAdapter!!.expandedPosition = 999
                    val section = phaseModel.section
                    if (section != null) {
                        nestedItems.add(PhraseTitleItem().apply { text = section.langString.toString() })
                    }
                    phaseModel.items?.forEach { nestedItems.add(PhraseItem(it!! as SectionBundle)) }
                    nestedAdapter!!.notifyDataSetChanged()
                }
                nestedAdapter?.speakCode = position
                categories.add(nestedAdapter!!)
            }

        }
    }


    /**
     * Switches to section mode. It also clears the stored nested adapters, so every section row
     * builds a fresh one on its next bind.
     */
    fun setPhraseItems(listOfData: ArrayList<*>) {
        items.clear()
        categories.clear()
        listOfData.forEachIndexed { index, j ->
            val item = j as SectionBundle
            val dataItem = CategoryTitlaAndDatailItem(item)
            items.add(dataItem)
        }

        notifyDataSetChanged()

    }

    /**
     * Switches to category mode. Entries with an empty second_name are skipped, each kept entry
     * gets its icon from cat_id, and with ads enabled an ad row follows the entry at input index
     * 3. With six named entries the rows are C0, C1, C2, C3, ad, C4, C5. If entry 3 has an empty
     * name, no ad is added, since the index counts input entries, not rows.
     */
    fun setItemsWithAds(
        enableAds: Boolean,
        adsIdRemote: String,
        list: ArrayList<*>
    ) {
        // categories is left untouched here.
        items.clear()
        try {
            list.forEachIndexed { index, j ->
                val item = j as CategoryDataBaseItem
                if (item.second_name.isNotEmpty()) {
                    val icon = when (item.cat_id) {
                        "1" -> R.drawable.ic_chat_1
                        "2" -> R.drawable.ic_airplane_2
                        "3" -> R.drawable.ic_union_3
                        "4" -> R.drawable.ic_group_4
                        "5" -> R.drawable.ic_dinner_5
                        "6" -> R.drawable.ic_alcohol_6
                        "7" -> R.drawable.ic_shop_7
                        "8" -> R.drawable.ic_work_8
                        "9" -> R.drawable.ic_time_9
                        "10" -> R.drawable.ic_education
                        "11" -> R.drawable.ic_entertainment
                        "12" -> R.drawable.ic_around_town
                        "13" -> R.drawable.ic_common_problems
                        else -> 0
                    }
                    item.imageResourec = icon
                    val dataItem = CategoryItem(item)
                    items.add(dataItem)
                    // Add ad at specific position
                    if (index == 3 && enableAds) {
                        adsId = adsIdRemote
                        val dataItem = AdsItem()
                        items.add(dataItem)
                    }

                }

            }

            notifyDataSetChanged()
        } catch (e: Exception) {
            // A failing entry leaves the list as built so far, without a refresh
        }
    }

    /**
     * Opens the section whose stored adapter sits at index position: it gets showDetails true and
     * keeps its expandedPosition. Every other stored adapter gets showDetails false and
     * expandedPosition -1. Each adapter is refreshed. A position with no stored adapter closes all
     * of them.
     */
    fun updateSelection(position: Int) {
        for (index in categories.indices) {
            if (index != position) {
                Objects.toString(categories.indices)
                val item = categories[index] as PhraseBookDetailAdapter
                item.expandedPosition = -1
                item.showDetails = false
                item.notifyDataSetChanged()
            } else {
                val item = categories[index] as PhraseBookDetailAdapter
                item.showDetails = true
                item.notifyDataSetChanged()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Throws ClassCastException for a row object that is not a RowItemBinder.
        return (items[position] as RowItemBinder).getViewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Section rows need the adapter position to find their nested adapter, so they are bound
        // here instead of through bindViewHolder.
        when (holder) {
            is NestedViewHolder -> {
                val item = items[position] as CategoryTitlaAndDatailItem
                holder.bind(item.languageModel, position)
            }

            else -> {
                val item = items[position] as RowItemBinder
                item.bindViewHolder(holder)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 2, 6 and 5 give category, ad and section holders; any other type throws
        // NullPointerException.
        when (viewType) {
            2 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_category, parent, false)
                return CategoryViewHolder(view)
            }

            6 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_native_ad, parent, false)
                return NativeAdViewHolder(this, view)
            }

            5 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_phrase_title_and_detail, parent, false)
                return NestedViewHolder(view)
            }

            else -> throw NullPointerException()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        /**
         * Uses the same cat_id-to-icon mapping as setItemsWithAds. The match is exact, so "01" or
         * " 1" gives 0.
         */
        fun getCategoryIcon(number: String): Int {
            val icon = when (number) {
                "1" -> R.drawable.ic_chat_1
                "2" -> R.drawable.ic_airplane_2
                "3" -> R.drawable.ic_union_3
                "4" -> R.drawable.ic_group_4
                "5" -> R.drawable.ic_dinner_5
                "6" -> R.drawable.ic_alcohol_6
                "7" -> R.drawable.ic_shop_7
                "8" -> R.drawable.ic_work_8
                "9" -> R.drawable.ic_time_9
                "10" -> R.drawable.ic_education
                "11" -> R.drawable.ic_entertainment
                "12" -> R.drawable.ic_around_town
                "13" -> R.drawable.ic_common_problems
                else -> 0
            }
            return icon
        }
    }
}
