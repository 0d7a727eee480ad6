package app.camera

import android.graphics.Bitmap
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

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
    }
}
