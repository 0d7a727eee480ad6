/*
 * Wraps one HistoryTable row as a list item whose view type is 120.
 */
package adapters

import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable

class FavouriteHistoryItem(val historyTable: HistoryTable) : ItemBase() {
    override fun getViewType(): Int {
        return 120
    }
}
