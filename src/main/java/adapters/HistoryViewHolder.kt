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

/**
 * Views are looked up once per holder here rather than on every bind.
 */
class HistoryViewHolder(private val adapter: HistoryAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    private val fromText: TextView
    private val toText: TextView
    private val fromLang: TextView
    private val toLang: TextView
    private val favouriteButton: ImageView
    private val timeText: TextView
    private val itemLayout: ConstraintLayout
    private val parentLayout: MotionLayout
    private val checkBox: CheckBox
    /**
     * Stays 0 until set from outside.
     */
    var itemPosition = 0
    private var historyTable: HistoryTable? = null

    private var selectedPosition = 0
    private var previousPosition = 0

    init {
        fromText = itemView.findViewById(R.id.history_fromtext)
        toText = itemView.findViewById(R.id.history_totext)
        // Only needed to attach its listener, so it is kept local.
        val deleteButton: ImageView = itemView.findViewById(R.id.his_delete)
        fromLang = itemView.findViewById(R.id.langfrom)
        toLang= itemView.findViewById(R.id.langto)
        favouriteButton = itemView.findViewById(R.id.his_favourite)
        timeText = itemView.findViewById(R.id.time)
        val cardView: CardView = itemView.findViewById(R.id.cv_his)
        itemLayout = itemView.findViewById(R.id.his_layout)
        parentLayout = itemView.findViewById(R.id.cl_hstry_parent)
        checkBox = itemView.findViewById(R.id.btn_checkbox)

        // Attached once when the holder is created, not on each bind.
        favouriteButton.setOnClickListener(com.github.torlevel.naraeimagepicker.activity.b(9, this, adapter))

        deleteButton.adSafeListener {

        }

    }

    companion object {
        const val zero = 0
    }
}
