/*
 * Runnable that slides a view into sight. It starts a delayed Slide transition on the container,
 * targeted at the view, and then makes the view visible so that the change animates. Both views
 * are read from their Ref holders only when run executes, and the two mode branches run the same
 * code.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.transition.TransitionManager
import androidx.transition.Slide
import kotlin.jvm.internal.Ref

class DelayedRevealRunnable(
    private val view: Ref.ObjectRef<View?>,
    private val container: Ref.ObjectRef<View?>,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // A null view or a wrong view type throws here, and the exception is swallowed,
                // leaving the view unchanged.
                try {
                    val delayedTransition = Slide(5).apply {
                        addTarget(view.element!!)
                    }
                    TransitionManager.beginDelayedTransition(container.element as ViewGroup, delayedTransition)
                    (view.element as LinearLayout).visibility = View.VISIBLE
                } catch (e: Exception) { }
            }

            else -> {
                try {
                    val delayedTransition = Slide(5).apply {
                        addTarget(view.element!!)
                    }
                    TransitionManager.beginDelayedTransition(container.element as ViewGroup, delayedTransition)
                    (view.element as LinearLayout).visibility = View.VISIBLE
                } catch (e: Exception) { }
            }
        }
    }
}
