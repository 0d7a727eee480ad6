/*
 * Binds one list to a RecyclerView in one of two modes chosen by the constructor: ad-tracker rows
 * showing a title and request total, or gallery thumbnails loaded with Glide from MediaStore image
 * ids, where a tap passes the image's URI to the camera screen. onCreateViewHolder and
 * onBindViewHolder both branch on the adapter's own mode field, so every row in one adapter uses
 * the same layout.
 */
package app.tracker.ui

import android.content.ContentUris
import android.content.ContextWrapper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker

import adapters.ImageViewHolder

import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.CamraImageCaptureActivity
import translate.speech.text.translation.voicetranslator.model.TextHolder

class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: ad tracker rows, otherwise: gallery images
    val viewType: Int
    /**
     * The no-argument constructor leaves items unset; it must be assigned before the list is
     * shown, or the first access throws UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<*>

    constructor() : super() {
        viewType = 1
    }
    constructor(trackerList: ArrayList<*>) : super() {
        viewType = 0
        this.items = trackerList
    }

    override fun getItemCount(): Int = if(viewType==0) items.size else items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(viewType==0){
            val tracker = items[position] as AdAnalyticsTracker
            holder as TrackerViewHolder
            holder.nameText.text = tracker.adsTitle
            holder.detailsText.text = tracker.totalRequests.toString()
        }else{
            val t = items[position] as TextHolder?
            val v = RequestOptions().transform(RoundedCorners(6))
            val viewHolder = holder as ImageViewHolder
            val icon: ImageView = viewHolder.icon
            val img = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                t?.text!!.toLong()
            )
            Glide.with(viewHolder.container.context.applicationContext)
                .load(img)
                .apply(v)
                .into(icon)

            // The view's context is a ContextWrapper (the gallery dialog's) around the camera screen,
            // which takes the picked photo.
            icon.setOnClickListener {
                ((it.context as ContextWrapper).baseContext as CamraImageCaptureActivity).setPath(img.toString())
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The mode field is used, not the viewType parameter, which stays 0 because
        // getItemViewType is not overridden.
        return if(this.viewType==0) {

            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_ad_tracker, parent, false)
            TrackerViewHolder(view)

        }else{

            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layoutshowfolderviewholder, parent, false)
                val vh = ImageViewHolder(view)
                // container is what bind uses to reach the application context for Glide.
                vh.container = view
                vh.icon = view.findViewById(R.id.gallery_imageview)
                return vh

        }
    }

}
