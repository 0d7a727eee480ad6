package translate.speech.text.translation.voicetranslator.activities

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import translate.speech.text.translation.voicetranslator.R
import java.util.concurrent.TimeUnit

/** The start: once the terms are accepted, the splash screen hands on to the home screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun acceptingTheTermsLeadsToTheHomeScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        splash.findViewById<View>(R.id.btn_continue).performClick()
        repeat(30) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }
}
