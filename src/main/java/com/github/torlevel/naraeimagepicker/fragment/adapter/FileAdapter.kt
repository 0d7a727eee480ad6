/*
 * Lists FolderItem folders in a row_folder layout with name, item count and MediaStore thumbnail,
 * inside a sheet that dissmisDialoge can close. Binding follows the usual RecyclerView path from
 * onCreateViewHolder through onBindViewHolder to ListHolder.bind. A tap posts a
 * FragmentTransitionEvent on the default EventBus, with false for the first row and true for every
 * other row, and only then calls dismissBottomSheet, so the event is posted before the sheet
 * closes.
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
import com.github.torlevel.naraeimagepicker.ItemListDialogFragment
import com.github.torlevel.naraeimagepicker.R
import com.github.torlevel.naraeimagepicker.event.FragmentTransitionEvent
import com.github.torlevel.naraeimagepicker.item.FolderItem
import com.github.torlevel.naraeimagepicker.utils.loadImage
import org.greenrobot.eventbus.EventBus

/**
 * dissmisDialoge is a var read inside the click handler, so each click uses whatever callback is
 * set at that moment.
 */
class FileAdapter(private val itemList: ArrayList<FolderItem>, var dissmisDialoge: ItemListDialogFragment.DissmisDialoge) : RecyclerView.Adapter<FileAdapter.ListHolder>() {

    override fun getItemCount(): Int {

        return itemList.size
    }

    override fun onBindViewHolder(holder: ListHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_folder, parent, false)
        return ListHolder(view)
    }

    inner class ListHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val tvItmesCount: android.widget.TextView = itemView.findViewById(R.id.tvItmesCount)

        private val txtName: TextView = itemView.findViewById(R.id.txtName)
        private val imgThumbnail: ImageView = itemView.findViewById(R.id.imgThumbnail)


        fun bind(item: FolderItem) {
            txtName.text = item.name
            tvItmesCount.text = item.itemCount.toString()
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.id!!.toLong())
            loadImage(imgThumbnail, uri, 0.3f)


            itemView.setOnClickListener { view ->
                if (adapterPosition == 0) {
                    EventBus.getDefault().post(FragmentTransitionEvent(false, item.name))
                } else {
                    EventBus.getDefault().post(FragmentTransitionEvent(true, item.name))
                }
                dissmisDialoge.dismissBottomSheet()
            }
        }
    }
}
