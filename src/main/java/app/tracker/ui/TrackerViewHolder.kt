/*
 * Holds the two text views of an ad-tracker row, looked up once when the row is created, for
 * MultiTypeAdapter to fill.
 */
package app.tracker.ui

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import translate.speech.text.translation.voicetranslator.R

class TrackerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nameText: TextView = itemView.findViewById(R.id.tvTrackerName)
    val detailsText: TextView = itemView.findViewById(R.id.tvTrackerDetails)
}
