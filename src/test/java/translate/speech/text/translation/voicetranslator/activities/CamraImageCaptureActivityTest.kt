/*
 * Tests the tabbed camera screen through its two fragments. Setup prepares text reading,
 * LocalServers and the network state. Each test then builds CamraImageCaptureActivity, finds the
 * CameraCaptureFragment or LiveCameraFragment in its fragment manager, and clicks through their
 * bindings. The picture is a PNG of printed words, and its path goes into the camera.frame
 * property before the activity is built. Background reading and translation are waited for with
 * awaitMain, which polls a view condition. Results are checked in the page's views and in the
 * result intent the activity finishes with.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.app.Activity
import android.app.Application
import android.provider.MediaStore
import android.view.View
import app.binding.CameraCaptureBinding
import app.camera.CameraCaptureFragment
import app.camera.LiveCameraFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import standin.LocalServers
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.OnePhotoStore
import translate.speech.text.translation.voicetranslator.appUntils.awaitMain
import translate.speech.text.translation.voicetranslator.appUntils.goOnline
import translate.speech.text.translation.voicetranslator.appUntils.printedWords
import translate.speech.text.translation.voicetranslator.appUntils.readWithTesseract

/**
 * The tabbed camera. Photo page: a photo is taken, cropped, read and translated, and the
 * translation goes back to the home. Live page: the text the preview shows is boxed and translated.
 * The camera stand-ins' picture is the file camera.frame names.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CamraImageCaptureActivityTest {

    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun phoneWithCameraAndNetwork() {
        // All three run before each test builds its activity, so the screen starts with reading,
        // services and network ready.
        readWithTesseract()
        LocalServers.start()
        goOnline(app)
    }

    private fun photoPage(activity: CamraImageCaptureActivity): CameraCaptureFragment {
        // Idling first lets the pager attach its pages. single() fails if there is no photo page
        // or more than one.
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.fragments.filterIsInstance<CameraCaptureFragment>().single()
    }

    /** The tabbed camera with a photo of "hello friend" taken: the photo page shows it to crop. */
    private fun photoTaken(): Pair<CamraImageCaptureActivity, CameraCaptureBinding> {
        // Set before the activity is built, since the picture the camera takes comes from this
        // path.
        System.setProperty("camera.frame", printedWords("hello friend").path)
        val activity = Robolectric.buildActivity(CamraImageCaptureActivity::class.java).setup().get()
        val page = photoPage(activity).binding!!
        // Pressing capture takes the photo. Idling afterwards lets the page switch to its crop
        // state.
        page.ivCaptureImage.performClick()
        ShadowLooper.idleMainLooper()
        return activity to page
    }

    @Test
    fun aPhotoIsReadTranslatedAndHandedToTheHome() {
        val (activity, page) = photoTaken()
        // After a capture the crop view takes the place of the camera view, and the activity's
        // sentence text is hidden.
        assertEquals(View.VISIBLE, page.cropView.visibility)
        assertEquals(View.GONE, page.cameraView.visibility)
        assertEquals(View.GONE, activity.binding.tvSentance.visibility)

        page.btnTranslate.performClick()
        // Reading and translating finish off the main thread, so the result layout is polled until
        // it becomes visible.
        awaitMain { page.resultLayout.visibility == View.VISIBLE }
        assertEquals("hola amigo", page.resultText.text.toString().trim().lowercase())
        // While a result is shown, the pager no longer accepts swipes.
        assertFalse(activity.binding.viewPager.isUserInputEnabled)

        page.ivMoveToHome.performClick()
        // Going home finishes the activity with RESULT_OK and the title, translation_text and
        // language_from extras. The title is only checked to contain "hello", since reading may
        // change case or spacing.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertTrue(result.getStringExtra("title")!!.lowercase().contains("hello"))
        assertEquals("hola amigo", result.getStringExtra("translation_text")!!.trim().lowercase())
        assertEquals("en", result.getStringExtra("language_from"))
    }

    @Test
    fun aGalleryPhotoGoesToTheCropView() {
        OnePhotoStore.photo = printedWords("good friend")
        // The photo is offered in two ways: as a MediaStore row through OnePhotoStore, and as the
        // input stream registered below for the image content Uri with 7 appended as its id.
        Robolectric.setupContentProvider(OnePhotoStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app.contentResolver).registerInputStreamSupplier(
            android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)
        ) { OnePhotoStore.photo.inputStream() }
        val activity = Robolectric.buildActivity(CamraImageCaptureActivity::class.java).setup().get()
        val page = photoPage(activity).binding!!

        page.icGallery.performClick()
        ShadowLooper.idleMainLooper()
        // The gallery is a fragment tagged "gallery". Its grid fills asynchronously, so the item
        // count is polled before the grid is laid out by hand.
        val gallery = activity.supportFragmentManager.findFragmentByTag("gallery")!!
        val grid = gallery.requireView().findViewById<RecyclerView>(R.id.rv_gallery_adapter)
        awaitMain { grid.adapter!!.itemCount > 0 }
        grid.measure(1080, 1920)
        grid.layout(0, 0, 1080, 1920)
        // Tapping the first image should close the gallery fragment and show the photo in the crop
        // view and crop layout.
        grid.getChildAt(0).findViewById<View>(R.id.gallery_imageview).performClick()
        ShadowLooper.idleMainLooper()

        assertNull(activity.supportFragmentManager.findFragmentByTag("gallery"))
        assertEquals(View.VISIBLE, page.cropView.visibility)
        assertEquals(View.VISIBLE, page.cropLayout.visibility)
    }

    @Test
    fun cancellingWhileThePhotoIsReadDropsItsTranslation() {
        val (activity, page) = photoTaken()
        page.btnTranslate.performClick()
        // Cancel is pressed while the progress view is visible, that is, while reading is still
        // running.
        awaitMain { page.progressView.visibility == View.VISIBLE }
        page.btnTranslateCancel.performClick()
        // A condition that never holds keeps awaitMain running the main looper for its whole wait.
        // A late translation would have had the chance to appear before the checks below.
        awaitMain { false }
        assertEquals(View.GONE, page.resultLayout.visibility)
        assertEquals(View.GONE, page.progressView.visibility)
        // An empty langFrom shows that the cancelled run recorded no detected language either.
        assertEquals("", photoPage(activity).langFrom)
    }

    @Test
    fun theLivePageTranslatesTheTextItSees() {
        // The extra arguments to printedWords shape the picture for the live preview instead of a
        // still photo.
        System.setProperty("camera.frame", printedWords("hello friend", 640, 480, 64).path)
        val activity = Robolectric.buildActivity(CamraImageCaptureActivity::class.java).setup().get()
        // tvWorld switches to the live page, and idling attaches its fragment.
        activity.binding.tvWorld.performClick()
        ShadowLooper.idleMainLooper()
        val live = activity.supportFragmentManager.fragments.filterIsInstance<LiveCameraFragment>().single()

        // The overlay gets graphics once text in the preview has been found and boxed. Only then
        // does capture have something to translate.
        awaitMain { live.graphicOverlay!!.getGraphic().isNotEmpty() }
        live.binding!!.ivCaptureImageLive.performClick()
        awaitMain { live.binding!!.resultLayout.visibility == View.VISIBLE }
        assertEquals("hola amigo", live.binding!!.tvTranslation.text.toString().trim().lowercase())
        // lastTranslatedText holds the recognised source text. It is checked loosely because
        // reading may add stray characters.
        assertTrue(live.lastTranslatedText.lowercase().contains("hello"))
    }
}
