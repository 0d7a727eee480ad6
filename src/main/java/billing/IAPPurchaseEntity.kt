package billing

/** What a purchase unlocks. */
object IAPPurchaseEntity {
    enum class IAPPurchaseTypes { Pro, RemoveAds }
}
