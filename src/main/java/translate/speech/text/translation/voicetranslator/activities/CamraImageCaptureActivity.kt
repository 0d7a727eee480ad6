/*
 * Hosts the two pages and acts as the hub they call: they lock or unlock swiping, hide the tabs,
 * open the gallery, ask for an interstitial before OCR and send the result home. Language and edit
 * screens come back through onActivityResult, where the request code picks which TinyDB keys
 * change and which page updates. The photo page keeps its source language under OCRfrom and the
 * live page under OCRfromCamera, while both translate into the stored "to".
 */
package translate.speech.text.translation.voicetranslator.activities

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import adapters.CaptureFragmentAdapter
import app.binding.CameraCaptureBinding2
import app.camera.CameraCaptureFragment
import app.camera.GalleryFragment
import app.camera.LiveCameraFragment
import app.camera.showPhoto
import app.viewmodel.TranslationViewModel2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.storePickedLanguage

/**
 * The tabbed camera: a photo page (CameraCaptureFragment) and a live page (LiveCameraFragment) in
 * a ViewPager2, switched by two tabs, with the gallery over them. The pages' language pickers and
 * text editor answer here, under the request codes below.
 */
class CamraImageCaptureActivity : AppCompatActivity() {
    /**
     * Set in onCreate before the pages can call back into it.
     */
    lateinit var binding: CameraCaptureBinding2
    private val viewModel: TranslationViewModel2 by viewModel()
    /**
     * Both pages are created with the activity and kept, so results can reach them directly; the
     * adapter is given these same instances.
     */
    private val captureFragment = CameraCaptureFragment()
    private val liveFragment = LiveCameraFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraCaptureBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        // Page 0 is the photo page and page 1 the live page; selectTab and setPath rely on this
        // order.
        binding.viewPager.adapter = CaptureFragmentAdapter(this).apply {
            fragments = arrayListOf(captureFragment, liveFragment)
        }
        binding.tvSentance.setOnClickListener(CamraImageCaptureClickListener(this, 0))
        binding.tvWorld.setOnClickListener(CamraImageCaptureClickListener(this, 1))
    }

    fun enableViewPager() {
        binding.viewPager.isUserInputEnabled = true
    }

    /**
     * Only stops swiping; selectTab can still change the page.
     */
    fun disableViewpager() {
        binding.viewPager.isUserInputEnabled = false
    }

    fun bottomButtonVisabiltyOn() {
        binding.tvSentance.visibility = View.VISIBLE
        binding.tvWorld.visibility = View.VISIBLE
    }

    /**
     * GONE also frees the space the tabs took.
     */
    fun bottomButtonVisabiltyGone() {
        binding.tvSentance.visibility = View.GONE
        binding.tvWorld.visibility = View.GONE
    }

    fun showGalleryF() {
        // The "gallery" tag is what setPath uses to find and dismiss it.
        GalleryFragment().show(supportFragmentManager, "gallery")
    }

    /** The photo picked in the gallery goes to the photo page to crop, and the gallery closes. */
    fun setPath(path: String) {
        // The bitmap is null when no stream opens or the data does not decode as an image;
        // showPhoto receives it either way.
        val bitmap = contentResolver.openInputStream(Uri.parse(path))?.use { BitmapFactory.decodeStream(it) }
        (supportFragmentManager.findFragmentByTag("gallery") as? GalleryFragment)?.dismiss()
        // Switching to the photo page first shows the picked photo on the visible page.
        selectTab(0)
        showPhoto(captureFragment, bitmap)
    }

    /** The interstitial, when one is loaded and the user is not premium, then the action. */
    fun showInterstitial(check: FragmentCheck) {
        val ad = viewModel.adState.interstitialAd
        // With no loaded ad, or for a premium user, the action runs at once.
        if (ad == null || viewModel.repository.prefs.getBoolean("is_premium")) return afterInterstitial(check)
        // The callback is set before show, so both dismissal and a failed show lead to the action.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = afterInterstitial(check)
            override fun onAdFailedToShowFullScreenContent(error: AdError) = afterInterstitial(check)
        }
        ad.show(this)
    }

    private fun afterInterstitial(check: FragmentCheck) {
        // Only Translate starts OCR; any other check ends here with nothing done.
        if (check == FragmentCheck.Translate) captureFragment.startOcr()
    }

    /** Hands the text and its translation to the home, as history does, and closes. */
    fun gotoMain(text: String, translation: String, languageFrom: String, fromLive: Boolean) {
        // The extras use the history row's field names; the target language comes from TinyDB
        // "to", not from the arguments.
        setResult(
            RESULT_OK, Intent().putExtra("title", text).putExtra("translation_text", translation)
                .putExtra("language_from", languageFrom).putExtra("language_to", TinyDB.getInstance(this).getString("to"))
        )
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data change nothing.
        if (resultCode != RESULT_OK || data == null) return
        val db = TinyDB.getInstance(this)
        when (requestCode) {
            // Photo page's source language: code and name go under the OCRfrom keys; the label is
            // skipped while the page has no view.
            fromLAngSeletion -> {
                db.putString("OCRfrom", data.getStringExtra("code"))
                db.putString("OCRfromlangname", data.getStringExtra("name"))
                captureFragment.binding?.transFrom?.text = data.getStringExtra("name")
            }
            // Both target pickers share this branch because both pages use the one target
            // language, so both labels are refreshed.
            toLangSelection, toLangSelectionLive -> {
                storePickedLanguage(this, false, data)
                captureFragment.binding?.transTo?.text = data.getStringExtra("name")
                liveFragment.updateToLanguageLabel()
            }
            // Live page's source language, stored under its own OCRfromCamera keys.
            fromLAngSeletionLive -> {
                db.putString("OCRfromCamera", data.getStringExtra("code"))
                db.putString("OCRfromlangnameCamera", data.getStringExtra("name"))
                liveFragment.binding?.transFromLive?.text = data.getStringExtra("name")
            }
            // The edited text becomes the live page's last text, the spinner shows, and it is
            // translated from the live source language into "to".
            editTextFromLiveActivity -> {
                liveFragment.lastTranslatedText = data.getStringExtra("textFromEditText") ?: ""
                liveFragment.binding?.icProgressLive?.visibility = View.VISIBLE
                liveFragment.getTranslatorViewModel().translateAsync(liveFragment.lastTranslatedText, db.getString("OCRfromCamera"), db.getString("to"))
            }
            editTextActivity -> {
                // The edited text is translated again in place of the photo's
                captureFragment.langFrom = data.getStringExtra("textFromEditText") ?: ""
                // Both flags are set before translateText, so the page shows loading and waits for
                // this result.
                captureFragment.viewModel.isLoading = true
                captureFragment.viewModel.awaitingResult = true
                captureFragment.viewModel.translateText(captureFragment.langFrom, db.getString("OCRfrom"), db.getString("to"))
            }
        }
    }

    companion object {
        /**
         * Each code routes one branch of onActivityResult, so the six values must stay distinct.
         */
        const val fromLAngSeletion = 1
        const val toLangSelection = 2
        const val editTextActivity = 3
        const val fromLAngSeletionLive = 4
        const val toLangSelectionLive = 5
        const val editTextFromLiveActivity = 6

        @JvmStatic
        fun selectCameraTab(a: CamraImageCaptureActivity, v: View?) = a.selectTab(0)

        @JvmStatic
        fun selectLiveTab(a: CamraImageCaptureActivity, v: View?) = a.selectTab(1)
    }

    /**
     * The current tab is drawn in colorPrimary and the other in grey; page 1, for example, makes
     * tvWorld primary and tvSentance grey.
     */
    private fun selectTab(page: Int) {
        binding.viewPager.currentItem = page
        binding.tvSentance.setBackgroundResource(if (page == 0) R.color.colorPrimary else R.color.grey)
        binding.tvWorld.setBackgroundResource(if (page == 1) R.color.colorPrimary else R.color.grey)
    }
}
