/*
 * Drives a three-step dialog walkthrough, using step as a counter shared through a Ref. A click at
 * step 0 or 1 slides the current panel out, makes it invisible and posts a DelayedRevealRunnable
 * that slides the next panel in 500 ms later. Step 1 also relabels the negative button to done and
 * hides the neutral button, and a click at step 2 dismisses the dialog. Every Ref holder must be
 * filled before the first click, since the branches dereference or cast them.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.transition.TransitionManager
import androidx.transition.Slide
import kotlin.jvm.internal.Ref
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.OcrCaptureActivity

class OcrCaptureStepListener(
    private val step: Ref.IntRef,
    private val primaryView: Ref.ObjectRef<View?>,
    private val container: Ref.ObjectRef<View?>,
    private val secondaryView: Ref.ObjectRef<View?>,
    private val dialogRef: Ref.ObjectRef<AlertDialog?>,
    private val activity: OcrCaptureActivity,
    private val hiddenView: Ref.ObjectRef<View?>
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (step.element) {
            0 -> {
                step.element += 1
                TransitionManager.beginDelayedTransition(container.element as ViewGroup, Slide(3).apply {
                    addTarget(primaryView.element!!)
                })
                (primaryView.element as LinearLayout).visibility = View.INVISIBLE

                // Handler() posts to the current thread's looper. The reveal runs 500 ms later,
                // after the slide-out has started.
                Handler().postDelayed(
                    DelayedRevealRunnable(secondaryView, container, 0),
                    500
                )
            }

            1 -> {
                step.element += 1
                TransitionManager.beginDelayedTransition(container.element as ViewGroup, Slide(3).apply {
                    addTarget(secondaryView.element!!)
                })
                (secondaryView.element as LinearLayout).visibility = View.INVISIBLE

                Handler().postDelayed(
                    DelayedRevealRunnable(hiddenView, container, 1),
                    500
                )

                (dialogRef.element as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).text =
                    activity.getString(R.string.done)
                (dialogRef.element as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).visibility =
                    View.GONE
            }

            // step is not advanced here, so any further click calls dismiss again. Any value above
            // 2 does nothing.
            2 -> {
                (dialogRef.element as AlertDialog).dismiss()
            }
        }
    }
}
