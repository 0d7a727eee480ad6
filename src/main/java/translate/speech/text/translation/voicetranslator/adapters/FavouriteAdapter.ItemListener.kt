package translate.speech.text.translation.voicetranslator.adapters

import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable

/**
 * Receives taps on favourite rows and requests to remove a favourite.
 */
interface `FavouriteAdapter$ItemListener` {
        fun onItemClick(item: HistoryTable, position: Int)
        fun Deletefav(item: HistoryTable)
    }
