package adapters

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.AdsCallBack

/** Hosts a single native ad row. */
class AdViewHolder(itemView: View, callback: AdsCallBack) : RecyclerView.ViewHolder(itemView) {
    init {
        // Both results go to non-null types, so construction throws if the layout lacks either id.
        val adView: NativeAdView = itemView.findViewById(R.id.uniform)
        val progress: ProgressBar = itemView.findViewById(R.id.progress)
    }
}
