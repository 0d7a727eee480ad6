/*
 * Runs one HistoryDAO operation on a background thread, picked by the type code fixed at
 * construction. The first HistoryTable passed to execute supplies the id, the status or the whole
 * row, and the task always returns null.
 */
package app.ads4

import android.os.AsyncTask

import translate.speech.text.translation.voicetranslator.RoomDB.HistoryDAO
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable

class HistoryDaoTask(
    private val dao: HistoryDAO,
    private val type: Int
) : AsyncTask<HistoryTable, Void, Any?>() {

    override fun doInBackground(vararg params: HistoryTable?): Any? {
        when (type) {
            0 -> { // deleteFromHistory
                // Types 0, 1 and 3 need a non-null first parameter. An empty call fails on
                // params[0], and a null one fails on !!.
                dao.deleteFromHistory(params[0]!!.id)
            }
            1 -> { // delete
                dao.delete(params[0]!!.id)
            }
            2 -> { // insert
                // Insert passes the first parameter without !!, so a null reaches the DAO
                // unchanged.
                dao.insert(params[0])
            }
            3 -> { // updateStatus
                dao.updateStatus(params[0]!!.status, params[0]!!.id)
            }
            else -> { // deleteupdate
                dao.deleteupdate()
            }
        }
        return null
    }
}
