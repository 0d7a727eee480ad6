/*
 * Binds a fixed list of purchase items to cards inflated from one layout, setting each card's
 * background, title, description and button text from the item. The click callback gets the
 * holder's position at tap time rather than the one it was bound at, so it follows items that
 * move.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.model.IapItem

/** The pro cards of the settings pager; a tap on a card reports its position. */
class ProCardAdapter(val items: List<IapItem>, private val onClick: (Int) -> Unit) :
    RecyclerView.Adapter<ProCardAdapter.CardHolder>() {

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are found once per holder and reused on every bind.
         */
        val title: TextView = view.findViewById(R.id.tvProTitle)
        val description: TextView = view.findViewById(R.id.tvProDescription)
        val button: TextView = view.findViewById(R.id.btnPro)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pro_card, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = items[position]
        holder.itemView.setBackgroundResource(item.background)
        holder.title.text = item.title
        holder.description.text = item.description
        holder.button.text = item.buttonText
        // The listener is replaced on each bind. If the item is gone, bindingAdapterPosition is
        // RecyclerView.NO_POSITION (-1), and that value reaches onClick as it is.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}
