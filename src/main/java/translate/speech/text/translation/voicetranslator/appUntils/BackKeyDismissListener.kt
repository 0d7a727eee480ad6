/*
 * Dialog key listener that cancels the dialog on Back unless the owning activity is finishing, and
 * consumes the Back key either way. All other keys pass through. Both mode branches run the same
 * code, so mode does not change the result.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyDismissListener(
    private val context: Context,
    private val mode: Int
) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
        return when (mode) {
            0, 1, 2 -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // context must be an Activity, or this cast throws.
                    if (!(context as Activity).isFinishing) {
                        dialog.cancel()
                    }
                    true
                } else {
                    false
                }
            }
            else -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!(context as Activity).isFinishing) {
                        dialog.cancel()
                    }
                    true
                } else {
                    false
                }
            }
        }
    }
}
