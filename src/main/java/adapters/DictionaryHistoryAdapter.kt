/*
 * Backs a list of dictionary lookups that mixes word rows and date header rows, with a selection
 * mode for picking rows. The row objects in items give each position its view type;
 * onCreateViewHolder turns that type into a word or date holder, and onBindViewHolder fills it.
 * Selection state lives in selectedItems, keyed by adapter position, and in the inSelectionMode
 * and selectAll flags. Callers change these and then refresh the list so every bound row redraws.
 * Checkbox taps are reported to the hosting activity, which must be both a BaseActivity and an
 * ItemListener.
 */
package adapters

import android.graphics.Color
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.min
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.RoomDB.DictionaryHistoryTable
import translate.speech.text.translation.voicetranslator.activities.BaseActivity
import translate.speech.text.translation.voicetranslator.activities.gone
import translate.speech.text.translation.voicetranslator.activities.show
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback

class DictionaryHistoryAdapter(listener: ItemListener, val showAll: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Callbacks for dictionary history rows: opening a word, and a row's selection changing. */
    interface ItemListener {
        fun onItemClick(dhistroytable: DictionaryHistoryTable?, position: Int)
        fun deleteHistory(pos: Int, type: Int)
    }
    var searchQuery = ""
    /**
     * When true, every bound word row shows its checkbox state and selection colours instead of
     * the arrow.
     */
    @JvmField var inSelectionMode = false
    /**
     * While set, this overrides selectedItems: every word row in selection mode draws as checked,
     * whatever the map holds.
     */
    @JvmField var selectAll = false
    /**
     * Keys are adapter positions. A key is present only with the value true, because unchecking
     * deletes the key rather than storing false.
     */
    @JvmField val selectedItems = SparseBooleanArray()

    /**
     * Throws ClassCastException at construction if the listener is not a BaseActivity; the
     * checkbox handler later casts it back to ItemListener.
     */
    @JvmField val activity = listener as BaseActivity
    val items = ArrayList<HistoryItem4>()

    /**
     * Returns the selected adapter positions, which are the keys of selectedItems, in the
     * ascending order SparseBooleanArray keeps them; an empty map gives an empty list.
     */
    fun getSelectedItems(): List<Int> {
        val selectedIds = mutableListOf<Int>()
        for (i in 0 until selectedItems.size()) {
            val position = selectedItems.keyAt(i)
            selectedIds.add(position)
        }
        logDebug("CHECK_DEL", "getSelectedItems - ${selectedIds.size}")
        return selectedIds
    }

    /**
     * Ids equal positions, so a row's id changes whenever rows are inserted or removed ahead of
     * it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions fall back to 0, the word-row type.
        if (position >= 0 && position < items.size) {
            return (items[position] as HistoryItem4).getViewType()
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions past the end of items are skipped, leaving the holder showing whatever it held
        // before.
        if (position < items.size) {
            when (holder) {
                is WordViewHolder -> {
                    val cHitem = items[position] as HistoryItem3
                    // Stores the position the row was last bound at on the item itself; the click
                    // and checkbox handlers below capture this value.
                    cHitem.position = position
                    val item = cHitem.historyTable
                    val position1 = cHitem.position
                    holder.bind(item)

                    // A row tap selects the row in selection mode and otherwise opens its word.
                    val rowClick = ItemClickListener3(this, position1, holder, item, 2)
                    holder.parentLayout.setOnClickListener(rowClick)
                    // Taps on the inner motion layout go through the same handler as taps on the
                    // outer row, so both behave alike.
                    holder.historyLayout.setOnClickCallback { rowClick.onClick(it) }

                    holder.checkBox.setOnClickListener {
                        // Toggles this position: tapping row 3 twice adds key 3 and then removes
                        // it. The activity is then told the item's id and this position.
                        if (selectedItems[position1]) {
                            selectedItems.delete(position1)
                        } else {
                            selectedItems.put(position1, true)
                        }
                        logDebug("CHECK_DEL", "selectedItems - ${selectedItems.size()} ")
                        (activity as ItemListener).deleteHistory(item.id, position1)
                    }

                    // Handle selection mode visibility
                    if (inSelectionMode) {
                        // Moves the row's motion layout to its end state and hides the arrow;
                        // leaving selection mode reverses both.
                        holder.historyLayout.transitionToEnd()
                        holder.arrowView.gone()
                        // Background and checkbox are set in every branch because holders are
                        // recycled and would otherwise keep the previous row's look.
                        if (selectAll) {
                            holder.historyLayout.setBackgroundColor(Color.parseColor("#dae1f8"))
                            holder.checkBox.isChecked = true
                        } else {
                            if (selectedItems.get(position1, false)) {
                                holder.historyLayout.setBackgroundColor(Color.parseColor("#dae1f8"))
                                holder.checkBox.isChecked = true
                            } else {
                                holder.historyLayout.setBackgroundColor(Color.parseColor("#f2f2f7"))
                                holder.checkBox.isChecked = false
                            }
                        }
                    } else {
                        holder.historyLayout.setBackgroundColor(Color.parseColor("#f2f2f7"))
                        holder.checkBox.isChecked = false
                        holder.arrowView.show()
                        holder.historyLayout.transitionToStart()
                    }
                }

                is DateViewHolder -> {
                    // Date rows carry their header text in the history record's date field.
                    val historyItem2 = items[position] as DictionaryHistoryItem
                    holder.bind(historyItem2.historyTable)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HISTORY -> {
                logDebug("CHECK_DATA", "onCreateViewHolder VIEW_TYPE_HISTORY")
                val view = inflater.inflate(
                    R.layout.dictionary_history_layout, parent, false
                )
                WordViewHolder(view)
            }

            VIEW_TYPE_HISTORY_DATE -> {
                val view = inflater.inflate(
                    R.layout.item_date_history, parent, false
                )
                DateViewHolder(view)
            }

            else -> {
                // Unknown view types fall back to a word row.
                logDebug("CHECK_DATA", "onCreateViewHolder Else")
                val view = inflater.inflate(
                    R.layout.dictionary_history_layout, parent, false
                )
                WordViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        // With showAll false, at most five rows show: 12 items give 5 rows, and 3 items give 3.
        return if (showAll) {
            items.size
        } else {
            min(5, items.size)
        }
    }

    inner class WordViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val checkBox: CheckBox = v.findViewById(R.id.checkBox)
        val arrowView: ImageView = v.findViewById(R.id.arrowImg)
        val parentLayout: ConstraintLayout = v.findViewById(R.id.frame_layout)
        val historyLayout: MotionLayout = v.findViewById(R.id.historyLayout)
        var searchedWord: MaterialTextView = v.findViewById(R.id.wordTxt)

        var boundPosition: Int = RecyclerView.NO_POSITION

        /**
         * Stores the item's id in boundPosition and shows its word.
         */
        fun bind(item: DictionaryHistoryTable) {
            boundPosition = item.id
            searchedWord.text = item.word
        }

    }

    inner class DateViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private var dateText = v.findViewById<TextView>(R.id.dateHeader)


        /**
         * Shows "Previous" for an empty date. It shows "Today" when the stored string equals
         * today's date formatted as full weekday, short month, two-digit day and four-digit year,
         * with English names. Any other stored text is shown as it is, so a date saved in another
         * pattern never reads as Today.
         */
        fun bind(item: DictionaryHistoryTable) {
            if (item.date.isEmpty()) {
                dateText.text ="Previous"
            }else{
                val lDate = item.date
                val currentDate = Calendar.getInstance().time
                val dateFormat = SimpleDateFormat("EEEE MMM dd, yyyy", Locale.ENGLISH).format(currentDate)
                if (lDate == dateFormat) {
                    dateText.text = "Today"
                }else{
                    dateText.text = item.date
                }
            }
        }

    }


    companion object {
        /**
         * Type 0 is also the fallback used by getItemViewType and onCreateViewHolder.
         */
        private const val VIEW_TYPE_HISTORY = 0
        private const val VIEW_TYPE_HISTORY_DATE = 1
    }


}
