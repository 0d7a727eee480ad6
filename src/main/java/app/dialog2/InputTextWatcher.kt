/*
 * Reacts to edits in a text field, with kind choosing the owner and the behaviour. Only
 * onTextChanged acts. For kind 0 it switches TextEnterFragment controls between an empty-input
 * layout (record and paste) and a typed-input layout (clear and translate). Kind 1 makes no
 * change. Every other kind shows the FeedbackBottomSheet send button only once the text is long
 * enough.
 */
package app.dialog2

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import androidx.core.view.isVisible
import translate.speech.text.translation.voicetranslator.activities.visibiltyGone
import translate.speech.text.translation.voicetranslator.activities.visibiltyInvisible
import translate.speech.text.translation.voicetranslator.activities.visibiltyVisible
import translate.speech.text.translation.voicetranslator.appUntils.getClipboardText
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment
import app.camera.FeedbackBottomSheet

/**
 * kind picks the owner type: 0 is TextEnterFragment, and any value but 1 is FeedbackBottomSheet.
 */
class InputTextWatcher( val owner: Any, val kind: Int) : TextWatcher{
    override fun beforeTextChanged(
        s: CharSequence, start: Int, count: Int,
        after: Int
    ) {
        when(kind){
            1->{

            }
            else->{

            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when(kind){
            0->{

            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when(kind){
            0->{
                val fragment = owner as TextEnterFragment
                // Any exception thrown while updating the fragment's views is caught and dropped,
                // so a failed update does not reach the text input. The owner cast above sits
                // outside this guard.
                try {
                    // Trimming makes whitespace-only input count as empty. A null s gives a null
                    // length, which is not 0, so it takes the typed-input branch.
                    if (s?.trim()?.length == 0) {
                        fragment.binding.apply {
                            // This view is null-checked because the binding may not contain it.
                            if (cancleTextNewDialog != null) {
                                visibiltyGone(cancleTextNewDialog)
                            }
                            visibiltyGone(btnTranslate)
                            visibiltyGone(translateToViewNew3)

                            visibiltyVisible(recordVoiceInputDialog)

                            // offer pasting only when the clipboard holds text
                            if (fragment.context != null) {
                                // The paste button appears only for non-null, non-empty clipboard
                                // text. When the clipboard is empty, the button keeps whatever
                                // visibility it had, which the typed-input branch sets to gone.
                                if ((fragment.context as Activity).getClipboardText()?.isEmpty() == false
                                ) {
                                        visibiltyVisible(textPasteFrag)
                                }
                            }
                        }
                    } else {
                        fragment.binding.apply {
                            // A translation result still shown from earlier is hidden as soon as
                            // the user edits the text.
                            if (translateview != null && translateview.isVisible) {
                                visibiltyGone(translateview)
                            }
                            // The record button is made invisible rather than gone, so it keeps
                            // its place in the layout.
                            visibiltyInvisible(recordVoiceInputDialog)
                            visibiltyGone(textPasteFrag)
                            if (cancleTextNewDialog != null) {
                                visibiltyVisible(cancleTextNewDialog)
                            }
                            visibiltyVisible(btnTranslate)
                        }
                    }
                } catch (e: Exception) {
                }
            }
            1->{

            }
            else->{
                val feedbackBottomSheet = owner as FeedbackBottomSheet
                // s must be non-null here or !! throws. With 9 characters the send button is set
                // to 8 (View.GONE), and with 10 it is set to 0 (View.VISIBLE).
                if (s!!.length <= 9) {
                    val ivClose = feedbackBottomSheet.binding!!.btnSend
                    ivClose.visibility = 8
                } else {
                    val ivClose = feedbackBottomSheet.binding!!.btnSend
                    ivClose.visibility = 0
                }
            }
        }

    }

}
