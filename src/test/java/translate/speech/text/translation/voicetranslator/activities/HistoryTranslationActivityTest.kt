/*
 * Robolectric tests drive the real home, history and favourites screens from end to end. The first
 * test translates two texts in the home's text panel, opens history from the home's card, stars
 * one row and taps another. It then hands each screen's result back to the home with
 * receiveResult, and the text panel must show the chosen pair; the favourites list is checked the
 * same way. The other two tests seed the history table directly through the Koin AdsManager's
 * historyDAO and open a screen without the home. Waits are written as awaitMain conditions on
 * visible state, not as fixed delays.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.ads4.AdsManager
import org.junit.Assert.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LocalServers
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.awaitMain
import translate.speech.text.translation.voicetranslator.appUntils.goOnline

/**
 * Texts translated on the home screen are kept in the history; the starred one is in the
 * favourites; and each list hands its item back to the home's translator.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryTranslationActivityTest {

    /**
     * Assigned only in translationsAreKeptStarredAndReopened; reopensInTheTranslator reads it, so
     * calling that helper before the assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var home: MainActivity

    /**
     * Returns the laid-out row whose textId view shows exactly text; first throws
     * NoSuchElementException when no attached row matches.
     */
    private fun rowOf(list: RecyclerView, text: String, textId: Int): View {
        // Under Robolectric a RecyclerView creates no rows until it is measured and laid out, so a
        // 2000 by 2000 px box is forced on it; only rows that fit in that box become children.
        val size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 2000, 2000)
        // Only the currently attached children are searched, so a row beyond the 2000 px box would
        // not be found.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(textId)?.text?.toString() == text }
    }

    /** Hands [screen]'s result to the home and checks that the translator shows [text]. */
    private fun reopensInTheTranslator(screen: Activity, asked: android.content.Intent, text: String, translation: String) {
        // Delivers the finished screen's result code and intent to the home as the answer to
        // asked, which is the intent the home started that screen with.
        shadowOf(home).receiveResult(asked, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // The panel or its view may not exist yet, so every step is null-safe, and the wait ends
        // only once the input box holds text.
        awaitMain { home.text_enter_fragment?.takeIf { it.view != null }?.binding?.writeSomethingDiloag?.text?.toString() == text }
        val panel = home.text_enter_fragment!!
        // Input and translation are compared as one pair, so a failure shows both.
        assertEquals(text to translation, panel.binding.writeSomethingDiloag.text.toString() to panel.binding.tvTranslatedViewNewTwo.text.toString())
    }

    @Test
    fun translationsAreKeptStarredAndReopened() {
        // The expected translations below come from what LocalServers answers, so it is started
        // before the home is built.
        LocalServers.start()
        home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        goOnline(home)
        // The en to es pair is stored before the panel opens; the expected hola and amigo depend
        // on it.
        TinyDB.getInstance(home).putString("from", "en")
        TinyDB.getInstance(home).putString("to", "es")
        home.findViewById<View>(R.id.entr_txt_parent).performClick()
        awaitMain { home.text_enter_fragment?.isAdded == true }
        val panel = home.text_enter_fragment!!
        for ((text, translation) in listOf("hello" to "hola", "friend" to "amigo")) {
            panel.binding.writeSomethingDiloag.setText(text)
            Thread.sleep(1000)
            // The button is clicked only after it reports enabled, and each translation is awaited
            // before the next text is typed.
            awaitMain { panel.binding.btnTranslate.isEnabled }
            panel.binding.btnTranslate.performClick()
            awaitMain { panel.binding.tvTranslatedViewNewTwo.text.toString() == translation }
        }

        home.findViewById<View>(R.id.cardHistory).performClick()
        // History is built from the exact intent the home started for a result, so its result can
        // later be routed back to that request.
        val askedHistory = shadowOf(home).nextStartedActivityForResult.intent
        val history = Robolectric.buildActivity(HistoryTranslationActivity::class.java, askedHistory).setup().get()
        val rows = history.findViewById<RecyclerView>(R.id.rv_history)
        // The assertion message counts one date row plus the two translations; waiting for at
        // least three and then asserting exactly three also catches extra rows.
        awaitMain { (rows.adapter?.itemCount ?: 0) >= 3 }
        assertEquals("a date and the two translations", 3, rows.adapter?.itemCount)
        // Starring friend here is what puts it, and only it, into the favourites checked below.
        rowOf(rows, "friend", R.id.history_fromtext).findViewById<View>(R.id.his_favourite).performClick()
        // Tapping the hello row must finish history with a result that carries hello back to the
        // home.
        rowOf(rows, "hello", R.id.history_fromtext).findViewById<View>(R.id.his_layout).performClick()
        reopensInTheTranslator(history, askedHistory, "hello", "hola")

        home.findViewById<View>(R.id.cardFavorites).performClick()
        val askedFavourites = shadowOf(home).nextStartedActivityForResult.intent
        val favourites = Robolectric.buildActivity(FavoriteTranslationActivity::class.java, askedFavourites).setup().get()
        // mFavList fills after the screen starts, so the test waits until it is not empty.
        awaitMain { favourites.mFavList.isNotEmpty() }
        assertEquals(listOf("friend"), favourites.mFavList.map { it.title })
        rowOf(favourites.findViewById(R.id.rec_favourite), "friend", R.id.fav_fromtext).performClick()
        reopensInTheTranslator(favourites, askedFavourites, "friend", "amigo")
    }

    @Test
    fun theFavouritesListOpensBeforeAnyRemoteAdSettings() {
        val ads = GlobalContext.get().get<AdsManager>()
        // This row, with status = 1, is the one the favourites list must show below.
        runBlocking(Dispatchers.IO) { ads.historyDAO.insert(HistoryTable().apply { title = "friend"; translation_text = "amigo"; date = "today"; status = 1 }) }
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The ads-setting key's default is set to an empty string, and the screen must still show
        // its list with that setting.
        val none = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(app.getString(R.string.app_ads_setting) to ""))
        // setDefaultsAsync returns a Task; waiting for it puts the default in place before the
        // screen is built.
        awaitMain { none.isComplete }
        val favourites = Robolectric.buildActivity(FavoriteTranslationActivity::class.java).setup().get()
        // The container turning visible is taken as the sign that the list has opened.
        awaitMain { favourites.findViewById<View>(R.id.fov_contaiver).visibility == View.VISIBLE }
        assertEquals(listOf("friend"), favourites.mFavList.map { it.title })
    }

    @Test
    fun selectAllInDeleteModeSelectsAndDeletesEveryRow() {
        val ads = GlobalContext.get().get<AdsManager>()
        runBlocking(Dispatchers.IO) {
            // Three rows with no status set.
            for (word in listOf("one", "two", "three")) ads.historyDAO.insert(HistoryTable().apply { title = word; translation_text = word; date = "today" })
        }
        val history = Robolectric.buildActivity(HistoryTranslationActivity::class.java).setup().get()
        // Four items is one date row plus the three inserted rows.
        awaitMain { (history.findViewById<RecyclerView>(R.id.rv_history).adapter?.itemCount ?: 0) >= 4 }
        val selectAll = history.findViewById<CheckBox>(R.id.checkbox_selectAll)
        history.findViewById<View>(R.id.delete_button).performClick()
        // MotionLayout moves on as it is drawn.
        val screen = history.window.decorView
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888))
        // Each poll lays out the whole window and draws it into an offscreen 1080 by 1920 bitmap,
        // and the wait ends when select-all becomes enabled in delete mode.
        awaitMain { screen.layout(0, 0, 1080, 1920); screen.draw(frame); selectAll.isEnabled }
        assertTrue("select-all is on once the toolbar is in delete mode", selectAll.isEnabled)
        selectAll.performClick()
        // Three, not four: the date row is not among the selected positions.
        assertEquals(3, history.historyadapter.selectedPositions.size())
        history.findViewById<View>(R.id.cl_delete).performClick()
        // getLatestDialog returns the most recently shown dialog, the delete confirmation, and yes
        // confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        // Deletion is awaited by reading the table again on each poll.
        awaitMain { runBlocking { ads.getAllHistory() }.isEmpty() }
        assertEquals(0, runBlocking { ads.getAllHistory() }.size)
        // Emptying the whole history also finishes the screen.
        assertTrue(history.isFinishing)
    }
}
