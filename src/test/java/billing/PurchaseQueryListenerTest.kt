/*
 * Checks under Robolectric how BillingManager's purchasesState gathers the answers of two purchase
 * queries, made as PurchaseQueryListener with index 0 and 1. The answers are fed straight to
 * onQueryPurchasesResponse, so no billing connection is needed.
 */
package billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The purchases Google Play reports at start (subscriptions, then one-time products) add up. */
@RunWith(RobolectricTestRunner::class)
class PurchaseQueryListenerTest {

    @Test
    fun heldSubscriptionsAndProductsAreKeptTogetherAndAnEmptyOrFailedAnswerDropsNone() {
        // Robolectric's application lets the manager be built without a device.
        val manager = BillingManager(RuntimeEnvironment.getApplication())
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        val subscription = purchase("annual_sub")
        val removeAds = purchase("remove_ads_one_time_purchase_inter_close")

        PurchaseQueryListener(manager, 0).onQueryPurchasesResponse(ok, mutableListOf(subscription))
        PurchaseQueryListener(manager, 1).onQueryPurchasesResponse(ok, mutableListOf(removeAds))
        // The two answers are combined, with the index 0 answer's purchase first.
        assertEquals(listOf(subscription, removeAds), manager.purchasesState.value)

        // An OK answer with an empty list and a failed answer both leave the two purchases in
        // place.
        PurchaseQueryListener(manager, 1).onQueryPurchasesResponse(ok, mutableListOf())
        val failed = BillingResult.newBuilder().setResponseCode(BillingResponseCode.SERVICE_UNAVAILABLE).build()
        PurchaseQueryListener(manager, 0).onQueryPurchasesResponse(failed, mutableListOf())
        assertEquals(listOf(subscription, removeAds), manager.purchasesState.value)

        // With nothing held, the answer is an empty list (known: no purchases), not null (unknown).
        val fresh = BillingManager(RuntimeEnvironment.getApplication())
        PurchaseQueryListener(fresh, 0).onQueryPurchasesResponse(ok, mutableListOf())
        assertEquals(emptyList<Purchase>(), fresh.purchasesState.value)
    }

    /**
     * Builds a Purchase from JSON naming the product, with the product name also as its token so
     * each purchase is distinct.
     */
    private fun purchase(product: String) = Purchase("""{"productId":"$product","purchaseToken":"$product"}""", "")
}
