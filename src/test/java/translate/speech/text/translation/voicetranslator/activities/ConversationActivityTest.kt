/*
 * Tests a spoken conversation with two sides. Each mic click records a speech-recognition request.
 * speak answers that request with a RESULT_OK intent holding the spoken words, and awaitRows polls
 * the conversation list until the expected row count appears. A second ConversationActivity is
 * built afterwards and reads the saved chat back, so the checks cover both translation and
 * storage.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LocalServers
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.awaitMain

/** Conversation: what each side says is translated into the other side's language and kept. */
@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {

    @Test
    fun bothSidesAreTranslatedAndTheChatIsKept() {
        LocalServers.start()
        // This activity is only built, not set up, to give TinyDB a context before the real screen
        // reads the language pair.
        val activity = Robolectric.buildActivity(ConversationActivity::class.java).get()
        TinyDB.getInstance(activity).putString("from", "en")
        TinyDB.getInstance(activity).putString("to", "es")
        Robolectric.buildActivity(ConversationActivity::class.java).setup().get().let { screen ->
            screen.findViewById<View>(R.id.mic_source).performClick()
            val listening = shadowOf(screen).nextStartedActivityForResult
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listening.intent.action)
            // Two rows after the first answer: the date header and the first bubble.
            speak(screen, listening.intent, "good friend", 2)
            // The other side answers in its own language.
            screen.findViewById<View>(R.id.mic_target).performClick()
            val answering = shadowOf(screen).nextStartedActivityForResult.intent
            // The target-side mic asks the recognizer for the target language, es.
            assertEquals("es", answering.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
            // Three rows: the header and two bubbles. The Spanish answer is translated back into
            // English.
            speak(screen, answering, "hola amigo", 3)
        }
        // The conversation is kept: reopened, it shows the date header and both bubbles.
        val reopened = Robolectric.buildActivity(ConversationActivity::class.java).setup().get()
        // Row 0 is the date header, so the bubbles are rows 1 and 2. Their inputLanguage and
        // outputLanguage hold the spoken text and its translation.
        val rows = (awaitRows(reopened, 3).adapter as adapters.ConversationAdapter).items
        val first = rows[1] as adapters.ChatModeItem
        val second = rows[2] as adapters.ChatModeItem
        assertEquals("good friend" to "buenos amigo", first.translation.inputLanguage to first.translation.outputLanguage)
        assertEquals("hola amigo" to "hello friend", second.translation.inputLanguage to second.translation.outputLanguage)
        // chatMode 1 marks the second bubble as the target side's.
        assertEquals(1, second.translation.chatMode)
    }

    private fun speak(screen: ConversationActivity, listening: Intent, words: String, rows: Int) {
        val spoken = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(words))
        shadowOf(screen).receiveResult(listening, android.app.Activity.RESULT_OK, spoken)
        // The count must equal rows exactly, not merely reach it, so no duplicate bubble was
        // added.
        assertEquals(rows, awaitRows(screen, rows).adapter?.itemCount)
    }

    private fun awaitRows(screen: ConversationActivity, rows: Int): RecyclerView {
        val list = screen.findViewById<RecyclerView>(R.id.rv_conversation)
        // A null adapter counts as zero rows, so polling can start before the list is set up.
        awaitMain { (list.adapter?.itemCount ?: 0) >= rows }
        return list
    }
}
