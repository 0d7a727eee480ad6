/*
 * Lists a phrasebook as header rows (view type 3) and phrase rows (view type 4), both built from
 * elements of items. Phrase rows are bound here: the adapter shows title, translation and
 * target-language name, then draws the row expanded or collapsed. A row is expanded only when
 * showDetails is true and its position equals expandedPosition. Row click listeners change
 * expandedPosition and call notifyDataSetChanged, which runs this bind again for the visible rows.
 * Icon listeners hand copy, share, favourite and speak actions to the hosting
 * PhraseBookDetailActivity, so every phrase row must sit in that activity.
 */
package adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.PhraseBookDetailActivity
import translate.speech.text.translation.voicetranslator.activities.PhraseBookHomeActivity
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.model.LanguageCatalog

class PhraseBookDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the adapter position of the single expanded row. Its starting value 0 expands the
     * first row once showDetails is true. Collapsing sets it to 999, which matches no row while
     * the list has 999 or fewer items.
     */
    var expandedPosition: Int = 0
    /**
     * Handed to the activity's speakEnd whenever a row is toggled.
     */
    var speakCode: Int = 0
    var tinyDb: TinyDB? = null
    /**
     * Every element must be a RowItemBinder, and type-4 rows must also be PhraseItem, or the
     * casts below throw.
     */
    lateinit var items: ArrayList<Any>
    /**
     * While this is false, every phrase row is drawn collapsed, whatever expandedPosition holds.
     */
    var showDetails: Boolean = false
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The element decides the type. onCreateViewHolder builds holders only for 3 and 4.
     */
    override fun getItemViewType(position: Int): Int {
        val nativeItem = items[position] as RowItemBinder
        return nativeItem.getViewType()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        val list = items
        // Phrase rows are bound fully in this block. Every other holder falls through to its
        // element's own bindViewHolder.
        if (holder is PhraseDetailViewHolder) {
            val phraseItem = list[position] as PhraseItem
            // A snapshot of the expanded position, compared below with this holder's
            // adapterPosition.
            val lastPosition = expandedPosition
            val model = phraseItem.phrase
            run {
                val holder = holder as PhraseDetailViewHolder
                val fav_iv = holder.favIcon
                val arrow_parent = holder.arrowParent
                val translate_lang_text = holder.translatedLang
                val inner_arrow = holder.arrow
                val detail_linner = holder.detailLayout
                val viewLine = holder.divider
                val speak_iv = holder.speakIcon
                speak_iv.visibility = View.VISIBLE
                holder.speakAnim.visibility = View.GONE
                val adapter = holder.adapter
                val title_text_phrase = holder.titleText
                // Sets the adapter's TinyDB from the row's context on every bind. The activity
                // cast throws if the list is hosted in another activity.
                adapter!!.tinyDb =
                    TinyDB.getInstance((title_text_phrase.context as PhraseBookDetailActivity))
                title_text_phrase.text = model.title
                holder.translatedText.text = model.code
                (title_text_phrase.context as PhraseBookDetailActivity)
                // The stored target-language code is matched against each regional locale's
                // countryCode. The first match supplies the label: a locale with countryCode equal
                // to the stored value and countryName N shows N.
                val to = adapter.tinyDb!!.getString(PhraseBookHomeActivity.PhaseBook.PTo)
                val t =
                    LanguageCatalog.getRegionalLocales()
                var lang: String? = ""
                for (s in t) {
                    if (s.countryCode.contentEquals(to)) {
                        lang = s.countryName
                        break
                    }
                }
                // With no match, lang stays empty and the label is hidden.
                if (lang.isNullOrEmpty()) {
                    translate_lang_text.visibility = View.GONE
                } else {
                    translate_lang_text.text = lang
                }
                // Expanded look: accent title colour, details visible, divider hidden, arrow
                // turned to 270. Collapsed look: dark title, details hidden, divider visible,
                // arrow at 90.
                if (adapter.showDetails) {
                    if (lastPosition == holder.adapterPosition) {
                        title_text_phrase.setTextColor(Color.parseColor("#5282fe"))
                        title_text_phrase.visibility = View.VISIBLE
                        detail_linner.visibility = View.VISIBLE
                        viewLine.visibility = View.GONE
                        inner_arrow.rotation = 270f
                        // The favourite list is fetched only while binding the expanded row, so
                        // collapsed rows never query it.
                        val helper = (arrow_parent.context as PhraseBookDetailActivity).checkFavStatus()
                        // The star is filled when any favourite's title equals the phrase.
                        if (helper.any { ghost -> ghost.title == model.title }) { // This statement mark star button true
                            fav_iv.setImageResource(R.drawable.ic_star3)
                            logDebug("CHECK_FAV", "Contains Data")
                        }
                    } else {
                        title_text_phrase.setTextColor(Color.parseColor("#202020"))
                        title_text_phrase.visibility = View.VISIBLE
                        viewLine.visibility = View.VISIBLE
                        inner_arrow.rotation = 90f
                        detail_linner.visibility = View.GONE
                    }
                } else {
                    title_text_phrase.setTextColor(Color.parseColor("#202020"))
                    title_text_phrase.visibility = View.VISIBLE
                    viewLine.visibility = View.VISIBLE
                    inner_arrow.rotation = 90f
                    detail_linner.visibility = View.GONE
                }
                // The title and the arrow both toggle expansion, as kinds 0 and 1. The four icons
                // get actions 0 to 3: copy, share, favourite and speak.
                title_text_phrase.setOnClickListener(
                    PhraseRowClickListener(holder, adapter, 0)
                )
                arrow_parent.setOnClickListener(
                    PhraseRowClickListener(holder, adapter, 1)
                )
                // A tap on the translation is taken here, so it does not toggle the row.
                holder.translatedText.setOnClickListener {}
                holder.copyIcon.setOnClickListener(
                    PhraseActionClickListener(holder, model, 0)
                )
                holder.shareIcon.setOnClickListener(
                    PhraseActionClickListener(holder, model, 1)
                )
                fav_iv.setOnClickListener(
                    PhraseActionClickListener(holder, model, 2)
                )
                speak_iv.setOnClickListener(
                    PhraseActionClickListener(holder, model, 3)
                )
                // The last row never shows a divider, even when collapsed.
                if (holder.adapterPosition == adapter.items.size - 1) {
                    viewLine.visibility = View.GONE
                }
                // Returning here keeps a phrase row from reaching the generic RowItemBinder bind
                // below.
                return
            }
        }
        // Header rows bind themselves. The element's bindViewHolder casts the holder to the type
        // it expects.
        val nativeItem = list[position] as RowItemBinder
        nativeItem.bindViewHolder(holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // A header gets a TitledViewHolder whose container and title are filled here, after it is
        // constructed.
        if (viewType == 3) {
            //header view
            val headerView = LayoutInflater.from(parent.context).inflate(
                R.layout.layout_phrase_tittle, parent, false
            )
            val titledViewHolder = TitledViewHolder(headerView)
            titledViewHolder.container = headerView
            titledViewHolder.title = headerView.findViewById<View>(R.id.tv_p_tittle_text) as TextView
            return titledViewHolder
        } else if (viewType == 4) {
            //detail view
            val phraseView = LayoutInflater.from(parent.context).inflate(
                R.layout.layout_phrase_detail, parent, false
            )
            // A phrase row keeps this adapter so its listeners can change expandedPosition and
            // refresh the list.
            return PhraseDetailViewHolder(this, phraseView)
        }
        // Any view type other than 3 or 4 ends in this exception.
        throw NullPointerException()
    }
}
