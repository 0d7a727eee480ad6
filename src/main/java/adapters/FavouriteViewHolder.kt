/*
 * Holds the views of one favourite row and passes its taps to the owning FavouriteAdapter. A tap
 * on the row reports the bound item and its stored position to the adapter's activity. A tap on
 * the delete icon asks the adapter to delete this holder.
 */
package adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable

class FavouriteViewHolder(val adapter: FavouriteAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {
    val langFromText: TextView
    val langToText: TextView
    val textFromView: TextView
    val textToView: TextView
    val layout: ConstraintLayout
    /**
     * This stays 0 until setItem runs. It is the value reported on click, not the holder's live
     * adapter position.
     */
    private var position = 0
    /**
     * onClick reads this field, so setItem must run before the row can be tapped.
     */
    lateinit var item: HistoryTable

    /** Binds the row to [item] at list [position], which a tap reports. */
    fun setItem(item: HistoryTable, position: Int) {
        this.item = item
        this.position = position
    }
    override fun onClick(v: View) {
        // When the adapter's activity is null, the safe call makes the tap do nothing.
        adapter.activity?.onItemClick(item, position)
    }

    init {
        itemView.setOnClickListener(this)
        langFromText = itemView.findViewById(R.id.langfrom_fav)
        langToText = itemView.findViewById(R.id.langto_fav)
        textFromView = itemView.findViewById(R.id.fav_fromtext)
        textToView = itemView.findViewById(R.id.fav_totext)
        val deleteIcon = itemView.findViewById<ImageView>(R.id.fav_delete)
        layout = itemView.findViewById(R.id.favourite_layout)

        deleteIcon.setOnClickListener {
            adapter.deleteItem(this)
        }
    }
}
