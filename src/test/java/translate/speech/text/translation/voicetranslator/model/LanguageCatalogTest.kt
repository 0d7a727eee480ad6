/*
 * Tests LanguageCatalog under Robolectric with a plain Application: which entries offer an offline
 * download and with what language code, and that the localized list comes back sorted by name with
 * each recognition script still paired with its own code.
 */
package translate.speech.text.translation.voicetranslator.model

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageCatalogTest {

    @Test
    fun onlyLanguagesWithAnOfflineModelOfferADownload() {
        // Keyed by code. getValue throws for an absent code rather than giving null, so a missing
        // language fails the test.
        val byCode = LanguageCatalog.getCountryNames().associateBy { it.countryCode }
        assertEquals("fr", byCode.getValue("fr").downloadLang!!.language)
        // An entry with no offline model has a null downloadLang.
        assertNull(byCode.getValue("am").downloadLang)
        // Hebrew's catalogue code is "iw", its model's "he"; Norwegian's code has no trailing space
        assertEquals("he", byCode.getValue("iw").downloadLang!!.language)
        assertEquals("no", byCode.getValue("no").downloadLang!!.language)
    }

    @Test
    fun recognitionScriptsFollowTheirLanguagesThroughTheSort() {
        val list = LanguageCatalog.getLocalizedCountryNames(RuntimeEnvironment.getApplication())
        // Comparing the names with a sorted copy of themselves proves ascending natural String
        // order, not locale collation.
        assertEquals(list.map { it.countryName }.sorted(), list.map { it.countryName })
        // counteryStatus holds the recognition script, so checking it per code shows each script
        // moved with its language during the sort.
        val script = list.associate { it.countryCode to it.counteryStatus }
        assertEquals("deva", script["hi"])
        assertEquals("jpan", script["ja"])
        assertEquals("latn", script["en"])
    }
}
