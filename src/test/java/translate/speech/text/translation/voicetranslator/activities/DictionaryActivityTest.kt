package translate.speech.text.translation.voicetranslator.activities

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.LocalServers
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.awaitMain
import translate.speech.text.translation.voicetranslator.appUntils.goOnline

/** Dictionary: a looked-up word shows its meanings from the dictionary service. */
@RunWith(RobolectricTestRunner::class)
class DictionaryActivityTest {

    @Test
    fun aWordShowsItsMeanings() {
        LocalServers.start()
        val controller = Robolectric.buildActivity(DictionaryActivity::class.java)
        goOnline(controller.get().application)
        val activity = controller.setup().get()

        activity.findViewById<androidx.appcompat.widget.SearchView>(R.id.search_view).setQuery("hello", true)
        awaitMain { activity.findViewById<View>(R.id.cn_response).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cn_response).visibility)
        assertEquals("hello", activity.findViewById<android.widget.TextView>(R.id.word).text.toString())
        assertEquals(true, (activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_dictionary).adapter?.itemCount ?: 0) > 0)
    }
}
