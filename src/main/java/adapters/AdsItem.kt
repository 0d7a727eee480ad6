/*
 * Binds the phrase book's native-ad row, reusing an ad already cached on the adapter's db where
 * one exists.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import translate.speech.text.translation.voicetranslator.appUntils.populateNativeAdViewWithShimmer

/** The native-ad row between the phrase book's categories (view type 6). */
class AdsItem : RowItemBinder() {

    override fun getViewType(): Int = 6

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        val row = holder as NativeAdViewHolder
        val cached = row.adapter.db.phraseNativeAd
        // With no cached ad, a fresh request goes out under the adapter's ad unit id, and the
        // loaded ad goes to ActionCallback with index 0.
        if (cached != null) {
            populateNativeAdViewWithShimmer(cached, row.adView, false)
            return
        }
        AdLoader.Builder(row.itemView.context, row.adapter.adsId)
            .forNativeAd { ad -> ActionCallback(row.itemView, row.adapter, row, 0)(ad) }
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
