package translate.speech.text.translation.voicetranslator.appUntils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

/**
 * Watches a root view's visible height and tells its listener when the soft keyboard opens or
 * closes. Screens register one observer per listener in [listeners].
 */
class KeyboardUtils : ViewTreeObserver.OnGlobalLayoutListener {

    interface SoftKeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }

    var previousState: Boolean? = null
    var listener: SoftKeyboardToggleListener? = null
    lateinit var rootView: View
    var density = 1f

    override fun onGlobalLayout() {
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        // More than 200 dp hidden below the visible frame is taken as the keyboard.
        val isVisible = (rootView.rootView.height - visible.height()) / density > 200
        if (previousState != isVisible) {
            previousState = isVisible
            listener?.onToggleSoftKeyboard(isVisible)
        }
    }

    companion object {
        val listeners = HashMap<SoftKeyboardToggleListener, WeakReference<KeyboardUtils>>()

        fun unregister(listener: SoftKeyboardToggleListener) {
            val observer = listeners.remove(listener)?.get() ?: return
            observer.listener = null
            observer.rootView.viewTreeObserver.removeOnGlobalLayoutListener(observer)
        }
    }
}
