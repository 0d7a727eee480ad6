/*
 * Sets "fr" and then "de" on the application context, then resets the JVM default locale to
 * English and calls LocaleHelper.onAttach. The test expects "de" back, which shows the last
 * setLocale choice is stored and restored on attach.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import translate.speech.text.translation.voicetranslator.appUntils.LocaleHelper.setLocale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocaleHelperTest {

    @Test
    fun chosenLanguageIsAppliedAndRestoredOnTheNextAttach() {
        val context: Context = RuntimeEnvironment.getApplication()
        context.setLocale("fr")
        assertEquals("fr", context.resources.configuration.locale.language)
        context.setLocale("de")
        // a new attach restores the stored language, not the one the JVM defaults to
        java.util.Locale.setDefault(java.util.Locale.ENGLISH)
        LocaleHelper.onAttach(context)
        assertEquals("de", context.resources.configuration.locale.language)
    }
}
