/*
 * Handles the two buttons of the rating sheet. Type 0 dismisses the sheet, and any other type
 * reads the star count and either hands off to the store path or records a seven-day deferral and
 * opens a mail composer for feedback. It reads RatingBottomSheetFragment's binding with !!, so it
 * only works between that fragment's onCreateView and onDestroyView.
 */
package app.dialog2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import config.RemoteConfigHolder
import java.util.Calendar
import java.util.Date
import translate.speech.text.translation.voicetranslator.appUntils.SimpleRatingBar
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.buildFeedbackMessage

class DialogClickListener2(
    private val fragment: RatingBottomSheetFragment,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> fragment.dismiss()
            else -> handleSubmitClick(view)
        }
    }

    private fun handleSubmitClick(view: View?) {
        try {
            val binding = fragment.binding!!
            // The rating is truncated, so 3.5 stars becomes 3 and takes the low-rating path below.
            val starRate = (binding.d as SimpleRatingBar).rating.toInt()
            val deviceInfo = fragment.activity?.buildFeedbackMessage(starRate)

            // Ratings of 4 or 5 go to rateOnStore and skip the deferral and mail steps.
            if (starRate > 3) {
                fragment.rateOnStore()
                return
            }

            // Low rating: enable the submit button
            fragment.enableSubmit()

            // 7 days
            TinyDB.getInstance(fragment.activity).putBoolean("is7DaysRatingSet", true)
            val date = Date()
            val timeInMillis = date.time
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeInMillis
            // Calendar.DATE adds seven calendar days, so across a daylight-saving change the gap
            // stored under saveTime7Days is 167 or 169 hours rather than exactly 604,800,000 ms.
            calendar.add(Calendar.DATE, 7)
            val newTime = calendar.timeInMillis
            TinyDB.getInstance(fragment.activity).putLong("saveTime7Days", newTime)

            // ---- Send Email ----
            try {
                val to = arrayOf(RemoteConfigHolder.email)

                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, to)
                    putExtra(Intent.EXTRA_SUBJECT, deviceInfo)
                }

                // The sheet is dismissed only after the mail activity starts, and only when it is
                // shown as a dialog; if no app handles mailto:, a toast appears and the sheet
                // stays open.
                fragment.startActivity(emailIntent)

                if (fragment.showsDialog) fragment.dismiss()
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(fragment.requireContext(), "No email app found", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                e.toString()
            }

        } catch (e: Exception) {
            e.toString()
        }
    }
}
