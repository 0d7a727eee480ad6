/*
 * Runs one of three small tasks on its target, picked by kind. Kinds 0 and 1 show the "speaking"
 * toast for the activity reached through an UtteranceProgressListenerImpl. Kind 1 checks for a
 * missing or finishing activity first. Any other kind stores the string form of a g_2 holder's a
 * field into the ObjectRef held by a ValueReceiver argument.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.app.Activity
import android.widget.Toast
import callbacks.ValueReceiver
import com.google.auth.oauth2.g_2
import kotlin.jvm.internal.Ref
import app.ads.TaskRunnable
import translate.speech.text.translation.voicetranslator.R

// kind selects which of the bundled tasks is run on target.
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                try {
                    // Kind 0 does everything inside the try, so a wrong target type or a null
                    // activity (thrown by !!) is caught and ignored.
                    val outerThis = (target as UtteranceProgressListenerImpl).target
                    val activity = outerThis.activity
                    Toast.makeText(activity, activity!!.getString(R.string.speaking), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {

                }
            }

            1 -> {
                // Kind 1 does this cast outside the try, so a target of the wrong type throws out
                // of run.
                val thiz = target as UtteranceProgressListenerImpl
                val outerThis = thiz.target
                val activity = outerThis.activity
                if (activity != null) {
                    val hostActivity = activity as Activity
                    try {
                        // A finishing activity is skipped so that no toast is raised for a screen
                        // that is closing.
                        if (!hostActivity.isFinishing) {
                            val context = thiz.target.activity
                            Toast.makeText(context, context!!.getString(R.string.speaking), Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {

                    }
                }
            }

            else -> {
                // Every cast in this branch is unchecked and sits outside any try. A mismatched
                // target, argument or holder throws ClassCastException out of run.
                val task = target as TaskRunnable
                val capturedDispatcher = task.argument as ValueReceiver
                val fileDownloader = task.holder as g_2
                (capturedDispatcher.target as Ref.ObjectRef<String>).element = fileDownloader.a.toString()
            }
        }
    }

}
