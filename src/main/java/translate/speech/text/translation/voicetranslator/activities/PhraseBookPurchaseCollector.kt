/*
 * Receives emitted purchase lists. When the first product of the first purchase is the one-time
 * remove-ads product, it saves a true flag in the repository preferences, hides the uniformAbove
 * view and updates the repository's premium state.
 */
package translate.speech.text.translation.voicetranslator.activities

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector
import translate.speech.text.translation.voicetranslator.appUntils.logDebug

internal class PhraseBookPurchaseCollector(private val activity: PhraseBookHomeActivity) : FlowCollector<List<Purchase>?> {
    override suspend fun emit(value: List<Purchase>?) {
        // Null or empty emissions are skipped, leaving any stored flag untouched.
        value?.let {
            if (value.isNotEmpty()) {
                logDebug("CHECK_PREM", "Inside Settings $value")
                // Only the first purchase's first product id is matched; other ids have no effect.
                when (value[0].products[0]) {
                    "remove_ads_one_time_purchase_inter_close" -> {
                        // The list is non-empty at this point, so the stored value is always true.
                        activity.myModel.repository.preferences.putBoolean("remove_ads_one_time_purchase_inter_close", value.isNotEmpty())
                        activity.binding.uniformAbove.visibiltyGone()
                        activity.binding.uniformAbove.gone()
                        activity.myModel.repository.updatePremiumState()
                    }
                }
            }
        }
    }
}
