/*
 * A transparent full-screen activity shows one of two guide dialogs, chosen by the
 * IS_SCREEN_CAPT_DIAL boolean extra: an accessibility-service guide or a screen-capture prompt.
 * The capture dialog's on button opens the system media projection consent screen.
 * onActivityResult then dismisses that dialog and, on RESULT_OK, restarts GalriRexService with the
 * grant passed through GalriRexService.newIntent. isPermissionShown is shared by the click
 * handler, the dismiss listener and the result handler, so the activity stays open while the
 * system prompt is up. attachBaseContext applies a language code read from TinyDB before the
 * dialogs are built.
 */
package com.example.magictranslator.views

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.magictranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import com.example.magictranslator.service.GalriRexService

import java.util.Locale

class GalriRexActivity : Activity() {

    /**
     * Obtained only when the user taps the capture dialog's on button, so it stays null until
     * then.
     */
    private var mediaProjectionManager: MediaProjectionManager? = null
    /**
     * Sent with the capture intent; onActivityResult never compares it, so every result gets the
     * same handling.
     */
    private val REQUEST_MEDIA_PROJECTION = 1
    /**
     * True from the moment the system prompt is launched until a result arrives, which keeps the
     * capture dialog's dismiss listener from finishing the activity.
     */
    var isPermissionShown = false
    lateinit var dialogAccessService:Dialog

    lateinit var dialogScreenCapture:Dialog

    /**
     * Any way of dismissing this dialog finishes the activity, so the activity lasts only as long
     * as the guide is on screen.
     */
    private fun enableAccessServDial() {
        try {
            dialogAccessService = Dialog(this)
            dialogAccessService.setContentView(R.layout.dialog_enable_access_service_guide)

            dialogAccessService.setOnDismissListener {
                finish()
            }

            // Copies the window's current attributes, then overrides size and gravity so the
            // dialog spans the screen width, vertically centred, with a transparent window
            // background behind the layout.
            dialogAccessService.window!!.run {
                val copy = WindowManager.LayoutParams().apply {
                    copyFrom(attributes)
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.CENTER

                }
                attributes = copy
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            // The safe call means that if the layout has no such id, the dialog can still be
            // closed but has no button handler.
            val gotitbtn = dialogAccessService.findViewById<TextView>(R.id.btn_got_it)

            gotitbtn?.setOnClickListener {
                // dismiss already runs the dismiss listener, which calls finish.
                dialogAccessService.dismiss()
                finish()
            }

            dialogAccessService.show()
        } catch (e: Exception) {

        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Runs after super.attachBaseContext so that resources exist when setLocale updates their
        // configuration.
        val code = TinyDB.getInstance(this).getString("app_selected_lang")

        setLocale(code)

    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Needed because only one of the two lateinit dialogs is created per launch, and reading
        // an uninitialised lateinit throws.
        if (::dialogScreenCapture.isInitialized) dialogScreenCapture.dismiss()
        if (resultCode == RESULT_OK) {
            // Stops any running instance before starting it again with the new projection grant.
            stopService(Intent(this, GalriRexService::class.java))
            // Relies on data being non-null whenever the result is OK; newIntent receives both the
            // result code and the grant intent.
            val intent = GalriRexService.newIntent(this, resultCode, data!!)
            // startService can throw IllegalStateException when the app counts as background on
            // Android 8 and later, so the fallback starts it as a foreground service.
            try {
                startService(intent)
            } catch (e: Exception) {
                ContextCompat.startForegroundService(this, intent)
            }
            isPermissionShown = false
            finish()
        } else {
            isPermissionShown = false
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_magic_view)

        // A full-screen transparent window leaves only the dialog visible over whatever is
        // underneath.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawableResource(R.color.trans)

        try {
            // A missing extra defaults to false, which shows the accessibility guide.
            val isScreenCaptureDialog = intent.getBooleanExtra(IS_SCREEN_CAPT_DIAL,false)
            if (isScreenCaptureDialog) {
                screenCaptureDialog()
            } else {
                enableAccessServDial()
            }
        } catch (e: Exception) {
            e.toString()
        }

    }

    /**
     * On starts the system capture consent flow, and cancel closes the dialog and the activity.
     */
    fun screenCaptureDialog() {
        try {
            dialogScreenCapture = Dialog(this)
            dialogScreenCapture.setContentView(R.layout.dialog_screen_capture)

            dialogScreenCapture.setOnDismissListener {
                // Keep the activity alive while the system capture prompt is showing
                if (!isPermissionShown)
                    finish()
            }

            dialogScreenCapture.window!!.run {
                val copy = WindowManager.LayoutParams().apply {
                    copyFrom(attributes)
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.CENTER
                }
                attributes = copy
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            val gotitbtn = dialogScreenCapture.findViewById<TextView>(R.id.btn_on)
            val cancelbtn = dialogScreenCapture.findViewById<TextView>(R.id.btn_cancel)

            gotitbtn?.setOnClickListener {
                mediaProjectionManager =
                    getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

                // The user's answer arrives in onActivityResult, which dismisses this dialog.
                startActivityForResult(
                    mediaProjectionManager!!.createScreenCaptureIntent(),
                    REQUEST_MEDIA_PROJECTION
                )
                // Zero for both animations suppresses the transition as the consent screen opens.
                overridePendingTransition(0, 0)
                // Still true when onActivityResult dismisses the dialog, because the flag is reset
                // only after that dismiss, so the listener skips finish and the result handler
                // finishes instead.
                isPermissionShown = true
            }
            cancelbtn?.setOnClickListener {
                try {
                    dialogScreenCapture.dismiss()
                    finish()
                } catch (e: Exception) {

                }
            }

            dialogScreenCapture.show()
        } catch (e: Exception) {

            e.toString()
        }

    }

    companion object{
        /**
         * Callers set this extra to true to get the capture dialog instead of the accessibility
         * guide.
         */
        val IS_SCREEN_CAPT_DIAL = "IsScreenCaptDial"
    }

    /**
     * The string becomes the language of the new Locale, and both the process default locale and
     * this activity's resource configuration change.
     */
    fun setLocale(countryCode: String) {
        val myLocale: Locale = Locale(countryCode)
        Locale.setDefault(myLocale)
        val config: Configuration = resources.configuration
        config.setLocale(myLocale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

}
