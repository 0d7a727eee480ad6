/*
 * Wraps a click action so that a tap arriving under 400 ms after the previous tap is logged and
 * dropped.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.util.Log
import android.view.View

internal class DebouncedClickListener(private val clickAction: (view: View?) -> Unit) :
    View.OnClickListener {
    private var lastClickTime: Long = 0

    // Every click restarts the window; clicks within it are ignored.
    override fun onClick(v: View) {
        val debounceDelay = 400L

        val previousClickTime = lastClickTime
        lastClickTime = System.currentTimeMillis()

        // Example: taps at 1000 and 1300 ms differ by 300, so the second is dropped.
        if (lastClickTime - previousClickTime < debounceDelay) {
            Log.e("", "OnClick clicked too quickly")
            return
        }

        clickAction(v)
    }
}
