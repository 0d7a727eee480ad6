/*
 * A camera screen for text capture and translation: it shows a live camera preview, a crop view
 * and a source/target language pair. onCreateView inflates the layout and collects its required
 * child views into a CameraCaptureBinding. onViewCreated then picks a camera engine from the
 * device name, restores or seeds the stored language choices in TinyDB, and routes clicks to
 * CameraClickHandler and LiveData updates to CameraResultObserver, each told apart by an integer
 * code. startOcr sets the view model's loading flag and runs cropAndShow on a main-thread scope
 * whose Job is cancelled in onDestroy. Every binding!! access is only valid between setupBinding
 * and onDestroyView, which clears it.
 */
package app.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import app.binding.CameraCaptureBinding
import app.viewmodel.TranslationViewModel2
import com.jaredrummler.android.device.DeviceName
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Engine
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB

class CameraCaptureFragment : Fragment() {
    /**
     * Set in setupBinding and cleared in onDestroyView; the fragment reads it with !!, so any
     * access outside that window throws.
     */
    var binding: CameraCaptureBinding? = null
    val viewModel: TranslationViewModel2 by viewModel()
    var mode = CameraState.CamraOpen

    private val job: Job = Job()

    /**
     * Runs on the main dispatcher under job, so cancelling job in onDestroy stops every coroutine
     * launched here; it lives for the whole fragment, not just the view.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    var langFrom: String = ""
    var langTo: String = ""

    /**
     * The loading flag is set before the coroutine starts. The catch only covers an exception
     * thrown while launching; an exception inside cropAndShow is not caught here.
     */
    fun startOcr() {
        try {
            viewModel.isLoading = true
            scope.launch(Dispatchers.Main) {
                cropAndShow(this@CameraCaptureFragment)
            }
        } catch (ex: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_camra_capture, container, false)
        setupBinding(view)
        return view
    }

    private fun setupBinding(view: View) {
        // Each lookup throws with the resource name if the id is absent, so a layout missing any
        // of these views fails as soon as the view is created.
        val btnTranslate = requireChild<TextView>(view, R.id.btn_transalate)
        val btnTranslateCancel = requireChild<TextView>(view, R.id.btn_transalate_cancle)
        val cameraView = requireChild<CameraView>(view, R.id.cameraView)
        val cardTranslation = requireChild<CardView>(view, R.id.card_translation)
        val cropControl = requireChild<ConstraintLayout>(view, R.id.crop_control)
        // These lookups are not stored; they only check that the layout contains the view.
        requireChild<ImageView>(view, R.id.from_to)
        requireChild<Guideline>(view, R.id.guideline7)
        requireChild<Guideline>(view, R.id.guideline8)
        val icClose = requireChild<ImageView>(view, R.id.ic_close)
        val icGallery = requireChild<ImageView>(view, R.id.ic_gallery)
        val ivCaptureImage = requireChild<ImageView>(view, R.id.iv_capture_image)
        val cropView = requireChild<CropImageView>(view, R.id.iv_cropview)
        val ivCrossDialog = requireChild<ImageView>(view, R.id.iv_cross_dialog)
        val ivEdit = requireChild<TextView>(view, R.id.iv_edit)
        val ivMoveToHome = requireChild<ImageView>(view, R.id.iv_move_toHome)
        val ivRoutaleImage = requireChild<ImageView>(view, R.id.iv_routale_image)
        val ivStartLight = requireChild<ImageView>(view, R.id.iv_start_light)
        requireChild<LinearLayout>(view, R.id.langua_container)
        val languageFrom = requireChild<ConstraintLayout>(view, R.id.language_from)
        val languageTo = requireChild<ConstraintLayout>(view, R.id.language_to)
        val progressBar = requireChild<ProgressBar>(view, R.id.progress_bar)
        val transFrom = requireChild<TextView>(view, R.id.trans_from)
        val transTo = requireChild<TextView>(view, R.id.trans_to)
        requireChild<ImageView>(view, R.id.translate_to)
        val tvText = requireChild<TextView>(view, R.id.tv_text)

        // The cast means the layout's root must be a RelativeLayout, or a ClassCastException is
        // thrown here.
        binding = CameraCaptureBinding(
            root = view as RelativeLayout,
            btnTranslate = btnTranslate,
            btnTranslateCancel = btnTranslateCancel,
            cameraView = cameraView,
            cardTranslation = cardTranslation,
            cropControl = cropControl,
            icClose = icClose,
            icGallery = icGallery,
            ivCaptureImage = ivCaptureImage,
            cropView = cropView,
            ivCrossDialog = ivCrossDialog,
            ivEdit = ivEdit,
            ivMoveToHome = ivMoveToHome,
            ivRoutaleImage = ivRoutaleImage,
            ivStartLight = ivStartLight,
            languageFrom = languageFrom,
            languageTo = languageTo,
            progressBar = progressBar,
            transFrom = transFrom,
            transTo = transTo,
            tvText = tvText,
        )
    }

    // Finds a view the layout must contain, failing with its resource name when it is missing
    private fun <T : View> requireChild(view: View, id: Int): T =
        view.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding
        // destroyed views.
        binding = null
    }

    override fun onDestroy() {
        // The scope's context holds job, so both calls cancel the same Job.
        scope.cancel()
        job.cancel()
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Runtime.getRuntime().gc()
        // The fragment, rather than viewLifecycleOwner, is the owner whose lifecycle drives the
        // camera's opening and closing.
        binding!!.cameraView.setLifecycleOwner(this)
        binding!!.cameraView.addCameraListener(MediaViewHolder(this))

        // Device name lookup from Build's device and model; it answers before the engine choice
        // below.
        val string: String? = DeviceName.getDeviceName()

        // The match is a case-insensitive substring test: a name such as "OnePlus 7T" contains
        // "oneplus" and gets CAMERA2, while any unmatched name, or a null name, gets CAMERA1.
        var cameraEngine: Engine?

        if (string != null) {
            cameraEngine = if (
                string!!.contains("oppo", true) ||
                string!!.contains("vivo", true) ||
                string!!.contains("Nokia", true) ||
                string!!.contains("OnePlus", true) ||
                string!!.contains("Hisense", true) ||
                string!!.contains("Itel", true)
            ) {
                Engine.CAMERA2
            } else {
                Engine.CAMERA1
            }
            binding!!.cameraView.setEngine(
                cameraEngine
            )
        } else {
            cameraEngine = Engine.CAMERA1
            binding!!.cameraView.setEngine(
                cameraEngine
            )

        }

        // Each language is stored as a code key plus a display-name key. Whichever display name is
        // empty gets both keys seeded with defaults, and the labels show either the stored or the
        // default name.
        val OCRfromlangName = TinyDB.getInstance(activity).getString("OCRfromlangname")
        val tolangName = TinyDB.getInstance(activity).getString("tolangname")

        // Nothing stored: the source is seeded with "en", script "latn" and the default source
        // name, and the target with "es" and the default target name.
        if ((OCRfromlangName == "" && tolangName == "")) {
            TinyDB.getInstance(activity).putString("OCRfrom", "en")
            TinyDB.getInstance(activity).putString("ocrcounteryStatus_new", "latn")
            TinyDB.getInstance(activity).putString("to", "es")
            TinyDB.getInstance(activity).putString("tolangname", getString(R.string.default_langTo))
            TinyDB.getInstance(activity)
                .putString("OCRfromlangname", getString(R.string.default_languagefrom))
            binding!!.transFrom.text = getString(R.string.default_languagefrom)
            binding!!.transTo.text = getString(R.string.default_langTo)
        } else if ((OCRfromlangName != "" && tolangName == "")) {
            // Only the target name is missing: the stored source name stays, and only the target
            // keys are seeded.
            binding!!.transFrom.text = OCRfromlangName
            binding!!.transTo.text = getString(R.string.default_langTo)
            TinyDB.getInstance(activity).putString("to", "es")
            TinyDB.getInstance(activity).putString("tolangname", getString(R.string.default_langTo))
        } else if ((OCRfromlangName == "" && tolangName != "")) {
            // Only the source name is missing: the stored target name stays, and only the source
            // keys are seeded.
            binding!!.transFrom.text = getString(R.string.default_languagefrom)
            binding!!.transTo.text = tolangName
            TinyDB.getInstance(activity).putString("OCRfrom", "en")
            TinyDB.getInstance(activity)
                .putString("OCRfromlangname", getString(R.string.default_languagefrom))
        } else {
            // Both names exist, so the labels show them and nothing is written back.
            binding!!.transFrom.text = OCRfromlangName
            binding!!.transTo.text = tolangName
        }

        val rotatedDegrees = binding!!.cropView.rotatedDegrees


        // The integer tells CameraClickHandler which action a view triggers. Codes 0 to 11 are
        // each used once across the twelve listeners.
        binding!!.ivCaptureImage.setOnClickListener(CameraClickHandler(this, 0))
        binding!!.ivStartLight.setOnClickListener(CameraClickHandler(this, 8))
        binding!!.languageFrom.setOnClickListener(CameraClickHandler(this, 9))
        binding!!.languageTo.setOnClickListener(CameraClickHandler(this, 10))
        binding!!.icClose.setOnClickListener(CameraClickHandler(this, 11))

        binding!!.ivCrossDialog.setOnClickListener(CameraClickHandler(this, 1))
        binding!!.icGallery.setOnClickListener(CameraClickHandler(this, 2))
        binding!!.ivRoutaleImage.setOnClickListener(CameraClickHandler(this, 3))
        binding!!.btnTranslate.setOnClickListener(CameraClickHandler(this, 4))
        binding!!.ivMoveToHome.setOnClickListener(CameraClickHandler(this, 5))
        // The observers use viewLifecycleOwner, so they detach when the view is destroyed and stop
        // updating after the binding is nulled. Their codes 0 to 2 are numbered separately from
        // the click codes.
        viewModel.languageLiveData.observe(
            viewLifecycleOwner,
            CameraResultObserver(this, 0)
        )
        binding!!.ivEdit.setOnClickListener(CameraClickHandler(this, 6))
        viewModel.historyLiveData.observe(
            viewLifecycleOwner,
            CameraResultObserver(this, 1)
        )
        viewModel.speechLiveData.observe(
            viewLifecycleOwner,
            CameraResultObserver(this, 2)
        )
        binding!!.btnTranslateCancel.setOnClickListener(CameraClickHandler(this, 7))


    }
}
