package com.github.torlevel.naraeimagepicker.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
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
import translate.speech.text.translation.voicetranslator.activities.CamraTranslationActivity
import java.io.File

/**
 * The image picker: the phone's photos (PhotoRepository, newest first) in a grid. The chosen photo
 * is sent to the camera translation screen, which reads its text and translates it. The buttons
 * come back through PickerClickListener.
 */
class NaraePickerActivity : AppCompatActivity() {

    lateinit var binding: ActivityPickerBinding
    private val photos = ArrayList<PhotoModel>()
    private var selectedPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listOf(binding.btnBack, binding.btnBackPreview, binding.btnImport, binding.btnPreview, binding.btnSelectFolder)
            .forEachIndexed { action, view -> view.setOnClickListener(PickerClickListener(this, action)) }
        val grid = RecyclerView(this)
        grid.layoutManager = GridLayoutManager(this, 3)
        grid.adapter = PhotoGridAdapter()
        binding.container.addView(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (ContextCompat.checkSelfPermission(this, READ_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos()
        } else {
            requestPermissions(arrayOf(READ_PERMISSION), REQUEST_READ)
        }
    }

    @Deprecated("Permission results come back here")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) loadPhotos()
        else Toast.makeText(this, AppR.string.permissionasking, Toast.LENGTH_SHORT).show()
    }

    private fun loadPhotos() {
        photos.clear()
        photos.addAll(PhotoRepository(this).loadFileList())
        select(null)
    }

    private fun select(path: String?) {
        selectedPath = path
        binding.tvSelectedCount.text = if (path == null) "0" else "1"
        (binding.container.getChildAt(0) as RecyclerView).adapter?.notifyDataSetChanged()
    }

    /** The chosen photo goes to the camera translation screen; without one nothing is sent. */
    fun sentToMainFormPicker() {
        val path = selectedPath
        if (path == null) {
            Toast.makeText(this, AppR.string.select, Toast.LENGTH_SHORT).show()
            return
        }
        startActivity(Intent(this, CamraTranslationActivity::class.java).setData(Uri.fromFile(File(path))))
        finish()
    }

    private inner class PhotoGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = photos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.width / 3)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setPadding(4, 4, 4, 4)
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val path = photos[position].photoPath
            val image = holder.itemView as ImageView
            Glide.with(image).load(File(path)).into(image)
            image.alpha = if (path == selectedPath) 0.5f else 1f
            image.setOnClickListener { select(if (path == selectedPath) null else path) }
        }
    }

    companion object {
        private const val REQUEST_READ = 401
        private val READ_PERMISSION =
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

        // PickerClickListener: back, clear the choice, import, preview, all photos again.
        @JvmStatic fun onFirstAction(a: NaraePickerActivity, v: View) = a.finish()
        @JvmStatic fun onSecondAction(a: NaraePickerActivity, v: View) = a.select(null)
        @JvmStatic fun onThirdAction(a: NaraePickerActivity, v: View) = a.sentToMainFormPicker()
        @JvmStatic fun onFourthAction(a: NaraePickerActivity, v: View) = a.sentToMainFormPicker()
        @JvmStatic fun onFifthAction(a: NaraePickerActivity, v: View) = a.loadPhotos()
    }
}
