/*
 * Routes clicks on the live camera screen to actions chosen by the integer code given at
 * construction. Codes 0 and 3 open language selection for the source or the target language. Code
 * 1 opens the last translation for editing, 2 returns from the result panel to the camera, 4
 * finishes the activity with a result, and 5 asks the fragment to translate. Any other code passes
 * both texts to gotoMain. Code 2 casts the host to CamraImageCaptureActivity without a try, so it
 * throws under any other host.
 */
package app.camera

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast

import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.CamraImageCaptureActivity
import translate.speech.text.translation.voicetranslator.activities.LanguageSelectionActivity
import translate.speech.text.translation.voicetranslator.activities.TextEditActivity
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB

class OcrActionClickListener(
    private val fragment: LiveCameraFragment,
    private val action: Int
): View.OnClickListener {




    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The activity starts the request, so the result with code fromLAngSeletionLive
                // arrives in the activity's onActivityResult; the code stored under OCRfromCamera
                // is sent as selecteeLangCode.
                val selectLanguageIntent = Intent(fragment.activity, LanguageSelectionActivity::class.java)
                selectLanguageIntent.putExtra("GetLangType", 3)
                selectLanguageIntent.putExtra("langselectionIntext", "OCRFrom")
                selectLanguageIntent.putExtra("selecteeLangCode", TinyDB.getInstance(fragment.activity).getString("OCRfromCamera"))
                fragment.requireActivity().startActivityForResult(selectLanguageIntent, CamraImageCaptureActivity.fromLAngSeletionLive)
            }

            1 -> {
            // If there is no translation yet, only a toast appears; the try covers getString,
            // which throws once the fragment is detached.
            if(fragment.lastTranslatedText.isEmpty()){
                try {
                    Toast.makeText(
                        fragment.activity,  fragment.getString(R.string.t_empty_string), Toast.LENGTH_SHORT
                    ).show()
                } catch (ignored: Exception) {
                }
            }else{
                val text_edit = Intent(fragment.activity, TextEditActivity::class.java)
                text_edit.putExtra("TextEditActivityText",  fragment.lastTranslatedText)
                fragment.activity?.startActivityForResult(text_edit, CamraImageCaptureActivity.editTextFromLiveActivity)
            }
            }
            2 -> {
            // Hides the result panel, restarts the camera and turns paging back on, reversing what
            // OcrResultObserver does when it shows a result.
            fragment.binding!!.resultLayout.visibility = View.GONE
                fragment.restartCameraSource()
                (fragment.activity as CamraImageCaptureActivity).enableViewPager()
            }
            3 -> {
            val selectLanguageIntent = Intent(fragment.requireActivity(), LanguageSelectionActivity::class.java)
            selectLanguageIntent.putExtra("GetLangType", 3)
            selectLanguageIntent.putExtra("langselectionIntext", "OCRTo")
            // Works like code 0 but for the target language, which is read from the TinyDB key
            // "to" and returned with toLangSelectionLive.
            selectLanguageIntent.putExtra("selecteeLangCode", TinyDB.getInstance(fragment.activity).getString("to"))
                fragment.activity?.startActivityForResult(selectLanguageIntent, CamraImageCaptureActivity.toLangSelectionLive)
            }
            4 -> {
                // setResult is called before finish, so the caller receives RESULT_OK with the
                // empty_text extra.
                val result = Intent()
                result.putExtra("empty_text", "123")
                fragment.requireActivity().setResult(Activity.RESULT_OK, result)
                val activity = fragment.requireActivity()
                activity.finish()
            }
            5 ->{
                try {
                    // Any failure during translation is swallowed, so the click then has no
                    // visible effect.
                    fragment.translateRecognizedText()
                } catch (e: Exception) {
                }
            }

            else -> {

                try {
                    // Both lastTranslatedText and pendingText must be non-empty; if either is
                    // empty, only the toast appears.
                    if(fragment.lastTranslatedText.isEmpty() || fragment.pendingText.isEmpty()){
                        Toast.makeText(
                            fragment.activity,  fragment.getString(R.string.t_empty_string), Toast.LENGTH_SHORT
                        ).show()
                    } else{
                        (fragment.activity as CamraImageCaptureActivity).gotoMain(fragment.lastTranslatedText, fragment.pendingText, TinyDB.getInstance(fragment.activity).getString("OCRfromCamera"), true)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }


}
