/*
 * Button listener that cancels the dialog only if the LanguageSelectionActivity is already
 * finishing; while the activity is alive, a click does nothing here.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.content.DialogInterface
import translate.speech.text.translation.voicetranslator.activities.LanguageSelectionActivity

internal class BindingClickListener(
    private val activity: LanguageSelectionActivity
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        if (activity.isFinishing) {
            dialog.cancel()
        }
    }

}
