package app.camera

import android.graphics.Bitmap
import android.view.View
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB

suspend fun cropAndShow(fragment: CameraCaptureFragment) {
    var bitmap: Bitmap? = null
    // The crop is computed on Dispatchers.IO. await() suspends until it finishes, and the views
    // then change on the caller's context.
    val job = fragment.scope.async(Dispatchers.IO) {
        bitmap = fragment.binding!!.cropView.croppedImage
    }
    job.await()
    // A null crop leaves every view as it was, with no progress shown.
    if (bitmap != null) {
        fragment.binding!!.controlsLayout.visibility = View.GONE
        fragment.binding!!.bottomBar.visibility = View.GONE
        fragment.binding!!.cropLayout.visibility = View.VISIBLE
        fragment.binding!!.progressView.visibility = View.VISIBLE
        // The crop's text becomes langFrom and is translated; CameraResultObserver shows the
        // translation, or the empty-text toast when nothing was read. Cancel processing (which
        // clears awaitingResult) while the text is read stops it there.
        fragment.viewModel.awaitingResult = true
        val text = withContext(Dispatchers.IO) {
            runCatching {
                Tasks.await(FirebaseVision.getInstance().onDeviceTextRecognizer.processImage(FirebaseVisionImage.fromBitmap(bitmap!!))).text
            }.getOrDefault("")
        }
        if (!fragment.viewModel.awaitingResult) return
        fragment.langFrom = text
        val db = TinyDB.getInstance(fragment.activity)
        fragment.viewModel.translateText(fragment.langFrom, db.getString("OCRfrom"), db.getString("to"))
    }
}
