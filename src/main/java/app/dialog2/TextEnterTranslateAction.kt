/*
 * Gets a translation started: it hides the keyboard, shows the progress dialog and passes the
 * callback to BooleanFragmentAction through the activity's launchWhenReady. Mode 0 passes 1 to
 * BooleanFragmentAction. Any other mode first raises the repository's homeLoadCount and stores it
 * as "chat_count", then passes 0. A failure to hide the keyboard is logged and does not stop the
 * translation.
 */
package app.dialog2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import translate.speech.text.translation.voicetranslator.appUntils.launchWhenReady
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

class TextEnterTranslateAction(
    private val fragment: TextEnterFragment,
    private val callback: ((Any?) -> Any?)?,
    private val mode: Int
) : Function0<Any?> {

    override fun invoke(): Any {

        when (mode) {

            0 -> {
                try {
                    val imm =
                        fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(fragment.requireView().windowToken, 0)
                } catch (e: java.lang.Exception) {
                    android.util.Log.e("CHECK_EXCEPTION", "translation imm fails - " + e.message)
                }
                // The progress dialog shown here is dismissed by TextEnterResultHandler mode 1
                // when the result arrives.
                fragment.showProgressDialog();
                (fragment.activity as AppCompatActivity).launchWhenReady(BooleanFragmentAction(fragment, callback, 1))
            }

            else -> {
                // The count is raised and then written, so a homeLoadCount of 4 becomes 5 and is
                // stored as "chat_count" 5.
                fragment.repository.homeLoadCount++;


                fragment.repository.tinyDB.putInt("chat_count", fragment.repository.homeLoadCount)


                logDebug("CHECK_SCENARIO", "countGet1 " + fragment.repository.homeLoadCount + " ");

                try {
                    val imm =
                        fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(fragment.requireView().windowToken, 0)
                } catch (e: java.lang.Exception) {
                    android.util.Log.e("CHECK_EXCEPTION", "translation imm fails - " + e.message)
                }
                fragment.showProgressDialog()
                (fragment.activity as AppCompatActivity).launchWhenReady(BooleanFragmentAction(fragment, callback, 0))

            }
        }

        // Returns Unit in both modes; the result reaches the caller through the callback instead.
        return Unit
    }
}
