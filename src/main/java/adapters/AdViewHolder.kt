package adapters

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.AdsCallBack
import translate.speech.text.translation.voicetranslator.appUntils.populateNativeAdViewWithShimmer

/** Hosts a single native ad row. */
class AdViewHolder(itemView: View, callback: AdsCallBack) : RecyclerView.ViewHolder(itemView) {
    // Both lookups go to non-null types, so construction throws if the layout lacks either id.
    private val adView: NativeAdView = itemView.findViewById(R.id.uniform)
    private val progress: ProgressBar = itemView.findViewById(R.id.progress)

    /** Shows [nativeAd] in the row; the ad is loaded either way ([fromCache] or not), so the bar goes. */
    fun bindAd(nativeAd: NativeAd, fromCache: Boolean) {
        populateNativeAdViewWithShimmer(nativeAd, adView, false)
        progress.visibility = View.GONE
        adView.visibility = View.VISIBLE
    }
}
