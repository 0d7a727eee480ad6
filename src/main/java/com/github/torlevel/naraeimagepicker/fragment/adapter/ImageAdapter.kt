/*
 * Shows FileItem images as fragment_image_row thumbnails loaded from MediaStore by id.
 * RecyclerView creates a holder in onCreateViewHolder, and onBindViewHolder passes item and
 * position to ListHolder.bind. Taps go straight to the listener lambda supplied by the owner,
 * together with the item, its current adapter position and the tapped view.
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
import com.github.torlevel.naraeimagepicker.utils.loadImage

class ImageAdapter(private val itemList: ArrayList<FileItem>,
                   val listener: (item: FileItem, index: Int, view: View) -> Unit
): RecyclerView.Adapter<ImageAdapter.ListHolder>() {

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: ListHolder, position: Int) {
        holder.bind(itemList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_image_row, parent, false)
        return ListHolder(view)
    }

    inner class ListHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val imgThumbnail: ImageView = itemView.findViewById(R.id.imgThumbnail)
        private val opacity: View = itemView.findViewById(R.id.opacity)

        fun bind(item: FileItem, position: Int) {
            // Any exception from building the URI, loading the image or setting the listener is
            // caught and dropped, so bind never throws to RecyclerView.
            try {
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.id.toLong())
                loadImage(imgThumbnail, uri, 0.3f)

                // The listener receives adapterPosition as read when tapped, not the bound
                // position, so it matches the row's current index.
                itemView.setOnClickListener { view ->
                    listener.invoke(item, adapterPosition, view)
                }
            } catch (ignored: Exception) {

            }
        }
    }

}
