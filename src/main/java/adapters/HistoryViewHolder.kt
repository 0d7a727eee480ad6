/*
 * Holds one history row's views, looked up once when the holder is built, plus the row state a tap
 * needs: the entry, its id and the selected position. Tapping the star sets its icon from the
 * entry's stored status. Unless the owning adapter is in selection mode, the tap also reports the
 * status, id and position to the adapter's listener.
 */
package adapters

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback

class HistoryViewHolder(val adapter: HistoryAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val fromText: TextView
    val toText: TextView
    val fromLang: TextView
    val toLang: TextView
    val favouriteButton: ImageView
    val timeText: TextView
    val itemLayout: ConstraintLayout
    val parentLayout: MotionLayout
    val checkBox: CheckBox
    var itemPosition = 0
    /**
     * Must be assigned before the star can be tapped, because the click handler dereferences it
     * with !!.
     */
    var historyTable: HistoryTable? = null
    var historyId = 0
    var favouriteStatus = 0

    /**
     * Passed to the listener when the star is tapped.
     */
    var selectedPosition = 0
    var previousPosition = 0

    init {
        fromText = itemView.findViewById(R.id.history_fromtext)
        toText = itemView.findViewById(R.id.history_totext)
        val deleteButton: ImageView = itemView.findViewById(R.id.his_delete)
        fromLang = itemView.findViewById(R.id.langfrom)
        toLang= itemView.findViewById(R.id.langto)
        favouriteButton = itemView.findViewById(R.id.his_favourite)
        timeText = itemView.findViewById(R.id.time)
        val cardView: CardView = itemView.findViewById(R.id.cv_his)
        itemLayout = itemView.findViewById(R.id.his_layout)
        parentLayout = itemView.findViewById(R.id.cl_hstry_parent)
        checkBox = itemView.findViewById(R.id.btn_checkbox)

        favouriteButton.setOnClickListener {
            // The icon follows the current status: 1 shows ic_star2, anything else ic_star. In
            // edit mode only the icon changes and the listener is not told.
            favouriteButton.setImageResource(if (historyTable!!.status == 1) R.drawable.ic_star2 else R.drawable.ic_star)
            // The adapter's listener must be set, or a tap outside selection mode throws.
            if (!adapter.isSelectionMode) adapter.listener!!.favClick(historyTable!!.status, historyId, selectedPosition)
        }

        deleteButton.setOnClickCallback {

        }

    }

    companion object {
        const val zero = 0
    }
}
