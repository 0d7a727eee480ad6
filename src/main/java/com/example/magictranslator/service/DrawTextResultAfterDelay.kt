/*
 * Waits 100 ms without blocking the thread, then hands the recognized text to drawTextResult.
 */
package com.example.magictranslator.service

import com.google.firebase.ml.vision.text.FirebaseVisionText
import kotlinx.coroutines.delay

private suspend fun GalriRexService.drawTextResultAfterDelay(
    result: FirebaseVisionText
) {
    delay(100)
    drawTextResult(result)
}
