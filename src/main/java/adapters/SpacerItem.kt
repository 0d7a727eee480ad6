/*
 * A view type 3 row with two CountryName fields, each of which must be set before it is read;
 * binding leaves the holder unchanged.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.model.CountryName

class SpacerItem : ViewRowItemBinder() {


    lateinit var country: CountryName
    lateinit var downloadCountry: CountryName
    override fun getViewType(): Int = 3


    override fun bindViewHolder(viewholder: RecyclerView.ViewHolder) {

    }

}
