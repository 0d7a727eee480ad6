package translate.speech.text.translation.voicetranslator.activities

import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.LocalServers
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.awaitMain
import translate.speech.text.translation.voicetranslator.appUntils.goOnline

/** A text shared to the app from another app opens the clipboard dialog with its translation. */
@RunWith(RobolectricTestRunner::class)
class ClipboardDialogueActivityTest {

    @Test
    fun aSharedTextIsTranslated() {
        LocalServers.start()
        val app = RuntimeEnvironment.getApplication()
        goOnline(app)
        TinyDB.getInstance(app).putString("to_clicp_board", "es")
        val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "good friend")
        val resolved = app.packageManager.resolveActivity(shared.setPackage(app.packageName), 0)
        assertEquals(ClipboardDialogueActivity::class.java.name, resolved?.activityInfo?.name)

        val dialog = Robolectric.buildActivity(ClipboardDialogueActivity::class.java, shared).setup().get()
        val translated = dialog.findViewById<TextView>(R.id.translatedTextClipboard)
        awaitMain { translated.text.isNotEmpty() }
        assertEquals("buenos amigo", translated.text.toString())
    }
}
