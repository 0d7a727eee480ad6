package translate.speech.text.translation.voicetranslator.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.awaitMain
import translate.speech.text.translation.voicetranslator.appUntils.goOnline
import translate.speech.text.translation.voicetranslator.repository.data.RemoteAdDetails
import translate.speech.text.translation.voicetranslator.repository.data.RemoteAdSettings
import java.util.concurrent.TimeUnit

/** The start: once the terms are accepted, the splash screen hands on to the home screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun acceptingTheTermsLeadsToTheHomeScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        splash.findViewById<View>(R.id.btn_continue).performClick()
        wait(30)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }

    /** Online, the first start shows the app language and the onboarding paywall, the second the splash paywall. */
    @Test
    fun thePaywallsOfTheStartCloseToTheHomeAndTheHomesPaywallBackToIt() {
        goOnline(RuntimeEnvironment.getApplication())
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = first.get()
        splash.findViewById<View>(R.id.btn_continue).performClick()
        wait(30)
        val language = Robolectric.buildActivity(AppLanguageSelectionActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        language.findViewById<View>(R.id.iv_tick).performClick()
        assertEquals(MainActivity::class.java.name, closePaywall(shadowOf(language).nextStartedActivity).second?.component?.className)
        first.destroy() // the home opens in a new task

        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        wait(30)
        val (_, home) = closePaywall(shadowOf(again).nextStartedActivity)
        assertEquals(MainActivity::class.java.name, home?.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        main.findViewById<View>(R.id.btnPremium).performClick()
        assertTrue(closePaywall(shadowOf(main).nextStartedActivity).first.isFinishing)
    }

    /** With the splash ad switched off in the remote settings, the start still hands on. */
    @Test
    fun withTheSplashAdOffTheStartStillHandsOn() {
        val app = RuntimeEnvironment.getApplication()
        goOnline(app)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val off = RemoteAdSettings(splash_Interstitial = RemoteAdDetails(false, 0))
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(app.getString(R.string.app_ads_setting) to Gson().toJson(off)))
        awaitMain { defaults.isComplete }
        splash.findViewById<View>(R.id.btn_continue).performClick()
        // The splash goes on once the remote settings' fetch has ended, on the fetch's own thread.
        repeat(30) { if (shadowOf(splash).peekNextStartedActivity() == null) { Thread.sleep(200); wait(1) } }
        assertEquals(AppLanguageSelectionActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }

    /** Opens the paywall [intent] names, waits for its close button and presses it: the paywall and what it started. */
    private fun closePaywall(intent: Intent): Pair<Activity, Intent?> {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val paywall = Robolectric.buildActivity(screen, intent).setup().get()
        wait(12)
        paywall.findViewById<View>(R.id.closePremium).performClick()
        ShadowLooper.idleMainLooper()
        return paywall to shadowOf(paywall).nextStartedActivity
    }

    private fun wait(seconds: Int) = repeat(seconds) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
}
