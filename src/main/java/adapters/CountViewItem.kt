/*
 * A view type 2 row holding a country name; binding only casts the holder to EmptyViewHolder,
 * which throws for any other holder.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView

class CountViewItem (countery:String) : ViewRowItemBinder() {

    val countryName: String = countery

    override fun getViewType(): Int = 2

    override fun bindViewHolder(viewholder: RecyclerView.ViewHolder) {
        val holder=viewholder as EmptyViewHolder

    }

}
