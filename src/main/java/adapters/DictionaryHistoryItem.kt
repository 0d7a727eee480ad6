/*
 * Wraps one DictionaryHistoryTable row as a list item whose view type is always 1.
 */
package adapters

import translate.speech.text.translation.voicetranslator.RoomDB.DictionaryHistoryTable

class DictionaryHistoryItem(val historyTable: DictionaryHistoryTable) : HistoryItem4() {
    override fun getViewType(): Int {
        return 1
    }
}
