package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.otaliastudios.cameraview.CameraView
import com.theartofdev.edmodo.cropper.CropImageView
import translate.speech.text.translation.voicetranslator.R

/**
 * Binds fragment_camra_capture. CameraCaptureFragment looks the views up and hands them in; the
 * handlers also reach the result card, the crop bar, the progress bar and the flash button under
 * their role names, and the two rows of camera controls, which the binding finds in root.
 */
class CameraCaptureBinding(
    val root: RelativeLayout,
    val btnTranslate: TextView,
    val btnTranslateCancel: TextView,
    val cameraView: CameraView,
    val cardTranslation: CardView,
    val cropControl: ConstraintLayout,
    val icClose: ImageView,
    val icGallery: ImageView,
    val ivCaptureImage: ImageView,
    val cropView: CropImageView,
    val ivCrossDialog: ImageView,
    val ivEdit: TextView,
    val ivMoveToHome: ImageView,
    val ivRoutaleImage: ImageView,
    val ivStartLight: ImageView,
    val languageFrom: ConstraintLayout,
    val languageTo: ConstraintLayout,
    val progressBar: ProgressBar,
    val transFrom: TextView,
    val transTo: TextView,
    val tvText: TextView,
) : ViewBinding {
    val resultLayout: CardView get() = cardTranslation
    val resultText: TextView get() = tvText
    val cropLayout: ConstraintLayout get() = cropControl
    val progressView: ProgressBar get() = progressBar
    val flashButton: ImageView get() = ivStartLight
    val cameraControls: LinearLayout = root.findViewById(R.id.camera_controls)
    val controlsLayout: LinearLayout = root.findViewById(R.id.controls_layout)
    val bottomBar: LinearLayout = root.findViewById(R.id.langua_container)

    override fun getRoot(): View = root
}
