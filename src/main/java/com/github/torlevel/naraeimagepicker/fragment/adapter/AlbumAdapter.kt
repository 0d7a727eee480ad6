/*
 * Shows FolderItem albums as rows holding a name and a MediaStore thumbnail. RecyclerView inflates
 * fragment_album_row in onCreateViewHolder and calls onBindViewHolder, which passes the item at
 * that position to ListHolder.bind. A tap posts a FragmentTransitionEvent on the default EventBus
 * instead of calling back into the adapter, so whichever subscriber handles that event decides
 * what follows.
 */
package com.github.torlevel.naraeimagepicker.fragment.adapter

import android.content.ContentUris
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.torlevel.naraeimagepicker.R
import com.github.torlevel.naraeimagepicker.event.FragmentTransitionEvent
import com.github.torlevel.naraeimagepicker.item.FolderItem
import com.github.torlevel.naraeimagepicker.utils.loadImage
import org.greenrobot.eventbus.EventBus

/**
 * Reads itemList live, so after the owner changes that list it must notify the adapter before rows
 * reflect it.
 */
class AlbumAdapter(private val itemList: ArrayList<FolderItem>) : RecyclerView.Adapter<AlbumAdapter.ListHolder>() {

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ListHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_album_row, parent, false)
        return ListHolder(view)
    }

    inner class ListHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val txtName: TextView = itemView.findViewById(R.id.txtName)
        private val imgThumbnail: ImageView = itemView.findViewById(R.id.imgThumbnail)

        fun bind(item: FolderItem) {
            txtName.text = item.name

            // Appends the folder id to the external images URI, so id 42 gives that URI ending in
            // /42; a null id throws here.
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.id!!.toLong())
            loadImage(imgThumbnail, uri, 0.3f)

            itemView.setOnClickListener { view ->
                EventBus.getDefault().post(FragmentTransitionEvent(true, item.name))
            }
        }
    }

}
