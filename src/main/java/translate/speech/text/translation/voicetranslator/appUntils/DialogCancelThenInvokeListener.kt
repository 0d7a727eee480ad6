/*
 * Button listener that cancels the dialog and then runs onDismiss, but only while the
 * LanguageSelectionActivity is not finishing; during finishing the click is ignored and onDismiss
 * is not called.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.content.DialogInterface
import translate.speech.text.translation.voicetranslator.activities.LanguageSelectionActivity

internal class DialogCancelThenInvokeListener(
    private val activity: LanguageSelectionActivity,
    private val onDismiss: () -> Unit
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        if (!activity.isFinishing) {
            dialog.cancel()
            onDismiss.invoke()
        }
    }

}
