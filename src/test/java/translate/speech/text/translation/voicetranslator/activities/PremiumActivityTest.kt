package translate.speech.text.translation.voicetranslator.activities

import android.view.View
import config.RemoteConfigHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.awaitMain
import translate.speech.text.translation.voicetranslator.repository.data.MainPaywallData
import translate.speech.text.translation.voicetranslator.repository.data.RemoteConfigModelNew
import java.util.concurrent.TimeUnit

/** The paywall the remote layout variant names opens from the home, and closes back to it unpaid. */
@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {

    @After
    fun remoteDefaults() {
        RemoteConfigHolder.iapConfigsNew = RemoteConfigModelNew()
    }

    @Test
    fun eachVariantOpensItsPaywallWhichClosesUnpaid() {
        val paywalls = listOf(
            PreHowFreeOldActivity::class.java, PremiumActivitySimple::class.java, PremiumActivity::class.java,
            PremiumHowFreeTrailWorkActivity::class.java, PremiumFreeVsPaidActivity::class.java,
            PremiumValuePropositionActivity::class.java
        )
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        paywalls.forEachIndexed { variant, paywall ->
            RemoteConfigHolder.iapConfigsNew = RemoteConfigModelNew(mainPaywall = MainPaywallData(layout_variant = variant))
            home.findViewById<View>(R.id.drawerPremium).performClick()
            val opened = shadowOf(home).nextStartedActivity
            assertEquals(paywall.name, opened.component?.className)
            val screen = Robolectric.buildActivity(paywall, opened).setup().get()
            // A purchase started without Google Play never completes.
            screen.findViewById<View>(R.id.btnContinue)?.performClick()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertFalse(TinyDB.getInstance(home).getBoolean("is_premium"))
            screen.onBackPressedDispatcher.onBackPressed()
            awaitMain { screen.isFinishing }
            assertTrue("${paywall.simpleName} closes", screen.isFinishing)
        }
    }
}
