package billing

import com.android.billingclient.api.ProductDetails

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun collectProductDetails(collector: FlowCollector<MainState>, values: Array<*>) {
    // Values arrive in the order of the combined flows; anything that is not ProductDetails becomes null.
    val currentState = MainState(
        values[0] as? ProductDetails,
        values[1] as? ProductDetails,
        values[2] as? ProductDetails,
        values[3] as? ProductDetails,
        values[4] as? ProductDetails,
        values[5] as? ProductDetails,
        values[6] as? ProductDetails,
        values[7] as? ProductDetails
    )
    collector.emit(currentState)
}
