/*
 * A view type 1 row carrying a CountryName that must be set before it is read; binding leaves the
 * holder unchanged.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.model.CountryName

class CountryItem : ViewRowItemBinder() {

    lateinit var country: CountryName

    override fun getViewType(): Int = 1


    override fun bindViewHolder(viewholder: RecyclerView.ViewHolder) {

    }
}
