/*
 * Routes row clicks from three history adapters through one OnClickListener, with caseId deciding
 * how the adapter and stored item are cast. The four-argument constructor stores a ViewHolder as
 * the item for the selection cases, while the FavouriteAdapter constructor fixes case 1 and stores
 * a HistoryTable. The selection cases toggle the clicked position in a sparse boolean map, clear
 * the select-all flag when a row is deselected, notify the activity listener, and then redraw only
 * that row.
 */
package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable

/**
 * Click handler for history rows: case 0 toggles a dictionary history selection,
 * case 1 opens a favourite, any other case toggles a history selection.
 */
class ItemClickListener2 private constructor(
    val caseId: Int,
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val item: Any
) : View.OnClickListener {

    constructor(
        adapter: RecyclerView.Adapter<*>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        caseId: Int
    ) : this(caseId, adapter, position, holder)

    constructor(adapter: FavouriteAdapter, item: HistoryTable, position: Int) : this(1, adapter, position, item)

    override fun onClick(p0: View) {
        when (caseId) {
            0 -> {
                val dictionaryAdapter = adapter as DictionaryHistoryAdapter
                val holder = item as WordViewHolder
                val selectedItems = dictionaryAdapter.selectedItems

                // Example: if position 3 is already selected, its entry is deleted and selectAll
                // becomes false; if not, it is stored as true.
                if (selectedItems.get(position, false)) {
                    selectedItems.delete(position)
                    dictionaryAdapter.selectAll = false
                } else {
                    selectedItems.put(position, true)
                }
                val activity = dictionaryAdapter.activity
                // A non-null activity that does not implement ItemListener makes this cast throw.
                if (activity != null) {
                    (activity as DictionaryHistoryAdapter.ItemListener).deleteHistory(
                        holder.boundPosition, position
                    )
                }

                dictionaryAdapter.notifyItemChanged(position)
            }

            1 -> {
                val favouriteAdapter = adapter as FavouriteAdapter
                // Throws if the adapter has no activity set.
                val listener: FavouriteAdapter.ItemListener = favouriteAdapter.activity!!
                listener.onItemClick(item as HistoryTable, position)
            }

            else -> {
                val historyAdapter = adapter as HistoryAdapter
                val holder = item as HistoryViewHolder
                val selectedPositions = historyAdapter.selectedPositions
                if (selectedPositions.get(position, false)) {
                    selectedPositions.delete(position)
                    historyAdapter.allSelected = false
                } else {
                    selectedPositions.put(position, true)
                }
                val listener: HistoryAdapter.ItemListener? = historyAdapter.activity
                // Unlike case 0, a null listener is skipped without error and the row is still
                // redrawn.
                listener?.deletehistory(
                    holder.itemPosition,
                    position
                )
                historyAdapter.notifyItemChanged(position)
            }

        }
    }
}
