/*
 * Closes the dialog and finishes the owning LanguageSelectionActivity when the back key reaches
 * the dialog, logging the exit.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import timber.log.Timber

import android.content.DialogInterface
import android.view.KeyEvent
import translate.speech.text.translation.voicetranslator.activities.LanguageSelectionActivity

class BackKeyExitListener(private val activity: LanguageSelectionActivity) :
    DialogInterface.OnKeyListener {

    override fun onKey(
        dialog: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // A dialog delivers both the down and up events of one press here; once the first
                // has called finish, this guard turns the second into a no-op.
                if (!activity.isFinishing) {
                    dialog.cancel()
                    activity.finish()
                    Timber.tag("MainA_Exit").d("Main Activity Exit")
                }
                true
            }

            else -> false
        }
    }

}
