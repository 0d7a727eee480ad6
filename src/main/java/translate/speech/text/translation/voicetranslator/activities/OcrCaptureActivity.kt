package translate.speech.text.translation.voicetranslator.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.vision.text.TextBlock
import com.google.android.gms.vision.text.TextRecognizer
import com.google.android.material.appbar.AppBarLayout
import java.io.IOException
import java.util.Locale
import java.util.Objects
import app.binding.RelativeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.LanguageViewModel
import androidx.viewbinding.ViewBindings
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.CloseAdListener
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.showGuidelineDialog
import translate.speech.text.translation.voicetranslator.ocr.CameraSource
import translate.speech.text.translation.voicetranslator.ocr.CameraSourceFrameCallback
import translate.speech.text.translation.voicetranslator.ocr.CameraSourcePreview
import translate.speech.text.translation.voicetranslator.ocr.GraphicOverlay
import translate.speech.text.translation.voicetranslator.ocr.OcrDetectorProcessor
import translate.speech.text.translation.voicetranslator.ocr.OcrGraphic

class OcrCaptureActivity : BaseActivity(), CloseAdListener {
    private var preview: CameraSourcePreview? = null
    private var graphicOverlay: GraphicOverlay<OcrGraphic>? = null

    //Class Variables
    private var cameraSource: CameraSource? = null

    private var scaleGestureDetector: ScaleGestureDetector? = null
    private var gestureDetector: GestureDetector? = null
    private var tts: TextToSpeech? = null
    /**
     * Also passed to GalleryOCRActivity, so both OCR paths return through one branch of
     * onActivityResult.
     */
    private val REQ_CODE_FOR_Camera_OCR = 2009
    private val RESULT_LOAD_IMG = 2010
    var ocrText: String = ""
    private var _binding: RelativeBinding? = null
    /**
     * Throws if used before onCreate assigns _binding.
     */
    private val binding: RelativeBinding get() = _binding!!
    private var tvgetAllText: TextView? = null
    private var getFromGallery: TextView? = null

    @SuppressLint
    private fun createCameraSource(autoFocus: Boolean, useFlash: Boolean) {
        val context = applicationContext

        // A text recognizer is created to find text. An associated processor instance
        // is set to receive the text recognition results.
        val textRecognizer = TextRecognizer.Builder(context).build()
        textRecognizer.setProcessor(OcrDetectorProcessor(graphicOverlay))
        textRecognizer.isOperational

        // Creates the camera source with the requested preview size, frame rate,
        // flash mode and focus mode.
        val appContext = applicationContext
        val source = CameraSource()
        if (appContext == null) {
            throw IllegalArgumentException("No context supplied.")
        }
        source.context = appContext
        // Requested preview of 1280x1024 at 2 frames per second; the camera source picks the
        // closest size and rate the device supports.
        source.requestedPreviewWidth = 1280
        source.requestedPreviewHeight = 1024
        source.requestedFps = 2.0f
        // Null means no flash or focus mode was asked for, not a mode to switch off.
        source.flashMode = if (useFlash) Camera.Parameters.FLASH_MODE_TORCH else null
        source.focusMode = if (autoFocus) Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO else null
        // Frames go to textRecognizer, whose processor draws onto graphicOverlay. graphicOverlay
        // must therefore be assigned before this method runs, as onCreate does.
        source.frameCallback = CameraSourceFrameCallback(source, textRecognizer)
        cameraSource = source
    }

    /**
     * Requests the camera permission, whether or not a rationale for it
     * should be shown.
     */
    private fun requestCameraPermission() {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM)
    }

    /**
     * Starts the camera source, if it exists. If starting fails, the
     * camera source is released.
     */
    private fun startCameraSource() {
        // Check that the device has play services available.
        val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext)
        // A missing or outdated Play services install only shows the error dialog. Starting the
        // preview is still tried below.
        if (code != ConnectionResult.SUCCESS) {
            val dlg = GoogleApiAvailability.getInstance()
                .getErrorDialog(this, code, RC_HANDLE_GMS)
            dlg?.show()
        }
        if (cameraSource != null) {
            try {
                preview!!.start(cameraSource, graphicOverlay)
            } catch (e: IOException) {
                // A failed start releases the source and drops it, so later calls skip the preview
                // until a new source is created.
                cameraSource!!.release()
                cameraSource = null
            }
        }
    }

    /**
     * onTap returns the tapped TextBlock, if any, as the
     * activity result and finishes the activity.
     */
    private fun onTap(rawX: Float, rawY: Float): Boolean {
        // Find the graphic at the tap point
        val graphic = graphicOverlay!!.graphicAt(rawX, rawY)
        // Returns true for any hit block, even one with a null value. The tap is then consumed but
        // no result is set.
        var text: TextBlock? = graphic?.textBlock
        if (text != null && text.value != null) {
            val intent = Intent()
            intent.putExtra("ocrIntentKey", text.value)
            setResult(CommonStatusCodes.SUCCESS, intent)
            finish()
        }
        return text != null
    }

    internal var toolbar: Toolbar? = null

    fun initToolBar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar?.setTitle(getString(R.string.scan_text))
        Objects.requireNonNull<ActionBar>(supportActionBar)!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(getString(R.string.scan_text))
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==REQ_CODE_FOR_Camera_OCR){
            if (data!=null){
                val text = data.getStringExtra("ocrGalleryIntentKey")
                if (text.isNullOrEmpty())
                    return
                // Kept in a field so that the ad-dismissal callbacks can return the same text
                // after the interstitial closes.
                ocrText = text
                // The result is sent either now or after the interstitial is dismissed, never on
                // both paths here.
                if (mAdMobInterstitialAd != null) {
                    mAdMobInterstitialAd!!.show(this)
                } else {
                    val intent = Intent()
                    intent.putExtra("ocrIntentKey", text)
                    setResult(CommonStatusCodes.SUCCESS, intent)
                    finish()
                }
            }else{
                // No data came back, so the preview is stopped and restarted after 2000 ms, and
                // only while the activity is not finishing.
                if (!isFinishing) {
                    if (preview != null) {
                        preview!!.stop()
                    }
                    // Handler() binds to this thread's looper, which is the main thread inside
                    // onActivityResult.
                    Handler().postDelayed({
                        try {
                            if (!isFinishing) {
                                startCameraSource()
                            }
                        } catch (e: Exception) {
                        }
                    }, 2000)
                }
            }
        } else if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK && null != data) {
                try {
                    val selectedImage = data.data
                    val intent = Intent(this, GalleryOCRActivity::class.java)
                    // String concatenation turns a null URI into the text "null" rather than an
                    // empty extra.
                    intent.putExtra("imageUri", "" + selectedImage)
                    // Uses the same request code as the camera OCR path, so GalleryOCRActivity's
                    // text comes back through the branch above.
                    startActivityForResult(intent, REQ_CODE_FOR_Camera_OCR)
                } catch (e: Exception) {
                }
            }
    }

    private var mAdMobInterstitialAd: InterstitialAd? = null
    /**
     * Sends ocrText as the result. This is the same outcome as onAdDismissedFullScreenContent.
     */
    override fun onAdClosed(isAdMob: Boolean) {
        try {
            val intent = Intent()
            intent.putExtra("ocrIntentKey", ocrText)
            setResult(CommonStatusCodes.SUCCESS, intent)
            finish()
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.ocr_capture, null, false)
        // Every required child view has to be present in the inflated layout
        val missingId = when {
            ViewBindings.findChildViewById<TextView>(view, R.id.captureBtn) == null -> R.id.captureBtn
            ViewBindings.findChildViewById<RelativeLayout>(view, R.id.ctrlHolder) == null -> R.id.ctrlHolder
            ViewBindings.findChildViewById<TextView>(view, R.id.from) == null -> R.id.from
            ViewBindings.findChildViewById<TextView>(view, R.id.get_from_gallery) == null -> R.id.get_from_gallery
            ViewBindings.findChildViewById<GraphicOverlay<*>>(view, R.id.graphicOverlay) == null -> R.id.graphicOverlay
            ViewBindings.findChildViewById<Spinner>(view, R.id.ocrspinnerlan) == null -> R.id.ocrspinnerlan
            ViewBindings.findChildViewById<RelativeLayout>(view, R.id.ocrviewHolder) == null -> R.id.ocrviewHolder
            ViewBindings.findChildViewById<CameraSourcePreview>(view, R.id.preview) == null -> R.id.preview
            ViewBindings.findChildViewById<Spinner>(view, R.id.spinnerfrom) == null -> R.id.spinnerfrom
            ViewBindings.findChildViewById<TextView>(view, R.id.to) == null -> R.id.to
            ViewBindings.findChildViewById<AppBarLayout>(view, R.id.toolHolder) == null -> R.id.toolHolder
            ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) == null -> R.id.toolbar
            ViewBindings.findChildViewById<RelativeLayout>(view, R.id.top) == null -> R.id.top
            else -> View.NO_ID
        }
        if (missingId != View.NO_ID) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast requires the root of R.layout.ocr_capture to be a RelativeLayout.
        _binding = RelativeBinding(view as RelativeLayout)
        setContentView(binding.root)
        applySystemBarsPadding(binding.root)
        // Any exception in setup is swallowed, and every later step in this block is skipped.
        try {
            initToolBar()
            preview = findViewById<View>(R.id.preview) as CameraSourcePreview
            // Assigned before createCameraSource, because the OCR processor is built with this
            // overlay.
            graphicOverlay = findViewById<View>(R.id.graphicOverlay) as GraphicOverlay<OcrGraphic>

            // Check for the camera permission before accessing the camera.  If the
            // permission is not granted yet, request permission.
            val rc = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            // The source is only created here when permission is already granted at creation time.
            if (rc == PackageManager.PERMISSION_GRANTED) {
                createCameraSource(true, false)
            } else {
                requestCameraPermission()
            }
            gestureDetector = GestureDetector(this, CaptureGestureListener())
            scaleGestureDetector = ScaleGestureDetector(this, ScaleListener())
            tts = TextToSpeech(applicationContext
            ) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    // The US locale is set only after the engine reports SUCCESS. Before that, tts
                    // exists with its default language.
                    tts!!.language = Locale.US
                }
            }
            myModel.db.remoteConfig.getBoolean("translator_ocr_interstitial")

            tvgetAllText = findViewById(R.id.captureBtn)
            getFromGallery = findViewById(R.id.get_from_gallery)
            getFromGallery?.setOnClickListener { }
            tvgetAllText?.setOnClickListener { textFromGraphics() }
            // The flag is written before the dialog opens, so the guideline is shown once per
            // install even if the dialog is dismissed at once.
            if (!TinyDB.getInstance(this).getBoolean("camra_guide_chec")) {
                TinyDB.getInstance(this).putBoolean("camra_guide_chec", true)
                showGuidelineDialog(this)
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.camera, menu)
        val checkable = menu.findItem(R.id.spinner)
        val parent = checkable.actionView as RelativeLayout

        val spinner = parent.findViewById<Spinner>(R.id.spinnerC)
        val ad = ArrayAdapter.createFromResource(
            this, R.array.spinner_list_item_array, R.layout.spinner_item_camera
        )
        ad.setDropDownViewResource(R.layout.spinner_down_drop)
        spinner.setAdapter(ad)
        spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View, position: Int, id: Long
            ) {
                // Stored in a static field, so the choice is shared by every OcrGraphic and
                // outlives this activity.
                OcrGraphic.selectedIndex = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases through the preview's own reference to the camera source, then clears it there.
        preview?.let {
            it.cameraSource?.release()
            it.cameraSource= null
        }
        tts?.shutdown()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * onTouchEvent passes touch events to the scale and gesture detectors.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Both detectors are called before the || so each sees every event. Putting the calls
        // inline would skip the gesture detector whenever scaling consumed the event.
        val b = scaleGestureDetector!!.onTouchEvent(e)
        val c = gestureDetector!!.onTouchEvent(e)
        return b || c || super.onTouchEvent(e)
    }


    /**
     * Gets the string from each textblock detected.
     * And, the text is returned as the activity result.
     */
    fun textFromGraphics() {
       val msgProgress = getString(R.string.processing)

        // Shown up front and dismissed on every path below, before finishing or showing the toast.
        var mDialog = ProgressDialog(this, R.style.MyAlertDialogStyle)
        mDialog.setTitle(msgProgress)
        mDialog.isIndeterminate = false
        mDialog.setCancelable(true)
        if (!mDialog.isShowing) {
            mDialog.show()
        }

        var graphic: ArrayList<OcrGraphic>? = graphicOverlay?.graphic
        var text: TextBlock?
        if (graphic != null) {
            var stringBuilder = StringBuilder()
            // Blocks are joined with no separator, e.g. "Hello" and "World" give "HelloWorld".
            // Order follows the overlay's list.
            for (i in graphic.indices) {
                text = graphic.get(i).textBlock
                if (text != null && text.value != null) {
                    stringBuilder.append(text.value)
                }
            }
            // Only non-empty text ends the activity. Otherwise the user stays on the camera and
            // gets a toast.
            if (!TextUtils.isEmpty(stringBuilder)) {
                if (mDialog!!.isShowing()) {
                    mDialog.dismiss()
                }
                val intent = Intent()
                intent.putExtra("ocrIntentKey", stringBuilder.toString())
                setResult(CommonStatusCodes.SUCCESS, intent)
                finish()
            } else {
                // The toast is skipped if the activity is already finishing.
                if (!isFinishing) {
                    if (mDialog!!.isShowing()) {
                        run {
                            mDialog.dismiss()
                        }
                    }
                    try {
                        Toast.makeText(this, getString(R.string.no_text_found), Toast.LENGTH_LONG)
                            .show()
                    } catch (e: Exception) {
                    }
                }
            }
        } else {
            if (mDialog!!.isShowing()) {
                mDialog.dismiss()
            }
        }
    }

    private fun onReceiveEvent(event: Any) {}

    fun capture(view: View?) {}

    /**
     * Request codes other than the camera permission's are passed
     * to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // For the camera permission code, super is not called; a granted permission creates the
        // camera source.
        if (requestCode != RC_HANDLE_CAMERA_PERM) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createCameraSource(true, false)
        }
    }

    override fun onResume() {
        super.onResume()
        startCameraSource()
    }

    override fun onPause() {
        super.onPause()
        preview?.stop()
    }

    inner class CaptureGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Falls back to the default handling when no text block was hit.
            return onTap(e.rawX, e.rawY) || super.onSingleTapConfirmed(e)
        }
    }

    inner class ScaleListener : ScaleGestureDetector.OnScaleGestureListener {
        /**
         * Responds to scaling events for a gesture in progress.
         * Reported by pointer motion.
         *
         * @param detector The detector reporting the event - use this to
         * retrieve extended info about event state.
         * @return Whether or not the detector should consider this event
         * as handled. If an event was not handled, the detector
         * will continue to accumulate movement until an event is
         * handled. This can be useful if an application, for example,
         * only wants to update scaling factors if the change is
         * greater than 0.01.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Never consuming the event keeps the detector measuring against the span at the
            // gesture start. The scale factor read in onScaleEnd therefore covers the whole pinch,
            // e.g. fingers moving from 200 px to 300 px apart give 1.5.
            return false
        }

        /**
         * Responds to the beginning of a scaling gesture. Reported by
         * new pointers going down.
         *
         * @param detector The detector reporting the event - use this to
         * retrieve extended info about event state.
         * @return Whether or not the detector should continue recognizing
         * this gesture. For example, if a gesture is beginning
         * with a focal point outside of a region where it makes
         * sense, onScaleBegin() may return false to ignore the
         * rest of the gesture.
         */
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Accepting every gesture start lets the factor build up until the fingers lift.
            return true
        }

        /**
         * Responds to the end of a scale gesture. Reported by existing
         * pointers going up.
         *
         *
         * Once a scale has ended, [ScaleGestureDetector.getFocusX]*
         * and [ScaleGestureDetector.getFocusY] return the location
         * of the pointer remaining on the screen.
         *
         * @param detector The detector reporting the event - use this to
         * retrieve extended info about event state.
         */
        override fun onScaleEnd(detector: ScaleGestureDetector) {
            if (cameraSource != null) {
                // Zoom is applied once per gesture, at its end, and only while a camera source
                // exists.
                cameraSource!!.zoom(detector.scaleFactor)
            }
        }
    }

    companion object {
        private const val TAG: String = "OcrCaptureActivity"

        // Intent request code to handle updating play services if needed.
        private const val RC_HANDLE_GMS = 9001

        /**
         * Must differ from the other request codes so onRequestPermissionsResult can tell this
         * request apart.
         */
        private const val RC_HANDLE_CAMERA_PERM = 2

        const val AutoFocus: String = "AutoFocus"
        const val UseFlash: String = "UseFlash"
        const val TextBlockObject: String = "String"

        var blockType: Int = 0
    }

    override fun onAdFailed(i: Int) {

    }

    override fun onAdLoaded(ad: InterstitialAd) {
        // Once stored, a later result from onActivityResult shows this ad instead of finishing at
        // once.
        mAdMobInterstitialAd = ad
        if (mAdMobInterstitialAd != null) {
            mAdMobInterstitialAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                // Failing to show returns the text kept in ocrText and finishes.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show.

                    super.onAdFailedToShowFullScreenContent(adError)
                    onAdClosed(true)
                }

                // Returns the text kept in ocrText and finishes. Any exception here is swallowed.
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    try {
                        val intent = Intent()
                        intent.putExtra("ocrIntentKey", ocrText)
                        setResult(CommonStatusCodes.SUCCESS, intent)
                        finish()
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    val myModel: LanguageViewModel by viewModel()
}
