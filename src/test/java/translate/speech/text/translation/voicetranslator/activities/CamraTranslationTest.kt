/*
 * Tests CamraTranslationActivity with a camera whose picture is a PNG of printed words. Setup
 * grants the camera permission, goes online, and stores en and es in TinyDB as the from and to
 * languages. photograph builds the activity, lets the test change it, presses capture, and polls
 * until the copy button appears. Results are read from the activity's translatedText and rawText
 * and from the repository's camera counter. One test passes a gallery Uri through the intent
 * instead of using the camera.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.Manifest
import android.app.Application
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import config.RemoteConfigHolder
import standin.LocalServers
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.goOnline
import translate.speech.text.translation.voicetranslator.appUntils.awaitMain
import kotlinx.coroutines.runBlocking
import translate.speech.text.translation.voicetranslator.appUntils.printedWords
import translate.speech.text.translation.voicetranslator.appUntils.readWithTesseract

/**
 * The camera: the photo's lines are read, translated and drawn over the photo; the translation can
 * then be copied. The camera stand-in takes its photo from the file the setting camera.frame names.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CamraTranslationTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun phoneWithCameraAndNetwork() {
        readWithTesseract()
        LocalServers.start()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        goOnline(app)
        // The activity reads its language pair from these TinyDB keys, so en to es gives the
        // Spanish results asserted below.
        TinyDB.getInstance(app).putString("from", "en")
        TinyDB.getInstance(app).putString("to", "es")
    }

    private fun awaitResult(activity: CamraTranslationActivity) {
        // Up to 300 rounds of 50 ms of looper time plus a 50 ms sleep, about 30 seconds in all.
        // The loop ends without failing, and the assertions then report a missing result.
        for (i in 0 until 300) {
            if (activity.binding.btnCopy.visibility == View.VISIBLE) break
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            // The real sleep gives background threads wall-clock time while the looper is idled.
            Thread.sleep(50)
        }
    }

    /** Opens the camera, runs [before] on it, takes a photo of [words] and waits for its translation. */
    private fun photograph(words: String, before: (CamraTranslationActivity) -> Unit = {}): CamraTranslationActivity {
        System.setProperty("camera.frame", printedWords(words).path)
        val activity = Robolectric.buildActivity(CamraTranslationActivity::class.java).setup().get()
        // Runs after setup but before capture, so a test can change state the capture reads, such
        // as the camera counter.
        before(activity)
        activity.binding.btnCapture.performClick()
        awaitResult(activity)
        return activity
    }

    @Test
    fun aPhotographedLineIsTranslatedOverThePhoto() {
        val activity = photograph("hello friend")

        assertEquals(View.VISIBLE, activity.binding.resultImage.visibility)
        assertEquals("hola amigo", activity.translatedText.toString().trim().lowercase())
        assertTrue(activity.rawText.toString().lowercase().contains("hello"))
        // A single photo counts as exactly one camera use.
        assertEquals(1, activity.repository.cameraCount)
    }

    @Test
    fun aPhotosLinesAreTranslatedAndKeptInTheirOrder() {
        val activity = photograph("hello friend\ngood friend")
        // Each printed line is translated separately and kept in order. Blank lines are dropped
        // before comparing.
        assertEquals(listOf("hola amigo", "buenos amigo"), activity.translatedText.lines().filter { it.isNotBlank() }.map { it.trim().lowercase() })
        var saved: String? = null
        // History is written after the result shows, so the newest history row is polled. Its
        // translation_text must keep both lines in order.
        awaitMain { saved = runBlocking { activity.repository.getAllHistory() }.firstOrNull()?.translation_text; saved != null }
        assertEquals(listOf("hola amigo", "buenos amigo"), saved!!.lines().map { it.trim().lowercase() })
    }

    @Test
    fun pastTheFreeUsesOneRewardedAdReadsThePhotoOnceAndGrantsTheQuotasUses() {
        // free is the remote-config limit of free camera uses. Starting the counter at that limit
        // makes this capture the first one past it.
        val free = RemoteConfigHolder.remoteConfig.quotaLimitReached.free_quota_camera_limit
        val activity = photograph("hello friend") { it.repository.cameraCount = free }
        assertEquals("hola amigo", activity.translatedText.toString().trim().lowercase())
        // The count rises from free to exactly free + 1, so the photo was read once after the ad,
        // not once more.
        assertEquals(free + 1, activity.repository.cameraCount)
        assertEquals(1, TinyDB.getInstance(app).getInt("IsCameraCountLimitShow"))
    }

    @Test
    fun aGalleryPhotoFromThePickerIsTranslatedWithoutUsingTheCamera() {
        val photo = android.net.Uri.fromFile(printedWords("good friend"))
        val intent = android.content.Intent(app, CamraTranslationActivity::class.java).setData(photo)
        // A file Uri as the intent data makes the activity translate that picture as it starts,
        // with no capture click.
        val activity = Robolectric.buildActivity(CamraTranslationActivity::class.java, intent).setup().get()
        awaitResult(activity)
        assertEquals("buenos amigo", activity.translatedText.toString().trim().lowercase())
        // A gallery photo leaves the camera counter at 0.
        assertEquals(0, activity.repository.cameraCount)
    }
}
