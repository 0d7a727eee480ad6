package connection

import android.util.Log
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * Hears the billing connection: once it is set up, asks Google Play for the details of every
 * product the app sells (subscriptions and one-time purchases); a lost connection is retried up to
 * three times.
 */
class BillingStateListener(private val billingManager: BillingManager) : BillingClientStateListener {

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.e("Premium", "Billing setup failed: ${result.responseCode} ${result.debugMessage}")
            return
        }
        billingManager.retryCount = 0
        for (type in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
            val products = BillingManager.PRODUCT_IDS.distinct().map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
            }
            val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
            billingManager.billingClient.queryProductDetailsAsync(params, billingManager)
        }
    }

    override fun onBillingServiceDisconnected() {
        if (billingManager.retryCount < 3) {
            billingManager.retryCount++
            billingManager.billingClient.startConnection(this)
        }
    }
}
