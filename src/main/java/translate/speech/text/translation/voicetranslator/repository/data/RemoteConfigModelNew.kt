/*
 * Gathers the remote paywall, ad-removal, pro card, quota, discount banner and locking settings
 * into one object. Each part starts from its own freshly constructed default instance.
 */
package translate.speech.text.translation.voicetranslator.repository.data

import androidx.annotation.Keep

/**
 * Without SerializedName annotations, Gson-style mapping matches JSON keys to these property names
 * exactly as written, including pro_card_screen and locking_items.
 */
@Keep
data class RemoteConfigModelNew(
    val onBoardingPaywall: IapScreenOnBoardingData = IapScreenOnBoardingData(),
    val splashPayWall: IapScreenPaywallData = IapScreenPaywallData(),
    val mainPaywall: MainPaywallData = MainPaywallData(),
    val removeAdsScreen: RemoveAds = RemoveAds(false, 3, 1),
    val pro_card_screen: ProCardData = ProCardData(),
    val quotaLimitReached: QuotaLimitReached = QuotaLimitReached(),
    val discountHomeBanner: DiscountHomeBanner = DiscountHomeBanner(),
    val locking_items: LockingItemData = LockingItemData()
)
