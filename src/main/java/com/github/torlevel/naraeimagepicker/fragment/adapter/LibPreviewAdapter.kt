/*
 * Shows FileItem images as preview_image thumbnails and marks each one whose item is in
 * SelectedItem. Each bind builds the MediaStore URI from the item id, loads it, sets the opacity
 * view's selected state from SelectedItem.contains and hooks the click to the owner's listener.
 * Selection is read only when a row binds, so after SelectedItem changes the owner must notify the
 * adapter for the marks to update.
 */
package com.github.torlevel.naraeimagepicker.fragment.adapter

import android.content.ContentUris
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.github.torlevel.naraeimagepicker.R
import com.github.torlevel.naraeimagepicker.item.FileItem
import com.github.torlevel.naraeimagepicker.module.SelectedItem
import com.github.torlevel.naraeimagepicker.utils.loadImage

class LibPreviewAdapter(private val itemList: ArrayList<FileItem>,
                        val listener: (item: FileItem, index: Int, view: View) -> Unit): RecyclerView.Adapter<LibPreviewAdapter.ListHolder>() {
    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: ListHolder, position: Int) {
        holder.bind(itemList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.preview_image, parent, false)
        return ListHolder(view)
    }

    inner class ListHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val imgThumbnail: ImageView = itemView.findViewById(R.id.imgThumbnail)
        private val opacity: View = itemView.findViewById(R.id.opacity)

        fun bind(item: FileItem, position: Int) {
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.id!!.toLong())
            loadImage(imgThumbnail, uri, 0.3f)

            // Set on every bind, both true and false, so a recycled row never keeps the mark of
            // the item it showed before.
            opacity.isSelected = SelectedItem.contains(item)
            itemView.setOnClickListener { view ->
                listener.invoke(item, adapterPosition, view)
            }
        }
    }
}
