package app.dialog2

import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.KeyboardUtils
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

class TextEnterFailureListener(
    private val fragment: TextEnterFragment,
): KeyboardUtils.SoftKeyboardToggleListener, OnFailureListener{
    /**
     * Any task failure while the fragment is attached shows the not_supported toast; the exception itself is neither logged nor
     * shown.
     */
    override fun onFailure(exception: Exception) {
        val context = fragment.context ?: return
        Toast.makeText(context, context.getString(R.string.not_supported), Toast.LENGTH_SHORT).show()
    }

    /** The panel keeps its layout whether the keyboard is up or down. */
    override fun onToggleSoftKeyboard(isVisible: Boolean) {
    }
}
