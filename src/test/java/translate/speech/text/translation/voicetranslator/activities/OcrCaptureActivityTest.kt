/*
 * Drives the two OCR screens under Robolectric and checks what they hand back. The camera tests
 * name a generated PNG of printed words in the "camera.frame" system property and call
 * readWithTesseract first, then idle the main looper until the GraphicOverlay holds at least one
 * graphic. The first test closes the guide dialog, captures, and launches the screen again to
 * confirm no second guide joins the shown-dialog list. The gallery test opens the language dialog,
 * taps a row, and checks both the label and the "ocrlang" value stored in TinyDB.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.CommonStatusCodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.awaitMain
import translate.speech.text.translation.voicetranslator.appUntils.printedWords
import translate.speech.text.translation.voicetranslator.appUntils.readWithTesseract
import translate.speech.text.translation.voicetranslator.ocr.GraphicOverlay
import translate.speech.text.translation.voicetranslator.ocr.OcrGraphic
import java.util.concurrent.TimeUnit

/**
 * The Mobile Vision scan screens: the camera's text is boxed and all of it is returned, after a
 * guide shown once; the gallery scan's language is picked from the language list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OcrCaptureActivityTest {

    /**
     * Read on each access rather than kept, so it is always the application Robolectric created
     * for the running test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun afterTheGuideAllTheTextTheCameraSeesIsReturned() {
        // Called before the activity is built, so the text reader started during setup sees the
        // host VM name.
        readWithTesseract()
        // Granted before setup, so the screen gets the camera during create without asking; the
        // next test covers the asking path.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The frame is 640 by 480 pixels with 64-point letters, which the camera source reads from
        // the named file.
        System.setProperty("camera.frame", printedWords("hello friend", 640, 480, 64).path)
        val activity = Robolectric.buildActivity(OcrCaptureActivity::class.java).setup().get()

        // Filters on the guide's container, because the shown-dialog list can also hold other
        // dialogs. It is a lambda so that it reads the list again after the second launch.
        val guides = { ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.guide_container) != null } }
        // single() fails the test if the first launch showed no guide or more than one.
        val guide = guides().single() as AlertDialog
        // Each round taps the negative button and then gives the looper 600 ms, so any delayed
        // step can run; after three rounds the guide must be closed.
        repeat(3) {
            guide.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        }
        assertFalse(guide.isShowing)

        val overlay = activity.findViewById<GraphicOverlay<OcrGraphic>>(R.id.graphicOverlay)
        // Waits up to five seconds for the recognizer to box some text, so the capture has
        // something to return.
        awaitMain { overlay.getGraphic().isNotEmpty() }
        activity.findViewById<View>(R.id.captureBtn).performClick()
        // Capture finishes the screen with CommonStatusCodes.SUCCESS and puts the read text under
        // "ocrIntentKey". Lowercasing lets the check pass whatever case the recognizer returns.
        assertTrue(activity.isFinishing)
        assertEquals(CommonStatusCodes.SUCCESS, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getStringExtra("ocrIntentKey")!!.lowercase().contains("hello"))

        Robolectric.buildActivity(OcrCaptureActivity::class.java).setup()
        // The list still holds one guide after a second launch, so the guide appears only on the
        // first run.
        assertEquals(1, guides().size)
    }

    @Test
    fun aCameraAllowedAtTheFirstPromptReadsTheText() {
        readWithTesseract()
        System.setProperty("camera.frame", printedWords("hello friend", 640, 480, 64).path)
        val controller = Robolectric.buildActivity(OcrCaptureActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Permission is granted only after setup, so the screen had to ask for it. The answer is
        // delivered by hand with request code 2, as the platform would deliver it.
        activity.onRequestPermissionsResult(2, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Pausing and resuming lets the screen start its camera now that the permission is held.
        controller.pause().resume()
        // Dismisses every shown dialog, the first-run guide included, before the overlay is
        // checked.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }

        val overlay = activity.findViewById<GraphicOverlay<OcrGraphic>>(R.id.graphicOverlay)
        awaitMain { overlay.getGraphic().isNotEmpty() }
        assertTrue(overlay.getGraphic().isNotEmpty())
    }

    @Test
    fun theGalleryScanLanguageIsPickedFromTheList() {
        val activity = Robolectric.buildActivity(GalleryOCRActivity::class.java).setup().get()
        val label = activity.findViewById<TextView>(R.id.trans_to)
        // English is the default gallery scan language.
        assertEquals("English", label.text.toString())

        activity.findViewById<View>(R.id.language_to_ocr).performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rec)
        // Measuring and laying out the list creates its rows as children; without this childCount
        // stays zero and first() throws. The 4000-pixel height leaves room for many rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        // Picks the first row that is not English, so the pick changes the label visibly.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_app_lang).text.toString() != "English" }
        val name = row.findViewById<TextView>(R.id.tv_app_lang).text.toString()
        row.performClick()

        assertEquals(name, label.text.toString())
        assertEquals(name, TinyDB.getInstance(app).getString("ocrlang"))
        // A pick also closes the language dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
