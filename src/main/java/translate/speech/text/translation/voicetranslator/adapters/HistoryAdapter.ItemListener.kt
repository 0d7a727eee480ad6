package translate.speech.text.translation.voicetranslator.adapters

import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable

/**
 * Callbacks for history rows: opening an item, toggling a favourite, and deleting.
 */
interface `HistoryAdapter$ItemListener` {
   fun onItemClick(item: HistoryTable, position: Int)
   fun favClick(fav: Int, pos: Int, recyclerPos: Int)
   fun deletehistory(pos: Int, type: Int)
}
