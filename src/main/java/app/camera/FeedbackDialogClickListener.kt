/*
 * Handles FeedbackBottomSheet's two buttons. Action 0 closes the sheet; any other action builds a
 * mailto email from the chosen topic and typed text and starts it for a result, which comes back
 * to the sheet's onActivityResult.
 */
package app.camera

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import config.RemoteConfigHolder
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.storeNext7DayTime

class FeedbackDialogClickListener(
    private val sheet: FeedbackBottomSheet,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> sheet.dismiss()
            else -> try {
                // The rating flag and the next-seven-day time are saved before the intent is
                // built, so they stay saved even if sending then fails.
                TinyDB.getInstance(sheet.activity).putBoolean("is7DaysRatingSet", true)
                storeNext7DayTime(sheet.requireActivity())
                val buildString = "Translator Feedback : " + sheet.binding!!.tvItem.text
                val obj = sheet.binding!!.edtFb.text.toString()
                val otherEmail = RemoteConfigHolder.feedbackEmail
                // SENDTO with a bare mailto: URI limits the choice to email apps; the recipient
                // comes from the EMAIL extra.
                val intent = Intent("android.intent.action.SENDTO")
                intent.data = Uri.parse("mailto:")
                intent.putExtra("android.intent.extra.EMAIL", arrayOf(otherEmail))
                intent.putExtra("android.intent.extra.SUBJECT", buildString)
                intent.putExtra("android.intent.extra.TEXT", obj)
                // Any exception, including an unset binding or no matching app, is reported with a
                // short message and leaves the sheet open.
                sheet.startActivityForResult(intent, sheet.requestCode)
            } catch (unused: Exception) {
                Toast.makeText(view.context, "Unable to send feedback", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
