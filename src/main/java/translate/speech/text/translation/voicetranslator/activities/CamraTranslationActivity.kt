/*
 * A camera shot or a picked gallery photo becomes the source picture, and both paths pass the
 * quota gate in withQuota before anything is captured or picked. A photo is processed only after a
 * connection check, in isGoodInternetConnection. processImage then loads the bitmap with Glide and
 * sends it to the cloud text recognizer, and its answer comes back through the companion handlers
 * to drawTextResult. drawTextResult translates the lines one by one onto a canvas over bImage.
 * rawText, translatedText, bImage, canvas and progressDialog are shared by these steps and reset
 * at the start of each run, and pickedImage carries a gallery uri across the connection check.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.Manifest
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ads3.AdConfigManager
import app.ads3.AdManager
import app.ads4.AdsManager
import app.binding.ActivityCamraTranslationBinding
import app.dialog.RemoveAdsBottomSheet
import app.dialog.RewardedAdBottomSheet
import app.dialog2.DeferredAction
import app.viewmodel.TranslationViewModel2
import billing.BillingViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions
import com.google.firebase.ml.vision.text.FirebaseVisionText
import config.RemoteConfigHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import translate.speech.text.translation.voicetranslator.appUntils.AdLoadResult
import translate.speech.text.translation.voicetranslator.appUntils.RemoveAdsAction
import translate.speech.text.translation.voicetranslator.appUntils.TextToSpeachHelper
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.copyToClipboard
import translate.speech.text.translation.voicetranslator.appUntils.getCurrentDateText
import translate.speech.text.translation.voicetranslator.appUntils.isNetworkAvailable
import translate.speech.text.translation.voicetranslator.appUntils.launchWhenReady
import translate.speech.text.translation.voicetranslator.appUntils.setLanguage
import translate.speech.text.translation.voicetranslator.appUntils.shareText
import translate.speech.text.translation.voicetranslator.appUntils.storePickedLanguage
import translate.speech.text.translation.voicetranslator.appUntils.swapStoredLanguages
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Photo translation: the camera (or a gallery photo) gives a picture, its text is read line by line
 * (Firebase ML Vision), each line is translated online and drawn over the line on a copy of the
 * picture. Copy, share and speak act on the translated text; the result is kept in history. Uses
 * beyond the free camera quota (remote free_quota_camera_limit) go through the rewarded-ad sheet.
 * The static handlers are what the click, dialog and callback holders call.
 */
class CamraTranslationActivity : BaseActivity(), CoroutineScope by MainScope(), TextToSpeachHelper.TextToSpeachCallback {

    /**
     * Set in onCreate, and every handler reads views through it, so no click or callback may reach
     * the companion handlers before onCreate has run.
     */
    lateinit var binding: ActivityCamraTranslationBinding
    val viewModel: TranslationViewModel2 by viewModel()
    /**
     * Delegates to the view model's repository, so cameraCount and prefs are the same objects
     * wherever they are read.
     */
    val repository: AdsManager get() = viewModel.repository
    private val billingViewModel by inject<BillingViewModel>()
    /**
     * At most one "please wait" dialog is held. processImage makes one only when this is null, and
     * each path that ends a run hides it and sets it back to null.
     */
    var progressDialog: ProgressDialog? = null
    var openAddShowen = false
    var oldImg: Bitmap? = null
    /**
     * The bitmap drawTextResult draws on. When it is null at that point, the run ends with "no
     * text found".
     */
    var bImage: Bitmap? = null
    /**
     * Rebuilt over bImage in drawTextResult on each run.
     */
    lateinit var canvas: Canvas
    /**
     * rawText and translatedText are emptied at the start of processImage. saveHistory, copy and
     * share read them trimmed, and speak reads translatedText as it is.
     */
    val rawText = StringBuilder()
    val translatedText = StringBuilder()
    /**
     * Stays null until the camera provider has bound the use cases, so a capture click before then
     * does nothing.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Used only for the torch. While it is null, onFlashClick returns Unit.
     */
    private var camera: Camera? = null
    /**
     * A gallery uri waiting for the connection check. isGoodInternetConnection takes it once and
     * clears it, and with none parked a check takes a photo instead.
     */
    private var pickedImage: Uri? = null
    private var texttospeach: TextToSpeachHelper? = null
    /**
     * The sheet most recently opened by withQuota. The reward, load-failure and close handlers all
     * dismiss it through this field.
     */
    private var rewardedSheet: RewardedAdBottomSheet? = null
    /**
     * Registered as a field because result launchers must be registered before the activity
     * starts. A null uri, which is what a cancelled picker returns, is ignored.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) CamraTranslationFunction1Adapter(this, 4).invoke(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCamraTranslationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applySystemBarsPadding(binding.root)
        texttospeach = TextToSpeachHelper(this, this)
        // The count is loaded from prefs so that the quota holds across launches. useCamera writes
        // it back after each increment.
        repository.cameraCount = repository.prefs.getInt("camera_count")
        setLanguage(binding.tvSourceLang, binding.tvTargetLang)

        // Each view's index in this list becomes the selector for its
        // CamraTranslationClickAdapter. For example, btnCopy gets 4 and btnRetake gets 7.
        val clicks = listOf(
            binding.ivBack, binding.ivSwap, binding.tvSourceLang, binding.tvTargetLang,
            binding.btnCopy, binding.btnShare, binding.btnSpeak, binding.btnRetake
        )
        clicks.forEachIndexed { selector, view -> view.setOnClickListener(CamraTranslationClickAdapter(this, selector)) }
        binding.btnCapture.setOnClickListener { CamraTranslationFunction1Adapter(this, 1).invoke(it) }
        // flashToggle has two listeners: the click switches the torch, and the checked-change
        // listener sets the button's alpha.
        binding.flashToggle.setOnClickListener { CamraTranslationFunction1Adapter(this, 2).invoke(it) }
        binding.flashToggle.setOnCheckedChangeListener { button, isChecked -> onFlashToggled(this, button, isChecked) }
        binding.btnGallery.setOnClickListener { CamraTranslationFunction1Adapter(this, 3).invoke(it) }
        // Back is taken over here instead of the default finish. onBackPressedHandled closes an
        // open result first.
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                CamraTranslationSupplier(this@CamraTranslationActivity, 0).invoke()
            }
        })
        // Purchases are collected for as long as the activity's lifecycle scope lives.
        lifecycleScope.launch { billingViewModel.purchases.collect(PurchaseStateCollector(this@CamraTranslationActivity)) }

        // With the permission already held, the preview starts at once. Otherwise the app's own
        // dialog asks before the system prompt does.
        if (hasCameraPermission()) startCamera() else showPermissionDialog()
        // A photo chosen in the image picker.
        intent.data?.let { CamraTranslationFunction1Adapter(this, 4).invoke(it) }
    }

    private fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /** Asks first in the app's own dialog; its buttons come back to onDialogConfirm/CancelClick. */
    private fun showPermissionDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.camera_permission_dialog)
        dialog.findViewById<View>(R.id.tv_allow).setOnClickListener(CamraTranslationDialogClickAdapter(this, dialog, 0))
        dialog.findViewById<View>(R.id.tv_later).setOnClickListener(CamraTranslationDialogClickAdapter(this, dialog, 1))
        dialog.show()
    }

    @Deprecated("Permission results come back here")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CAMERA) return
        // Reads the current permission state instead of grantResults. A plain denial that can
        // still be asked again does nothing here, and the next capture click shows the dialog
        // again.
        if (hasCameraPermission()) {
            startCamera()
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            // Denied for good: only the app's settings page can grant it now.
            AlertDialog.Builder(this)
                .setTitle(R.string.camera_permission_title)
                .setMessage(R.string.permissionasking)
                .setPositiveButton(R.string.allow) { dialog, which -> onSettingsDialogClick(this, dialog, which) }
                .setNegativeButton(R.string.later) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    private fun startCamera() {
        // The provider arrives asynchronously, and the listener runs on the main executor so it
        // can touch the preview view.
        val providerFuture = ProcessCameraProvider.getInstance(this)
        providerFuture.addListener({
            val provider = providerFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.previewView.surfaceProvider)
            val capture = ImageCapture.Builder().build()
            // Unbinding first lets startCamera run again, for example after a permission result,
            // without binding the same use cases twice.
            provider.unbindAll()
            // Binding to this lifecycle makes the camera stop and resume with the activity.
            camera = provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
            imageCapture = capture
        }, ContextCompat.getMainExecutor(this))
    }

    /** Takes the photo into the cache; once saved it goes the same way as a gallery photo. */
    private fun onCaptureImageClicked() {
        // The click does nothing until startCamera has finished binding.
        val capture = imageCapture ?: return
        // The dialog is stored so that processImage reuses it instead of opening a second one.
        progressDialog = initProgressBar(getString(R.string.please_wait)).also { it.show() }
        // The photo is written to the file that getCachedEditedImage() returns.
        val options = ImageCapture.OutputFileOptions.Builder(getCachedEditedImage()).build()
        capture.takePicture(options, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                outputFileResults.savedUri?.let { processImage(it) }
            }

            // A failed capture ends the run: the dialog is closed and cleared, and the exception's
            // message is shown.
            override fun onError(exception: ImageCaptureException) {
                progressDialog?.hideProgressBar()
                progressDialog = null
                Toast.makeText(this@CamraTranslationActivity, exception.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Shows the picture (ImageSavedTarget makes the copy the translation is drawn on) and reads
     * its text; the read text comes back through onRecognitionSuccess / onRecognitionFailed.
     */
    private fun processImage(uri: Uri) {
        // Capture arrives with a dialog already shown, while the gallery path opens one here.
        if (progressDialog == null) progressDialog = initProgressBar(getString(R.string.please_wait)).also { it.show() }
        // Both buffers are cleared so that text from the previous photo does not mix into this
        // one.
        rawText.setLength(0)
        translatedText.setLength(0)
        Glide.with(this).asBitmap().load(uri).listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean) = false

            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                // The recognizer gets the stored source language as a hint, "en" when none is
                // stored.
                val options = FirebaseVisionCloudTextRecognizerOptions.Builder()
                    .setLanguageHints(listOf(languageCode("from", "en"))).build()
                // The cloud recognizer needs the network, which is why both paths pass a
                // connection check before reaching here.
                FirebaseVision.getInstance().getCloudTextRecognizer(options)
                    .processImage(FirebaseVisionImage.fromBitmap(resource))
                    .addOnSuccessListener { onRecognitionSuccess(CamraTranslationFunction1Adapter(this@CamraTranslationActivity, 0), it) }
                    .addOnFailureListener { onRecognitionFailed(this@CamraTranslationActivity, it) }
                // Returning false lets Glide still hand the bitmap to ImageSavedTarget. The
                // recognizer's answer arrives later through its listeners.
                return false
            }
        }).into(ImageSavedTarget(this))
    }

    /**
     * Not cancelable, so the user cannot dismiss it in the middle of a run. Callers show it
     * themselves.
     */
    fun initProgressBar(message: String): ProgressDialog = ProgressDialog(this).apply {
        setMessage(message)
        setCancelable(false)
    }

    /**
     * An empty stored value falls back to the default. For example, with nothing stored under
     * "to", languageCode("to", "es") gives "es".
     */
    private fun languageCode(key: String, default: String) = TinyDB.getInstance(this).getString(key).ifEmpty { default }

    /** Each line is translated on its own; TextResultCallback draws it and counts the answers. */
    fun drawTextResult(text: FirebaseVisionText) {
        val image = bImage
        // Blocks are flattened into lines. Two blocks of 3 and 2 lines give 5 separate
        // translations.
        val lines = text.textBlocks.flatMap { it.lines }
        if (image == null || lines.isEmpty()) {
            progressDialog?.hideProgressBar()
            progressDialog = null
            Toast.makeText(this, R.string.no_text_found, Toast.LENGTH_SHORT).show()
            return
        }
        // Canvas(Bitmap) needs a mutable bitmap, so bImage must be a drawable copy.
        canvas = Canvas(image)
        // The same items list and IntRef counter go to every callback, and they share them to tell
        // when all answers are in.
        val items = ArrayList<Any>(lines)
        val count = Ref.IntRef()
        // The language pair is read once, so every line of this run uses the same pair even if the
        // stored languages change meanwhile.
        val from = languageCode("from", "en")
        val to = languageCode("to", "es")
        // One line after another, so the translation keeps the picture's order.
        launch {
            for (line in lines) getTranslationData(TextResultCallback(line, this@CamraTranslationActivity, count, items), line.text, from, to)
        }
    }

    /** The largest text size (whole pixels, from 1) at which [text] still fits [width]. */
    fun determineMaxTextSize(text: String, width: Int): Float {
        // Starts at 1 and grows a pixel at a time until the next size overflows. If the text
        // measures 200 px at size 20 and 210 px at 21 with a width of 205, it returns 20. If even
        // size 2 is too wide, the result is 1.
        val paint = Paint()
        var size = 1f
        while (true) {
            paint.textSize = size + 1
            if (paint.measureText(text) > width) return size
            size++
        }
    }

    /**
     * Shows the three result buttons, which onRetakeClick hides again.
     */
    fun textCopyVisibilyOn() {
        binding.btnCopy.visibiltyVisible()
        binding.btnShare.visibiltyVisible()
        binding.btnSpeak.visibiltyVisible()
    }

    suspend fun saveHistory() {
        val row = HistoryTable()
        // Both texts are trimmed before storing, and the language codes use the same defaults as
        // the rest of this screen.
        row.title = rawText.toString().trim()
        row.translation_text = translatedText.toString().trim()
        row.language_from = languageCode("from", "en")
        row.language_to = languageCode("to", "es")
        // The time uses the default locale's 12-hour form, for example "3:07 PM".
        row.time = SimpleDateFormat("h:mm a").format(Date())
        row.date = getCurrentDateText(this)
        viewModel.insertHistory(row)
    }

    /** Connection checked: a picked photo is processed, otherwise a photo is taken. */
    fun isGoodInternetConnection(isGood: Boolean) {
        // On a failed check pickedImage is left untouched, so the next good check processes that
        // photo instead of taking a new one.
        if (!isGood) {
            Toast.makeText(this, R.string.internet_req, Toast.LENGTH_SHORT).show()
            return
        }
        val uri = pickedImage
        // Cleared before use so the same uri is processed only once.
        pickedImage = null
        if (uri != null) processImage(uri) else onCaptureImageClicked()
    }

    /**
     * One camera use: the camera interstitial first when one is loaded (InterstitialAdCallback
     * counts the use), otherwise the use is counted here.
     */
    private fun useCamera() {
        val ad = viewModel.adState.interstitialAd
        // Premium users skip the interstitial. When it is shown, the use is counted by
        // InterstitialAdCallback instead of here.
        if (ad != null && !repository.prefs.getBoolean("is_premium")) {
            ad.fullScreenContentCallback = InterstitialAdCallback(this)
            ad.show(this)
            return
        }
        // Counted and saved before the capture, so the quota gate in withQuota sees the new count
        // on the next click.
        repository.cameraCount++
        repository.prefs.putInt("camera_count", repository.cameraCount)
        launchWhenReady(ConnectionCheck1(this))
    }

    /** Within the quota [next] runs at once; past it, a rewarded ad earns one more use. */
    private fun withQuota(next: () -> Unit) {
        // The remote config is fetched on every click.
        val config = AdConfigManager.CAMERA_REWARDED.adConfig.fetchAdConfigFromRemoteNew("CAMERA_REWARDED")
        // Four conditions let the action run at once: premium, no config, ads turned off, or the
        // count still under the limit. For example, with a limit of 3, a count of 2 runs next, and
        // a count of 3 opens the rewarded sheet.
        if (repository.prefs.getBoolean("is_premium") || config == null || !config.isAdShow || cameraLimit() > repository.cameraCount) {
            next()
        } else if (isNetworkAvailable(this)) {
            // The sheet reads its settings from static fields, so they are set before it is shown.
            // The loading time is 8000 ms when the remote value is missing, and the countdown
            // starts at the full time.
            RewardedAdBottomSheet.sheetType = 3
            RewardedAdBottomSheet.loadingTimeMs = config.beforeAdLoadingTimeInMs ?: 8000L
            RewardedAdBottomSheet.remainingTimeMs = RewardedAdBottomSheet.loadingTimeMs
            // The callback captures next, so an earned reward runs the same capture or pick that
            // was gated.
            RewardedAdBottomSheet.callback = { CamraTranslationRewardCallback(this, next, 1).invoke(it) }
            rewardedSheet = RewardedAdBottomSheet().also { it.show(supportFragmentManager, "BottomSheetRewardedAD") }
        } else {
            // Offline and over quota, nothing runs apart from the toast.
            Toast.makeText(this, R.string.internet_req, Toast.LENGTH_SHORT).show()
        }
    }

    /** Free uses plus the uses earned by rewards. */
    private fun cameraLimit(): Int {
        val quota = RemoteConfigHolder.remoteConfig.quotaLimitReached
        // For example, a free limit of 3, a reward quota of 2 and one reward earned give a limit
        // of 3 + 2×1 = 5.
        return quota.free_quota_camera_limit + quota.rv_reward_action_quota * repository.prefs.getInt("IsCameraCountLimitShow")
    }

    private fun rewardEarned(next: () -> Unit) {
        // Each reward raises the stored reward count by one, which lifts cameraLimit by
        // rv_reward_action_quota. The sheet is closed before next runs.
        repository.prefs.putInt("IsCameraCountLimitShow", repository.prefs.getInt("IsCameraCountLimitShow") + 1)
        rewardedSheet?.dialog?.dismiss()
        next()
    }

    /** The rewarded video, or the rewarded interstitial when the remote ad type is not 5. */
    private fun loadRewarded(next: () -> Unit) {
        // A missing config also counts as not 5, so the rewarded interstitial is loaded.
        val video = AdConfigManager.CAMERA_REWARDED.adConfig.fetchAdConfigFromRemoteNew("CAMERA_REWARDED")?.adType == 5
        if (video) {
            // On a load failure, onRewardedVideoResult closes the sheet and runs next without a
            // reward.
            AdManager.loadRewardedAd(this, AdConfigManager.CAMERA_REWARDED, {},
                { CamraTranslationStringCallback(this, true, next, 0).invoke(it?.message ?: "") }, {})
        } else {
            AdManager.loadRewardedInterstitialAd(this, AdConfigManager.CAMERA_REWARDED_INTERSTITIAL, {},
                { CamraTranslationStringCallback(this, true, next, 1).invoke(it?.message ?: "") }, {})
        }
    }

    override fun onDestroy() {
        // Speech is stopped, and cancel() ends the MainScope so that pending translation loops
        // stop before the views go.
        texttospeach?.shutTTS()
        cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Marks the camera permission request in onRequestPermissionsResult.
         */
        private const val REQUEST_CAMERA = 301

        // CamraTranslationClickAdapter.
        @JvmStatic fun onBackClick(a: CamraTranslationActivity, v: View) = a.onBackPressedDispatcher.onBackPressed()

        @JvmStatic fun onSwapLanguageClick(a: CamraTranslationActivity, v: View) {
            // The stored languages are swapped first so that setLanguage shows the new pair.
            swapStoredLanguages(a)
            a.setLanguage(a.binding.tvSourceLang, a.binding.tvTargetLang)
        }

        /**
         * GetLangType 1 marks the source side, and the pick comes back to onActivityResult as
         * REQUEST_SOURCE.
         */
        @JvmStatic fun onSourceLanguageClick(a: CamraTranslationActivity, v: View) = a.startActivityForResult(
            Intent(a, LanguageSelectionActivity::class.java).putExtra("GetLangType", 1)
                .putExtra("selecteeLangCode", a.languageCode("from", "en")), REQUEST_SOURCE
        )

        @JvmStatic fun onTargetLanguageClick(a: CamraTranslationActivity, v: View) = a.startActivityForResult(
            Intent(a, LanguageSelectionActivity::class.java).putExtra("GetLangType", 2)
                .putExtra("selecteeLangCode", a.languageCode("to", "es")), REQUEST_TARGET
        )

        @JvmStatic fun onCopyClick(a: CamraTranslationActivity, v: View) = copyToClipboard(a, a.translatedText.toString().trim())
        @JvmStatic fun onShareClick(a: CamraTranslationActivity, v: View) = shareText(a, a.translatedText.toString().trim())
        @JvmStatic fun onSpeakClick(a: CamraTranslationActivity, v: View) =
            a.texttospeach?.setLangAndSpeakOut(a.languageCode("to", "es"), a.translatedText.toString())

        /** Back to the camera. */
        @JvmStatic fun onRetakeClick(a: CamraTranslationActivity, v: View) {
            // Hides the result and its buttons and shows the camera layout again. The preview
            // stays bound throughout.
            a.binding.resultContainer.visibility = View.GONE
            a.binding.resultImage.visibility = View.GONE
            a.binding.btnCopy.gone()
            a.binding.btnShare.gone()
            a.binding.btnSpeak.gone()
            a.binding.rootViewConstrent.visibiltyVisible()
        }

        // CamraTranslationDialogClickAdapter: the permission dialog.
        @JvmStatic fun onDialogConfirmClick(a: CamraTranslationActivity, dialog: Dialog, v: View) {
            dialog.dismiss()
            // The system prompt answers in onRequestPermissionsResult under REQUEST_CAMERA.
            a.requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }

        @JvmStatic fun onDialogCancelClick(a: CamraTranslationActivity, dialog: Dialog, v: View) = dialog.dismiss()

        // The app's settings page, where the camera can still be allowed.
        @JvmStatic fun onSettingsDialogClick(a: CamraTranslationActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // The package uri opens this app's own details page in Settings.
            a.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", a.packageName, null)))
        }

        // CamraTranslationFunction1Adapter.
        @JvmStatic fun onTextRecognized(a: CamraTranslationActivity, text: FirebaseVisionText): Any =
            a.launch { a.showRecognizedText(text) }

        /**
         * Permission is checked before the quota, so no ad or count step happens while the camera
         * cannot be used.
         */
        @JvmStatic fun onCaptureClick(a: CamraTranslationActivity, v: View): Any {
            if (!a.hasCameraPermission()) return a.showPermissionDialog()
            return a.withQuota { a.useCamera() }
        }

        /**
         * The torch follows the switch's checked state, and the handler returns Unit while no
         * camera is bound.
         */
        @JvmStatic fun onFlashClick(a: CamraTranslationActivity, v: View): Any =
            a.camera?.cameraControl?.enableTorch((v as CompoundButton).isChecked) ?: Unit

        /**
         * Gallery picks go through the same quota gate as camera shots.
         */
        @JvmStatic fun onGalleryClick(a: CamraTranslationActivity, v: View): Any = a.withQuota { a.pickImage.launch("image/*") }

        /** A gallery photo: processed once the connection is checked. */
        @JvmStatic fun onImagePicked(a: CamraTranslationActivity, uri: Uri): Any {
            // The uri waits in pickedImage until the connection check answers.
            a.pickedImage = uri
            return a.launchWhenReady(ConnectionCheck3(a))
        }

        @JvmStatic fun onRemoveAdsAction(a: CamraTranslationActivity, action: RemoveAdsAction): Any {
            val product = a.repository.removeAdsProductDetails
            // Only a lifetime purchase with loaded product details starts billing; every other
            // action returns Unit.
            return if (action == RemoveAdsAction.PURCHASE_LIFETIME && product != null) a.billingViewModel.launchProduct(product, a) else Unit
        }

        // The flash switch shows whether the torch is on.
        @JvmStatic fun onFlashToggled(a: CamraTranslationActivity, button: CompoundButton, isChecked: Boolean) {
            // The switch is drawn at full alpha when on and at 0.6 when off.
            button.alpha = if (isChecked) 1f else 0.6f
        }

        // The text recognizer's answers.
        @JvmStatic fun onRecognitionSuccess(adapter: CamraTranslationFunction1Adapter, text: Any?) {
            adapter.invoke(text)
        }

        /**
         * Ends the run, and falls back to the generic error text when the exception has no
         * message.
         */
        @JvmStatic fun onRecognitionFailed(a: CamraTranslationActivity, e: Exception) {
            a.progressDialog?.hideProgressBar()
            a.progressDialog = null
            Toast.makeText(a, e.message ?: a.getString(R.string.error), Toast.LENGTH_SHORT).show()
        }

        // CamraTranslationSupplier.
        @JvmStatic fun onBackPressedHandled(a: CamraTranslationActivity): Any {
            // When a result is showing, back returns to the camera; otherwise the activity
            // finishes.
            if (a.binding.resultContainer.visibility == View.VISIBLE) return onRetakeClick(a, a.binding.resultContainer)
            return a.finish()
        }

        @JvmStatic fun onRewardedAdClosed(a: CamraTranslationActivity): Any = a.rewardedSheet?.dialog?.dismiss() ?: Unit

        // CamraTranslationRewardCallback.
        @JvmStatic fun onRewardEarned(a: CamraTranslationActivity, next: () -> Unit, item: RewardItem): Any = a.rewardEarned(next)

        /** What the rewarded sheet reports: premium, (re)load, show the loaded ad, or closed. */
        @JvmStatic fun onRewardedAdScenarioHandled(a: CamraTranslationActivity, next: () -> Unit, result: AdLoadResult): Any {
            when (result) {
                // APPEAR closes the rewarded sheet and offers the remove-ads sheet instead.
                AdLoadResult.APPEAR -> {
                    a.rewardedSheet?.dialog?.dismiss()
                    RemoveAdsBottomSheet.newInstance(a, { CamraTranslationFunction1Adapter(a, 5).invoke(it) }, a.repository.removeAdsProductDetails)
                        .show(a.supportFragmentManager, "BottomSheetRemoveAD")
                }
                // Both retry cases load the ad again using the remote ad type.
                AdLoadResult.TRY_AGAIN, AdLoadResult.NO_INTERNET -> a.loadRewarded(next)
                AdLoadResult.REWARDED_AD_LOADED -> {
                    a.rewardedSheet?.dialog?.dismiss()
                    // The rewarded video is shown when one is loaded. Otherwise the rewarded
                    // interstitial is shown with a fallback, and its earned case is DeferredAction
                    // kind 1.
                    if (AdManager.isAdAvailable(AdConfigManager.CAMERA_REWARDED)) {
                        AdManager.showRewardedAd(a, AdConfigManager.CAMERA_REWARDED, {}, {},
                            { CamraTranslationRewardCallback(a, next, 0).invoke(RewardItem.DEFAULT_REWARD) }, {})
                    } else {
                        AdManager.showAdWithFallback(a, AdConfigManager.CAMERA_REWARDED_INTERSTITIAL, {},
                            DeferredAction(1, a, next), {}, { CamraTranslationSupplier(a, 1).invoke() })
                    }
                }
                else -> a.rewardedSheet?.dialog?.dismiss()
            }
            return Unit
        }

        // CamraTranslationStringCallback: a rewarded ad failed to load; after failing the use goes ahead.
        @JvmStatic fun onRewardedVideoResult(a: CamraTranslationActivity, isLoad: Boolean, next: () -> Unit, message: String): Any {
            // The use goes ahead without a reward. IsCameraCountLimitShow is not raised, so the
            // next use meets the gate again.
            a.rewardedSheet?.dialog?.dismiss()
            return next()
        }

        @JvmStatic fun onRewardedInterstitialResult(a: CamraTranslationActivity, isLoad: Boolean, next: () -> Unit, message: String): Any =
            onRewardedVideoResult(a, isLoad, next, message)

        // DeferredAction kind 1: the rewarded interstitial was watched.
        @JvmStatic fun onRewardedInterstitialEarned(a: CamraTranslationActivity, next: () -> Unit) {
            // The watched ad is removed from AdManager before the reward is counted.
            AdManager.removeAd(AdConfigManager.CAMERA_REWARDED_INTERSTITIAL)
            a.rewardEarned(next)
        }

        /**
         * These are kept apart from REQUEST_CAMERA (301) so that each result goes to its own
         * branch.
         */
        private const val REQUEST_SOURCE = 302
        private const val REQUEST_TARGET = 303
    }

    @Deprecated("The language picker answers through results")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a missing intent leaves the languages as they were.
        if ((requestCode == REQUEST_SOURCE || requestCode == REQUEST_TARGET) && resultCode == RESULT_OK && data != null) {
            // The boolean is true for the source side and false for the target side.
            storePickedLanguage(this, requestCode == REQUEST_SOURCE, data)
            setLanguage(binding.tvSourceLang, binding.tvTargetLang)
        }
    }
}
