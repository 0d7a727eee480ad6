/*
 * Wraps one SectionBundle as a phrase row that reports view type 4 and does nothing when bound to
 * a holder.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.model.SectionBundle

class PhraseItem(val phrase: SectionBundle) : RowItemBinder() {

    override fun getViewType(): Int {
        return 4
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {

    }

}
