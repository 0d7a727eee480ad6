/*
 * Routes clicks from the camera capture screen's buttons to their actions, with one listener per
 * button whose fixed actionId picks the branch in onClick. Each branch works on state shared
 * through the fragment: its view binding, langFrom (the text read from the crop), langTo (its
 * translation), mode and viewModel.awaitingResult. Gallery, ads, navigation and pager locking are
 * handed to the host CamraImageCaptureActivity. Cancel, Cancel processing and Back undo what the
 * capture, text reading and CameraResultObserver have put on screen.
 */
package app.camera

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.otaliastudios.cameraview.controls.Flash
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.CamraImageCaptureActivity
import translate.speech.text.translation.voicetranslator.activities.FragmentCheck
import translate.speech.text.translation.voicetranslator.activities.LanguageSelectionActivity
import translate.speech.text.translation.voicetranslator.activities.TextEditActivity
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent

/**
 * actionId selects the branch once for the listener's lifetime; values 0 to 10 have their own
 * actions, and any other value, negative or above 10, falls to the Back branch. The binding is
 * dereferenced with !!, so clicks must arrive while the fragment's view exists.
 */
class CameraClickHandler(
    private val fragment: CameraCaptureFragment,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {  // Capture
                // Asks the runtime for a garbage collection before a full-size picture is
                // produced; the progress view is shown right after the capture is requested, so it
                // is visible while the picture is still pending.
                Runtime.getRuntime().gc()
                capturePhotoDelayed(fragment)
                showProgress(fragment)
            }

            1 -> {  // Cancel
                // Undoes a shown result: the pager is re-enabled, the result and crop panes
                // hidden, and the capture controls shown again. Clearing langFrom makes Translate
                // and Edit report empty text until new text is read.
                fragment.activity?.let { (it as CamraImageCaptureActivity).enableViewPager() }
                fragment.binding!!.resultLayout.visibility = View.GONE
                fragment.binding!!.controlsLayout.visibility = View.VISIBLE
                fragment.binding!!.bottomBar.visibility = View.VISIBLE
                fragment.binding!!.cropLayout.visibility = View.GONE
                fragment.langFrom = ""
            }

            2 -> {  // Gallery
                (fragment.activity as CamraImageCaptureActivity).showGalleryF()
            }

            3 -> {  // Rotate
                // Each click turns the crop a further 90 degrees, so four clicks from 0 give 360;
                // this branch only ever adds to the value.
                fragment.binding!!.cropView.rotatedDegrees =
                    fragment.binding!!.cropView.rotatedDegrees + 90
            }

            4 -> {  // Translate
                try {
                    // Logs the click, then lets the activity show an interstitial tagged
                    // FragmentCheck.Translate; an exception from either call is dropped, and the
                    // click then has no effect.
                    logAnalyticsEvent(
                        "CAM_scr_img_translate_BTN_click",
                        "CAM_scr_img_translate_BTN_click"
                    )
                    (fragment.activity as CamraImageCaptureActivity).showInterstitial(
                        FragmentCheck.Translate
                    )
                } catch (Ex: java.lang.Exception) {

                }
            }

            5 -> {  // Translate
                // Both the read text and its translation must be present; if either is an empty
                // string the empty-text toast is shown instead. Otherwise the activity receives
                // both texts plus the stored OCRfrom language code, with false as the last
                // argument.
                if (fragment.langFrom.isEmpty() || fragment.langTo.isEmpty()) {
                    try {
                        Toast.makeText(
                            fragment.activity,
                            fragment.getString(R.string.t_empty_string),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (Ex: java.lang.Exception) {

                    }
                } else {
                    (fragment.activity as CamraImageCaptureActivity).gotoMain(
                        fragment.langFrom,
                        fragment.langTo,
                        TinyDB.getInstance(fragment.activity).getString("OCRfrom"),
                        false
                    )
                }
            }

            6 -> { // Edit
                if (fragment.langFrom.isEmpty()) {
                    try {
                        Toast.makeText(
                            fragment.activity,
                            fragment.getString(R.string.t_empty_string),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (Ex: java.lang.Exception) {

                    }
                } else {
                    // Opens the editor on the read text; because the activity starts it, the
                    // edited text comes back to the activity under its editTextActivity request
                    // code, not to this fragment.
                    Intent(fragment.activity, TextEditActivity::class.java).apply {
                        putExtra("TextEditActivityText", fragment.langFrom)
                        fragment.activity?.startActivityForResult(
                            this,
                            CamraImageCaptureActivity.editTextActivity
                        )
                    }
                }
            }

            7 -> { // Cancel processing
                // Stops waiting for a result: showResult clears awaitingResult, so
                // CameraResultObserver drops a late translation and cropAndShow returns before
                // translating.
                showResult(fragment)
            }

            8 -> { // Flash
                flashSwitch(fragment)
            }

            9 -> { //Language Selection
                // Both language branches open the same picker with GetLangType 2; they differ only
                // in the langselectionIntext tag, the preselected code (OCRfrom or to from TinyDB)
                // and the request code under which the activity receives the choice.
                Intent(fragment.activity, LanguageSelectionActivity::class.java).apply {
                    putExtra("GetLangType", 2)
                    putExtra("langselectionIntext", "OCRFrom")
                    putExtra(
                        "selecteeLangCode",
                        TinyDB.getInstance(fragment.activity).getString("OCRfrom")
                    )
                    fragment.activity?.startActivityForResult(
                        this,
                        CamraImageCaptureActivity.fromLAngSeletion
                    )
                }
            }

            10 -> { //Language Selection
                Intent(fragment.activity, LanguageSelectionActivity::class.java).apply {
                    putExtra("GetLangType", 2)
                    putExtra("langselectionIntext", "OCRTo")
                    putExtra(
                        "selecteeLangCode",
                        TinyDB.getInstance(fragment.activity).getString("to")
                    )
                    fragment.activity?.startActivityForResult(
                        this,
                        CamraImageCaptureActivity.toLangSelection
                    )
                }
            }

            else -> { // Back
                // In camera mode Back leaves the screen with RESULT_OK and an empty_text extra; in
                // any other mode it reopens the camera preview and hides the crop, result,
                // controls and bottom bar.
                if (fragment.mode == CameraState.CamraOpen) { // Close the screen
                    Intent().apply {
                        putExtra("empty_text", "123")
                        fragment.activity?.setResult(Activity.RESULT_OK, this)
                        fragment.activity?.finish()
                    }
                } else { // Return to the camera
                    (fragment.activity as CamraImageCaptureActivity).enableViewPager()
                    // mode is reset before the camera opens, so a second Back press from here
                    // finishes the activity.
                    fragment.mode = CameraState.CamraOpen
                    fragment.binding!!.cameraView.open()
                    fragment.binding!!.cameraView.visibility = View.VISIBLE
                    fragment.binding!!.cropView.visibility = View.GONE
                    fragment.binding!!.cameraControls.visibility = View.VISIBLE

                    if (fragment.binding!!.resultLayout.visibility == View.VISIBLE) {
                        fragment.binding!!.resultLayout.visibility = View.GONE
                    }
                    fragment.binding!!.controlsLayout.visibility = View.GONE
                    fragment.binding!!.bottomBar.visibility = View.GONE
                    fragment.binding!!.cropLayout.visibility = View.GONE
                    (fragment.activity as CamraImageCaptureActivity).bottomButtonVisabiltyOn()
                }

            }

        }
    }

    private fun showProgress(fragment: CameraCaptureFragment) {
        fragment.binding!!.progressView.visibility = View.VISIBLE
    }

    private fun capturePhotoDelayed(fragment: CameraCaptureFragment) {
        // takePicture only starts the capture; the picture arrives later through the camera view's
        // listener callbacks, not as a return value.
        fragment.binding!!.cameraView.takePicture()
    }

    /**
     * Toggles between ON and OFF only: any other flash mode, such as AUTO, takes the else path and
     * becomes ON. The icon is set with it: ic_light_on when flash is turned off, ic_light_off when
     * it is turned on.
     */
    private fun flashSwitch(fragment: CameraCaptureFragment) {
        if (fragment.binding!!.cameraView.flash == Flash.ON) {
            fragment.binding!!.flashButton.setImageResource(R.drawable.ic_light_on)
            fragment.binding!!.cameraView.flash = Flash.OFF
        } else {
            fragment.binding!!.flashButton.setImageResource(R.drawable.ic_light_off)
            fragment.binding!!.cameraView.flash = Flash.ON
        }
    }


    /**
     * Returns to the capture controls with the progress and crop panes hidden, and clears both
     * awaitingResult and langFrom so nothing from the cancelled crop is shown or reused.
     */
    private fun showResult(fragment: CameraCaptureFragment) {
        fragment.binding!!.progressView?.visibility = View.GONE
        fragment.binding!!.controlsLayout.visibility = View.VISIBLE
        fragment.binding!!.bottomBar.visibility = View.VISIBLE
        fragment.binding!!.cropLayout.visibility = View.GONE
        fragment.viewModel.awaitingResult = false
        fragment.langFrom = ""
    }
}
