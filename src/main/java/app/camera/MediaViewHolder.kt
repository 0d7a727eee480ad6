package app.camera

import android.graphics.Bitmap
import android.view.View
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult

/** The camera's picture goes to the crop view (showPhoto). */
class MediaViewHolder(private val fragment: CameraCaptureFragment) : CameraListener() {
    override fun onPictureTaken(result: PictureResult) {
        result.toBitmap { bitmap -> showPhoto(fragment, bitmap) }
    }
}

/**
 * A taken or picked photo replaces the camera in the crop view, with the crop bar shown; Back
 * (CameraClickHandler) returns to the camera.
 */
fun showPhoto(fragment: CameraCaptureFragment, bitmap: Bitmap?) {
    val binding = fragment.binding ?: return
    binding.progressView.visibility = View.GONE
    if (bitmap == null) return
    fragment.mode = CameraState.PhotoTaken
    binding.cropView.setImageBitmap(bitmap)
    binding.cropView.visibility = View.VISIBLE
    binding.cameraView.visibility = View.GONE
    binding.controlsLayout.visibility = View.GONE
    binding.bottomBar.visibility = View.GONE
    binding.cropLayout.visibility = View.VISIBLE
}
