/*
 * Click listener that dismisses the AlertDialog held in dialogRef unless the activity is
 * finishing. Every mode takes the same path.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import kotlin.jvm.internal.Ref

class DialogDismissListener(
    private val context: Context,
    private val dialogRef: Ref.ObjectRef<AlertDialog?>,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0, 1 -> {
                if (!(context as Activity).isFinishing) {
                    // The dialog is read at click time, so it may be set after this listener is
                    // made. A null value means nothing is dismissed.
                    dialogRef.element?.dismiss()
                }
            }
            else -> {
                if (!(context as Activity).isFinishing) {
                    dialogRef.element?.dismiss()
                }
            }
        }
    }
}
