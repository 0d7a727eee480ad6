package billing

/** What each product the app sells is: a subscription, a lifetime purchase, or the ad removal. */
object IAPItems {
    enum class Types { SUBSCRIPTION, LIFETIME, REMOVE_ADS }

    class Item(val productId: String, val type: Types)

    /** The product with this id, or null when the app does not sell it. */
    @JvmStatic
    fun getItemsByID(productId: String?): Item? {
        if (productId == null || productId !in BillingManager.PRODUCT_IDS) return null
        val type = when {
            productId.startsWith("remove_ads") -> Types.REMOVE_ADS
            "life_time" in productId -> Types.LIFETIME
            else -> Types.SUBSCRIPTION
        }
        return Item(productId, type)
    }
}
