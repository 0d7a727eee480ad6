/*
 * Shows a live camera preview whose frames go to a text recognizer that draws detected blocks on
 * an overlay, and translates that text when asked. onCreateView sets binding, and every later
 * method dereferences it with !!, so it must run first. onViewCreated seeds the language pair in
 * TinyDB, builds the recognizer and CameraSource, and wires click listeners, touch detectors and
 * LiveData observers. onResume starts the preview through restartCameraSource, onPause stops it
 * and onDestroy releases the preview's camera. translateRecognizedText joins the overlay's text
 * blocks, then either translates online, translates asynchronously or opens a language download
 * dialog, and results come back through the OcrResultObserver instances.
 */
package app.camera

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment

import com.google.android.gms.vision.text.TextBlock
import com.google.android.gms.vision.text.TextRecognizer

import kotlin.jvm.internal.Ref

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.binding.LiveCameraBinding
import app.gesture.LiveCameraGestureListener
import network.ConnectivityUtils
import app.viewmodel.TranslationViewModel2

import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.CamraImageCaptureActivity
import translate.speech.text.translation.voicetranslator.appUntils.ModelDownloadState
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.showLanguageDownloadDialog
import translate.speech.text.translation.voicetranslator.model.TranslationPair
import translate.speech.text.translation.voicetranslator.ocr.CameraSource
import translate.speech.text.translation.voicetranslator.ocr.CameraSourceFrameCallback
import translate.speech.text.translation.voicetranslator.ocr.CameraSourcePreview
import translate.speech.text.translation.voicetranslator.ocr.GraphicOverlay
import translate.speech.text.translation.voicetranslator.ocr.OcrDetectorProcessor
import translate.speech.text.translation.voicetranslator.ocr.OcrGraphic

class LiveCameraFragment : Fragment() {

    var cameraSource: CameraSource? = null
    var cameraPreview: CameraSourcePreview? = null
    var graphicOverlay: GraphicOverlay<OcrGraphic>? = null
    var scaleDetector: ScaleGestureDetector? = null
    var gestureDetector: GestureDetector? = null
    var binding: LiveCameraBinding?=null
    /**
     * Rebuilt on each translateRecognizedText call, but only when the overlay returns graphics;
     * otherwise it keeps the previous call's text.
     */
    var recognizedText:StringBuilder?=null;
    /**
     * Set to the exact text sent for translation, just before the preview is stopped.
     */
    var lastTranslatedText = ""
    var pendingText = ""

    /**
     * Shows the stored target language name; any exception, including a null binding, is swallowed
     * and the label is left unchanged.
     */
    fun updateToLanguageLabel() {
        try {
            binding!!.transToLive.text = TinyDB.getInstance(activity).getString("tolangname")
        } catch (e: Exception) {
        }

    }


    //region ViewModel
    private val translationViewModel: TranslationViewModel2 by viewModel()
    //endregion

    //region Lifecycle Methods

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        val view =
            inflater.inflate(R.layout.fragment_live_camra, container, false)
        binding=LiveCameraBinding.bind(view)
        return view;
    }

    /**
     * Releases the source held by the preview, not the fragment's cameraSource field, and nulls it
     * so a second release is not attempted on it.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (cameraPreview != null) {
                if (cameraPreview!!.cameraSource != null) {
                    cameraPreview!!.cameraSource.release()
                    cameraPreview!!.cameraSource = null
                }
            }
        } catch (e: Exception) {
        }

    }


    override fun onPause() {
        super.onPause()

        // Only the preview is stopped; the cameraSource field is kept, so onResume can start the
        // same source again.
        if (cameraPreview!=null && cameraPreview != null) {
            cameraPreview!!.stop()
        }

    }

    override fun onResume() {

        // While the translation card is visible the preview stays stopped, as
        // translateRecognizedText left it; the restart happens before super.onResume.
        if (binding!!.cardTranslationLive.visibility != View.VISIBLE)
            restartCameraSource()

        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Four cases on whether the stored source and target names are empty: both empty writes
        // codes en and es plus both default names, only the target empty fills in target defaults,
        // only the source empty fills in source defaults, and otherwise the stored names are shown
        // and nothing is written.
        if(TinyDB.getInstance(activity).getString("OCRfromlangnameCamera")=="" &&TinyDB.getInstance(
                activity
            ).getString("tolangname") == ""){
            TinyDB.getInstance(activity).putString("OCRfromCamera", "en")
            TinyDB.getInstance(activity).putString("to", "es")
            TinyDB.getInstance(activity).putString("tolangname",getString(R.string.default_langTo))
            TinyDB.getInstance(activity).putString("OCRfromlangnameCamera",getString(R.string.default_languagefrom))
            binding!!.transFromLive.text=getString(R.string.default_languagefrom)
            binding!!.transToLive.text=getString(R.string.default_langTo)

        }
        else if (TinyDB.getInstance(activity).getString("OCRfromlangnameCamera") != "" && TinyDB.getInstance(
                activity
            ).getString("tolangname") == ""
        ){
            binding!!.transFromLive.text=TinyDB.getInstance(activity).getString("OCRfromlangnameCamera")
            binding!!.transToLive.text=getString(R.string.default_langTo)
            TinyDB.getInstance(activity).putString("to", "es")
            TinyDB.getInstance(activity).putString("tolangname",getString(R.string.default_langTo))



        } else if (TinyDB.getInstance(activity).getString("OCRfromlangnameCamera") ==""  && TinyDB.getInstance(
                activity
            ).getString("tolangname") != ""
        ){
            binding!!.transFromLive.text=getString(R.string.default_languagefrom)
            binding!!.transToLive.text=TinyDB.getInstance(activity).getString("tolangname")
            TinyDB.getInstance(activity).putString("OCRfromCamera", "en")
            TinyDB.getInstance(activity).putString("OCRfromlangnameCamera",getString(R.string.default_languagefrom))


        }
        else
        {
            binding!!.transFromLive.text=TinyDB.getInstance(activity).getString("OCRfromlangnameCamera")
            binding!!.transToLive.text=TinyDB.getInstance(activity).getString("tolangname")
        }

        cameraPreview = view.findViewById(R.id.preview)
        graphicOverlay = view.findViewById(R.id.graphicOverlay)


        // If creation fails, gestureDetector stays null and the touch listener's safe call skips
        // it.
        try {
            gestureDetector = GestureDetector(activity, LiveCameraGestureListener(this, 3))
        } catch (e: Exception) {
        }


        // Unlike the gesture detector above, this uses requireActivity, which throws if the
        // fragment is detached.
        scaleDetector = ScaleGestureDetector(requireActivity(), ImageScaleListener(this))

        // Text recognizer feeds detected blocks to the overlay
        val context: Context? = activity?.applicationContext
        val recognizer = TextRecognizer.Builder(context).build()
        recognizer.setProcessor(OcrDetectorProcessor(graphicOverlay))

        // Camera source for the live preview, configured for continuous video focus
        val applicationContext: Context? = activity?.applicationContext
        // A source from an earlier onViewCreated is released before being replaced, so only one
        // stays open.
        cameraSource?.release()
        val source = CameraSource()
        // The check runs after the old source was released, so a missing context leaves
        // cameraSource pointing at a released source.
        if (applicationContext == null) {
            throw IllegalArgumentException("No context supplied.")
        }
        source.context = applicationContext
        // Asks for a 1280x1024 preview at two frames a second, with continuous video focus and no
        // flash mode.
        source.requestedPreviewWidth = 1280
        source.requestedPreviewHeight = 1024
        source.requestedFps = 2.0f
        source.flashMode = null
        source.focusMode = "continuous-video"
        // Frames reach the recognizer built above through this callback, and its processor draws
        // results on graphicOverlay.
        source.frameCallback = CameraSourceFrameCallback(source, recognizer)
        cameraSource = source


        // Each button shares one listener class, told apart only by the number passed with it.
        binding!!.languageFromLive.setOnClickListener(OcrActionClickListener(this, 0))

        binding!!.languageToLive.setOnClickListener(OcrActionClickListener(this, 3))

        binding!!.icCloseLive.setOnClickListener(OcrActionClickListener(this, 4))

        // The ref holds the menu so the click lambda can reach it; the menu and its two items are
        // built once and reused on every click.
        val popup2 = Ref.ObjectRef<PopupMenu>()
        popup2.element = PopupMenu(requireActivity(), binding!!.constrantSelectParagrah)
        popup2.element.menu.add(getString(R.string.detect_words_and_line))
        popup2.element.menu.add(getString(R.string.detect_paragraphs))
        // The menu's choice sets how the recognised text is drawn, with its label
        binding!!.constrantSelectParagrah.setOnClickListener {
            popup2.element.show()
            // The item listener is set again on every click; the words-and-lines title selects
            // mode 1 and any other title selects mode 2.
            popup2.element.setOnMenuItemClickListener { item ->
                OcrGraphic.detectionMode = if (item.title == getString(R.string.detect_words_and_line)) 1 else 2
                binding!!.tvDetect.text = item.title
                true
            }
        }

        binding!!.ivCaptureImageLive.setOnClickListener(OcrActionClickListener(this, 5))

        binding!!.ivMoveToHomeLive.setOnClickListener(OcrActionClickListener(this, 6))

        // Tying observers to viewLifecycleOwner detaches them when the view is destroyed, so they
        // don't act on a stale binding.
        getTranslatorViewModel().translatedTextLiveData.observe(viewLifecycleOwner, OcrResultObserver(this, 1))

        getTranslatorViewModel().resultLiveData.observe(viewLifecycleOwner, OcrResultObserver(this, 2))


        binding!!.ivEditLive.setOnClickListener(OcrActionClickListener(this, 1))

        binding!!.ivCrossDialogLive.setOnClickListener(OcrActionClickListener(this, 2))

        getTranslatorViewModel().errorLiveData.observe(viewLifecycleOwner, OcrResultObserver(this, 0))

        // Both detectors see every touch, the scale detector first; every touch is taken
        binding!!.liveCameraRoot.setOnTouchListener { _, event ->
            scaleDetector?.onTouchEvent(event)
            gestureDetector?.onTouchEvent(event)
            true
        }

        // Matches the label below to mode 1, so the screen starts in words-and-lines mode whatever
        // was chosen before.
        OcrGraphic.detectionMode = 1
        binding!!.tvDetect.text=getString(R.string.detect_words_and_line)


    }

    /**
     * Does nothing while cameraSource is null; if start throws, the source is released and nulled,
     * so later calls do nothing until onViewCreated builds a new one.
     */
    fun restartCameraSource() {
        if (cameraSource != null) {
            try {
                cameraPreview?.start(cameraSource,graphicOverlay)

            } catch (e: Exception) {// Release the camera source if the preview could not be started
                cameraSource!!.release()
                cameraSource = null
            }
        }
    }

    //endregion

    fun getTranslatorViewModel() = translationViewModel

    fun translateRecognizedText() {
        val oldText = graphicOverlay?.getGraphic()

        // A null graphic list shows an empty-text toast and ends the call; an empty list falls
        // through to the empty check below.
        if (oldText != null) {
            recognizedText = StringBuilder()
            // Block values are joined with no separator, so blocks "Hello" and "World" give
            // "HelloWorld".
            for (graphic in oldText) {
                val text: TextBlock = (graphic as OcrGraphic).textBlock
                if (text.value != null) {
                    recognizedText?.append(text.value)
                }
            }
        }
        else
        {
            try {
                showToast(getString(R.string.t_empty_string))
            }catch (e:Exception){}
            return
        }

        var text = ""
        recognizedText?.let { text = it.toString() }
        if(text.isNotEmpty()){

            // Both stored codes are read again from TinyDB on every call; when both pass
            // isLanguageSupported, the text goes to translateOnline with the codes first.
            if (getTranslatorViewModel()
                    .isLanguageSupported(TinyDB.getInstance(activity).getString("OCRfromCamera"))
                && getTranslatorViewModel()
                    .isLanguageSupported(TinyDB.getInstance(activity).getString("to"))
            ) {

                lastTranslatedText = recognizedText.toString()
                cameraPreview?.stop()

                getTranslatorViewModel()
                    .translateOnline(
                        TinyDB.getInstance(activity).getString("OCRfromCamera"),
                        TinyDB.getInstance(activity).getString("to"),
                        recognizedText.toString(),
                    )
            }
            else {
                // Reaching this branch means at least one code is unsupported; an empty
                // connectivity string leads to the download dialog instead of a translation.
                if (ConnectivityUtils.getConnectivityStatusString(activity).isEmpty()) {

                    val destinationDialogModelDownloadState: ModelDownloadState =
                        ModelDownloadState.NotAVALABLE

                    // Each side is marked DOWNLOAD if its code is supported, else NOTDOWNLAODED;
                    // with from en supported and an unsupported target this gives DOWNLOAD and
                    // NOTDOWNLAODED.
                    val fromDownloadState =
                        if (getTranslatorViewModel()
                                .isLanguageSupported(
                                    TinyDB.getInstance(activity).getString("OCRfromCamera")
                                )
                        )
                            ModelDownloadState.DOWNLOAD
                        else ModelDownloadState.NOTDOWNLAODED

                    val toDownloadState =
                        if (getTranslatorViewModel()
                                .isLanguageSupported(TinyDB.getInstance(activity).getString("to"))
                        )
                            ModelDownloadState.DOWNLOAD
                        else ModelDownloadState.NOTDOWNLAODED

                    // The pair carries both codes, the selection values kept on
                    // CamraImageCaptureActivity, and the two download states.
                    val obj = TranslationPair(
                        3,
                        "OCRFrom",
                        TinyDB.getInstance(activity).getString("OCRfromCamera"),
                        TinyDB.getInstance(activity).getString("to"),
                        CamraImageCaptureActivity.fromLAngSeletionLive,
                        CamraImageCaptureActivity.toLangSelectionLive,
                        fromDownloadState,
                        toDownloadState
                    )

                    // The cast throws ClassCastException unless the host activity is a
                    // CamraImageCaptureActivity.
                    showLanguageDownloadDialog(
                        activity as CamraImageCaptureActivity,
                        requireActivity(),
                        obj
                    )


                } else {

                    lastTranslatedText = recognizedText.toString()
                    cameraPreview?.stop()

                    // The progress indicator is shown only on this path, not on the
                    // translateOnline path above.
                    binding!!.icProgressLive.visibility = View.VISIBLE

                    // translateAsync takes the text first and the codes after, the reverse of
                    // translateOnline's argument order.
                    getTranslatorViewModel()
                        .translateAsync(
                            recognizedText.toString(),
                            TinyDB.getInstance(activity).getString("OCRfromCamera"),
                            TinyDB.getInstance(activity).getString("to")
                        )
                }
            }

        }
        else
        {
            try {
                showToast(getString(R.string.t_empty_string))
            }catch (e:Exception){}
        }

    }

    /**
     * Callers wrap this in try, since getString or a missing activity can throw once the fragment
     * is detached.
     */
    fun showToast(message: String){

        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()

    }



}
