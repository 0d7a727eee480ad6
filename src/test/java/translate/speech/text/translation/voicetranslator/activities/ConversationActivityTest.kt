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
import org.robolectric.shadows.ShadowLooper
import standin.LocalServers
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import java.util.concurrent.TimeUnit

/** Conversation: what one side says is translated into the other side's language and kept. */
@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {

    @Test
    fun theSourceSidesWordsBecomeATranslatedBubble() {
        LocalServers.start()
        val activity = Robolectric.buildActivity(ConversationActivity::class.java).get()
        TinyDB.getInstance(activity).putString("from", "en")
        TinyDB.getInstance(activity).putString("to", "es")
        Robolectric.buildActivity(ConversationActivity::class.java).setup().get().let { screen ->
            screen.findViewById<View>(R.id.mic_source).performClick()
            val listening = shadowOf(screen).nextStartedActivityForResult
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listening.intent.action)
            val spoken = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("good friend"))
            shadowOf(screen).receiveResult(listening.intent, android.app.Activity.RESULT_OK, spoken)
            val list = screen.findViewById<RecyclerView>(R.id.rv_conversation)
            for (i in 0 until 100) {
                if ((list.adapter?.itemCount ?: 0) >= 2) break
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                Thread.sleep(50)
            }
            // A date header, then the bubble.
            assertEquals(2, list.adapter?.itemCount)
            val row = (list.adapter as adapters.ConversationAdapter).items[1] as adapters.ChatModeItem
            assertEquals("good friend", row.translation.inputLanguage)
            assertEquals("buenos amigo", row.translation.outputLanguage)
        }
    }
}
