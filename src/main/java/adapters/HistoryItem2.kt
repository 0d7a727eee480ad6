/*
 * Wraps a stored history entry as a row of view type 118.
 */
package adapters

import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable

class HistoryItem2(
    val historyTable: HistoryTable
) : RowItemBase() {
    override fun getViewType(): Int = 118
}
