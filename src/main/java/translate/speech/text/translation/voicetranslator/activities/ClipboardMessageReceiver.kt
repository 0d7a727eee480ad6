/*
 * Copies the clipboard dialog's text field into the activity's clipboardinput when a broadcast
 * arrives. Non-empty text starts the loading view and is passed to c on a new org.conscrypt.i.k()
 * object. The String from that call's success reaches acceptCallback, which runs the activity's
 * TranslateTextFree task on the same text.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import translate.speech.text.translation.voicetranslator.appUntils.TinyDB

class ClipboardMessageReceiver(val activity: ClipboardDialogueActivity) : BroadcastReceiver(){
    override fun onReceive(context: Context, intent: Intent) {
        activity.clipboardinput = activity.binding.clipboardText.text.toString()
        if (!activity.clipboardinput.equals("", ignoreCase = false)){
            activity.binding.loadingView.startLoading()
            val detector = org.conscrypt.i.k()
            detector.c(activity.clipboardinput!!).addOnSuccessListener(this::acceptCallback)
        }
    }

    fun acceptCallback(d: String) {
        // Only a result other than "und" is saved under from_clicp_board. Both branches translate
        // the same clipboardinput.
        if (!d.contentEquals("und")) {
            TinyDB.getInstance(activity).putString("from_clicp_board", d)
            activity.TranslateTextFree().execute(activity.clipboardinput)
        } else {
            activity.TranslateTextFree().execute(activity.clipboardinput)
        }
    }
}
