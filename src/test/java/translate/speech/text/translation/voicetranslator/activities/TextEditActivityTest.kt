/*
 * Builds TextEditActivity with "hello" under "TextEditActivityText" and checks the field starts
 * with it. cross_edit is then pressed twice. With the field emptied, the screen stays open. With
 * new text, it finishes with RESULT_OK and returns the text under "textFromEditText".
 */
package translate.speech.text.translation.voicetranslator.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import translate.speech.text.translation.voicetranslator.R

/** The edit screen: a text comes in, is changed and goes back; an emptied text is refused. */
@RunWith(RobolectricTestRunner::class)
class TextEditActivityTest {

    @Test
    fun anEditedTextGoesBackAndAnEmptyOneIsRefused() {
        val start = Intent().putExtra("TextEditActivityText", "hello")
        val screen = Robolectric.buildActivity(TextEditActivity::class.java, start).setup().get()
        val field = screen.findViewById<EditText>(R.id.write_something_edit)
        assertEquals("hello", field.text.toString())

        // An emptied field must not close the screen on cross_edit.
        field.setText("")
        screen.findViewById<View>(R.id.cross_edit).performClick()
        assertFalse(screen.isFinishing)

        field.setText("hello friend")
        screen.findViewById<View>(R.id.cross_edit).performClick()
        // The returned text is the edited field content, not the incoming one.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("hello friend", shadowOf(screen).resultIntent.getStringExtra("textFromEditText"))
    }
}
