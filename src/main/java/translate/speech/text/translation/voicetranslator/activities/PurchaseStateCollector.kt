/*
 * Collects the billing purchase list for the camera screen. It acts only when the list is
 * non-empty and the first product of the first purchase equals the remove-ads key. In that case it
 * stores that flag, hides the ad views and saves the repository state. A null list, an empty list
 * or any other purchase changes nothing.
 */
package translate.speech.text.translation.voicetranslator.activities

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector
import translate.speech.text.translation.voicetranslator.appUntils.logDebug

class PurchaseStateCollector(private val activity: CamraTranslationActivity) :
    FlowCollector<List<Purchase>?> {

    override suspend fun emit(value: List<Purchase>?) {
        value?.let { purchases ->
            if (purchases.isNotEmpty()) {
                logDebug("CHECK_PREM", "Inside Settings ${purchases}")
                if ("remove_ads_one_time_purchase_inter_close" == purchases[0].products[0]) {
                    activity.repository.prefs.putBoolean(
                        "remove_ads_one_time_purchase_inter_close",
                        purchases.isNotEmpty()
                    )

                    // The ad-free purchase hides every ad slot on this screen
                    activity.binding.uniformAbove.visibiltyGone()
                    activity.binding.uniformAbove.gone()
                    activity.binding.topBannerAD.gone()
                    activity.repository.saveState()
                }
            }
        }
    }
}
