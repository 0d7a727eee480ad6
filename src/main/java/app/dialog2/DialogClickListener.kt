/*
 * Handles clicks for TextTranslationDialog's buttons, and the kind given at construction picks the
 * action. Kind 0 goes back, 1 speaks the translated text, 2 copies it, 3 toggles the favourite and
 * any other value shares it. Every action reads the dialog's binding with !!, so clicks are only
 * expected while the dialog's view exists.
 */
package app.dialog2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.appUntils.copyToClipboard
import translate.speech.text.translation.voicetranslator.appUntils.disableViewTemporarily
import translate.speech.text.translation.voicetranslator.appUntils.shareText

class DialogClickListener(
    private val dialogFragment: TextTranslationDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Here the host is cast straight to MainActivity, unlike kinds 1 and 3. The
                // fragment is cleared and dismissed only when ratingdialoguee returns false for
                // this key.
                if (!(this.dialogFragment.activity as MainActivity).ratingdialoguee("expandViewBackPress")) {
                    (this.dialogFragment.activity as MainActivity).setTranFragment(null)
                    this.dialogFragment.dismiss()
                }
            }

            1 -> {
                // The speak button is passed to disableViewTemporarily with 1000 ms before the
                // host check, so this happens even when nothing is spoken.
                disableViewTemporarily(this.dialogFragment.binding!!.speackTextInputDiloag, 1000L)
                // If the host is not a MainActivity, or the fragment is detached and activity is
                // null, this branch does nothing after the disable step.
                val mainActivity = if (this.dialogFragment.activity is MainActivity) this.dialogFragment.activity as MainActivity else null
                if (mainActivity != null) {
                    mainActivity.speackFromFragment(this.dialogFragment.binding!!.tvTranslateTxt.text.toString(), true)
                }
            }

            2 -> {
                copyToClipboard(
                    this.dialogFragment.requireActivity(),
                    this.dialogFragment.binding!!.tvTranslateTxt.text.toString()
                )
            }

            3 -> {
                val mainActivity = if (this.dialogFragment.activity is MainActivity) this.dialogFragment.activity as MainActivity else null
                if (mainActivity != null) {
                    mainActivity.textAddedOrRemoveFromFav()
                }
            }

            else -> {
                // An empty text shows a toast instead of sharing. Whitespace-only text is not
                // empty, so it is still shared.
                if (this.dialogFragment.binding!!.tvTranslateTxt.text.isEmpty()) {
                    Toast.makeText(
                        this.dialogFragment.activity,
                        this.dialogFragment.getString(R.string.t_empty_string),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    shareText(
                        this.dialogFragment.requireActivity(),
                        this.dialogFragment.binding!!.tvTranslateTxt.text.toString()
                    )
                }
            }
        }
    }
}
