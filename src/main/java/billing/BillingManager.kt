/*
 * Wraps a Play Billing client and publishes what it learns as state flows: product details in a
 * map keyed by product id, and purchases in a nullable list. The client is built with this object
 * as its purchase listener, so purchase results arrive in onPurchasesUpdated, which replaces the
 * purchase list and acknowledges each unacknowledged purchase. onProductDetailsResponse merges
 * each successful details response into the existing map, so products from earlier responses are
 * kept. Other billing classes write purchasesState directly and read productDetailsFlow and
 * purchases, and the client must be connected elsewhere before billing flows are launched.
 */
package billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import android.app.Activity
import android.app.Application
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsResult

import app.viewmodel.RemoteConfigListener

class BillingManager(context: Application) : PurchasesUpdatedListener, ProductDetailsResponseListener {

    companion object {
        /**
         * Product ids as plain strings; the view model reads several of the same ids as keys of
         * productDetailsFlow.
         */
        val PRODUCT_IDS = listOf(
            "annual_sub",
            "annual_exp",
            "month_sub",
            "remove_ads_one_time_purchase_inter_close",
            "annual_off_sub",
            "annual_offer",
            "annual_off",
            "annual_off_pro",
            "monthly_onboarding_sub",
            "annual_onboarding_sub",
            "life_time_onboarding_in_app_purchase",
            "annual_onboarding_sub_discount_popup",
            "monthly_splash_sub",
            "annual_splash_sub",
            "life_time_splash_in_app_purchase",
            "annual_splash_sub_discount_popup",
            "monthly_main_sub",
            "annual_main_sub",
            "life_time_main_in_app_purchase",
            "annual_main_sub_discount_popup",
            "remove_ads_one_time_purchase_inter_close",
            "discount_banner_annual_sub",
            "discount_banner_life_time_in_app_purchase"
        )
    }

    var retryCount: Int = 0

    /**
     * Each successful response publishes a new map rather than mutating this one; a StateFlow
     * skips a value equal to its current one, so a response that changes nothing emits nothing.
     */
    private val productDetailsState: MutableStateFlow<Map<String, ProductDetails>> =
        MutableStateFlow(emptyMap())

    /**
     * Read-only view of the same state, so only this class can assign product details.
     */
    val productDetailsFlow: StateFlow<Map<String, ProductDetails>> = productDetailsState.asStateFlow()

    // ⭐ 1. StateHolder holding the current purchases
    val purchasesState: MutableStateFlow<List<Purchase?>?> = MutableStateFlow(null)

    // ⭐ 2. Exposed Flow Interface
    val purchasesFlow: StateFlow<List<Purchase?>?> = purchasesState.asStateFlow()
    val premiumState = MutableStateFlow(false)

    val isPremium: Any = premiumState.asStateFlow()

    /** The purchases, under the name the splash reads; empty until Google Play reports some. */
    val purchases: Flow<List<Purchase>> get() = purchasesFlow.map { it.orEmpty().filterNotNull() }

    /**
     * The client reports purchases back to this object. Pending purchases are enabled for one-time
     * products and prepaid plans, so those purchases can arrive before payment completes.
     */
    val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .enablePrepaidPlans()
                .build()
        )
        .build()

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        // A client that is not ready is only logged here; the launch call is still made, and its
        // outcome is whatever the client returns in that state.
        if (!billingClient.isReady) {
            Log.e("Premium", "launchBillingFlow: BillingClient is not ready")
        }
        billingClient.launchBillingFlow(activity, params)
    }

    /**
     * On OK, the current map is copied and each returned product is put under its productId,
     * overwriting an older entry for the same id. For example, a map holding annual_sub plus a
     * response with month_sub yields a map with both.
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult,
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        when (responseCode) {
            BillingResponseCode.OK -> {
                val productDetailsList = productDetailsResult.productDetailsList

                // An empty OK response leaves the published map unchanged.
                if (productDetailsList.isEmpty()) {
                    Log.e("Premium", "productDetailsList is empty. Check Google Play Console product setup.")
                    return
                }

                val map = productDetailsState.value.toMutableMap()
                productDetailsList.forEach { details ->
                    map[details.productId] = details

                    details.oneTimePurchaseOfferDetailsList?.forEach { offer ->
                        val offerToken = offer.offerToken
                        val priceMicros = offer.priceAmountMicros
                        val currencyCode = offer.priceCurrencyCode
                        val fullPriceMicros = offer.fullPriceMicros
                        val discountPercent = offer.discountDisplayInfo?.percentageDiscount
                        val discountAmount = offer.discountDisplayInfo?.discountAmount
                    }
                }
                // The copy is published as a read-only map, so later edits to the local mutable
                // map cannot reach collectors.
                productDetailsState.value = map.toMap()
            }
            // DEVELOPER_ERROR and every other non-OK code are only logged, and the product map
            // keeps its previous value.
            BillingResponseCode.DEVELOPER_ERROR -> {
                Log.e("Premium", "Billing Error: $debugMessage")
            }
            else -> {
                Log.e("Premium", "Billing response: $responseCode, $debugMessage")
            }
        }
    }

    // Listener for new purchases
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: List<Purchase?>?,
    ) {
        val responseCode = billingResult.responseCode

        // Only an OK update with at least one purchase touches state, and it replaces the whole
        // list instead of appending to it. The list may contain null entries, which stay in
        // purchasesState but are filtered out by purchases.
        if (responseCode == BillingResponseCode.OK && !list.isNullOrEmpty()) {
            // ⭐ Update StateHolder with new purchases
            purchasesState.value = list

            for (purchase in list) {
                // Null entries and purchases that are already acknowledged are skipped. Every
                // other purchase gets its own acknowledge call with its own RemoteConfigListener.
                if (purchase != null && !purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken).build()
                    val listener = RemoteConfigListener(purchase,this)
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener)
                }
            }

        } else if (responseCode == BillingResponseCode.USER_CANCELED) {
            Log.e("Premium", "User has cancelled")
        }
    }


}
