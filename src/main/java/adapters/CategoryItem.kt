package adapters

import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.activities.PhraseBookHomeActivity
import translate.speech.text.translation.voicetranslator.appUntils.logEvent
import translate.speech.text.translation.voicetranslator.model.CategoryDataBaseItem

/** A category row of the phrase book's home (view type 2); a tap opens its phrases. */
class CategoryItem(val item: CategoryDataBaseItem) : RowItemBinder() {

    override fun getViewType(): Int = 2

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        val row = holder as PhraseBookAdapter.CategoryViewHolder
        row.bind(item)
        row.view.setOnClickListener {
            // The logged position is 1-based: the first row logs "PHB_select_cat_1".
            val event = "PHB_select_cat_" + (row.adapterPosition + 1)
            logEvent(event, event)
            (row.view.context as PhraseBookHomeActivity).moveToDetail(item.cat_id, item.first_Lang)
        }
    }
}
