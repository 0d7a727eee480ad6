package adapters

import android.view.View

/** Marks or unmarks a history row in selection mode, and the screen shows the new count. */
class HistoryCheckClickListener(
    private val adapter: HistoryAdapter,
    private val position: Int,
    private val holder: HistoryViewHolder,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!adapter.isSelectionMode) return
        if (adapter.selectedPositions.get(position, false)) {
            adapter.selectedPositions.delete(position)
        } else {
            adapter.selectedPositions.put(position, true)
        }
        adapter.allSelected = false
        adapter.notifyItemChanged(position)
        adapter.activity.showSelectedCount()
    }
}
