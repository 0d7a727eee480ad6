package translate.speech.text.translation.voicetranslator.activities

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import state.AppState
import translate.speech.text.translation.voicetranslator.appUntils.getClipboardText

/**
 * Hears the clipboard for the copy-to-translate service: each new non-blank text opens the
 * floating translate dialog with it (extra "clipValue"), unless that dialog is showing.
 */
class CopiedTextListener(private val context: Context) : ClipboardManager.OnPrimaryClipChangedListener {
    override fun onPrimaryClipChanged() {
        val text = getClipboardText(context)
        // A copy made inside the translate dialog opens no second one.
        if (text.isBlank() || AppState.isClipboardDialogueVisible) return
        val intent = Intent(context, ClipboardDialogueActivity::class.java)
            .putExtra("clipValue", text)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
