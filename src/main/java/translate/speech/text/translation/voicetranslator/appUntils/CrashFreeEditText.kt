package translate.speech.text.translation.voicetranslator.appUntils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The text panel's input field: a clipboard or selection action that fails (as some keyboards and
 * clipboard contents make it do) is dropped instead of closing the app.
 */
class CrashFreeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    override fun onTextContextMenuItem(id: Int): Boolean =
        try {
            super.onTextContextMenuItem(id)
        } catch (e: RuntimeException) {
            logDebug("CHECK_EXCEPTION", "text action $id failed - ${e.message}")
            false
        }
}
