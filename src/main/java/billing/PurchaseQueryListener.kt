/*
 * Handles the result of a purchases query by merging the returned purchases into the manager's
 * purchasesState. The type only changes the log label: 0 logs "purchaseList" and any other value
 * logs "inAppPurchaseList". Both branches otherwise update state the same way.
 */
package billing

import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

// Helper class for purchase queries
class PurchaseQueryListener(
    private val manager: BillingManager,
    private val type: Int
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, list: MutableList<Purchase>) {
        when (type) {
            0 -> {
                val currentPurchases = manager.purchasesState
                // Non-OK results are only logged, and purchasesState keeps its value.
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.e("Premium", "purchaseList: " + list.size)
                    // Returned purchases are appended after the current list, or used alone while
                    // the state is still null. For example, a current list of [A] plus a query
                    // returning [B] gives [A, B].
                    if (list.isNotEmpty()) {
                        val currentList = currentPurchases.value
                        val mergedList = if (currentList != null) currentList + list else list
                        currentPurchases.value = mergedList
                    } else {
                        // An OK result with no purchases keeps a non-empty current list. Otherwise
                        // it sets an empty list, so the null start value becomes empty once a
                        // query succeeds.
                        currentPurchases.value = if (!currentPurchases.value.isNullOrEmpty()) currentPurchases.value else emptyList()
                    }
                } else {
                    Log.e("Premium", result.debugMessage)
                }
            }
            else -> {
                val currentPurchases = manager.purchasesState
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.e("Premium", "inAppPurchaseList: " + list.size)
                    // Same append-or-adopt merge as the type 0 branch, applied to this query's
                    // purchases.
                    if (list.isNotEmpty()) {
                        val currentList = currentPurchases.value
                        val mergedList = if (currentList != null) currentList + list else list
                        currentPurchases.value = mergedList
                    } else {
                        currentPurchases.value = if (!currentPurchases.value.isNullOrEmpty()) currentPurchases.value else emptyList()
                    }
                } else {
                    Log.e("Premium", result.debugMessage)
                }
            }
        }
    }
}
