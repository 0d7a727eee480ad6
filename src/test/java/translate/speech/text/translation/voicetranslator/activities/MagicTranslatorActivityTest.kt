/*
 * Robolectric tests drive the on-screen translator from the home's magic card through
 * GalriRexService's floating ball, and MyAccessibilityService is given a built window so that
 * something lies under the ball. The @Before step gives every test overlay permission, the
 * accessibility service enabled in secure settings, a network, LocalServers and readWithTesseract.
 * The @After step clears the node that the reader keeps in a static field. Robolectric records
 * started services rather than running them, so tests take each start intent with nextStart and
 * run it with buildService. The text and picture cases differ only in the node that windowWith
 * builds.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import app.ads4.AdsManager
import com.example.magictranslator.service.GalriRexService
import com.example.magictranslator.service.MyAccessibilityService
import com.example.magictranslator.views.GalriRexActivity
import config.RemoteConfigHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import standin.LocalServers
import standin.ScreenCapture
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.awaitMain
import translate.speech.text.translation.voicetranslator.appUntils.goOnline
import translate.speech.text.translation.voicetranslator.appUntils.printedWords
import translate.speech.text.translation.voicetranslator.appUntils.readWithTesseract
import java.util.concurrent.TimeUnit

/**
 * The on-screen translator: the service turned on from the home's magic card puts its ball over
 * other apps; held over a text, it shows the text's translation; held over a picture, it asks once
 * for screen capture, then reads the captured words and shows their translation. The screen
 * stand-in shows the file that the setting screen.frame names. After a boot the service comes back.
 */
@RunWith(RobolectricTestRunner::class)
class MagicTranslatorActivityTest {

    /**
     * Read through a getter on each use, so it is always the current test's application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun phoneWithOverlayAccessibilityAndNetwork() {
        readWithTesseract()
        LocalServers.start()
        goOnline(app)
        // Overlays are allowed by default; some tests withdraw the permission to check refusals.
        ShadowSettings.setCanDrawOverlays(true)
        // ENABLED_ACCESSIBILITY_SERVICES stores package/class entries, so this line marks
        // MyAccessibilityService as enabled.
        Settings.Secure.putString(
            app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            app.packageName + "/" + MyAccessibilityService::class.java.canonicalName
        )
    }

    /**
     * The accessibility service reads another app's window: one picture, or one [text], over the
     * whole screen.
     */
    private fun windowWith(screen: DisplayMetrics, text: String? = null) {
        // An empty root node with one child that covers the whole screen.
        val window = AccessibilityNodeInfo.obtain()
        val content = AccessibilityNodeInfo.obtain().apply {
            // A null text gives an ImageView node, a picture; otherwise the node is a TextView
            // that carries text.
            className = if (text == null) "android.widget.ImageView" else "android.widget.TextView"
            this.text = text
            packageName = "com.example.reader"
            isVisibleToUser = true
            // The bounds equal the real display size, so every position of the ball falls inside
            // the node.
            setBoundsInScreen(Rect(0, 0, screen.widthPixels, screen.heightPixels))
        }
        shadowOf(window).addChild(content)
        // setupService creates the accessibility service; the root window and the event are
        // supplied through shadows because no system delivers them.
        val reader = Robolectric.setupService(MyAccessibilityService::class.java)
        shadowOf(reader).setRootInActiveWindow(window)
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        event.packageName = "com.example.reader"
        shadowOf(event).setSourceNode(window)
        // A content-changed event from the reader package makes the service read the window.
        reader.onAccessibilityEvent(event)
        // The wait ends once the service has stored a node in its static accessibilityNodeInfo.
        awaitMain { MyAccessibilityService.accessibilityNodeInfo != null }
    }

    /** Drags the ball a little, then holds it still for over a second. */
    private fun holdBall(service: GalriRexService) {
        // The ball is the root of magicSearchBinding, which the non-null assertion requires, so
        // the service must have been started first.
        val ball = service.magicSearchBinding!!.root
        // Every event shares one down time, so they form a single gesture.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) =
            ball.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 200f, 0))
        // Down at x 10, then six moves to x 120 at 300 ms intervals: about 1.8 s of hold after a
        // 110 px drag, with y fixed at 200.
        touch(MotionEvent.ACTION_DOWN, 10f)
        repeat(6) {
            Thread.sleep(300)
            touch(MotionEvent.ACTION_MOVE, 120f)
        }
        touch(MotionEvent.ACTION_UP, 120f)
    }

    private fun openFromHome(): MagicTranslatorActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.cardMagic).performClick()
        // The translator screen is built from the intent that the magic card started.
        return Robolectric.buildActivity(MagicTranslatorActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
    }

    private fun turnOnFromHome(): GalriRexService {
        openFromHome().findViewById<View>(R.id.btn_magic_enable).performClick()
        // The enable click only records a start, so the service is built from that intent with
        // flags 0 and start id 1.
        return Robolectric.buildService(GalriRexService::class.java, nextStart()!!).create().startCommand(0, 1).get()
    }

    /** The on-screen service's start since the last call, if any. */
    private fun nextStart(): Intent? {
        // Other started services are skipped, and null comes back once the queue is empty; each
        // read consumes its intent, so a later call sees only newer starts.
        var intent = shadowOf(app).nextStartedService
        while (intent != null && intent.component?.className != GalriRexService::class.java.name) {
            intent = shadowOf(app).nextStartedService
        }
        return intent
    }

    @After
    fun noWindowRead() {
        // accessibilityNodeInfo is static, so without this reset one test's window would still be
        // present in the next test.
        MyAccessibilityService.accessibilityNodeInfo = null
    }

    private val screen: DisplayMetrics
        get() = DisplayMetrics().also { app.getSystemService(WindowManager::class.java).defaultDisplay.getRealMetrics(it) }

    @Test
    fun theBallHeldOverAPictureTranslatesItsPrintedWords() {
        val screen = screen
        // The image is made at the screen's exact size, so a capture of the full screen matches
        // it.
        System.setProperty(
            ScreenCapture.SCREEN_FRAME,
            printedWords("hello friend", screen.widthPixels, screen.heightPixels, 28).path
        )
        // The ball is up before the window is read.
        val ballService = turnOnFromHome()
        windowWith(screen)

        // Without a capture permission, the ball asks for it.
        holdBall(ballService)
        // The first hold starts GalriRexActivity instead of translating.
        val prompt = shadowOf(app).nextStartedActivity
        assertEquals(GalriRexActivity::class.java.name, prompt.component?.className)
        val host = Robolectric.buildActivity(GalriRexActivity::class.java, prompt).setup().get()
        // The dialog's on button leads to a capture request, which is answered OK with an empty
        // intent.
        ShadowDialog.getLatestDialog().findViewById<View>(com.example.magictranslator.R.id.btn_on).performClick()
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        // The first service is destroyed before the one from the next recorded start, with start
        // id 2, is built, so only one ball remains live.
        ballService.onDestroy()
        val captureService = Robolectric.buildService(GalriRexService::class.java, nextStart()!!).create().startCommand(0, 2)

        holdBall(captureService.get())
        // translatedBinding is static on GalriRexService, so it is read from the class.
        val overlay = GalriRexService.translatedBinding!!.txtTranslatedText
        awaitMain { overlay.text.isNotEmpty() }
        // The captured hello friend is read and then translated to hola amigo.
        assertEquals("hola amigo", overlay.text.toString())
    }

    @Test
    fun textUnderTheBallIsTranslatedAndATapOpensItInTheHomeTextPanel() {
        val service = turnOnFromHome()
        windowWith(screen, "good friend")
        // Once the reader has translated the window's first text, the ball over it still shows it.
        awaitMain { GalriRexService.translatedBinding?.txtTranslatedText?.text?.toString() == "buenos amigo" }
        holdBall(service)
        val overlay = GalriRexService.translatedBinding!!.txtTranslatedText
        // Being attached to a window shows that the overlay has been added on screen.
        awaitMain { overlay.isAttachedToWindow && overlay.text.isNotEmpty() }
        assertTrue(overlay.isAttachedToWindow)
        assertEquals("buenos amigo", overlay.text.toString())

        // Tapping the overlay starts the home with the translation under MagicTransText.
        overlay.performClick()
        val back = shadowOf(app).nextStartedActivity
        assertEquals("buenos amigo", back.getStringExtra("MagicTransText"))
        val home = Robolectric.buildActivity(MainActivity::class.java, back).setup().get()
        awaitMain { home.text_enter_fragment?.isAdded == true }
        // The home's text panel shows the source text good friend, not the translation carried in
        // the extra.
        assertEquals("good friend", home.text_enter_fragment!!.binding.writeSomethingDiloag.text.toString())
    }

    @Test
    fun theScreenAsksForPermissionsTakesALanguageAndEarnsUsesWithARewardedAd() {
        val magic = openFromHome()
        // Overlays are withdrawn after the screen has opened, so the enable button must explain in
        // a dialog and start nothing.
        ShadowSettings.setCanDrawOverlays(false)
        magic.findViewById<View>(R.id.btn_magic_enable).performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.cb_disp_ovr_othr).isShown)
        assertNull(nextStart())

        magic.findViewById<View>(R.id.cl_language_to).performClick()
        val picker = shadowOf(magic).nextStartedActivityForResult
        // The picker answers with code and name extras; fr becomes the service's target language.
        shadowOf(magic).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("code", "fr").putExtra("name", "French"))
        assertEquals("fr", GalriRexService.magicToLangCode)

        ShadowSettings.setCanDrawOverlays(true)
        // Lets one second of posted main-thread work run before the next click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val ads = GlobalContext.get().get<AdsManager>()
        val limit = ads.magicCountLimit
        // The count is set equal to the limit, so the next enable has to go through the reward.
        ads.magicCount = limit
        magic.findViewById<View>(R.id.btn_magic_enable).performClick()
        awaitMain { ads.magicCountLimit > limit }
        // The limit rises by exactly the remote config's rv_reward_action_quota; for example, a
        // limit of 5 with a quota of 3 becomes 8.
        assertEquals(limit + RemoteConfigHolder.remoteConfig.quotaLimitReached.rv_reward_action_quota, ads.magicCountLimit)
        val started = nextStart()
        assertNotNull(started)
        // Stop shows the translator stopped; Start shows it running once its animation ends.
        val state = magic.findViewById<TextView>(R.id.tv_translating)
        val services = shadowOf(app.getSystemService(ActivityManager::class.java))
        // The running-services list is faked to hold the started service, so the next click acts
        // as stop.
        services.setServices(listOf(ActivityManager.RunningServiceInfo().apply { service = started!!.component }))
        Thread.sleep(1000)
        magic.findViewById<View>(R.id.btn_magic_enable).performClick()
        assertEquals(magic.getString(R.string.start_trans), state.text.toString())
        services.setServices(emptyList())
        // The count is reset so that the quota does not block the next start.
        ads.magicCount = 0
        Thread.sleep(1000)
        magic.findViewById<View>(R.id.btn_magic_enable).performClick()
        // A phone's window tells a shown view's animation that it is visible; Robolectric's does not.
        magic.findViewById<View>(R.id.anim_magic_on).onVisibilityAggregated(true)
        awaitMain { state.text == magic.getString(R.string.stop_trans) }
        assertEquals(magic.getString(R.string.stop_trans), state.text.toString())

        // A swap hands the service the new pair, and the stored script follows the new from-language.
        shadowOf(magic).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("code", "ar").putExtra("name", "Arabic"))
        magic.findViewById<View>(R.id.imv_shuffleLangs).performClick()
        val script = TinyDB.getInstance(magic).getString("MagicOcrCountStatus")
        assertEquals(listOf("ar", "en", "arab"), listOf(GalriRexService.magicFromLangCode, GalriRexService.magicToLangCode, script))
    }

    @Test
    fun aBootRestartsTheServiceOnlyWithAccessibilityAndOverlayAllowed() {
        // Accessibility is switched on globally, and windowWith stores a node for the service.
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        windowWith(screen)
        // The first boot happens with overlays refused and must start nothing; the second, with
        // overlays allowed, must start the service.
        ShadowSettings.setCanDrawOverlays(false)
        app.sendBroadcast(boot)
        // Broadcasts are delivered on the main looper, so idling it runs the receiver.
        ShadowLooper.idleMainLooper()
        assertNull(nextStart())

        ShadowSettings.setCanDrawOverlays(true)
        app.sendBroadcast(boot)
        ShadowLooper.idleMainLooper()
        assertNotNull(nextStart())
    }
}
