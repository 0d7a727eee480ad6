package adapters

import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.model.SectionBundle

/** A section with its phrases (view type 5); the adapter binds its nested list itself. */
class CategoryTitlaAndDatailItem(val languageModel: SectionBundle) : RowItemBinder() {

    override fun getViewType(): Int = 5

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
    }
}
