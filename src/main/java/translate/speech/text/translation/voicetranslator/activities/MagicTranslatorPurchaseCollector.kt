/*
 * Receives each emitted purchase list. When the first purchase's first product is the one-time
 * remove-ads product, it stores a true flag in the repository preferences, hides the activity's
 * native ad container, and then asks the repository to update its premium state.
 */
package translate.speech.text.translation.voicetranslator.activities

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector
import translate.speech.text.translation.voicetranslator.appUntils.logDebug

/**
 * Collectors for Flow
 */
internal class MagicTranslatorPurchaseCollector(private val activity: MagicTranslatorActivity) : FlowCollector<List<Purchase>?> {
    override suspend fun emit(value: List<Purchase>?) {
        // Null and empty lists do nothing, so an emission never clears a flag already stored.
        value?.let {
            if (value.isNotEmpty()) {
                logDebug(
                    "CHECK_PREM",
                    "Inside Settings $value"
                )

                // Only the first product of the first purchase is checked. Any other product id
                // falls through without effect.
                when (value[0].products[0]) {
                    "remove_ads_one_time_purchase_inter_close" -> {
                        // The list is known to be non-empty here, so this always writes true.
                        activity.repository.preferences.putBoolean(
                            "remove_ads_one_time_purchase_inter_close",
                            value.isNotEmpty()
                        )
                        activity.binding.nativeAddParent.gone()
                        activity.repository.updatePremiumState()
                    }
                }
            }
        }
    }
}
