/*
 * Row binder that reports view type 5, which LanguageSelectionAdapter inflates as a native ad row,
 * and binds nothing.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.model.SectionBundle

class AdSpaceItem: RowItemBinder() {
    var languageModel: SectionBundle? = null
    override fun getViewType(): Int {
        return 5
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {

    }
}
