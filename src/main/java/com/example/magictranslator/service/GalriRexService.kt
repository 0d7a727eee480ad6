package com.example.magictranslator.service


import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ServiceInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.RingtoneManager
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.VelocityTracker
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.example.magictranslator.R
import com.example.magictranslator.databinding.MagicDetailLayoutBinding
import com.example.magictranslator.databinding.MagicMenuLayoutBinding
import com.example.magictranslator.databinding.MagicSearchLayoutBinding
import com.example.magictranslator.databinding.MagicTranslatedLayoutBinding
import com.example.magictranslator.interfaces.ProvideFunctionalities
import com.example.magictranslator.magicUtils.BlurRunnable
import com.example.magictranslator.magicUtils.HardwareKeyWatcher
import com.example.magictranslator.magicUtils.MagicMenuTouchListener
import com.example.magictranslator.magicUtils.MagicSearchTouchListener
import com.example.magictranslator.magicUtils.MagicTranslationTouchListener
import com.example.magictranslator.magicUtils.MyGestureDetector
import network.ConnectivityUtils
import com.example.magictranslator.magicUtils.OncePerDayManager
import com.example.magictranslator.magicUtils.VisibleRunnable
import com.example.magictranslator.repository.TranslatorRepository
import com.example.magictranslator.views.GalriRexActivity
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions
import com.google.firebase.ml.vision.text.FirebaseVisionText
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer

import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import translate.speech.text.translation.voicetranslator.activities.MainActivity

@Suppress("OverrideDeprecatedMigration", "DEPRECATION", "UNREACHABLE_CODE")
class GalriRexService : Service() {

    companion object {
        private const val REQUEST_SCREENSHOT_PERMISSION = 1234
        /**
         * A weak reference, so the provider can be collected. Callers must check for null, as
         * isFunctionalitiesInitialized does.
         */
        private var _functionalities: WeakReference<ProvideFunctionalities>? = null
        var m = 0
        lateinit var mCurrentActivity: Activity
        var magicFromLangCode: String? = null
        var magicOcrCuntrStatus: String? = null
        var magicToLangCode: String? = null
        lateinit var galriRexService: GalriRexService
        var translatedBinding: MagicTranslatedLayoutBinding? = null
        var translatedDetailsBinding: MagicDetailLayoutBinding? = null
        var windowManager: WindowManager? = null
        var appLocalizeLangCode = "en"
        var extractedText = ""
        var originalText = ""
        var MENU_HEIGHT = 60f
        val EXTRA_RESULT_CODE = "resultcode"
        val EXTRA_DATA = "data"

        fun getCurrentActivity(): Activity? {
            // mCurrentActivity is lateinit, so reading it before setCurrentActivity throws instead
            // of returning null.
            return mCurrentActivity
        }

        fun setCurrentActivity(mCurrentActivity: Activity) {
            this.mCurrentActivity = mCurrentActivity
        }

        fun getFunctionalities(): ProvideFunctionalities? {
            return _functionalities?.get()
        }

        fun setFunctionalities(f: ProvideFunctionalities) {
            _functionalities = WeakReference(f)
        }

        fun getServiceObject(): GalriRexService {
            return galriRexService
        }

        fun isFunctionalitiesInitialized(): Boolean {
            return _functionalities?.get() != null
        }

        fun newIntent(context: Context, resultCode: Int, data: Intent): Intent {
            val intent = Intent(context, GalriRexService::class.java)
            intent.putExtra(EXTRA_RESULT_CODE, resultCode)
            intent.putExtra(EXTRA_DATA, data)
            return intent
        }

        fun setTranslatioLangs(
            magicFromLangCode: String,
            magicToLangCode: String,
            magicCorCountStatus: String,
            appLocalizeLangCode: String
        ) {
            this.magicFromLangCode = magicFromLangCode
            this.magicToLangCode = magicToLangCode
            this.magicOcrCuntrStatus = magicCorCountStatus
            this.appLocalizeLangCode = appLocalizeLangCode
        }
    }

    var IS_SERVICE = false
    var J = 0
    var N = false
    var accessibilityNodeInformat: AccessibilityNodeInfo? = null
    lateinit var canvas: Canvas
    var clickCount = 0
    private var data: Intent? = null
    var isAlphaSet = false
    var isConfigChanges = false
    var isCursorStay = false
    var isCursorStayAtText = false
    var isCursorStayTime: Long = 0
    var isImageFind = false
    var isSearchView = false
    var isVirtualDisplayCreated = false
    var lastNode: AccessibilityNodeInfo? = null
    lateinit var line: FirebaseVisionText.Line
    var magicMenuBinding: MagicMenuLayoutBinding? = null
    var magicMenuParams: WindowManager.LayoutParams? = null
    var magicSearchBinding: MagicSearchLayoutBinding? = null
    var magicSearchParams: WindowManager.LayoutParams? = null
    private var magicTranslatedDetailsParams: WindowManager.LayoutParams? = null
    private var magicTranslatedParams: WindowManager.LayoutParams? = null
    var galriRexServiceClickCheck = false
    var mediaProjection: MediaProjection? = null
    var myGestureDetector: GestureDetector? = null
    private var oncePerDayManager: OncePerDayManager? = null
    lateinit var preRect: Rect
    private var preferences: SharedPreferences? = null
    var rect: Rect? = null
    private var resultCode = 0
    var searchLongPress = false
    var searchViewMoveParamsX = 0
    var searchViewMoveParamsY = 0
    var searchViewMoveRawX = 0 // <<-- this is to store the current X motion of the search view button (drag)
    var searchViewMoveRawY = 0
    var searchViewRawX = 0 // <<-- this is to store the initial position(X) of the search view button(drag)
    var searchViewX = 0
    var searchVisibleTime: Long = 0 // <<-- this is to store search view button visible time
    var textFound = false
    var translatedParams: WindowManager.LayoutParams? = null
    private var unknownParams: WindowManager.LayoutParams? = null
    var velocityTracker: VelocityTracker? = null
    var virtualDisplay: VirtualDisplay? = null
    val point = Point()
    /**
     * Fields are initialised while the service is constructed on the main thread, so these
     * handlers post to the main looper.
     */
    var blurHandler = Handler(Looper.myLooper()!!)
    var visibleHandler: Handler = Handler(Looper.myLooper()!!)
    var myHandler: Handler = Handler(Looper.myLooper()!!)
    var visibleRunnable: Runnable = VisibleRunnable(this)
    var blurRunnable: Runnable = BlurRunnable(this)
    var showViewHandler = Handler(Looper.myLooper()!!)
    var isSearchLeft = true // <<-- this is check the left and right position of search view button (drag)
    val Android_Nav_bar_height = 48
    var magicTransResult: String = ""
    val DETAILS_TXT_WIDTH = 145
    val DETAILS_TXT_HEIGHT = 55
    val availableModels: ArrayList<String> = ArrayList()
    var STARTFOREGROUND_ACTION = "startforeground"
    var STOPFOREGROUND_ACTION = "stopforeground"
    var str_wizardry_enable_check = "enable"
    var translatedText = StringBuilder()
    var rawText = StringBuilder()
    var resultTxt = ""
    var mHardwareKeyWatcher: HardwareKeyWatcher = HardwareKeyWatcher(this)

    var mediaProjectionCallabck: MediaProjection.Callback = object : MediaProjection.Callback() {
            // Clearing the projection makes the next CaptureScreenshot go through the permission
            // activity again instead of using a stopped projection.
            override fun onStop() {
                virtualDisplay?.release()
                virtualDisplay = null
                mediaProjection = null
            }
        }

    override fun onBind(intent: Intent): IBinder {
        TODO("Return the communication channel to the service.")
    }

    private fun CaptureScreenshot(rect: Rect, accessibilityNodeInfo: AccessibilityNodeInfo) {
        try {
            this.rect = rect
            this.isImageFind = true

            val mediaProjection = this.mediaProjection
            // Without a live projection, the capture permission flow is started instead of a
            // capture. preRect is reset so the same area can be captured once permission is given.
            if (mediaProjection == null) {
                preRect = Rect()

                val intent = Intent(this, GalriRexActivity::class.java)
                // The new-task flag and the dialog extra are added only when the node belongs to
                // another package than the listed one.
                if (!accessibilityNodeInfo.packageName.equals("translate.speech.text.translation.voicetranslator")
                ) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra(GalriRexActivity.IS_SCREEN_CAPT_DIAL, true)
                }
                startActivity(intent)
            } else {
                createVirtualDisplay(rect, mediaProjection)
            }
        } catch (e: Exception) {
            Log.w("CHECK_EXCEPTION", "CaptureScreenshot fails - ${e.message}")
        }
    }

    private fun applyLanguageClickFlow() {
        try {
            magicSearchBinding?.imgSearch?.visibility = View.VISIBLE
            when {
                isFunctionalitiesInitialized() -> {
                    val functionalities = getFunctionalities()
                    if (functionalities != null && !functionalities.isAppRunningInForground()) {
                        windowManager?.removeView(magicMenuBinding?.root)
                        Intent(this, MainActivity::class.java).apply {
                            this.putExtra("isWantToChangeLang", true)
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }.also {
                            startActivity(it)
                        }
                    } else {
                        windowManager?.removeView(magicMenuBinding?.root)
                    }
                }
                else -> {
                    windowManager?.removeView(magicMenuBinding?.root)
                    Intent(this, MainActivity::class.java).apply {
                        this.putExtra("isWantToChangeLang", true)
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }.also {
                        startActivity(it)
                    }
                }
            }
        } catch (e: Exception) {
            Log.w("CHECK_EXCEPTION", "applyLanguageClickFlow fails - ${e.message}")
        }
    } // <<-- this is to apply language listener

    private fun canCaptureScreenShot(rect: Rect, accessibilityNodeInfo: AccessibilityNodeInfo) {
        if (!searchLongPress) {
            if (!this::preRect.isInitialized) {
                viewStayAndCapture(rect, accessibilityNodeInfo)
            } else if (preRect == rect || preRect.contains(rect)) {
            } else {
                viewStayAndCapture(rect, accessibilityNodeInfo)
            }
        }
    }

    private fun completeWindowTranslation(accessibilityNodeInfo: AccessibilityNodeInfo?) {
        // <<-- this is show complete window text translation
        if (accessibilityNodeInfo == null) {
            return
        }

        val rect = Rect()
        accessibilityNodeInfo.getBoundsInScreen(rect)
        // Nodes with no text fall back to their content description. The literal string "null" is
        // treated as empty. WebView nodes are skipped for translation, but their children are
        // still visited.
        if (accessibilityNodeInfo.text == null || accessibilityNodeInfo.text.isEmpty()) {
            val contentDescp = accessibilityNodeInfo.contentDescription
            if (contentDescp == null || contentDescp.isEmpty() || accessibilityNodeInfo.className == "android.webkit.WebView") {
            } else {
                val nodeText = accessibilityNodeInfo.contentDescription.toString()
                if (nodeText.isNotEmpty() && nodeText != "null") {
                    this.rect = rect
                    if (!searchLongPress) {
                        val layoutParams = WindowManager.LayoutParams().apply { copyFrom(translatedParams!!) }
                        layoutParams.width = rect.width()
                        layoutParams.height = rect.height()
                        layoutParams.gravity = Gravity.TOP or Gravity.LEFT
                        layoutParams.x = rect.left
                        layoutParams.y = rect.top

                        CoroutineScope(Dispatchers.IO).launch {
                            translateText(nodeText, layoutParams) { isTextTranslated, binding, params ->
                                textTranslation(isTextTranslated, binding, params)
                            }
                        }
                    }
                }
            }
        } else {
            if (accessibilityNodeInfo.className == "android.webkit.WebView") {
            } else {
                val nodeText = accessibilityNodeInfo.text.toString()
                if (nodeText.isNotEmpty()) {
                    this.rect = rect
                    if (!searchLongPress) {
                        val layoutParams = WindowManager.LayoutParams().apply { copyFrom(translatedParams!!) }
                        layoutParams.width = rect.width()
                        layoutParams.height = rect.height()
                        layoutParams.gravity = Gravity.TOP or Gravity.LEFT
                        layoutParams.x = rect.left
                        layoutParams.y = rect.top
                        translateText(nodeText, layoutParams!!) { isTextTranslated, binding, params ->
                            textTranslation(isTextTranslated, binding, params)
                        }
                    }
                }
            }
        }
        // This recursion through fetchWholeText means every descendant is processed, not only the
        // direct children.
        fetchWholeText(accessibilityNodeInfo, true)
    }

    private fun copyToClipboard(translation: String) {
        val clipboardManager = applicationContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Translation", translation)
        clipboardManager.setPrimaryClip(clipData)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            R.drawable.app_logo.toString(),
            "Magic Channel", NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.lightColor = Color.BLUE
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        nm.createNotificationChannel(channel)
    }

    private fun createVirtualDisplay(rect: Rect?, mediaProjection: MediaProjection) {
        try {

            if (!searchLongPress) {
                // The overlay is removed before it is re-added, because addView on a view that
                // already has a parent throws.
                if (translatedBinding?.root?.parent != null) {
                    translatedBinding?.txtTranslatedText?.text = ""
                    windowManager?.removeView(translatedBinding?.root)
                    if (translatedDetailsBinding?.root?.parent != null)
                        windowManager?.removeView(translatedDetailsBinding?.root)
                }

                translatedBinding?.txtTranslatedText?.text = ""
                translatedBinding?.translateLoadAnim?.visibility = View.VISIBLE
                translatedBinding?.translateLoadAnim?.playAnimation()

                val layoutParams = magicTranslatedParams
                layoutParams?.width = rect?.width() ?: 0
                layoutParams?.height = rect?.height() ?: 0
                layoutParams?.gravity = Gravity.TOP or Gravity.LEFT
                layoutParams?.x = rect?.left ?: 0
                layoutParams?.y = rect?.top ?: 0

                windowManager?.addView(translatedBinding?.root, layoutParams)
            }

            CoroutineScope(Dispatchers.IO).launch {
                val screenSize = Point()
                val metrics = DisplayMetrics()
                val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getSize(screenSize)

                windowManager.defaultDisplay.getRealMetrics(metrics)
                val mWidth = metrics.widthPixels
                val mHeight = metrics.heightPixels
                val displayMetrics = Resources.getSystem().displayMetrics

                val dpi = displayMetrics.densityDpi

                // maxImages is 1, which is enough because screenshot acquires a single latest
                // image and then closes the reader.
                val imageReader = ImageReader.newInstance(mWidth, mHeight, PixelFormat.RGBA_8888, 1)

                val mHandler = Handler(Looper.getMainLooper())

                // The virtual display is created once and then reused. Later captures only point
                // it at the new reader's surface, which avoids a new mirror for each capture.
                if (virtualDisplay == null) {
                    virtualDisplay = mediaProjection.createVirtualDisplay(
                        "screen-mirror", mWidth, mHeight, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.surface,
                        null, null
                    )
                    isVirtualDisplayCreated = true
                } else {
                    virtualDisplay!!.setSurface(imageReader.surface)
                }

                screenshot(imageReader, metrics, mHandler)
            }

        } catch (exception: Exception) {
        }
    }

    private fun determineMaxTextSize(str: String, maxWidth: Float): Int {
        // Sizes grow by 1 until the measured width reaches maxWidth, so the result is the first
        // size whose width is at least maxWidth.
        val paint = Paint()
        var size = 0
        do {
            size++
            paint.textSize = size.toFloat()
        } while (paint.measureText(str) < maxWidth)
        return size
    } // <<-- smallest whole text size at which the text reaches the given width

    private fun screenshot(mImageReader: ImageReader, metrics: DisplayMetrics, mHandler: Handler) {
        try {
            mImageReader.setOnImageAvailableListener({ reader ->

                reader.setOnImageAvailableListener(null, mHandler)
                val image = reader.acquireLatestImage()
                val planes = image.planes
                val buffer = planes[0].buffer
                val pixelStride = planes[0].pixelStride
                val rowStride = planes[0].rowStride
                // Each pixel row in the buffer may be longer than the screen row. Example: width
                // 1080, pixelStride 4 and rowStride 4352 give a padding of 4352 - 4320 = 32 bytes,
                // so the bitmap is 1080 + 32 / 4 = 1088 pixels wide.
                val rowPadding = rowStride - pixelStride * metrics.widthPixels
                val bitmap = Bitmap.createBitmap(
                    metrics.widthPixels + (rowPadding / pixelStride.toFloat()).toInt(),
                    metrics.heightPixels, Bitmap.Config.ARGB_8888
                )
                bitmap.copyPixelsFromBuffer(buffer)
                image.close()
                // The reader is closed once its single frame is copied. The next capture gets a
                // new ImageReader from createVirtualDisplay.
                reader.close()
                // This drops the padding columns so later crops use plain screen coordinates. In
                // the example the bitmap goes from 1088 back to 1080 wide.
                val newWidthBitmap = Bitmap.createBitmap(bitmap, 0, 0, metrics.widthPixels, bitmap.height)

                val getStatusBarHeight = getStatusBarHeight(this)
                // The crop starts one status bar height below rect.top and is that much shorter.
                // Example: rect top 500, height 200 and status bar 63 give a crop at y 563 of
                // height 137. When rect is taller than the frame, the whole frame is used.
                val newHeightBitmap = if ((rect?.height() ?: 0) <= bitmap.height) {
                    Bitmap.createBitmap(
                        newWidthBitmap,
                        rect!!.left,
                        rect!!.top + getStatusBarHeight,
                        rect!!.width(),
                        (rect!!.height() - getStatusBarHeight).coerceAtLeast(1)
                    )
                } else {
                    newWidthBitmap
                }
                newHeightBitmap.height

                Bitmap.createBitmap(
                    newHeightBitmap.width,
                    newHeightBitmap.height,
                    Bitmap.Config.ARGB_8888
                )

                // isVirtualDisplayCreated is true only right after the mirror was first created,
                // so the search button is reset once per new virtual display, not on every
                // capture.
                if (isVirtualDisplayCreated) {
                    resetSearchViewPosition()
                    isVirtualDisplayCreated = false
                }
                recognizeText(newHeightBitmap, magicFromLangCode ?: "")
                bitmap.recycle()
            }, mHandler)
        } catch (ex: Exception) {
        }
    } // <<-- this is to capture the screen

    fun getStatusBarHeight(context: Context): Int {

        var statusBarHeight = 0
        // Returns 0 when the platform has no status bar height resource.
        val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    fun heightPixels(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    private fun recognizeText(bitmap: Bitmap?, s: String) {
        if (bitmap == null) {
            return
        }
        try {

            val firebaseVisionImage = FirebaseVisionImage.fromBitmap(bitmap)

            val cloudTextRecognizerOptions = FirebaseVisionCloudTextRecognizerOptions.Builder()
                .setLanguageHints(Arrays.asList(s))
                .build()

            val firebaseVisionTextRecognizer: FirebaseVisionTextRecognizer =
                if (magicOcrCuntrStatus.contentEquals("online")) {
                    FirebaseVision.getInstance()
                        .getCloudTextRecognizer(cloudTextRecognizerOptions)
                } else {
                    FirebaseVision.getInstance()
                        .onDeviceTextRecognizer
                }

            firebaseVisionTextRecognizer
                .processImage(firebaseVisionImage)
                .addOnSuccessListener { firebaseVisionText: FirebaseVisionText ->
                    CoroutineScope(Dispatchers.IO).launch {
                        drawTextResult(firebaseVisionText)
                    }
                }
                .addOnFailureListener { e ->
                    try {
                        preRect = Rect()
                    } catch (e1: Exception) {
                    }
                }
        } catch (e: Exception) {
            preRect = Rect()
        }
    } // <<-- this is to perform the Firebase text recognization(OCR)

    internal fun drawTextResult(firebaseVisionText: FirebaseVisionText?) {
        try { // <<-- Firebase text found call back
            // Both buffers are cleared for every OCR result.
            rawText.setLength(0)
            translatedText.setLength(0)
            val text = firebaseVisionText!!.text
            if (text.length > 0) {
                val recognizedText = firebaseVisionText.text
                if (recognizedText.length != 0) {
                    // In move mode, recognized text is discarded and preRect is cleared, so
                    // nothing is translated while the button is being dragged.
                    if (!searchLongPress) {
                        val layoutParams = magicTranslatedParams
                        layoutParams?.width = rect?.width() ?: 0
                        layoutParams?.height = rect?.height() ?: 0
                        layoutParams?.gravity = Gravity.TOP or Gravity.LEFT
                        layoutParams?.x = rect?.left ?: 0
                        layoutParams?.y = rect?.top ?: 0

                        translateText(recognizedText)
                    } else {
                        preRect = Rect()
                        extractedText = ""
                    }

                    isImageFind = false
                }
            } else {
                val layoutParams = magicTranslatedParams
                layoutParams?.width = rect?.width() ?: 0
                layoutParams?.height = rect?.height() ?: 0
                layoutParams?.gravity = Gravity.TOP or Gravity.LEFT
                layoutParams?.x = rect?.left ?: 0
                layoutParams?.y = rect?.top ?: 0
                myHandler.post {
                    translatedBinding?.txtTranslatedText?.text = "No text detected"

                    translatedBinding?.txtTranslatedText?.visibility = View.VISIBLE
                    translatedBinding?.translateLoadAnim?.visibility = View.GONE
                    translatedBinding?.translateLoadAnim?.cancelAnimation()
                }
            }
        } catch (exception: Exception) {
        }
    }

    internal fun textTranslation(
        isTextTranslated: Boolean,
        translatedBinding: MagicTranslatedLayoutBinding?,
        translatedParams: WindowManager.LayoutParams?
    ) {
        // Callers must pass false whenever the view is already attached, because adding the same
        // root twice throws.
        if (isTextTranslated) {
            windowManager?.addView(translatedBinding?.root, translatedParams)
        }
    }

    private fun translateText(
        text: String,
        translatedParams: WindowManager.LayoutParams,
        onTranslated: (Boolean, MagicTranslatedLayoutBinding?, WindowManager.LayoutParams?) -> Unit
    ) {
        // Every call inflates its own overlay, so several whole-window translations can be on
        // screen at once. Touching one removes only that overlay.
        var translationBinding: MagicTranslatedLayoutBinding? =
            MagicTranslatedLayoutBinding.inflate(LayoutInflater.from(this), null, false)

        translationBinding?.mainLayout?.setOnTouchListener { v, event ->
            windowManager?.removeView(translationBinding?.root)
            false
        }

        Handler(Looper.getMainLooper()!!)
            .post {
                translationBinding?.txtTranslatedText?.text = ""
            }

        // When there is no connection, onTranslated gets false, so textTranslation never adds the
        // overlay.
        if (ConnectivityUtils.getConnectivityStatusString(this).isEmpty()) {
            myHandler.post {
                Toast.makeText(this, "turn_on_internet", Toast.LENGTH_SHORT).show()
                onTranslated(false, translationBinding, translatedParams)
            }
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val result = TranslatorRepository.getTranlation(text, magicFromLangCode.toString(), magicToLangCode.toString())
            myHandler.post {
                translationBinding?.txtTranslatedText?.text = result
                // The overlay is added only for a non-empty result. Empty or null results leave it
                // detached.
                onTranslated(!result.isNullOrEmpty(), translationBinding, translatedParams)
            }
        }
    }

    private fun translateImageText(text: String) {
        if (ConnectivityUtils.getConnectivityStatusString(this).isEmpty()) {
            myHandler.post {
                Toast.makeText(this, "turn_on_internet", Toast.LENGTH_SHORT).show()
            }
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            callback(
                TranslatorRepository.getTranlation(text, magicFromLangCode.toString(), magicToLangCode.toString())
            )
        }
    }

    private fun initViews() {
        try {

            myGestureDetector = GestureDetector(applicationContext, MyGestureDetector(this))

            magicTranslatedParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,

                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT
                )
            } else {
                WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT
                )
            }

            // <<-- Perform trans view layout inflation ...
            magicTranslatedDetailsParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,

                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT
                )
            } else {
                WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT
                )
            }

            translatedParams = magicTranslatedParams

            translatedBinding =
                MagicTranslatedLayoutBinding.inflate(LayoutInflater.from(this), null, false)

            translatedDetailsBinding =
                MagicDetailLayoutBinding.inflate(LayoutInflater.from(this), null, false)

            translatedBinding?.mainLayout?.setOnTouchListener(MagicTranslationTouchListener(this))

            windowManager = getSystemService(WINDOW_SERVICE) as WindowManager

            // The search button and menu are built only once. Later calls to initViews from
            // onStartCommand reuse them.
            if (magicSearchBinding == null) {
                magicSearchBinding = MagicSearchLayoutBinding.inflate(LayoutInflater.from(this), null, false)

                windowManager?.defaultDisplay?.getSize(point)

                point.set(
                    windowManager?.defaultDisplay?.width ?: 0,
                    windowManager?.defaultDisplay?.height!!
                )

                magicSearchParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
                    )
                } else {
                    WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
                    )
                }

                magicSearchParams!!.gravity = Gravity.TOP or Gravity.START
                magicSearchParams!!.x = 0
                // With a screen height of 2400, y = 1200 - 800 = 400, one sixth of the way down.
                magicSearchParams!!.y = ((heightPixels() / 2) - (heightPixels() / 3))

                magicMenuBinding =
                    MagicMenuLayoutBinding.inflate(LayoutInflater.from(this), null, false)

                magicMenuBinding?.imgClose?.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_baseline_cancel_24, null)
                )

                magicMenuBinding?.imgMove?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_baseline_android_24,
                        null
                    )
                )

                magicMenuBinding?.imgHome?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_baseline_home_24,
                        null
                    )
                )
                magicMenuBinding?.imgTranslation?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_baseline_android_24,
                        null
                    )
                )

                if (isSearchLeft) {
                    resources.displayMetrics.widthPixels
                }

                magicMenuParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams(

                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        PixelFormat.TRANSLUCENT
                    )
                } else {
                    WindowManager.LayoutParams(
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        PixelFormat.TRANSLUCENT
                    )
                }

                magicMenuParams!!.width =
                    WindowManager.LayoutParams.MATCH_PARENT // <<-- Popup will get display through out screen width
                // MENU_HEIGHT is in dp. At density 2.75, 60 dp becomes 165 px.
                magicMenuParams!!.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    MENU_HEIGHT,
                    resources.displayMetrics
                ).toInt() // <<-- Setup popup height depending on app popup controls
                magicMenuParams?.y =
                    resources.displayMetrics.heightPixels / 2 - resources.displayMetrics.heightPixels / 3

                magicMenuBinding?.root?.setOnTouchListener(MagicMenuTouchListener(this))

                unknownParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams(
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    )
                } else {
                    WindowManager.LayoutParams(
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    )
                }

                unknownParams!!.gravity = Gravity.START
                unknownParams!!.x = 0
                unknownParams!!.y = 0

                magicSearchBinding?.root?.setOnTouchListener(MagicSearchTouchListener(this))
            }
        } catch (e: Exception) {
            Log.e("CHECK_EXCEPTION", "initViews 1 fails - ${e.message} ")
        }

        try {

            magicSearchBinding?.imgSearch?.setImageResource(R.drawable.ic_magic_ball)
            // The search button is added only when detached, because re-adding an attached view
            // throws.
            if (magicSearchBinding?.root?.parent == null)
                windowManager?.addView(magicSearchBinding?.root!!, magicSearchParams)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("CHECK_EXCEPTION", "initViews 2 fails - ${e.message} ")
        }

        // The blur runnable runs 4 seconds after the views are set up.
        blurHandler.postDelayed(blurRunnable, 4000L)

        magicMenuBinding?.clCloseService?.setOnClickListener {
            try {
                magicSearchBinding?.imgSearch?.visibility = View.VISIBLE

                val intent = Intent(this@GalriRexService, GalriRexService::class.java)
                intent.action = STOPFOREGROUND_ACTION

                // If startService throws, the stop request is sent through startForegroundService
                // instead. STOPFOREGROUND_ACTION is handled in onStartCommand.
                try {
                    startService(intent)
                } catch (e: Exception) {
                    ContextCompat.startForegroundService(this@GalriRexService, intent)
                }

                str_wizardry_enable_check = "disable"

                windowManager?.removeView(magicMenuBinding?.root)

                if (isFunctionalitiesInitialized()) {
                    getFunctionalities()?.changeMagicStatus()
                }
            } catch (e: Exception) {
                Log.e("CHECK_EXCEPTION", "initViews 3 fails - ${e.message} ")
            }
        }

        magicMenuBinding?.imvMagicInfoClose?.setOnClickListener {
            try {
                magicSearchBinding?.imgSearch?.visibility = View.VISIBLE

                windowManager?.removeView(magicMenuBinding?.root)
            } catch (e: Exception) {
                Log.e("CHECK_EXCEPTION", "initViews 4 fails - ${e.message} ")
            }
        }

        magicMenuBinding?.clLangsSelect?.setOnClickListener {
            applyLanguageClickFlow()
        }

        magicMenuBinding?.clEntrTxt?.setOnClickListener {
            try {
                magicSearchBinding?.imgSearch?.visibility = View.VISIBLE

                if (isFunctionalitiesInitialized()) {
                    val functionalities = getFunctionalities()
                    if (functionalities != null && !functionalities.isAppRunningInForground()) {

                        windowManager?.removeView(magicMenuBinding?.root)

                        val intent = Intent(this@GalriRexService, MainActivity::class.java)

                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.putExtra("isWantToChangeLang", false)

                        startActivity(intent)
                        galriRexServiceClickCheck = true
                        return@setOnClickListener
                    }
                    windowManager?.removeView(magicMenuBinding?.root)
                    return@setOnClickListener
                }
                windowManager?.removeView(magicMenuBinding?.root)

                val intent = Intent(this@GalriRexService, MainActivity::class.java)

                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("isWantToChangeLang", false)

                startActivity(intent)
                galriRexServiceClickCheck = true
            } catch (e: Exception) {
                Log.e("CHECK_EXCEPTION", "initViews 5 fails - ${e.message} ")
            }
        }

        magicMenuBinding?.clMove?.setOnClickListener {
            try {
                magicSearchBinding?.imgSearch?.visibility = View.VISIBLE

                windowManager?.removeView(magicMenuBinding?.root)

                searchLongPress = true
                magicSearchBinding?.imgSearch?.setImageResource(R.drawable.ic_magic_move)
                // A long click is sent only once the button has been laid out with a non-zero
                // size.
                if ((magicSearchBinding?.root?.width ?: 0) > 0 && (magicSearchBinding?.root?.height ?: 0) > 0) {
                    magicSearchBinding?.root?.performLongClick()
                }
            } catch (e: Exception) {
                Log.e("CHECK_EXCEPTION", "initViews 6 fails - ${e.message} ")
            }
        }

        translatedBinding?.txtTranslatedText?.setOnClickListener {
            // The text is read before the shared state is cleared. It is passed to MainActivity
            // only when it is non-empty and is not the "no result" string.
            val text = extractedText
            extractedText = ""
            rect = null
            lastNode = null
            try {
                windowManager?.removeView(translatedBinding?.root)
                windowManager?.removeView(translatedDetailsBinding?.root)

                if (text.isNotEmpty() && text != getString(R.string.no_result_found)) {
                    val intent = Intent(this@GalriRexService, MainActivity::class.java)

                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("isWantToChangeLang", false)
                    intent.putExtra("MagicText", text)
                    intent.putExtra("MagicTransText", magicTransResult)

                    startActivity(intent)
                }
            } catch (e: java.lang.Exception) {
                Log.e("CHECK_EXCEPTION", "initViews 7 fails - ${e.message} ")
            }
        }

        translatedDetailsBinding?.tvDetails?.setOnClickListener {
            val text = extractedText
            extractedText = ""
            rect = null
            lastNode = null
            try {
                windowManager?.removeView(translatedBinding?.root)
                windowManager?.removeView(translatedDetailsBinding?.root)

                if (text.isNotEmpty() && text != getString(R.string.no_result_found)) {
                    val intent = Intent(this@GalriRexService, MainActivity::class.java)

                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("isWantToChangeLang", false)
                    intent.putExtra("MagicText", text)
                    intent.putExtra("MagicTransText", magicTransResult)

                    startActivity(intent)
                }
            } catch (e: java.lang.Exception) {
                Log.e("CHECK_EXCEPTION", "initViews 8 fails - ${e.message} ")
            }
        }

        translatedBinding?.txtCloseMagicTranslate?.setOnClickListener {

            extractedText = ""
            rect = null
            lastNode = null
            try {
                windowManager?.removeView(translatedBinding?.root)
            } catch (e: java.lang.Exception) {
                Log.e("CHECK_EXCEPTION", "initViews 9 fails - ${e.message} ")
            }
        }

        translatedBinding?.layoutText?.setOnLongClickListener { view ->
            val flag: Boolean? = translatedBinding?.txtTranslatedText?.text?.isNotEmpty()

            if (flag!!) {
                copyToClipboard(translatedBinding?.txtTranslatedText?.text.toString())
                Toast.makeText(this, "text_copied", Toast.LENGTH_SHORT).show()
            }

            // Returning true consumes the long press, so no click follows the copy.
            true
        }
    }

    private fun isConditionSatisfied(accessibilityNodeInfo: AccessibilityNodeInfo): Boolean {
        // This one view id is always rejected. Other nodes fail only when they are a RecyclerView
        // that has a content description.
        if (accessibilityNodeInfo.viewIdResourceName == "com.whatsapp:id/conversation_background") {
            return false
        }
        return accessibilityNodeInfo.contentDescription == null ||
                accessibilityNodeInfo.className != "androidx.recyclerview.widget.RecyclerView"
    }

    private fun moveToApp() {
        try {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("moveToMagicTool", true)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        } catch (e: Exception) {
            Log.w("CHECK_EXCEPTION", "move to App fails - ${e.message}")
        }
    }

    private fun resetSearchViewPos() {
        try {
            if (translatedBinding?.root?.parent != null) {
                translatedBinding?.txtTranslatedText?.text = ""
                windowManager?.removeView(translatedBinding?.root)
                windowManager?.removeView(translatedDetailsBinding?.root)
            }
            searchViewRawX = 0
            isSearchLeft = true
            magicSearchBinding?.imgSearch?.setImageResource(R.drawable.ic_magic_shrink_left)
            galriRexService.magicSearchBinding?.imgSearch?.scaleType = ImageView.ScaleType.FIT_START

            val layoutParams = magicSearchParams
            layoutParams?.x = 0
            // Example: height 2400 and status bar 63 give y = 1200 - 63 - 48 = 1089.
            layoutParams?.y = heightPixels() / 2 - getStatusBarHeight(this) - Android_Nav_bar_height

            magicSearchBinding?.root?.let {
                windowManager?.updateViewLayout(it, magicSearchParams)
            }
        } catch (e: Exception) {
        }
    } // <<-- Set search view button to default position (left mid)

    private fun resetSearchViewPosition() {
        try {
            val layoutParams = magicSearchParams
            layoutParams?.gravity = Gravity.TOP or Gravity.START
            layoutParams?.x = 0
            // Example: height 2400 gives y = 1200 - 800 = 400, the same start height used in
            // initViews.
            layoutParams?.y = heightPixels() / 2 - heightPixels() / 3

            magicSearchBinding?.imgSearch?.setImageResource(R.drawable.ic_magic_ball)
            magicSearchBinding?.root?.let {
                windowManager?.updateViewLayout(it, magicSearchParams)
            }
        } catch (e: Exception) {
        }
    }

    fun snapSearchView(rawX: Int) {
        // The screen is split at half its width. With point.x 1080, a rawX of 540 snaps left and
        // 541 snaps right. The right edge places the view's own width inside the screen.
        if (rawX <= point.x / 2) {
            isSearchLeft = true
            val layoutParams = magicSearchBinding?.root?.layoutParams as WindowManager.LayoutParams
            layoutParams.x = 0
            // After a configuration change, the left snap uses the default mid-left height instead
            // of the stored y.
            if (isConfigChanges) {
                layoutParams.y =
                    (heightPixels() / 2) - getStatusBarHeight(galriRexService) - Android_Nav_bar_height
            } else {
                layoutParams.y = searchViewX
            }
            magicSearchBinding?.root?.let {
                windowManager?.updateViewLayout(it, layoutParams)
            }
        } else {
            isSearchLeft = false
            val layoutParams2 = magicSearchBinding?.root?.layoutParams as WindowManager.LayoutParams
            layoutParams2.x = point.x - magicSearchBinding?.root?.width!!
            layoutParams2.y = searchViewX
            magicSearchBinding?.root?.let {
                windowManager?.updateViewLayout(it, layoutParams2)
            }
        }
    } // <<-- snaps the search view button to the nearer screen edge

    override fun onConfigurationChanged(newConfig: Configuration) { // <<-- Check tool orientation
        super.onConfigurationChanged(newConfig)
        // isConfigChanges tells snapSearchView to use the default height on later snaps.
        isConfigChanges = true
        windowManager?.defaultDisplay?.let { point.set(it.width, it.height) }
        resetSearchViewPos() // <<-- Set search view button to default position (left mid)
    }

    fun setAppLang(countryCode: String) { // <<-- Set app localize lang
        val locale = Locale(countryCode)
        // This changes the default locale for the whole process, not only for this service.
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    override fun onCreate() {
        super.onCreate()
        TranslatorRepository.listOfAllDownloadedLanges()
        oncePerDayManager = OncePerDayManager(this)

        // Home and Recent apps close the translation overlays.
        mHardwareKeyWatcher.setOnHardwareKeysPressedListenerListener(HardwareKeyListener())
        mHardwareKeyWatcher.startWatch()
        // getServiceObject and other code that reads galriRexService must not run before
        // onCreate, because the lateinit property throws until it is set here.
        galriRexService = this
    }

    override fun onDestroy() {
        virtualDisplay?.release()
        virtualDisplay = null
        mediaProjection?.unregisterCallback(mediaProjectionCallabck)
        mediaProjection?.stop()
        mediaProjection = null
        blurHandler.removeCallbacksAndMessages(null)
        visibleHandler.removeCallbacksAndMessages(null)
        myHandler.removeCallbacksAndMessages(null)
        showViewHandler.removeCallbacksAndMessages(null)
        if (translatedBinding?.root?.parent != null) windowManager?.removeView(translatedBinding?.root)
        if (translatedDetailsBinding?.root?.parent != null) windowManager?.removeView(translatedDetailsBinding?.root)
        // The search overlay is removed here so that it does not stay on screen after the service
        // is destroyed.
        windowManager?.removeView(magicSearchBinding?.root)

        mHardwareKeyWatcher.stopWatch()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // Every start command calls showNotification, which also calls initViews. The overlays
            // are therefore set up again on each start.
            showNotification(null, "Translate Language", null, null)
            if (intent != null && intent.action != null) {
                val action = intent.action
                if (action == STARTFOREGROUND_ACTION) {
                    magicSearchBinding?.imgSearch?.setImageResource(R.drawable.ic_magic_search)
                    searchLongPress = false
                } else if (action == STOPFOREGROUND_ACTION) {
                    try {
                        stopService(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    IS_SERVICE = false
                }
            }
            // A start from GalriRexActivity carries the capture permission's result, which gives
            // the projection that CaptureScreenshot uses.
            if (intent?.hasExtra(EXTRA_DATA) == true) {
                resultCode = intent.getIntExtra(EXTRA_RESULT_CODE, 0)
                data = intent.getParcelableExtra(EXTRA_DATA)
                mediaProjection = (getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager)
                    .getMediaProjection(resultCode, data!!)
                mediaProjection?.registerCallback(mediaProjectionCallabck, myHandler)
            }
            // A new VelocityTracker is obtained on every start command.
            velocityTracker = VelocityTracker.obtain()
        } catch (e: Exception) {
            Log.w("CHECK_EXCEPTION", "onStartCommand fails - ${e.message}")
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Toast.makeText(this, "OnTask removes called ", Toast.LENGTH_LONG).show()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)

        // The locale comes from the companion field, so setTranslatioLangs must run before the
        // service is created for its language to apply at creation.
        setAppLang(appLocalizeLangCode)
    }

    fun getAccessibilityNode(accessibilityNodeInfo: AccessibilityNodeInfo?) {
        if (accessibilityNodeInfo == null) {
            return
        }
        try {
            fetchWholeText(accessibilityNodeInfo, false)
        } catch (e: Exception) {
        }
    } // <<-- this is to get the Accessibility node(root parent/captured view all nodes/children) from the current cursor (x,y) position

    fun getText(accessibilityNodeInfo: AccessibilityNodeInfo) {
        // Only nodes that have children are considered.
        if (accessibilityNodeInfo.childCount > 0) {
            val className = accessibilityNodeInfo.className.toString()

            val text = accessibilityNodeInfo.text
            if (text != null && text.isNotEmpty()) {
                val bounds = Rect()

                this.rect = bounds

                accessibilityNodeInfo.getBoundsInScreen(bounds)

                val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val loc = IntArray(2)

                magicSearchBinding?.root?.getLocationOnScreen(loc)

                val layoutParams = magicSearchParams
                val x = loc[0] + (magicSearchBinding?.root?.width ?: 0) / 2
                val y = loc[1] + (magicSearchBinding?.root?.height ?: 0) / 2

                // The menu is moved onto the node only when the centre of the search button lies
                // inside it and the text differs from the last extracted text.
                if (bounds.contains(x, y) && extractedText != text) {
                    val menuParams = magicMenuParams
                    menuParams?.x = bounds.left
                    menuParams?.y = bounds.top
                    menuParams?.width = bounds.width()

                    magicMenuParams!!.height = this.rect?.height()!!
                }
            }
        }
    } // <<-- this is to get the Accessibility node text from the current cursor (x,y) position

    fun printeverythingFullScreen(node: AccessibilityNodeInfo?, depth: Int) {
        if (node == null) {
            return
        }

        node.getBoundsInScreen(Rect())

        val loc = IntArray(2)
        val layoutParams = magicSearchParams

        magicSearchBinding?.root?.getLocationOnScreen(loc)
        layoutParams?.width!!
        layoutParams.height

        var output = ""
        for (i in 0 until depth) {
            output += "\t"
        }

        node.text.toString()

        for (i in 0 until node.childCount) {
            printeverything(node.getChild(i), depth + 1)
        }
    }

    private fun printeverything(node: AccessibilityNodeInfo?, depth: Int) {
        if (node == null) {
            return
        }

        val bounds = Rect()

        node.getBoundsInScreen(bounds)

        val loc = IntArray(2)
        val layoutParams = magicSearchParams

        magicSearchBinding?.root?.getLocationOnScreen(loc)

        val x = loc[0] + layoutParams?.width!! / 2
        val y = loc[1] + layoutParams.height / 2

        if (bounds.contains(x, y)) {
            node.text.toString()
            node.contentDescription.toString()
        }

        for (i in 0 until node.childCount) {
            printeverything(node.getChild(i), depth + 1)
        }
    }

    @SuppressLint(
        "NewApi", "UnspecifiedImmutableFlag", "LongLogTag", "UnsafeImplicitIntentLaunch",
        "ForegroundServiceType"
    )
    private fun showNotification(
        images: Bitmap?,
        title: String?,
        textLink: String?,
        time: String?
    ) {
        // The channel must exist before the notification is posted on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val mBuilder = NotificationCompat.Builder(this, R.drawable.app_logo.toString())
        var notification = Notification()

        notification = if (Build.VERSION.SDK_INT > 30) {
            mBuilder.setSmallIcon(R.drawable.app_logo)
            mBuilder.setAutoCancel(true)
            mBuilder.setSound(notificationSound)
            mBuilder.priority = NotificationCompat.PRIORITY_HIGH

            mBuilder.setOnlyAlertOnce(true)

            mBuilder.setOngoing(true)
            mBuilder.build()
        } else {
            mBuilder.setSmallIcon(R.drawable.app_logo)
            mBuilder.setAutoCancel(true)

            mBuilder.setOnlyAlertOnce(true)
            mBuilder.setSound(notificationSound)
            mBuilder.priority = NotificationCompat.PRIORITY_HIGH
            mBuilder.setOngoing(true)
            mBuilder.build()
        } //Build notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                149,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
            )
        } else {
            // Below API 29 the service is promoted with a fixed notification id.
            startForeground(149, notification)
        }

        IS_SERVICE = true

        initViews()
    }

    fun conformation_permission_dialogue(
        title: String,
        message: String,
        accessibilityNodeInfo: AccessibilityNodeInfo
    ) {
        try {
            var dialog = Dialog(this, R.style.CustomDialogStyle)
            val view = LayoutInflater.from(this).inflate(R.layout.screen_capture_permission, null)
            val permIcon = view!!.findViewById<ImageView>(R.id.imv_perm_icon)
            val tvTitle = view.findViewById<TextView>(R.id.tv_permission_title)
            val tvDetail = view.findViewById<TextView>(R.id.tv_permission_detail)
            val tvAllow = view.findViewById<TextView>(R.id.tv_allow)
            val tvLater = view.findViewById<TextView>(R.id.tv_later)
            tvTitle.text = title
            tvDetail.text = message
            dialog.setContentView(view)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            tvAllow.setOnClickListener {
                dialog.dismiss()
            }
            tvLater.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: Exception) {
        }
    }

    fun showPermissionDialog(
        title: String,
        message: String,
        accessibilityNodeInfo: AccessibilityNodeInfo
    ) {
        try {
            val builder = AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setCancelable(true)
            builder.setPositiveButton("Ok") { dialogInterface, which ->
                val intent = Intent(this, GalriRexActivity::class.java)
                if (!accessibilityNodeInfo.packageName.equals("translate.speech.text.translation.voicetranslator")) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra(GalriRexActivity.IS_SCREEN_CAPT_DIAL, true)
                }
                startActivity(intent)
            }
            builder.setNegativeButton("Cancel") { dialogInterface, which ->
                try {
                    dialogInterface.dismiss()
                } catch (e: Exception) {
                }
            }
            val dialog = builder.create()
            val window = dialog.window!!
            val attributes = window.attributes
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(attributes)
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            // A service has no activity window, so the dialog is shown as an application overlay.
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            dialog.show()
        } catch (e: Exception) {
        }
    }

    fun correctWidth(textView: TextView, desiredWidth: Int) {
        val textPaint = Paint()
        val bounds = Rect()

        textPaint.typeface = textView.typeface
        var textSize = textView.textSize
        textPaint.textSize = textSize

        val text = textView.text.toString()
        textPaint.getTextBounds(text, 0, text.length, bounds)

        // The size drops 1 px at a time until the text bounds fit desiredWidth. The final size is
        // set in pixels.
        while (bounds.width() > desiredWidth) {
            textSize--
            textPaint.textSize = textSize
            textPaint.getTextBounds(text, 0, text.length, bounds)
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    private fun viewStayAndCapture(rect: Rect, accessibilityNodeInfo: AccessibilityNodeInfo) {
        if (!isCursorStay) {
            isCursorStayTime = System.currentTimeMillis()
            isCursorStay = true
        } else if (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - isCursorStayTime) >= 1) {
            isCursorStay = false
            this.rect = rect
            this.preRect = rect
            CaptureScreenshot(rect, accessibilityNodeInfo)
        }
    } // <<-- this is to capture bounding rect view text after the cursor stays for at least a second

    private fun iter(node: AccessibilityNodeInfo?) {
        if (node == null) return

        if (node.text != null) {
            for (i in 0 until node.childCount) {
                if (node.getChild(i).text != null) {
                    Log.e("Texttt", node.getChild(i).text.toString())
                }
            }
            return
        }
        // Only the first child is followed until a node with text is found. Then the text of that
        // node's direct children is logged.
        iter(node.getChild(0))
    }

    fun fetchWholeText(accessibilityNodeInfo: AccessibilityNodeInfo, isCompleteWinTranslation: Boolean) {
        try {
            // getChild may return null. Both extractText and completeWindowTranslation return
            // early on null. Any other exception ends the loop for the remaining siblings.
            for (i in 0 until accessibilityNodeInfo.childCount) {
                if (isCompleteWinTranslation) {
                    completeWindowTranslation(
                        accessibilityNodeInfo.getChild(i)
                    )
                } else extractText(accessibilityNodeInfo.getChild(i))
            }
        } catch (e: java.lang.Exception) {
            Log.w("CHECK_EXCEPTION", "fetchWholeText fails - ${e.message}")
        }
    } // <<-- this is to walk the child nodes and call respective methods depending on isCompleteWinTranslation

    private fun extractText(accessibilityNodeInfo: AccessibilityNodeInfo?) {
        if (accessibilityNodeInfo == null) return
        try {
            val bounds = Rect()

            accessibilityNodeInfo.getBoundsInScreen(bounds)

            val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager

            val layoutParams = magicSearchParams
            val loc = IntArray(2)

            magicSearchBinding?.viewInBound?.getLocationOnScreen(loc) // <<-- this is to get the view (x,y) - on screen position

            // only the top-left point of the view is tested; the search params size is read but not used
            val x = loc[0]
            layoutParams?.width!!
            val y = loc[1]
            layoutParams.height

            // Only nodes whose bounds contain the probe point are handled or descended into.
            // Subtrees outside the point are pruned.
            if (!bounds.contains(x, y)) { // <<-- this is to ensure view nodes within the bounding rect (x,y)

            } else {
                // FrameLayout containers are skipped as text sources, but their children are still
                // searched below.
                if (accessibilityNodeInfo.text != null && accessibilityNodeInfo.text.isNotEmpty() &&
                    accessibilityNodeInfo.isVisibleToUser &&
                    accessibilityNodeInfo.className != "android.widget.FrameLayout"
                ) {
                    this.rect = bounds
                    if (accessibilityNodeInfo.className != "android.webkit.WebView") {
                        if (accessibilityNodeInfo.text != null && accessibilityNodeInfo.text.isNotEmpty()) { // <<-- this is to check has text or not: else need to fetch node text string
                            accessibilityNodeInformat = accessibilityNodeInfo
                            extractAndTransText(accessibilityNodeInfo.text.toString())
                        } else {
                            val contentDescp =
                                accessibilityNodeInfo.contentDescription.toString()

                            if (contentDescp.isNotEmpty()) {
                                extractAndTransText(contentDescp)
                            }
                        }
                    }
                } else if (accessibilityNodeInfo.childCount == 0 && isConditionSatisfied(accessibilityNodeInfo)) {
                    // A node without text (an image) is read from a capture of the screen.
                    canCaptureScreenShot(bounds, accessibilityNodeInfo)
                }
                fetchWholeText(accessibilityNodeInfo, false)
            }
        } catch (e: Exception) {
            Log.w("CHECK_EXCEPTION", "extractText fails - ${e.message}")
        }
    } // <<-- this is to extract the text (Accessibility leaf node) from within the root parent depending on the bounding rect dimension (x, y)

    private fun extractAndTransText(nodeText: String) {
        try {
            preRect = Rect()
            // A new text only arms the timer. The translation runs on a later call that sees the
            // same text at least 300 ms after it first arrived. isCursorStayAtText is then
            // cleared, so one hover translates once.
            if (extractedText != nodeText) {
                isCursorStayTime = Date().time
                isCursorStayAtText = true
                galriRexService.isCursorStay = false
                resultTxt = nodeText
                extractedText = nodeText

                this.rect = this.rect

                isImageFind = false

            } else {
                if (isCursorStayAtText) {

                    val currentTime = Date().time - isCursorStayTime

                    if (currentTime >= 300) {

                        // removeView throws for a view that is not attached, so both overlays are
                        // removed only while the translated view has a parent. They are then
                        // re-added with the new positions.
                        if (translatedBinding?.root?.parent != null) {

                            translatedBinding?.txtTranslatedText?.text = ""
                            windowManager?.removeView(translatedBinding?.root)
                            windowManager?.removeView(translatedDetailsBinding?.root)
                        }

                        val layoutParams = magicTranslatedParams
                        layoutParams?.width = rect?.width() ?: 0
                        layoutParams?.height = rect?.height() ?: 0
                        layoutParams?.gravity = Gravity.TOP or Gravity.LEFT
                        layoutParams?.x = rect?.left ?: 0
                        layoutParams?.y = rect?.top ?: 0

                        val detailsParams = magicTranslatedDetailsParams
                        detailsParams?.width = DETAILS_TXT_WIDTH
                        detailsParams?.height = DETAILS_TXT_HEIGHT
                        detailsParams?.gravity = Gravity.TOP or Gravity.LEFT
                        // The details view sits above the right end of the text box. Example: rect
                        // right 900 and top 300 give x 900 - 145 = 755 and y 300 - 65 = 235. The y
                        // value can go negative for text near the top of the screen.
                        detailsParams?.x = rect?.let { it.right - DETAILS_TXT_WIDTH } ?: 0
                        detailsParams?.y =
                            rect?.let { it.top - (DETAILS_TXT_HEIGHT + 10) } ?: 0 // <<-- This is to show details lang icon

                        translatedDetailsBinding?.tvDetailsParent?.visibility = View.GONE
                        translatedBinding?.txtTranslatedText?.text = ""

                        windowManager?.addView(translatedBinding?.root, layoutParams)
                        windowManager?.addView(translatedDetailsBinding?.root, detailsParams)

                        translatedBinding?.translateLoadAnim?.visibility = View.VISIBLE
                        translatedBinding?.translateLoadAnim?.playAnimation()

                        isCursorStayAtText = false

                        translateText(nodeText)

                    }

                }
            }
        } catch (e: java.lang.Exception) {
            Log.w("CHECK_EXCEPTION", "extractAndTransText fails: ${e.message}")
        }
    }

    fun callback(str: String?) {
        try {
            // Results arrive from a coroutine or a repository callback, so the view update is
            // posted to the main thread. Null and empty results both show the retry hint.
            myHandler.post {
                if (str != null && str.length != 0) {
                    translatedBinding?.txtTranslatedText?.text = str
                    // Handed to the home's text panel with the original when the overlay is tapped.
                    magicTransResult = str
                } else {
                    translatedBinding?.txtTranslatedText?.text = getString(R.string.try_later)
                }
                translatedBinding?.txtTranslatedText?.visibility = View.VISIBLE
                translatedBinding?.translateLoadAnim?.visibility = View.GONE
                translatedBinding?.translateLoadAnim?.cancelAnimation()
            }
        } catch (e: Exception) {
            Log.w("CHECK_EXCEPTION", "callback fails - ${e.message}")
        }
    } // <<-- shows the translation result, or a retry hint when it is empty

    fun translateText(text: String) {
        try {
            Handler(Looper.getMainLooper()!!).post {
                translatedBinding?.txtTranslatedText?.text = ""
            }

            val repository = TranslatorRepository
            // Offline models are used only when both language codes are downloaded. A null code is
            // passed on as the string "null".
            if (repository.checkDownloadedlang(magicFromLangCode.toString()) &&
                repository.checkDownloadedlang(magicToLangCode.toString())
            ) {
                repository.translateTextDownloaded(
                    magicFromLangCode.toString(), magicToLangCode.toString(), text
                ) { result -> callback(result) }
                return
            }

            // Without a connection and without both models, the retry hint is shown at once
            // instead of a request being started.
            if (ConnectivityUtils.getConnectivityStatusString(this).isEmpty()) {
                myHandler.post {
                    translatedBinding?.txtTranslatedText?.text = getString(R.string.try_later)

                    translatedBinding?.txtTranslatedText?.visibility = View.VISIBLE
                    translatedBinding?.translateLoadAnim?.visibility = View.GONE
                    translatedBinding?.translateLoadAnim?.cancelAnimation()
                }
                return
            }

            CoroutineScope(Dispatchers.IO).launch {
                callback(
                    TranslatorRepository.getTranlation(text, magicFromLangCode.toString(), magicToLangCode.toString())
                )
            }
        } catch (e: Exception) {
            Log.w("CHECK_EXCEPTION", "translateText fails: ${e.message}")

            translatedBinding?.txtTranslatedText?.text = getString(R.string.try_later)

            translatedBinding?.txtTranslatedText?.visibility = View.VISIBLE
            translatedBinding?.translateLoadAnim?.visibility = View.GONE
            translatedBinding?.translateLoadAnim?.cancelAnimation()
        }
    } // <<-- uses downloaded models when both languages are available, else checks network connectivity and translates online
}
