/*
 * Runs the gallery picker end to end. A single temp photo is served through OnePhotoStore,
 * registered as the MediaStore provider. The picker's grid and preview strip are laid out by hand
 * so their rows exist as views to click. The selected count and the intent the picker starts are
 * then checked. The steps depend on their order: choose, preview and unchoose, choose again, then
 * import.
 */
package com.github.torlevel.naraeimagepicker.activity

import android.Manifest
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.torlevel.naraeimagepicker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import translate.speech.text.translation.voicetranslator.activities.CamraTranslationActivity
import translate.speech.text.translation.voicetranslator.appUntils.OnePhotoStore
import java.io.File

/**
 * The gallery picker lists the phone's photos; the chosen one can be previewed, and goes on to the
 * camera screen.
 */
@RunWith(RobolectricTestRunner::class)
class NaraePickerActivityTest {

    @Test
    fun theChosenPhotoGoesToTheCameraScreen() {
        // Granted before the activity is built, so the picker can read the images without asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        OnePhotoStore.photo = File.createTempFile("photo", ".png")
        // Registered under MediaStore.AUTHORITY, so the picker's image query reaches OnePhotoStore
        // and gets back its one photo.
        Robolectric.setupContentProvider(OnePhotoStore::class.java, MediaStore.AUTHORITY)
        val picker = Robolectric.buildActivity(NaraePickerActivity::class.java).setup().get()
        // Lets the picker's loading on the main looper finish before the grid is inspected.
        ShadowLooper.idleMainLooper()

        // Nothing is sent before a photo is chosen.
        picker.binding.btnImport.performClick()
        assertNull(shadowOf(picker).nextStartedActivity)

        // The grid is measured and laid out by hand so that its first row exists as a child view
        // that can be clicked.
        val grid = picker.binding.container.getChildAt(0) as RecyclerView
        grid.measure(1080, 1920)
        grid.layout(0, 0, 1080, 1920)
        grid.getChildAt(0).performClick()
        assertEquals("1", picker.binding.tvSelectedCount.text.toString())

        // The preview shows the chosen photo, selected; tapping it there unchooses it and goes back.
        picker.binding.btnPreview.performClick()
        // The preview fragment is found by its "preview" tag. Its strip needs the same manual
        // layout before its first row can be checked.
        val strip = picker.supportFragmentManager.findFragmentByTag("preview")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        strip.measure(1080, 300)
        strip.layout(0, 0, 1080, 300)
        assertTrue(strip.getChildAt(0).findViewById<View>(R.id.opacity).isSelected)
        strip.getChildAt(0).performClick()
        // After the tap the preview fragment is removed and the count drops back from 1 to 0.
        assertNull(picker.supportFragmentManager.findFragmentByTag("preview"))
        assertEquals("0", picker.binding.tvSelectedCount.text.toString())

        // Chooses the photo again, so the import below has something to send.
        grid.getChildAt(0).performClick()
        picker.binding.btnImport.performClick()

        val sent = shadowOf(picker).nextStartedActivity
        assertEquals(CamraTranslationActivity::class.java.name, sent.component?.className)
        // The started intent carries the chosen photo as a file Uri, which must match the temp
        // file that OnePhotoStore serves.
        assertEquals(Uri.fromFile(OnePhotoStore.photo), sent.data)
    }
}
