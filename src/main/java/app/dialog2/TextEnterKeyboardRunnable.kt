/*
 * Shows or hides the soft keyboard for TextEnterFragment by mode, usually posted to the input
 * field so it runs after the current UI work.
 */
package app.dialog2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

class TextEnterKeyboardRunnable(
    private val fragment: TextEnterFragment,
    private val mode: Int
) : Runnable {

    override fun run() {

        when (mode) {

            0 -> {
                // Mode 0 hides the keyboard, and the catch absorbs the throw from requireActivity
                // or requireView when the fragment is detached.
                try {
                    val imm =
                        fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(fragment.requireView().windowToken, 0)
                } catch (e: Exception) {
                }
            }

            else -> {
                // Any other mode keeps the InputMethodManager on the fragment, where the click
                // listener reuses it, and returns early when there is no activity.
                fragment.inputMethodManager = fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
                fragment.binding.writeSomethingDiloag.requestFocus()

                // The keyboard is forced open after the input field takes focus.
                fragment.inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)


            }
        }
    }
}
