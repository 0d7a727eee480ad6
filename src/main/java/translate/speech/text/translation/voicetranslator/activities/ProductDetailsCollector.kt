/*
 * Receives each map of billing product details, keyed by product ID, and copies the three
 * splash-related entries onto the splash activity's repository. An ID absent from the map leaves
 * that repository field as it was, so a partial map never clears values stored earlier.
 */
package translate.speech.text.translation.voicetranslator.activities

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector
import translate.speech.text.translation.voicetranslator.appUntils.logDebug

internal class ProductDetailsCollector(
    private val activity: SplashActivity
) : FlowCollector<Map<String, ProductDetails>> {

    override suspend fun emit(value: Map<String, ProductDetails>) {
        logDebug("PREMIUM_HOME", "splash map $value")

        value["discount_banner_annual_sub"]?.let {
            activity.repository.discountBannerAnnualSub = it
        }

        value["discount_banner_life_time_in_app_purchase"]?.let {
            logDebug("PREMIUM_HOME", "discount_banner_life_time_in_app_purchase $it")
            activity.repository.discountBannerLifeTimeProduct = it
        }

        value["remove_ads_one_time_purchase_inter_close"]?.let {
            activity.repository.removeAdsInterCloseProduct = it
        }
    }
}
