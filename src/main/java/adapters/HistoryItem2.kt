package adapters

import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable

class HistoryItem2(
    val historyTable: HistoryTable
) : RowItemBase() {
    /**
     * Same type number that FavouriteAdapter treats as a favourite row.
     */
    override val viewType: Int
        get() = 118
}
