/*
 * Shows a banner ad inside one list row. The holder is built by an adapter that also implements
 * AdsBanner. bindAd takes one of two paths. If it is given an AdView, it places that ad in the
 * row. If it is given none, it starts a load in the row's own AdView, with a BannerAdListener tied
 * to this holder.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import ads2.BannerAdListener
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.visibiltyGone
import translate.speech.text.translation.voicetranslator.activities.visibiltyVisible
import translate.speech.text.translation.voicetranslator.appUntils.AdsBanner

class AdmodeBannerViewHolder(
    val view: View,
    val listner: AdsBanner,
    adsName: String,
    addUniKey: String,
) : RecyclerView.ViewHolder(view) {

    val adapter: RecyclerView.Adapter<in RecyclerView.ViewHolder>

    val bannerContainer: LinearLayout
    val progressBar: ProgressBar
    val adView: AdView


    init {

        // The listener must also be a RecyclerView adapter, because any other AdsBanner makes this
        // cast throw when the holder is built.
        adapter = listner as RecyclerView.Adapter<in RecyclerView.ViewHolder>

        bannerContainer = view.findViewById(R.id.banner_container_root)
        progressBar = view.findViewById(R.id.progress)
        adView = view.findViewById(R.id.adView)


    }

    fun bindAd(newAd: AdView?, compact: Boolean) {
        // No ad was supplied for this row, so the layout's own AdView stays hidden behind the
        // progress bar while a new request loads.
        if (newAd == null) {
            progressBar.visibiltyVisible()
            adView.visibiltyGone()
            adView.adListener = BannerAdListener(this)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        } else {
            // A compact row that is given an ad leaves its views unchanged.
            if (!compact) {
                try {
                    progressBar.visibility = View.GONE
                    bannerContainer.removeAllViews()
                    // A view can have only one parent, so the ad is detached from wherever it was
                    // shown before; otherwise addView would throw.
                    val parent = newAd.parent
                    if (parent is ViewGroup) {
                        parent.removeView(newAd)
                    }
                    bannerContainer.addView(newAd)
                    bannerContainer.visibiltyVisible()
                } catch (e: Exception) {
                }
            }
        }
    }
}
