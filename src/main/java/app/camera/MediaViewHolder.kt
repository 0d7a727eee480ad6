package app.camera

import android.graphics.Bitmap
import android.view.View
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import translate.speech.text.translation.voicetranslator.activities.CamraImageCaptureActivity

/** The camera's picture goes to the crop view (showPhoto). */
class MediaViewHolder(private val fragment: CameraCaptureFragment) : CameraListener() {
    override fun onPictureTaken(result: PictureResult) {
        result.toBitmap { bitmap -> showPhoto(fragment, bitmap) }
    }
}

/**
 * A taken or picked photo replaces the camera in the crop view, with the crop bar shown and the
 * tabs hidden; Back (CameraClickHandler) returns to the camera and the tabs.
 */
fun showPhoto(fragment: CameraCaptureFragment, bitmap: Bitmap?) {
    val binding = fragment.binding ?: return
    binding.progressView.visibility = View.GONE
    if (bitmap == null) return
    fragment.mode = CameraState.CropViewOpen
    binding.cropView.setImageBitmap(bitmap)
    binding.cropView.visibility = View.VISIBLE
    binding.cameraView.visibility = View.GONE
    binding.controlsLayout.visibility = View.GONE
    binding.bottomBar.visibility = View.GONE
    binding.cropLayout.visibility = View.VISIBLE
    (fragment.activity as? CamraImageCaptureActivity)?.bottomButtonVisabiltyGone()
}
