/*
 * Shows FileItem images as slider_layout pages, each a MediaStore thumbnail with an opacity view
 * marked when SelectedItem holds the item. onCreateViewHolder inflates the page, onBindViewHolder
 * passes item and position to ListHolder.bind, and a tap calls the owner's listener with the item,
 * its current adapter position and the view. Because selection is read only during bind, changes
 * to SelectedItem show after the owner notifies the adapter.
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

class SliderAdapter(private val itemList: ArrayList<FileItem>,
                    val listener: (item: FileItem, index: Int, view: View) -> Unit): RecyclerView.Adapter<SliderAdapter.ListHolder>() {
    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ListHolder, position: Int) {
        holder.bind(itemList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.slider_layout, parent, false)
        return ListHolder(view)
    }

    inner class ListHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val imgThumbnail: ImageView = itemView.findViewById(R.id.imgThumbnail)
        private val opacity: View = itemView.findViewById(R.id.opacity)

        fun bind(item: FileItem, position: Int) {
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.id!!.toLong())
            loadImage(imgThumbnail, uri, 0.3f)

            opacity.isSelected = SelectedItem.contains(item)
            // adapterPosition is read when tapped, not captured at bind, so it matches the page's
            // current index.
            itemView.setOnClickListener { view ->
                listener.invoke(item, adapterPosition, view)
            }
        }
    }
}
