/*
 * Builds the scan guide dialog and wires its two buttons. The walk through the steps is left to
 * the listener on the Next button, which gets a new counter, the three step views, the dialog's
 * root view, the dialog holder and the activity.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import kotlin.jvm.internal.Ref
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.OcrCaptureActivity

/**
 * The scan screen's guide: three steps, one at a time. Next (OcrCaptureStepListener) moves on and
 * becomes Done on the last step; Skip closes it.
 */
fun showGuidelineDialog(activity: OcrCaptureActivity) {
    val view = activity.layoutInflater.inflate(R.layout.dialog_camera_guideline, null)
    // The holder is handed to the step listener, so the listener and the Skip lambda reach the
    // same dialog.
    val dialog = Ref.ObjectRef<AlertDialog?>()
    dialog.element = AlertDialog.Builder(activity)
        .setView(view)
        .setNegativeButton(R.string.next, null)
        .setNeutralButton(R.string.skip, null)
        .show()
    // Buttons exist only once the dialog is shown, so their listeners are set after show(); a
    // listener set straight on the button replaces the dialog's own close-on-click, which lets
    // Next keep the dialog open.
    dialog.element!!.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener { dialog.element!!.dismiss() }
    // The IntRef starts at 0.
    dialog.element!!.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
        OcrCaptureStepListener(
            Ref.IntRef(),
            viewRef(view.findViewById(R.id.guide_step_one)),
            viewRef(view),
            viewRef(view.findViewById(R.id.guide_step_two)),
            dialog,
            activity,
            viewRef(view.findViewById(R.id.guide_step_three)),
        )
    )
}

/**
 * Wraps a view in the ObjectRef holder type that the step listener takes.
 */
private fun viewRef(view: View) = Ref.ObjectRef<View?>().apply { element = view }
