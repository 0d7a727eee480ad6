package translate.speech.text.translation.voicetranslator.adapters

import translate.speech.text.translation.voicetranslator.RoomDB.DictionaryHistoryTable

/**
 * Callbacks a dictionary history list uses to report row taps and delete requests.
 */
interface `DictionaryHistoryAdapter$ItemListener` {
    fun onItemClick(dhistroytable: DictionaryHistoryTable?, position: Int)

    fun deleteHistory(pos: Int, type: Int)
}
