/*
 * Tests clipboard translation in two ways. First, a text/plain ACTION_SEND intent is resolved
 * within the app's package and used to build ClipboardDialogueActivity, whose translated text view
 * is polled. Second, the settings switch is clicked to start MytextcopyingService. Robolectric
 * only records that start, so the test builds the service from the recorded intent. Each clipboard
 * change is then expected to record exactly one started dialog, which the test builds and destroys
 * before the next copy.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.widget.CompoundButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.LocalServers
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.awaitMain
import translate.speech.text.translation.voicetranslator.appUntils.goOnline
import translate.speech.text.translation.voicetranslator.service.MytextcopyingService

/**
 * Clipboard translation: with the settings switch on, each copied text opens the dialog with its
 * translation, and so does a text shared from another app; the switch also stops the service.
 */
@RunWith(RobolectricTestRunner::class)
class ClipboardDialogueActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun onlineWithSpanishAsTarget() {
        LocalServers.start()
        goOnline(app)
        // The dialog's target language comes from the to_clicp_board key, so "es" gives the
        // Spanish answers below.
        TinyDB.getInstance(app).putString("to_clicp_board", "es")
    }

    @Test
    fun aSharedTextIsTranslated() {
        val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "good friend")
        // Limiting the intent to the app's own package checks that the manifest's share filter
        // leads to ClipboardDialogueActivity.
        val resolved = app.packageManager.resolveActivity(shared.setPackage(app.packageName), 0)
        assertEquals(ClipboardDialogueActivity::class.java.name, resolved?.activityInfo?.name)

        val dialog = Robolectric.buildActivity(ClipboardDialogueActivity::class.java, shared).setup().get()
        val translated = dialog.findViewById<TextView>(R.id.translatedTextClipboard)
        // The translation arrives asynchronously, so the view is polled until it has text.
        awaitMain { translated.text.isNotEmpty() }
        assertEquals("buenos amigo", translated.text.toString())
    }

    @Test
    fun theSwitchRunsTheServiceThatTranslatesCopiedTexts() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val switch = settings.findViewById<CompoundButton>(R.id.clipboard_enable)
        switch.performClick()
        // Robolectric only records a started service. It is created and started by hand from that
        // intent so that it can react to clipboard changes.
        val started = shadowOf(app).nextStartedService
        assertEquals(MytextcopyingService::class.java.name, started.component?.className)
        var service = Robolectric.buildService(MytextcopyingService::class.java, started).create().startCommand(0, 1)

        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // Each pair is a copied text and the Spanish translation the local service is expected to
        // return for it.
        for ((copied, translation) in listOf("hello" to "hola", "good friend" to "buenos amigo")) {
            clipboard.setPrimaryClip(ClipData.newPlainText("copied", copied))
            val opened = shadowOf(app).nextStartedActivity
            val dialog = Robolectric.buildActivity(ClipboardDialogueActivity::class.java, opened).setup()
            val translated = dialog.get().findViewById<TextView>(R.id.translatedTextClipboard)
            awaitMain { translated.text.isNotEmpty() }
            assertEquals(translation, translated.text.toString())
            // A copy made in the dialog opens no second one.
            clipboard.setPrimaryClip(ClipData.newPlainText("copied", translated.text))
            assertNull(shadowOf(app).nextStartedActivity)
            // Each dialog is torn down before the next copy, so every round starts with no dialog
            // open.
            dialog.pause().stop().destroy()
        }

        // The switch is clicked again only once it is enabled.
        awaitMain { switch.isEnabled }
        switch.performClick()
        assertEquals(MytextcopyingService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        // The service is destroyed by hand to match the recorded stop. After that, a copy must
        // start nothing.
        service.destroy()
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "water"))
        assertNull("switched off, a copy opens nothing", shadowOf(app).nextStartedActivity)

        // A one-second real pause, then another wait for the switch to be enabled, comes before it
        // is turned back on.
        Thread.sleep(1000)
        awaitMain { switch.isEnabled }
        switch.performClick()
        service = Robolectric.buildService(MytextcopyingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "friend"))
        assertEquals(ClipboardDialogueActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // A second read that returns null shows the single copy opened exactly one dialog.
        assertNull("one copy, one dialog", shadowOf(app).nextStartedActivity)
    }
}
