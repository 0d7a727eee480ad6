/*
 * Reacts to view-model LiveData updates for the camera screen, with resultKind choosing how each
 * value is read: 0 expects a Boolean empty-text flag, and any other kind expects the translated
 * String. Translations are applied only while viewModel.awaitingResult is true, the flag
 * cropAndShow sets before reading text and Cancel processing clears. A non-blank translation is
 * shown in the result pane, stored in langTo and saved to history through the view model.
 */
package app.camera

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import java.text.SimpleDateFormat
import java.util.Date
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import translate.speech.text.translation.voicetranslator.activities.CamraImageCaptureActivity
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.getCurrentDateText

/**
 * One instance is made per observed stream; kind 1 and every kind other than 0 run identical code.
 */
class CameraResultObserver(
    private val fragment: CameraCaptureFragment,
    private val resultKind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (resultKind) {
            0 -> { // Empty result

                // A null or non-Boolean value makes this cast throw; false does nothing. True
                // shows the empty-text toast and brings back the capture controls while making the
                // result pane visible, and unlike the string kinds it does not check
                // awaitingResult.
                if (value as Boolean) {
                    try {
                        Toast.makeText(fragment.activity, fragment.getString(R.string.t_empty_string), Toast.LENGTH_SHORT).show()
                    } catch (Ex: java.lang.Exception) {

                    }
                    fragment. binding!!.resultLayout.visibility = View.VISIBLE
                    fragment.binding!!.progressView?.visibility = View.GONE
                    fragment.binding!!.cropLayout.visibility = View.GONE
                    fragment.binding!!.controlsLayout.visibility = View.VISIBLE
                    fragment.binding!!.bottomBar.visibility = View.VISIBLE
                }
            }

            1 -> { // result
                val result = value as String
                // Without the awaiting flag the value is dropped, for example a translation
                // arriving after Cancel processing.
                if (fragment.viewModel.awaitingResult) {
                    // Blank means empty or whitespace only, so "  " counts as no result: the
                    // no-result toast appears and the capture controls return. An exception inside
                    // this block skips the remaining visibility changes.
                    if (result.trim().isEmpty()) {
                        try {
                            Toast.makeText(fragment.activity, fragment. getString(R.string.no_result_find), Toast.LENGTH_SHORT)
                                .show()
                            fragment.binding!!.progressView.visibility = View.GONE
                            fragment.binding!!.cropLayout.visibility = View.GONE
                            fragment.binding!!.controlsLayout.visibility = View.VISIBLE
                            fragment.binding!!.bottomBar.visibility = View.VISIBLE
                        } catch (Ex: java.lang.Exception) {

                        }
                    } else {
                        // The pager is locked while the result is on screen; the Cancel click
                        // unlocks it.
                        fragment.activity?.let {
                            (it as CamraImageCaptureActivity).disableViewpager()
                        }
                        fragment.langTo = result
                        fragment.binding!!.resultText.text = result
                        // The scrolling movement method lets a long translation scroll inside the
                        // text view.
                        fragment.binding!!.resultText.movementMethod = ScrollingMovementMethod()
                        fragment.binding!!.resultLayout.visibility = View.VISIBLE
                        fragment.binding!!.progressView.visibility = View.GONE
                        fragment.binding!!.cropLayout.visibility = View.GONE
                        fragment.binding!!.controlsLayout.visibility = View.GONE
                        fragment.binding!!.bottomBar.visibility = View.GONE

                        // The history entry records the source text as title, the translation, the
                        // stored to and OCRfrom codes, and the local time as hour, minutes and
                        // AM/PM, for example 3:07 PM; status is always 0 here.
                        val sdf = SimpleDateFormat("h:mm a")
                        val currentDate = sdf.format(Date())
                        val historyTable = HistoryTable()
                        historyTable.title = fragment.langFrom
                        historyTable.translation_text = result
                        historyTable.language_to = TinyDB.getInstance(fragment.activity).getString("to")
                        historyTable.language_from = TinyDB.getInstance(fragment.activity).getString("OCRfrom")
                        historyTable.time = currentDate
                        // requireActivity throws if the fragment is no longer attached when the
                        // result arrives.
                        historyTable.date = getCurrentDateText(fragment.requireActivity())
                        historyTable.status = 0
                        fragment.viewModel.insertHistory(historyTable)
                    }
                }
            }

            else -> {
                // Same handling as kind 1, applied to every kind other than 0 and 1.
                val result = value as String
                if (fragment.viewModel.awaitingResult) {
                    if (result.trim().isEmpty()) {
                        try {
                            Toast.makeText(fragment.activity, fragment.getString(R.string.no_result_find), Toast.LENGTH_SHORT)
                                .show()
                            fragment.binding!!.progressView.visibility = View.GONE
                            fragment.binding!!.cropLayout.visibility = View.GONE
                            fragment.binding!!.controlsLayout.visibility = View.VISIBLE
                            fragment.binding!!.bottomBar.visibility = View.VISIBLE
                        } catch (Ex: java.lang.Exception) {
                        }
                    } else {
                        fragment.activity?.let {
                            (it as CamraImageCaptureActivity).disableViewpager()
                        }
                        fragment.langTo = result
                        fragment.binding!!.resultText.text = result
                        fragment.binding!!.resultText.movementMethod = ScrollingMovementMethod()
                        fragment.binding!!.resultLayout.visibility = View.VISIBLE
                        fragment.binding!!.progressView.visibility = View.GONE
                        fragment.binding!!.cropLayout.visibility = View.GONE
                        fragment.binding!!.controlsLayout.visibility = View.GONE
                        fragment.binding!!.bottomBar.visibility = View.GONE

                        val sdf = SimpleDateFormat("h:mm a")
                        val currentDate = sdf.format(Date())
                        val historyTable = HistoryTable()
                        historyTable.title = fragment.langFrom
                        historyTable.translation_text = result
                        historyTable.language_to = TinyDB.getInstance(fragment.activity).getString("to")
                        historyTable.language_from = TinyDB.getInstance(fragment.activity).getString("OCRfrom")
                        historyTable.time = currentDate
                        historyTable.date = getCurrentDateText(fragment.requireActivity())
                        historyTable.status = 0
                        fragment.viewModel.insertHistory(historyTable)
                    }
                }
            }
        }
    }
}
