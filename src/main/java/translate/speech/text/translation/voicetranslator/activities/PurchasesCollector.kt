/*
 * Collects the stream of purchase lists for the settings screen. On a match it hides the native,
 * banner and shimmer ad layouts and the view above them, and removes the remove-ads entry. It
 * saves the purchase flag in TinyDB and has the repository release its ads.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.view.View
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector
import translate.speech.text.translation.voicetranslator.appUntils.logDebug

// Hides every ad view once the one-time "remove ads" purchase shows up.
class PurchasesCollector(private val activity: AppSettingsActivity) : FlowCollector<List<Purchase>?> {
    /**
     * Null or empty lists are ignored. Only the first product of the first purchase is compared,
     * so a match in a later purchase is not seen.
     */
    override suspend fun emit(value: List<Purchase>?) {
        if (value != null && value.isNotEmpty())
        {
            logDebug("CHECK_PREM","Inside Settings "+value)
            "${value[0].products[0]}".let {

                if ("remove_ads_one_time_purchase_inter_close" == it)
                {
                    activity.binding.nativeAdLayout.root.gone()
                    activity.binding.bannerAdLayout.root.gone()
                    activity.binding.shimmerLayout.root.gone()
                    activity.binding.uniformAbove.visibiltyGone()

                    // The flag is saved so that later screens can find the purchase without
                    // waiting for billing.
                    activity.repository.tinyDB.putBoolean(
                        "remove_ads_one_time_purchase_inter_close",true
                    )
                    activity.removeAdsLayout()
                    activity.binding.removeAdsView.visibility = View.GONE
                    activity.repository.releaseAds()
                }
            }
        }
    }

}
