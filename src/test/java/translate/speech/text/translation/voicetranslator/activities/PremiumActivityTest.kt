/*
 * Checks the remove-ads bottom sheet on three screens and each main paywall variant. Both tests
 * count started purchases through startsOf, which counts "User has cancelled" entries under the
 * "Premium" log tag before and after a tap. texts walks the visible view tree to find
 * PlayBilling.PRICE. The tests overwrite RemoteConfigHolder.iapConfigsNew to pick the sheet or the
 * paywall layout, and remoteDefaults resets it after each test. Neither path may leave
 * "is_premium" or the remove-ads flag set in TinyDB.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import org.robolectric.shadows.ShadowLog
import standin.LocalServers
import standin.PlayBilling
import translate.speech.text.translation.voicetranslator.appUntils.goOnline
import translate.speech.text.translation.voicetranslator.repository.data.RemoveAds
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

    /**
     * The holder is shared static state that outlives a test, so the default model is put back
     * after every test, pass or fail.
     */
    @After
    fun remoteDefaults() {
        RemoteConfigHolder.iapConfigsNew = RemoteConfigModelNew()
    }

    /**
     * Depth-first over shown views only: a hidden view and everything under it add nothing. For
     * example, a group with a hidden TextView "X" and a shown TextView "Y" gives ["Y"].
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The purchases that [tap] starts, as the app hears them end: each one cancelled. */
    private fun startsOf(tap: () -> Unit): Int {
        // The log accumulates through the test, so only the difference between two counts means
        // anything.
        val cancelled = { ShadowLog.getLogsForTag("Premium").count { it.msg == "User has cancelled" } }
        val before = cancelled()
        // Spaces this tap one second from any earlier tap.
        Thread.sleep(1000)
        tap()
        // Gives the looper a second for the purchase flow's cancel to be logged.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // For example, two cancel entries before and three after gives one purchase started.
        return cancelled() - before
    }

    @Test
    fun theRemoveAdsSheetShowsTheStandInPriceAndItsPurchaseStaysUnpaid() {
        LocalServers.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        goOnline(splash)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Turns the remove-ads sheet config on for every screen opened below.
        RemoteConfigHolder.iapConfigsNew = RemoteConfigModelNew(removeAdsScreen = RemoveAds(true, 3, 1))
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        // A lambda, so that each call reads the panel the home currently holds.
        val panel = { home.get().text_enter_fragment!! }
        // Each entry names a screen and opens it. The entry returns the fragment manager where the
        // sheet should appear; for the text panel that is the panel's child manager.
        val screens = listOf<Pair<String, () -> FragmentManager>>(
            "DictionaryActivity" to { Robolectric.buildActivity(DictionaryActivity::class.java).setup().get().supportFragmentManager },
            "PhraseBookHomeActivity" to { Robolectric.buildActivity(PhraseBookHomeActivity::class.java).setup().get().supportFragmentManager },
            "TextEnterFragment" to {
                home.get().findViewById<View>(R.id.entr_txt_parent).performClick()
                awaitMain { home.get().text_enter_fragment?.isAdded == true }
                panel().childFragmentManager
            }
        )
        for ((screen, open) in screens) {
            // The interstitial count is set to 4 again before each screen, since each screen is
            // expected to show the sheet as it opens.
            TinyDB.getInstance(splash).putInt("interstitial_count", 4)
            val sheets = open()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // The !! fails the test if no fragment is tagged "BottomSheetRemoveAD".
            val sheet = sheets.findFragmentByTag("BottomSheetRemoveAD")!!.requireView()
            assertTrue(screen, texts(sheet).any { it.contains(PlayBilling.PRICE) })
            // The screen name is the assertion message; exactly one purchase must start, and it
            // ends cancelled.
            assertEquals(screen, 1, startsOf { sheet.findViewById<View>(R.id.btnRemoveAdsForever).performClick() })
            assertFalse(TinyDB.getInstance(splash).getBoolean("remove_ads_one_time_purchase_inter_close"))
            assertFalse(TinyDB.getInstance(splash).getBoolean("is_premium"))
        }
        // The text panel's sheet comes again after four more closed interstitials; continuing with ads
        // closes it with no purchase and leaves the panel open.
        TinyDB.getInstance(splash).putInt("interstitial_count", 4)
        // Pausing and resuming the home with the count at 4 brings the sheet back inside the
        // panel.
        home.pause().resume()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val sheet = panel().childFragmentManager.findFragmentByTag("BottomSheetRemoveAD")!!
        // Cancel starts no purchase, removes the sheet and keeps the panel.
        assertEquals(0, startsOf { sheet.requireView().findViewById<View>(R.id.btnCancel).performClick() })
        assertFalse(sheet.isAdded)
        assertTrue(panel().isAdded)
    }

    @Test
    fun eachVariantOpensItsPaywallWhichClosesUnpaid() {
        // The list index is the layout_variant sent through remote config. For example, variant 2
        // must open PremiumActivity.
        val paywalls = listOf(
            PreHowFreeOldActivity::class.java, PremiumActivitySimple::class.java, PremiumActivity::class.java,
            PremiumHowFreeTrailWorkActivity::class.java, PremiumFreeVsPaidActivity::class.java,
            PremiumValuePropositionActivity::class.java
        )
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        paywalls.forEachIndexed { variant, paywall ->
            RemoteConfigHolder.iapConfigsNew = RemoteConfigModelNew(mainPaywall = MainPaywallData(layout_variant = variant))
            home.findViewById<View>(R.id.drawerPremium).performClick()
            // nextStartedActivity consumes the intent, so each loop round reads only the paywall
            // it just opened.
            val opened = shadowOf(home).nextStartedActivity
            assertEquals(paywall.name, opened.component?.className)
            val screen = Robolectric.buildActivity(paywall, opened).setup().get()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertTrue("${paywall.simpleName} shows the plans' prices", texts(screen.window.decorView).any { it.contains(PlayBilling.PRICE) })
            // Each plan's Continue starts a purchase, which Google Play's stand-in answers unpaid.
            val plans = listOf(R.id.package_Monthly, R.id.package_Yearly).mapNotNull { screen.findViewById<View>(it) }
            for (plan in plans.ifEmpty { listOf(null) }) {
                plan?.performClick()
                assertEquals("${paywall.simpleName} starts a purchase", 1, startsOf { screen.findViewById<View>(R.id.btnContinue).performClick() })
            }
            assertFalse(TinyDB.getInstance(home).getBoolean("is_premium"))
            assertFalse(TinyDB.getInstance(home).getBoolean("remove_ads_one_time_purchase_inter_close"))
            // A back press must finish each paywall.
            screen.onBackPressedDispatcher.onBackPressed()
            awaitMain { screen.isFinishing }
            assertTrue("${paywall.simpleName} closes", screen.isFinishing)
        }
    }
}
