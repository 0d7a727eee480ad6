package translate.speech.text.translation.voicetranslator.activities

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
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

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun phoneWithCameraAndNetwork() {
        readWithTesseract()
        LocalServers.start()
        goOnline(app)
    }

    private fun photoPage(activity: CamraImageCaptureActivity): CameraCaptureFragment {
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.fragments.filterIsInstance<CameraCaptureFragment>().single()
    }

    @Test
    fun aPhotoIsReadTranslatedAndHandedToTheHome() {
        System.setProperty("camera.frame", printedWords("hello friend").path)
        val activity = Robolectric.buildActivity(CamraImageCaptureActivity::class.java).setup().get()
        val page = photoPage(activity).binding!!

        page.ivCaptureImage.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, page.cropView.visibility)
        assertEquals(View.GONE, page.cameraView.visibility)
        assertEquals(View.GONE, activity.binding.tvSentance.visibility)

        page.btnTranslate.performClick()
        awaitMain { page.resultLayout.visibility == View.VISIBLE }
        assertEquals("hola amigo", page.resultText.text.toString().trim().lowercase())
        assertFalse(activity.binding.viewPager.isUserInputEnabled)

        page.ivMoveToHome.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertTrue(result.getStringExtra("title")!!.lowercase().contains("hello"))
        assertEquals("hola amigo", result.getStringExtra("translation_text")!!.trim().lowercase())
        assertEquals("en", result.getStringExtra("language_from"))
    }

    /** The phone's media store, holding one photo. */
    class OnePhotoStore : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf("7", photo.path)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun aGalleryPhotoGoesToTheCropView() {
        photo = printedWords("good friend")
        Robolectric.setupContentProvider(OnePhotoStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app.contentResolver).registerInputStreamSupplier(
            android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)
        ) { photo.inputStream() }
        val activity = Robolectric.buildActivity(CamraImageCaptureActivity::class.java).setup().get()
        val page = photoPage(activity).binding!!

        page.icGallery.performClick()
        ShadowLooper.idleMainLooper()
        val gallery = activity.supportFragmentManager.findFragmentByTag("gallery")!!
        val grid = gallery.requireView().findViewById<RecyclerView>(R.id.rv_gallery_adapter)
        awaitMain { grid.adapter!!.itemCount > 0 }
        grid.measure(1080, 1920)
        grid.layout(0, 0, 1080, 1920)
        grid.getChildAt(0).findViewById<View>(R.id.gallery_imageview).performClick()
        ShadowLooper.idleMainLooper()

        assertNull(activity.supportFragmentManager.findFragmentByTag("gallery"))
        assertEquals(View.VISIBLE, page.cropView.visibility)
        assertEquals(View.VISIBLE, page.cropLayout.visibility)
    }

    @Test
    fun cancellingWhileThePhotoIsReadDropsItsTranslation() {
        System.setProperty("camera.frame", printedWords("hello friend").path)
        val activity = Robolectric.buildActivity(CamraImageCaptureActivity::class.java).setup().get()
        val page = photoPage(activity).binding!!
        page.ivCaptureImage.performClick()
        ShadowLooper.idleMainLooper()

        page.btnTranslate.performClick()
        awaitMain { page.progressView.visibility == View.VISIBLE }
        page.btnTranslateCancel.performClick()
        awaitMain { false }
        assertEquals(View.GONE, page.resultLayout.visibility)
        assertEquals(View.GONE, page.progressView.visibility)
        assertEquals("", photoPage(activity).langFrom)
    }

    @Test
    fun theLivePageTranslatesTheTextItSees() {
        System.setProperty("camera.frame", printedWords("hello friend", 640, 480, 64).path)
        val activity = Robolectric.buildActivity(CamraImageCaptureActivity::class.java).setup().get()
        activity.binding.tvWorld.performClick()
        ShadowLooper.idleMainLooper()
        val live = activity.supportFragmentManager.fragments.filterIsInstance<LiveCameraFragment>().single()

        awaitMain { live.graphicOverlay!!.getGraphic().isNotEmpty() }
        live.binding!!.ivCaptureImageLive.performClick()
        awaitMain { live.binding!!.resultLayout.visibility == View.VISIBLE }
        assertEquals("hola amigo", live.binding!!.tvTranslation.text.toString().trim().lowercase())
        assertTrue(live.lastTranslatedText.lowercase().contains("hello"))
    }

    companion object {
        lateinit var photo: java.io.File
    }
}
