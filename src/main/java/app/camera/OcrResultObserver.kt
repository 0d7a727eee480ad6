/*
 * Reacts to view-model updates for the live camera fragment, with observerType choosing how the
 * value is read. Type 0 reads it as an error flag: when true, it hides the loading view, restarts
 * the camera and shows a toast. Every other type reads it as result text. Empty text restarts the
 * camera and shows the same toast. Non-empty text goes into the scrollable result panel, is saved
 * to history through the view model, and paging in the activity is turned off.
 */
package app.camera

import android.text.method.ScrollingMovementMethod
import android.view.View

import androidx.lifecycle.Observer

import java.text.SimpleDateFormat
import java.util.Date

import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import translate.speech.text.translation.voicetranslator.activities.CamraImageCaptureActivity
import translate.speech.text.translation.voicetranslator.appUntils.getCurrentDateText
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB

class OcrResultObserver(
    private val fragment: LiveCameraFragment,
    private val observerType: Int
): Observer<Any?> {
    override fun onChanged(value: Any?) {

        when(observerType)
        {
            0 ->{

            // A null or non-Boolean value throws here, and false leaves the screen unchanged.
            val hasError : Boolean = value as Boolean

            if(  hasError) {
                try {
                    // The whole reset sits inside the try, so on a detached fragment it fails
                    // quietly.
                    fragment.binding!!.loadingView.visibility = View.GONE
                    fragment.restartCameraSource()
                    val string = fragment.getString(R.string.t_empty_string)
                    fragment.showToast(string)


                } catch (ignored: Exception) {
                }
            }
            }
            1 ->{
            // Null passes this cast but throws at the !! below, just after the loading view has
            // been hidden.
            val result : String? = value as String?
                fragment.binding!!.loadingView.visibility = View.GONE
            if(result!!.isEmpty()) {
                fragment.restartCameraSource()
                try {
                    val string = fragment.getString(R.string.t_empty_string)
                    fragment.showToast(string)
                } catch (ignored: Exception) {
                }
            }else{
                // Stored so that the default action in OcrActionClickListener can send it to
                // gotoMain along with lastTranslatedText.
                fragment.pendingText =  result
                fragment.binding!!.resultLayout.visibility = View.VISIBLE
                fragment.binding!!.tvTranslation.text = result
                fragment.binding!!.tvTranslation.movementMethod = ScrollingMovementMethod()


                // Time of day in 12-hour form for the default locale, such as 3:07 PM; the date
                // comes separately from getCurrentDateText.
                val currentTime = SimpleDateFormat("h:mm a").format(Date())

                // Each entry pairs lastTranslatedText as the title with this result as the
                // translation, records the language codes currently stored under "to" and
                // "OCRfromCamera", and sets status 0.
                val historyItem = HistoryTable()
                historyItem.title =  fragment.lastTranslatedText
                historyItem.translation_text = result
                historyItem.language_to = TinyDB.getInstance(fragment.activity).getString("to")
                historyItem.language_from = TinyDB.getInstance(fragment.activity).getString("OCRfromCamera")
                historyItem.time = currentTime
                historyItem.date =  getCurrentDateText(fragment.requireActivity())
                historyItem.status = 0


                // A new history row is added for every non-empty result, including repeats of the
                // same text.
                fragment.getTranslatorViewModel().insertHistory(historyItem)

                (fragment.activity as CamraImageCaptureActivity).disableViewpager()
            }

            }
            else ->{
                // Follows the same steps as type 1, in the same order.
                val result : String? = value as String?
                fragment.binding!!.loadingView.visibility = View.GONE
                if(result!!.isEmpty()) {
                    fragment.restartCameraSource()
                    try {
                        val string = fragment.getString(R.string.t_empty_string)
                        fragment.showToast(string)
                    } catch (ignored: Exception) {
                    }
                }else{
                    fragment.pendingText =  result
                    fragment.binding!!.resultLayout.visibility = View.VISIBLE
                    fragment.binding!!.tvTranslation.text = result
                    fragment.binding!!.tvTranslation.movementMethod = ScrollingMovementMethod()


                    // Uses the same 12-hour format as type 1, so entries from both types look
                    // alike.
                    val currentTime = SimpleDateFormat("h:mm a").format(Date())

                    val historyItem = HistoryTable()
                    historyItem.title =  fragment.lastTranslatedText
                    historyItem.translation_text = result
                    historyItem.language_to = TinyDB.getInstance(fragment.activity).getString("to")
                    historyItem.language_from = TinyDB.getInstance(fragment.activity).getString("OCRfromCamera")
                    historyItem.time = currentTime
                    historyItem.date =  getCurrentDateText(fragment.requireActivity())
                    historyItem.status = 0


                    fragment.getTranslatorViewModel().insertHistory(historyItem)

                    (fragment.activity as CamraImageCaptureActivity).disableViewpager()
                }
            }
        }


    }
}
