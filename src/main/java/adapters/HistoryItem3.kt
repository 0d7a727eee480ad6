/*
 * History row that wraps one DictionaryHistoryTable record, fixed at construction, reports view
 * type 0 and carries a mutable position starting at 0.
 */
package adapters

import translate.speech.text.translation.voicetranslator.RoomDB.DictionaryHistoryTable

class HistoryItem3(historyTable: DictionaryHistoryTable) : HistoryItem4(){
    val historyTable: DictionaryHistoryTable
    var position = 0

    init {
        this.historyTable = historyTable
    }

    override fun getViewType(): Int {
        return 0
    }


}
