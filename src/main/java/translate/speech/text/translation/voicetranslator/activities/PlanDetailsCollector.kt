/*
 * Turns each emitted map of product IDs to Play Billing ProductDetails into prices, offer flags
 * and trial lengths on a PremiumActivitySimple. Each emission first handles either the monthly or
 * the lifetime product, depending on simple.isMonthly(). It then handles the yearly product, and
 * last the discounted yearly product. A product missing from the map is skipped, so a partial map
 * updates only the plans it contains. All state lives on the activity; this collector only writes
 * to it and calls updateView.
 */
package translate.speech.text.translation.voicetranslator.activities

import app.appopen.DurationParser
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector
import translate.speech.text.translation.voicetranslator.appUntils.itemAtOrNull
import translate.speech.text.translation.voicetranslator.appUntils.logDebug

internal class PlanDetailsCollector(private val simple: PremiumActivitySimple) : FlowCollector<Map<String, ProductDetails>> {
    override suspend fun emit(value: Map<String, ProductDetails>) {
        simple.isMonthly()
        if (simple.isMonthly()) {
            val monthlyProductDetails = value[simple.monthlyPlan]
            monthlyProductDetails?.let {
                simple.binding.loadingValue.gone()
                simple.binding.loadingValue2.gone()
                simple.monthlyProductDetails = it
                // Counts offer entries that carry an offerId. Base plans report a null offerId, so
                // a count of zero means only base plans were returned.
                val monthlyOffersCount = it.subscriptionOfferDetails?.count { offer -> offer.offerId != null } ?: 0
                if (monthlyOffersCount > 0) {
                    simple.hasMonthlyOffer = true
                    // When an offer exists, the shown price is taken from the first pricing phase
                    // of the second offer entry (index 1). Any missing link in the chain yields
                    // null text.
                    simple.monthlyPrice = it.subscriptionOfferDetails?.let { offers -> itemAtOrNull(1, offers) }?.pricingPhases?.pricingPhaseList?.let { phases -> itemAtOrNull(0, phases) }?.formattedPrice
                    simple.binding.monthlyPriceText.text = simple.monthlyPrice
                    // The trial length is the billingPeriod of the first phase of the first offer
                    // entry, an ISO 8601 period string such as "P3D".
                    val monthlyTrialDuration = it.subscriptionOfferDetails?.let { offers -> itemAtOrNull(0, offers) }?.pricingPhases?.pricingPhaseList?.let { phases -> itemAtOrNull(0, phases) }?.billingPeriod
                    // If any link in the chain is null, the fallback string is used. It is turned
                    // back into an Int at the trial-duration assignment.
                    val billingPeriodInDays = monthlyTrialDuration?.let { it1 -> DurationParser.parseDays(it1).toString() } ?: "34"
                    // Both branches call updateView, so the view refreshes only when highlightPlan
                    // is "monthly" or "lifetime".
                    if (simple.highlightPlan == "monthly") {
                        simple.updateView()
                    } else if (simple.highlightPlan == "lifetime") {
                        simple.updateView()
                    }
                    // The duration is stored after updateView, so that refresh still sees the
                    // previous trial duration.
                    simple.monthlyFreeTrialDuration = billingPeriodInDays.toInt()
                } else {
                    simple.hasMonthlyOffer = false
                    // Without offers, the first phase of the first entry gives the price. Unlike
                    // the yearly branch, monthlyPrice itself is left unchanged here.
                    simple.binding.monthlyPriceText.text = it.subscriptionOfferDetails?.let { offers -> itemAtOrNull(0, offers) }?.pricingPhases?.pricingPhaseList?.let { phases -> itemAtOrNull(0, phases) }?.formattedPrice
                    if (simple.highlightPlan == "monthly") {
                        simple.updateView()
                    } else if (simple.highlightPlan == "lifetime") {
                        simple.updateView()
                    }
                }
            }
        } else {
            // On the non-monthly path the plan is read as a one-time purchase through
            // oneTimePurchaseOfferDetails.
            val lifeProductDetails = value[simple.lifePlan]
            lifeProductDetails?.let {
                simple.binding.loadingValue.gone()
                simple.binding.loadingValue2.gone()
                logDebug("PREMIUM_HOME", "Lifetime Price ${it.oneTimePurchaseOfferDetails?.formattedPrice}")
                // The lifetime product is stored in monthlyProductDetails, so later readers of
                // that field get this product.
                simple.monthlyProductDetails = it
                simple.binding.monthlyPriceText.text = it.oneTimePurchaseOfferDetails?.formattedPrice
                if (simple.highlightPlan == "monthly") {
                    simple.updateView()
                } else if (simple.highlightPlan == "lifetime") {
                    simple.updateView()
                }
            }
        }

        val yearlyProductDetails = value[simple.yearlyPlan]
        yearlyProductDetails?.let {
            // Both loaders are hidden here as well, so a yearly result alone clears them even if
            // the monthly or lifetime product is absent.
            simple.binding.loadingValue.gone()
            simple.binding.loadingValue2.gone()
            simple.yearlyProductDetails = it
            val yearlyOffersCount = it.subscriptionOfferDetails?.count { offer -> offer.offerId != null } ?: 0
            if (yearlyOffersCount > 0) {
                simple.hasYearlyOffer = true
                simple.yearlyPrice = it.subscriptionOfferDetails?.let { offers -> itemAtOrNull(1, offers) }?.pricingPhases?.pricingPhaseList?.let { phases -> itemAtOrNull(0, phases) }?.formattedPrice
                simple.binding.yearlyPriceText.text = simple.yearlyPrice
                val yearlyTrialDuration = it.subscriptionOfferDetails?.let { offers -> itemAtOrNull(0, offers) }?.pricingPhases?.pricingPhaseList?.let { phases -> itemAtOrNull(0, phases) }?.billingPeriod
                val billingPeriodInDays = yearlyTrialDuration?.let { it1 -> DurationParser.parseDays(it1).toString() } ?: "33"
                if (simple.highlightPlan == "annual") {
                    simple.updateView()
                } else if (simple.highlightPlan == "lifetime") {
                    simple.updateView()
                }
                // As with the monthly plan, the duration is stored after any updateView call.
                simple.yearlyFreeTrialDuration = billingPeriodInDays.toInt()
            } else {
                simple.hasYearlyOffer = false
                simple.yearlyPrice = it.subscriptionOfferDetails?.let { offers -> itemAtOrNull(0, offers) }?.pricingPhases?.pricingPhaseList?.let { phases -> itemAtOrNull(0, phases) }?.formattedPrice
                simple.binding.yearlyPriceText.text = simple.yearlyPrice
                if (simple.highlightPlan == "annual") {
                    simple.updateView()
                } else if (simple.highlightPlan == "lifetime") {
                    simple.updateView()
                }
            }
        }

        // This block can only switch the offer flag on; it never calls setOfferAvailable(false).
        value[simple.discountYearlyPlan]?.let { discountYearlyProductDetails ->
            simple.yearlyDiscountProductDetails = discountYearlyProductDetails
            val discountYearlyOffersCount =
                discountYearlyProductDetails.subscriptionOfferDetails?.count { offer -> offer.offerId != null } ?: 0
            if (discountYearlyOffersCount > 0) {
                simple.setOfferAvailable(true)
            }
        }
    }
}
