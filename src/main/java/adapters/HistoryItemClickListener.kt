package adapters

import android.view.View
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable

/**
 * A tap on a history row (mode 0 the text, 1 the row): in selection mode it marks or unmarks the
 * row, otherwise the screen opens the translation.
 */
class HistoryItemClickListener(
    private val adapter: HistoryAdapter,
    private val position: Int,
    private val holder: HistoryViewHolder,
    private val history: HistoryTable,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (adapter.isSelectionMode) {
            HistoryCheckClickListener(adapter, position, holder, mode).onClick(view)
        } else {
            adapter.listener?.onItemClick(history, position)
        }
    }
}
