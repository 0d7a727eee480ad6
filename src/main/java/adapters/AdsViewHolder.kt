/*
 * Wraps an ad row's view as a RecyclerView view holder, exposed as listView.
 */
package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.appUntils.AdsCallBack

class AdsViewHolder(val listView: View, listhers: AdsCallBack) : RecyclerView.ViewHolder(listView)
