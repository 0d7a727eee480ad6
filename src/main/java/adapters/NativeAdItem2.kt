/*
 * Binds a native-ad row (view type 5) and caches loaded ads by row position in
 * PackageClickCallback2.languageNativeMap. On each bind the ad view is hidden first. A position
 * with no cached ad and a request flag of false shows a shimmer and starts an AdLoader request. A
 * cached ad is shown and bound through loadNativeAdCoroutine. The shared request map gates
 * loading, so a position missing from it, or already marked true, starts no request here.
 */
package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.torlevel.naraeimagepicker.Constants
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import translate.speech.text.translation.voicetranslator.appUntils.AdImpressionListener
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.logDebug

class NativeAdItem2 : ViewRowItemBinder() {

    override fun getViewType(): Int = 5

    var nativeAd: NativeAd? = null

    var position: Int = 0

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {

        val holder:NativeAdViewHolder2 = holder as NativeAdViewHolder2

        val pos: Int = position

        val localNativeAd:NativeAd? = nativeAd

        val adDetail: String = holder.languageName
        val shimmerLayout = holder.shimmerLayout!!
        val unifiedNativeAdView = holder.adView!!
        val isRequested:HashMap<Int, Boolean> = PackageClickCallback2.languageNativeRequestsMap

        logDebug("CHECK_AD"   , "adDetail:${adDetail} position:${pos} nativeAd:${localNativeAd?.headline} languageNativeRequestsMap:${isRequested}")
        // Hidden first so a recycled holder never shows a stale ad while a load is pending.
        unifiedNativeAdView.visibility = View.INVISIBLE

        val languageNativeMap = PackageClickCallback2.languageNativeMap

        // For a missing key, isRequested[pos] is null, which is not equal to false, so a position
        // must be seeded with false to load; otherwise an uncached row stays hidden.
        if (languageNativeMap[pos] == null && isRequested[pos] == false) {
                shimmerLayout.visibility = View.VISIBLE

                // Marked before loading so a rebind during the request does not start a second
                // one.
                isRequested[pos]=true
                logDebug("CHECK_AD"   , "Language Native Requested")

                val context = holder.itemView.context
                val nativeAdId: String = holder.adPlacement!!
                try {
                    TinyDB.getInstance(context).getBoolean(Constants.user_AD_CONSENT)
                    val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
                    val adLoader = AdLoader.Builder(context, nativeAdId)
                        .forNativeAd { ad ->
                            languageNativeMap[pos] = ad
                            // The ad is cached first, so later binds of this row take the cached
                            // path below; binding runs on the main thread inside
                            // loadNativeAdCoroutine.
                            unifiedNativeAdView.post {
                                CoroutineScope(Dispatchers.IO).launch {
                                    loadNativeAdCoroutine(holder, languageNativeMap[pos])
                                }
                            }
                        }
                        .withAdListener(
                            AdImpressionListener(NativeAdListener(holder, pos, 1), AdImpressionCallback(pos))
                        )
                        .withNativeAdOptions(
                            NativeAdOptions.Builder()
                                .setMediaAspectRatio(2)
                                .setAdChoicesPlacement(0)
                                .setVideoOptions(videoOptions)
                                .build()
                        )
                        .build()
                    adLoader.loadAd(AdRequest.Builder().build())
                } catch (e: Exception) {
                }
                // Returns with only the shimmer showing; the ad appears once the loader delivers
                // it.
                return
        }

        logDebug("CHECK_AD", "languageNativeMap[position]  " + languageNativeMap[pos])
        // For a cached ad, the shimmer is hidden and the view is shown here; bindNativeAdCoroutine
        // then fills the view and plays the slide-down animation.
        if (languageNativeMap[pos] != null) {
            shimmerLayout.visibility = View.GONE
            unifiedNativeAdView.visibility = View.VISIBLE
            unifiedNativeAdView.post {
                CoroutineScope(Dispatchers.IO).launch {
                    loadNativeAdCoroutine(holder, languageNativeMap[pos])
                }
            }
        }
    }
}
