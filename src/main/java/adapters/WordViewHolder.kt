/*
 * Caches the views of one dictionary history row, with each findViewById run once at construction,
 * so binding code avoids repeated lookups; a missing id or wrong view type fails here.
 */
package adapters

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.R

class WordViewHolder(val adapter: DictionaryHistoryAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val word: TextView = itemView.findViewById(R.id.tvWord)
    val parentLayout: ConstraintLayout = itemView.findViewById(R.id.parentLayout)
    val historyLayout: MotionLayout = itemView.findViewById(R.id.cl_hstry_parent)
    val checkBox: CheckBox = itemView.findViewById(R.id.btn_checkbox)
    val arrowView: ImageView = itemView.findViewById(R.id.arrowNext)

    /**
     * Starts at 0 until binding code sets it; ItemClickListener2 passes it as the first argument
     * to deleteHistory.
     */
    var boundPosition: Int = 0
}
