/*
 * Handles native ad callbacks for two kinds of rows, chosen by mode. In mode 0 the holder is a
 * NativeAdViewHolder3 in the conversation list, and a failed load disables its callback and drops
 * the row's item. In any other mode the holder is a NativeAdViewHolder2 in the language list, and
 * a failed load asks AdManager for a fallback ad. A fallback is cached in
 * LanguageSelectionAdapter's static maps and shown through NativeAdShowLauncher; otherwise the
 * maps are cleared and the row is removed. Clicks are logged only in mode 1.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import app.ads3.AdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import translate.speech.text.translation.voicetranslator.activities.gone
import translate.speech.text.translation.voicetranslator.appUntils.setPaidEventListener
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.model.AdsPriority

class NativeAdListener(
    private val holder: RecyclerView.ViewHolder,
    private val position: Int,
    private val mode: Int
) : AdListener() {

    override fun onAdClicked() {
        when(mode)
        {
            1->
            {
                super.onAdClicked()
                val adapter = (holder as NativeAdViewHolder2).adapter
                logDebug(
                    "CHECK_AD",
                    "Language Native " + " $position Clicked "
                )
            }
            else ->
            {
                super.onAdClicked()
            }
        }

    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when(mode)
        {
            0->
            {
                    super.onAdFailedToLoad(loadAdError)
                    val index = this.position

                    val callback = (this.holder as NativeAdViewHolder3).callback
                val dataList = callback.items
                    // enabled is cleared before the removal, so it stays false even when the
                    // removal throws.
                    callback.enabled=false
                    // Both priority branches remove the same item. Any exception, such as an
                    // out-of-range index after the list has shrunk, is swallowed without calling
                    // notifyDataSetChanged.
                    try {
                        if (callback.adsPriority === AdsPriority.AdmodeElaseFaceBook) {
                            dataList.remove(dataList[index])
                            callback.notifyDataSetChanged()
                        } else {
                            dataList.remove(dataList[index])
                            callback.notifyDataSetChanged()
                        }
                    } catch (e: Exception) { }

            }
            else->{
                super.onAdFailedToLoad(loadAdError)
                val holder2 = holder as NativeAdViewHolder2

                val i = position
                val shimmerLayout = holder2.shimmerLayout
                val adView = holder2.adView
                val adapter = holder2.adapter
                try {
                    // A fallback is tried only when AdManager reports an available config;
                    // otherwise the row is torn down.
                    val adConfig3 = AdManager.getAvailableAdConfig()
                    if (adConfig3 != null) {
                        val ada3 = AdManager.getAdInstance(adConfig3)
                        // Only a NativeAd instance can fill this row; any other ad type gets the
                        // same teardown as no ad.
                        if (ada3 is NativeAd) {
                            // dayEnabledMap is set false for this index in every outcome,
                            // including a successful fallback.
                            LanguageSelectionAdapter.dayEnabledMap[i] = false
                            LanguageSelectionAdapter.dayAdMap[i] = ada3
                            setPaidEventListener(
                                holder2.adPlacement.toString(),
                                "native",
                                ada3,
                                "languageNative"
                            )
                            adapter.setNativeAd(ada3, i)
                            // The post waits for the view's message queue. The IO coroutine then
                            // switches back to Main inside NativeAdShowLauncher, where the shimmer
                            // is hidden and the ad shown.
                            adView!!.post {
                                CoroutineScope(Dispatchers.IO).launch {
                                    NativeAdShowLauncher(holder2, ada3, i).run()
                                }
                            }
                        } else {
                            LanguageSelectionAdapter.dayEnabledMap[i] = false
                            LanguageSelectionAdapter.dayAdMap[i] = null
                            adView?.gone()
                            shimmerLayout?.gone()
                            adapter.removeItem(i)
                        }
                    } else {
                        LanguageSelectionAdapter.dayEnabledMap[i] = false
                        LanguageSelectionAdapter.dayAdMap[i] = null
                        adView?.gone()
                        shimmerLayout?.gone()
                        adapter.removeItem(i)
                    }
                } catch (e: Exception) {
                    logDebug("CHECK_AD", "Error: " + e.message)
                    LanguageSelectionAdapter.dayEnabledMap[i] = false
                    LanguageSelectionAdapter.dayAdMap[i] = null
                    adView?.gone()
                    shimmerLayout?.gone()
                    adapter.removeItem(i)
                }
                // This runs after every fallback outcome, including one where a replacement ad was
                // shown.
                logDebug("CHECK_AD", "Language Native Failed to Load")

            }
        }

    }
}
