/*
 * Tests the three DAOs of TranslatorDB against the one database the app keeps per process. Every
 * query runs on a fresh single-thread executor through off, and all tables are wiped before each
 * test. Results are checked through the DAO, or through raw SQL on the same database when the DAO
 * does not expose the value.
 */
package translate.speech.text.translation.voicetranslator.RoomDB

import android.app.Application
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import translate.speech.text.translation.voicetranslator.model.TranslationTable

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslatorDBTest {

    private val db = TranslatorDB.getDatabase(RuntimeEnvironment.getApplication())

    // Room refuses queries on the main thread, as the app's callers never make them there
    private fun <T> off(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    // The database is one per process: screens tested before may have left rows in it
    @Before
    fun empty() = off { db.clearAllTables() }

    /**
     * Builds an unsaved history row. translation_text is the title with "!" added, so the two
     * columns can be told apart, e.g. "one" gives "one!".
     */
    private fun history(text: String, status: Int) = HistoryTable().apply {
        title = text
        translation_text = "$text!"
        language_from = "en"
        language_to = "fr"
        this.status = status
    }

    @Test
    fun savedTranslationsListUntilDeletedAndFavouritesOutliveHistoryDeletion() {
        val dao = db.historyDAO()
        // Both rows go in within one background block. The expected read order, "one" then "two",
        // is the insert order.
        off { dao.insert(history("one", 0)); dao.insert(history("two", 1)) }
        val saved = off { dao.getAllPointsNew() }
        assertEquals(listOf("one", "two"), saved.map { it.title })
        assertEquals(listOf("one!", "two!"), saved.map { it.translation_text })

        // a favourite is only hidden from the history, another row is removed
        val (plain, favourite) = saved
        // Destructuring depends on the order checked above: plain is "one" with status 0, and
        // favourite is "two" with status 1.
        off { dao.deleteFromHistory(favourite.id); dao.deleteItemById(plain.id) }
        assertEquals(emptyList<String>(), off { dao.getAllPointsNew() }.map { it.title })
        // Resetting the favourite's status and then reading it with raw SQL shows the row still
        // exists after deleteFromHistory. Only that row is left, so moveToFirst lands on it.
        off { dao.updateStatus(0, favourite.id) }
        assertEquals(0, off { db.query("SELECT status FROM history_table", null).use { it.moveToFirst(); it.getInt(0) } })
    }

    @Test
    fun conversationMessagesGetTheirOwnIdsAndKeepTheirSide() {
        val dao = db.translationTblDao()
        off {
            // The last constructor argument picks the side: getAllFavItems(false) returns the row
            // given 0, and getAllFavItems(true) returns the row given 1.
            dao.insert(TranslationTable("English", "French", "hello", "bonjour", 0))
            dao.insert(TranslationTable("French", "English", "merci", "thanks", 1))
        }
        assertEquals(listOf("bonjour"), off { dao.getAllFavItems(false) }.map { it.outputStr })
        val right = off { dao.getAllFavItems(true) }.single()
        // getTranslationRecord takes the id as a string. The generated id of the side-true row
        // must lead back to "merci".
        assertEquals("merci", off { dao.getTranslationRecord(right.id.toString()) }.inputStr)
    }

    @Test
    fun dictionaryWordsAreCountedAndCleared() {
        val dao = db.dictionaryHistoryDao()
        off {
            dao.insert(DictionaryHistoryTable().apply { word = "apple"; date = "16/12/2026"; timestamp = 1 })
            dao.insert(DictionaryHistoryTable().apply { word = "apple"; date = "16/12/2026"; timestamp = 2 })
        }
        // deleteHistoryByWord returns how many rows it removed. That is 2 for the two "apple"
        // rows, and 0 once deleteAllHistory has emptied the table.
        assertEquals(2, off { dao.deleteHistoryByWord("apple") })
        off { dao.deleteAllHistory() }
        assertEquals(0, off { dao.deleteHistoryByWord("apple") })

        // rows picked for deletion in the history list go; the others stay
        off { listOf("pear", "plum").forEach { w -> dao.insert(DictionaryHistoryTable().apply { word = w; date = "16/12/2026" }) } }
        // The generated id is read with raw SQL. The row passed to deleteHistoryItems below
        // carries only that id, and that is enough to remove "pear".
        val pearId = off { db.query("SELECT id FROM dictionary_history_table WHERE word = 'pear'", null).use { it.moveToFirst(); it.getInt(0) } }
        off { dao.deleteHistoryItems(listOf(DictionaryHistoryTable().apply { id = pearId })) }
        // generateSequence stops at the first null, which comes when the cursor has no next row,
        // so every remaining word is collected.
        assertEquals(listOf("plum"), off { db.query("SELECT word FROM dictionary_history_table", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() } })
    }
}
