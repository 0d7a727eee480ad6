package billing

import com.android.billingclient.api.ProductDetails

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun collectProductDetails(collector: FlowCollector<MainState>, values: Array<*>) {
    // Values arrive in the order of the combined flows; anything that is not ProductDetails becomes null.
    val currentState = MainState(
        mapProducts = values[0] as? ProductDetails,
        inAppPurchase = values[1] as? ProductDetails,
        oneTimePurchaseC = values[2] as? ProductDetails,
        monthlyPurchase = values[3] as? ProductDetails,
        annuallyPurchase = values[4] as? ProductDetails,
        annuallyPurchaseC = values[5] as? ProductDetails,
        lifetimePurchase = values[6] as? ProductDetails,
        lifetimePurchaseC = values[7] as? ProductDetails
    )
    collector.emit(currentState)
}
