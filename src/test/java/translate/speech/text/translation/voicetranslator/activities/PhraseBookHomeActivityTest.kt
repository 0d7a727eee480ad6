/*
 * Tests the phrase book home screen. The category list loads from the phrase database, and the
 * target language is changed through LanguageSelectionActivity. The picker runs as its own
 * activity: the intent the home starts for a result is captured, the picker is built from it, a
 * row is tapped, and the picker's result is handed back with receiveResult. A category tap must
 * open PhraseBookDetailActivity with English and French phrase pairs. A second test reports a
 * remove-ads purchase and expects the ad view to hide.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.app.Activity
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.awaitMain
import translate.speech.text.translation.voicetranslator.appUntils.goOnline
import translate.speech.text.translation.voicetranslator.appUntils.reportPurchase
import translate.speech.text.translation.voicetranslator.model.SectionBundle

/**
 * Phrase book: the categories come from the phrase database, the pair of languages can be
 * changed, and a category opens its phrases in that pair.
 */
@RunWith(RobolectricTestRunner::class)
class PhraseBookHomeActivityTest {

    @Test
    fun aCategoryOpensItsPhrasesInThePickedLanguages() {
        val home = Robolectric.buildActivity(PhraseBookHomeActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.rv_phrase_book)
        // Waits for the database load before counting; at least 13 categories are expected.
        awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue((list.adapter?.itemCount ?: 0) >= 13)

        // French replaces the default Spanish as the second language.
        home.findViewById<View>(R.id.txt_to).performClick()
        // peek does not consume the started intent, so the next line can still take it.
        awaitMain { shadowOf(home).peekNextStartedActivityForResult() != null }
        val picking = shadowOf(home).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(LanguageSelectionActivity::class.java, picking).setup().get()
        picker.findViewById<SearchView>(R.id.search_language).setQuery("French", false)
        awaitMain { true }
        val languages = picker.findViewById<RecyclerView>(R.id.rv_languages)
        // Lays the list out so the filtered rows exist as children that can be searched.
        languages.measure(1080, 1920)
        languages.layout(0, 0, 1080, 1920)
        (0 until languages.childCount).map { languages.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_trans)?.text == "French" }
            .findViewById<View>(R.id.ln_parent).performClick()
        // Hands the picker's result intent to the home, as if the picker had returned to it.
        shadowOf(home).receiveResult(picking, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // The label shows the language code "fr", not the language name.
        assertEquals("fr", home.findViewById<TextView>(R.id.txt_to).text.toString())

        // Waits until the first category row is bound before tapping it.
        awaitMain { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(PhraseBookDetailActivity::class.java.name, detail.component?.className)
        val phrases = Robolectric.buildActivity(PhraseBookDetailActivity::class.java, detail).setup().get()
        val rows = phrases.findViewById<RecyclerView>(R.id.rv_phrase_book_detail)
        awaitMain { (rows.adapter?.itemCount ?: 0) > 0 }
        // The category's first section holds its phrases as pairs in the two languages.
        val pairs = phrases.listOfFinalData[0].items.map { (it as SectionBundle).title to it.code }
        // Exactly these two pairs, in this order; any extra or reordered phrase fails.
        assertEquals(listOf("Hello" to "Bonjour", "Thank you" to "Merci"), pairs)
    }

    @Test
    fun aRemoveAdsPurchaseThatGooglePlayReportsHidesTheAds() {
        // Goes online before the home is built; the ad view is then expected to be visible.
        goOnline(RuntimeEnvironment.getApplication())
        val home = Robolectric.buildActivity(PhraseBookHomeActivity::class.java).setup().get()
        // The same string is the product id sent with the purchase and the TinyDB key the app
        // sets.
        val flag = "remove_ads_one_time_purchase_inter_close"
        val ad = home.findViewById<View>(R.id.uniform_above)
        assertEquals(View.VISIBLE, ad.visibility)
        // reportPurchase sends an OK purchase to the screen's billing manager. awaitMain then
        // waits for the flag to be stored, and the ad view must be GONE afterwards.
        reportPurchase(home, flag)
        awaitMain { TinyDB.getInstance(home).getBoolean(flag) }
        assertTrue(TinyDB.getInstance(home).getBoolean(flag))
        assertEquals(View.GONE, ad.visibility)
    }
}
