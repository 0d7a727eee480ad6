package translate.speech.text.translation.voicetranslator.activities

import timber.log.Timber

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent

internal class PurchasesCollector(private val simple: PremiumActivitySimple) : FlowCollector<List<Purchase>?> {
    override suspend fun emit(purchases: List<Purchase>?) {
        // The one-time "inter close" purchase is left out here
        if (!purchases.isNullOrEmpty() && purchases[0].purchaseState == Purchase.PurchaseState.PURCHASED && purchases[0].products[0] != "remove_ads_one_time_purchase_inter_close") {
            when (simple.currentPlan) {
                "Yearly" -> {
                    logAnalyticsEvent(simple.yearlyPlan, simple.yearlyPlan)
                    Timber.tag("Premium").d("premium_purchased_yearly")
                }
                "Monthly" -> {
                    logAnalyticsEvent(simple.monthlyPlan, simple.monthlyPlan)
                    Timber.tag("Premium").d("premium_purchased_monthly")
                }
                "LifeTime" -> {
                    logAnalyticsEvent(simple.lifePlan, simple.lifePlan)
                    Timber.tag("Premium").d("premium_purchased_monthly")
                }
            }
            simple.repository.editor.putBoolean("is_premium", purchases.isNotEmpty())
            simple.repository.saveChanges()
            simple.handleNavigation()
        }
    }
}
