package translate.speech.text.translation.voicetranslator.dialog

import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import java.util.concurrent.TimeUnit

/** The home's text card opens the text panel, ready for typing. */
@RunWith(RobolectricTestRunner::class)
class TextEnterFragmentTest {

    @Test
    fun theTextCardOpensThePanel() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.entr_txt_parent).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val panel = home.text_enter_fragment!!
        assertTrue(panel.isAdded)
        assertTrue(panel.binding.writeSomethingDiloag.isShown)
    }
}
