package connection

import android.util.Log
import billing.BillingManager
import billing.PurchaseQueryListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Hears the billing connection: once it is set up, asks Google Play for the details of every
 * product the app sells (subscriptions and one-time purchases) and for the purchases already made;
 * a lost connection is retried up to three times.
 */
class BillingStateListener(private val billingManager: BillingManager) : BillingClientStateListener {

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.e("Premium", "Billing setup failed: ${result.responseCode} ${result.debugMessage}")
            return
        }
        billingManager.retryCount = 0
        // Subscriptions (kind 0 for the purchase answer), then one-time products (kind 1): the
        // products on sale, and the purchases the user already holds.
        listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP).forEachIndexed { kind, type ->
            // One-time products are the lifetime and remove-ads ones; Google Play answers each id under its own type.
            val oneTime = type == BillingClient.ProductType.INAPP
            val products = BillingManager.PRODUCT_IDS.distinct().filter { (it.contains("life_time") || it.startsWith("remove_ads")) == oneTime }.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
            }
            val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
            billingManager.billingClient.queryProductDetailsAsync(params, billingManager)
            val purchases = QueryPurchasesParams.newBuilder().setProductType(type).build()
            billingManager.billingClient.queryPurchasesAsync(purchases, PurchaseQueryListener(billingManager, kind))
        }
    }

    override fun onBillingServiceDisconnected() {
        if (billingManager.retryCount < 3) {
            billingManager.retryCount++
            billingManager.billingClient.startConnection(this)
        }
    }
}
