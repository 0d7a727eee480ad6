/*
 * Fills the photo list once read permission is granted, and the grid adapter draws from that list
 * and from the shared SelectedItem store. Every change of choice goes through select, which keeps
 * at most one item and then refreshes the count and grid through showChoice. The preview fragment
 * is added over the grid under a tag and later found and removed by that tag. EventBus delivery
 * works only between onStart and onStop, so the preview's toolbar updates reach this screen only
 * while it is started.
 */
package com.github.torlevel.naraeimagepicker.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.torlevel.naraeimagepicker.PhotoModel
import com.github.torlevel.naraeimagepicker.PhotoRepository
import translate.speech.text.translation.voicetranslator.R as AppR
import com.github.torlevel.naraeimagepicker.databinding.ActivityPickerBinding
import com.github.torlevel.naraeimagepicker.event.ToolbarEvent
import com.github.torlevel.naraeimagepicker.fragment.LibPreviewFragment
import com.github.torlevel.naraeimagepicker.item.FileItem
import com.github.torlevel.naraeimagepicker.module.SelectedItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import translate.speech.text.translation.voicetranslator.activities.CamraTranslationActivity
import java.io.File

/**
 * The image picker: the phone's photos (PhotoRepository, newest first) in a grid; the chosen one
 * (the library's SelectedItem, one photo) can be previewed (LibPreviewFragment) and is sent to the
 * camera translation screen, which reads its text and translates it. The buttons come back
 * through PickerClickListener; the preview reports the choice on EventBus (ToolbarEvent).
 */
class NaraePickerActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any click, permission result or event can read it.
     */
    lateinit var binding: ActivityPickerBinding
    /**
     * The grid's data; loadPhotos replaces its whole content.
     */
    private val photos = ArrayList<PhotoModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each view's index in this list is the action number given to PickerClickListener, so the
        // order here decides which button runs which action.
        listOf(binding.btnBack, binding.btnBackPreview, binding.btnImport, binding.btnPreview, binding.btnSelectFolder)
            .forEachIndexed { action, view -> view.setOnClickListener(PickerClickListener(this, action)) }
        // The grid is container's first child, and showChoice fetches it as child 0. The preview
        // fragment is added later, so it lands after the grid.
        val grid = RecyclerView(this)
        grid.layoutManager = GridLayoutManager(this, 3)
        grid.adapter = PhotoGridAdapter()
        binding.container.addView(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // READ_PERMISSION is the API-dependent permission from the companion; without it nothing
        // is listed until the user answers.
        if (ContextCompat.checkSelfPermission(this, READ_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos()
        } else {
            requestPermissions(arrayOf(READ_PERMISSION), REQUEST_READ)
        }
    }

    @Deprecated("Permission results come back here")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // One permission is requested, so only the first result is read; an empty array, as from a
        // cancelled request, counts as denied and shows the toast.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) loadPhotos()
        else Toast.makeText(this, AppR.string.permissionasking, Toast.LENGTH_SHORT).show()
    }

    /**
     * Clearing the choice after reloading keeps it from pointing at a photo no longer listed;
     * select(null) also refreshes the count and the grid.
     */
    private fun loadPhotos() {
        photos.clear()
        photos.addAll(PhotoRepository(this).loadFileList())
        select(null)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Runs on the posting thread, EventBus's default mode, and overwrites the title and count that
     * showChoice may have set.
     */
    @Subscribe
    fun onToolbarEvent(event: ToolbarEvent) {
        binding.tvPreview.text = event.title
        binding.tvSelectedCount.text = event.selectedCount.toString()
    }

    /**
     * Read fresh each time from the shared store; null when nothing is chosen.
     */
    private val selectedPath: String? get() = SelectedItem.getSelectedItems().firstOrNull()?.imagePath

    /** The chosen photo's path; without one, a toast asks for one. */
    private fun requireChoice(): String? {
        val path = selectedPath
        if (path == null) Toast.makeText(this, AppR.string.select, Toast.LENGTH_SHORT).show()
        return path
    }

    /** The photo at [path] becomes the choice (its media store id with it), or none. */
    private fun select(path: String?) {
        // Clearing first is what keeps the choice to a single photo.
        SelectedItem.clear()
        // The media id is null when the media store has no row for this path.
        if (path != null) SelectedItem.addItem(FileItem(mediaId(path), path)) {}
        showChoice()
    }

    /** The count and the grid show the current choice. */
    private fun showChoice() {
        // Always 0 or 1 here, because select keeps one item at most.
        binding.tvSelectedCount.text = SelectedItem.getSize().toString()
        (binding.container.getChildAt(0) as RecyclerView).adapter?.notifyDataSetChanged()
    }

    /**
     * Looks up the media store row whose DATA column equals the path and returns its _ID; null
     * when the cursor is null or has no rows. use closes the cursor either way.
     */
    private fun mediaId(path: String): String? =
        contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=?", arrayOf(path), null)?.use { if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)) else null }

    /** The chosen photo goes to the camera translation screen; without one nothing is sent. */
    private fun importPhoto() {
        val path = requireChoice() ?: return
        // The photo travels as a file URI in the intent's data; finish takes the picker off the
        // back stack.
        startActivity(Intent(this, CamraTranslationActivity::class.java).setData(Uri.fromFile(File(path))))
        finish()
    }

    /** The chosen photo, large, over the grid, with the preview's toolbar. */
    private fun showPreview() {
        requireChoice() ?: return
        binding.layoutAllFileToolbar.visibility = View.GONE
        binding.layoutPreviewToolbar.visibility = View.VISIBLE
        // commitNow attaches the fragment at once, inside the same container as the grid.
        supportFragmentManager.beginTransaction().add(binding.container.id, LibPreviewFragment(), PREVIEW).commitNow()
    }

    /** Back from the preview to the grid, which shows the choice as the preview left it. */
    fun sentToMainFormPicker() {
        // With no preview present, only the toolbars switch back.
        supportFragmentManager.findFragmentByTag(PREVIEW)?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        binding.layoutPreviewToolbar.visibility = View.GONE
        binding.layoutAllFileToolbar.visibility = View.VISIBLE
        // The preview may have changed SelectedItem, so the count and grid are redrawn.
        showChoice()
    }

    private inner class PhotoGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = photos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            // Rows are a third of the parent's width; in a 1080-pixel-wide grid each cell is 360
            // pixels tall, matching the three columns.
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.width / 3)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setPadding(4, 4, 4, 4)
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val path = photos[position].photoPath
            val image = holder.itemView as ImageView
            Glide.with(image).load(File(path)).into(image)
            // The chosen photo is drawn at half opacity.
            image.alpha = if (path == selectedPath) 0.5f else 1f
            // Tapping the chosen photo clears the choice; tapping any other photo replaces it.
            image.setOnClickListener { select(if (path == selectedPath) null else path) }
        }
    }

    companion object {
        private const val REQUEST_READ = 401
        /**
         * Evaluated once, when the class loads: READ_MEDIA_IMAGES on API 33 and above,
         * READ_EXTERNAL_STORAGE below.
         */
        private val READ_PERMISSION =
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

        /**
         * The one tag used both to add and to find the preview fragment.
         */
        private const val PREVIEW = "preview"

        // PickerClickListener: back, back from the preview, import, preview, all photos again.
        @JvmStatic fun onFirstAction(a: NaraePickerActivity, v: View) = a.finish()
        @JvmStatic fun onSecondAction(a: NaraePickerActivity, v: View) = a.sentToMainFormPicker()
        @JvmStatic fun onThirdAction(a: NaraePickerActivity, v: View) = a.importPhoto()
        @JvmStatic fun onFourthAction(a: NaraePickerActivity, v: View) = a.showPreview()
        /**
         * Re-reads the photos and clears the choice, as at start.
         */
        @JvmStatic fun onFifthAction(a: NaraePickerActivity, v: View) = a.loadPhotos()
    }
}
