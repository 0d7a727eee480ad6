/*
 * Button handler for RateUsDialogFragment, chosen by buttonAction: 0 only dismisses the dialog,
 * and any other value closes the host when it is MainActivity and otherwise just dismisses.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.view.View

import translate.speech.text.translation.voicetranslator.activities.MainActivity

internal class DialogButtonClickListener(
    private val dialog: RateUsDialogFragment,
    private val buttonAction: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (buttonAction) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                val activity = dialog.requireActivity()
                if (activity is MainActivity) {
                    // finishAffinity finishes this activity and those below it in the task that
                    // share its affinity, so the dialog goes with them.
                    dialog.requireActivity().finishAffinity()
                } else {
                    dialog.dismiss()
                }
            }
        }
    }


}
