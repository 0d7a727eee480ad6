/*
 * Handles the translation of one recognized text line from a camera image. Each instance holds its
 * line, plus a counter and an item list shared with the other lines' callbacks. On a response it
 * appends the source and translated text to rawText and translatedText. It draws the text in white
 * at the line's bounding box on the activity canvas and increments the shared counter. When the
 * list has one item, or the counter reaches the list size, it shows the copy controls, redraws the
 * overlay, dismisses the progress dialog and saves history on Dispatchers.IO.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.google.firebase.ml.vision.text.FirebaseVisionText
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import translate.speech.text.translation.voicetranslator.adapters.TranslationCallBack
import com.example.magictranslator.model.Translation

class TextResultCallback(
    private val line: FirebaseVisionText.Line,
    private val activity: CamraTranslationActivity,
    private val totalCount: Ref.IntRef,
    private val items: ArrayList<Any>
) : TranslationCallBack {

    fun onFailure(msg: String?) {
        activity.progressDialog?.hideProgressBar()
        activity.progressDialog = null
    }


    override fun onNotSuccessful(msg: String?) {
        activity.progressDialog?.hideProgressBar()
        activity.progressDialog = null
    }

    override fun onResponse(translationList: List<Translation>?) {

        val image = translationList!![0].translatedText

        line.text?.let { text ->
            activity.rawText.append(text)
            activity.rawText.append(System.getProperty("line.separator"))
        }

        image?.let {
            activity.translatedText.append(it)
            activity.translatedText.append(System.getProperty("line.separator"))
        }

        val paint = Paint()
        paint.color = Color.WHITE

        // Draw the translation over the recognized line, or the original text if nothing came back
        if (image!!.isNotEmpty()) {
            paint.textSize =
                activity.determineMaxTextSize(image, line.boundingBox!!.width())
        } else {
            paint.textSize = activity.determineMaxTextSize(
                line.text,
                line.boundingBox!!.width()
            )
        }

        // drawText treats y as the baseline, so the text starts at the box's left edge and sits on
        // its bottom edge.
        val rect = RectF(line.boundingBox)

        if (image.isNotEmpty()) {
            activity.canvas.drawText(image, rect.left, rect.bottom, paint)
        } else {
            activity.canvas.drawText(line.text, rect.left, rect.bottom, paint)
        }

        // The counter is shared by reference across all line callbacks. For example, with three
        // items the third response raises it to 3 and runs the finishing block below.
        totalCount.element++

        if (items.size == 1) {

            activity.textCopyVisibilyOn()
            activity.binding.textOverlay.invalidate()

            activity.progressDialog?.hideProgressBar()
            activity.progressDialog = null

            activity.launch(Dispatchers.IO) {
                activity.saveHistory()
            }
            // Returning here stops the count check below from running the finishing steps a second
            // time, since the single item also brings the counter to 1.
            return
        }

        // Finishes when the shared count reaches items.size, after the last line's response.
        if (totalCount.element == items.size) {
            activity.textCopyVisibilyOn()
            activity.binding.textOverlay.invalidate()

            activity.progressDialog?.hideProgressBar()
            activity.progressDialog = null

            activity.launch(Dispatchers.IO) {
                activity.saveHistory()
            }

        }
    }
}
