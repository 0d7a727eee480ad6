package ads2

import adapters.AdmodeBannerViewHolder
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Shows a banner row's own ad once it loads and hands it to the list; a failed load drops the row. */
class BannerAdListener(private val holder: AdmodeBannerViewHolder) : AdListener() {
    override fun onAdLoaded() {
        holder.progressBar.visibility = View.GONE
        holder.adView.visibility = View.VISIBLE
        holder.listner.loadBanner(holder.adView, holder.bindingAdapterPosition)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        holder.listner.showBanner(holder.bindingAdapterPosition)
    }
}
