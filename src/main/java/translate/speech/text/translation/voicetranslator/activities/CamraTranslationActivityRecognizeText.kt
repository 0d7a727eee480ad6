/*
 * Swaps the current progress dialog for a new please-wait one, then draws the recognized text. The
 * new dialog is still showing when this returns.
 */
package translate.speech.text.translation.voicetranslator.activities

import com.google.firebase.ml.vision.text.FirebaseVisionText
import kotlinx.coroutines.delay
import translate.speech.text.translation.voicetranslator.R

suspend fun CamraTranslationActivity.showRecognizedText(firebaseVisionText: FirebaseVisionText) {
    progressDialog?.hideProgressBar()
    // This suspends for 100 ms between hiding the old dialog and creating the new one, so it must
    // run inside a coroutine.
    delay(100)
    progressDialog = null
    progressDialog = initProgressBar(getString(R.string.please_wait))
    progressDialog?.show()
    drawTextResult(firebaseVisionText)
}
