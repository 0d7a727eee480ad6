/*
 * Deletes a list of rows given at construction from one of three tables, selected by a type code.
 * For history rows, items with status 1 are marked deleted and sent to deleteFromHistory one by
 * one, and the rest go to one bulk deleteHistoryItems call. Every element must have the type its
 * branch casts to, or the cast throws ClassCastException.
 */
package app.ads4

import translate.speech.text.translation.voicetranslator.RoomDB.DictionaryHistoryTable
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import translate.speech.text.translation.voicetranslator.model.TranslationTable

class HistoryDeleteLambda(
    private val items: List<*>,
    private val owner: AdsManager,
    private val type: Int
) : Function1<Any?, Unit> {

    /**
     * This constructor takes its arguments in the reverse order and always selects type 1, the
     * TranslationTable delete.
     */
    constructor(owner: AdsManager, items: List<*>) : this(items, owner, 1)

    override fun invoke(event: Any?) {
        when (type) {
            0 -> {
                val deleteList = mutableListOf<HistoryTable>()
                val updateList = mutableListOf<HistoryTable>()

                for (element in items) {
                    val table = element as HistoryTable
                    // Example: statuses [1, 0, 1] send two items to deleteFromHistory by id and
                    // one item to deleteHistoryItems.
                    if (table.status == 1) {
                        // The flag is set only on the in-memory object, and the loop below passes
                        // just its id.
                        table.setIsdeleted(1)
                        updateList.add(table)
                    } else {
                        deleteList.add(table)
                    }
                }

                // update deleted ones
                for (item in updateList) {
                    owner.historyDAO.deleteFromHistory(item.id)
                }

                // delete others
                owner.historyDAO.deleteHistoryItems(deleteList)
            }

            1 -> {
                // simple delete
                @Suppress("UNCHECKED_CAST")
                owner.translationTableDAO.delete(items as List<TranslationTable>)
            }

            else -> {
                val deleteList = mutableListOf<DictionaryHistoryTable>()
                val updateList = mutableListOf<DictionaryHistoryTable>()

                // Any type other than 0 or 1 treats the items as dictionary history rows.
                for (element in items) {
                    val table = element as DictionaryHistoryTable
                    updateList.add(table)
                }

                // deleteList stays empty here, so every item goes to the bulk call below
                for (item in deleteList) {
                    owner.dictionaryHistoryTableDAO.deleteHistoryById(item.id)
                }

                owner.dictionaryHistoryTableDAO.deleteHistoryItems(updateList)
            }
        }
    }
}
