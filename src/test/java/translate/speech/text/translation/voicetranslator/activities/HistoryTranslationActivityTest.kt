package translate.speech.text.translation.voicetranslator.activities

import adapters.HistoryRowItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import translate.speech.text.translation.voicetranslator.RoomDB.TranslatorDB
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Saved translations: the history lists them all, the favourites only the starred one. */
@RunWith(RobolectricTestRunner::class)
class HistoryTranslationActivityTest {

    private fun saved(text: String, status: Int) = HistoryTable().apply {
        title = text
        translation_text = "$text!"
        language_from = "en"
        language_to = "es"
        this.status = status
        date = "17/12/2026"
    }

    private fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    @Test
    fun historyListsEveryTranslationAndFavouritesTheStarredOne() {
        val db = TranslatorDB.getDatabase(RuntimeEnvironment.getApplication())
        Executors.newSingleThreadExecutor().submit {
            db.clearAllTables()
            db.historyDAO().insert(saved("hello", 0))
            db.historyDAO().insert(saved("friend", 1))
        }.get()

        val history = Robolectric.buildActivity(HistoryTranslationActivity::class.java).setup().get()
        settle()
        val rows = history.historyadapter.items.filterIsInstance<HistoryRowItem>().map { it.history!!.title }
        assertEquals(setOf("hello", "friend"), rows.toSet())

        val favourites = Robolectric.buildActivity(FavoriteTranslationActivity::class.java).setup().get()
        settle()
        assertEquals(listOf("friend"), favourites.mFavList.map { it.title })
    }
}
