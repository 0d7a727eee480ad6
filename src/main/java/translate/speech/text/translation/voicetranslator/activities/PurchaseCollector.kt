/*
 * Turns each emitted purchase list into two preference flags through the splash activity's
 * repository. An owned product with the inter-close remove-ads ID sets that flag, and every other
 * product ID sets is_premium.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.util.Log
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseCollector(
    private val activity: SplashActivity
) : FlowCollector<List<Purchase>?> {
    override suspend fun emit(it: List<Purchase>?) {
        Log.e("CHECK_RESPONSE", "Before Collect ${it}")
        // A null list skips both the loop and the reset below, so the stored flags keep their
        // values. Inside the loop, flags are only ever set to true.
        it?.forEach { purchase ->
            purchase.products.forEach { product ->
                if (product == "remove_ads_one_time_purchase_inter_close" || product == "remove_ads_one_time_purchase_inter_close") {
                    activity.repository.prefs.putBoolean("remove_ads_one_time_purchase_inter_close", true)
                } else {
                    activity.repository.prefs.putBoolean("is_premium", true)
                }
            }
        }
        // Only an empty, non-null list clears both flags to false.
        if (it?.isEmpty() == true) {
            activity.repository.prefs.putBoolean("remove_ads_one_time_purchase_inter_close", false)
            activity.repository.prefs.putBoolean("is_premium", false)
            Log.e("CHECK_RESPONSE", "Response Recevied - ${it}")
        }
    }
}
