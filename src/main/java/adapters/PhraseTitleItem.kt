/*
 * A header row item of view type 3 that writes its text into a TitledViewHolder's title.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView

class PhraseTitleItem : RowItemBinder() {
    /**
     * Must be set before the row is bound.
     */
    lateinit var text: String
    override fun getViewType(): Int {
        return 3
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val vh = viewHolder as TitledViewHolder
        vh.title.text = text
    }
}
