/*
 * Holds one phrase-book list row whose NativeAdView is looked up once by id and later filled when
 * a native ad loads.
 */
package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView
import translate.speech.text.translation.voicetranslator.R

class NativeAdViewHolder(val adapter: PhraseBookAdapter, view: View) :
    RecyclerView.ViewHolder(view) {
    val adView: NativeAdView = itemView.findViewById(R.id.uniform_above)
}
