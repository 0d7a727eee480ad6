package translate.speech.text.translation.voicetranslator.activities

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import translate.speech.text.translation.voicetranslator.R
import java.util.concurrent.TimeUnit

/** Phrase book: the categories come from the phrase database, and a category opens its phrases. */
@RunWith(RobolectricTestRunner::class)
class PhraseBookHomeActivityTest {

    @Test
    fun aCategoryOpensItsPhrases() {
        val home = Robolectric.buildActivity(PhraseBookHomeActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.rv_phrase_book)
        for (i in 0 until 100) {
            if ((list.adapter?.itemCount ?: 0) > 0) break
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        assertTrue((list.adapter?.itemCount ?: 0) >= 13)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(PhraseBookDetailActivity::class.java.name, detail.component?.className)

        val phrases = Robolectric.buildActivity(PhraseBookDetailActivity::class.java, detail).setup().get()
        val rows = phrases.findViewById<RecyclerView>(R.id.rv_phrase_book_detail)
        for (i in 0 until 100) {
            if ((rows.adapter?.itemCount ?: 0) > 0) break
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        // The category's section, holding its phrases (the section's own row comes back first).
        assertTrue((rows.adapter?.itemCount ?: 0) >= 1)
        assertTrue(phrases.listOfFinalData[0].items.size >= 2)
    }
}
