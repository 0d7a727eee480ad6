/*
 * Handles key events for three dialogs chosen by type: 0 for ExitBottomSheetFragment, 1 for
 * TextTranslationDialog, and anything else for RateUsDialogFragment. The fragment passed in must
 * be that class, or the cast throws ClassCastException. Returning true consumes the key, and
 * returning false lets the dialog's default handling run.
 */
package app.dialog2

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import translate.speech.text.translation.voicetranslator.activities.AppSettingsActivity
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.appUntils.RateUsDialogFragment

class DialogKeyListener(
    private val fragment: DialogFragment,
    private val type : Int,
) : DialogInterface.OnKeyListener {

    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return  when(type){
            0 -> {
                val dialog = fragment as ExitBottomSheetFragment
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss()
                }
                // Back dismisses the dialog here but still returns false, so the key also reaches
                // the dialog's own handling.
                false // Continue processing other keys
            }
            1 -> {
                val dialog = fragment as TextTranslationDialog
                // Back is acted on only at ACTION_DOWN; when ratingdialoguee returns true the
                // dialog stays open, but the key is still consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
                    if (!(dialog.activity as MainActivity).ratingdialoguee("expandViewBackPress")) {
                        (dialog.activity as MainActivity).setTranFragment(null)
                        dialog.dismiss()
                    }
                    return true
                }
                false
            }
            else -> {
                val dialog = fragment as RateUsDialogFragment
                // Every back event, down or up, is consumed; the dialog is cancelled only while a
                // hosting MainActivity or AppSettingsActivity is not finishing, and under any
                // other host nothing happens.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        val context = dialog.context
                        if (context is MainActivity) {
                            val activity1: MainActivity = context
                            if (!activity1.isFinishing) {
                                dialogInterface!!.cancel()
                            }
                        } else if (context is AppSettingsActivity) {
                            val activity2: AppSettingsActivity = context
                            if (!activity2.isFinishing) {
                                dialogInterface!!.cancel()
                            }
                        }
                    } catch (e: Exception) {
                    }
                    return true
                }
                false
            }
        }
    }
}
