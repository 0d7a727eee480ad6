/*
 * A view model that owns one BillingManager, starts its client connection on creation and ends it
 * in onCleared. The init block maps productDetailsFlow to eight product lookups, combines them in
 * a fixed order and hands each array of values to collectProductDetails, which emits a MainState.
 * launchIn keeps that combined flow collected for the lifetime of viewModelScope. Three launch
 * methods each turn a ProductDetails into BillingFlowParams in a different way (first subscription
 * offer, no offer token, or first discounted one-time offer), and all of them hand the params to
 * billingManager.launchBillingFlow.
 */
package billing

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.ProductDetails

import java.util.Locale

import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.appUntils.logDebug

import android.app.Activity

import connection.BillingStateListener

class BillingViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Each view model instance has its own manager and client, and this view model opens and
     * closes that client's connection.
     */
    val billingManager = BillingManager(application)
    /**
     * The manager's purchases with nulls removed, starting empty until a purchase list is
     * reported.
     */
    val purchases = billingManager.purchases

init {
    // The order here is positional: collectProductDetails reads values[0] through values[7], so
    // index 0 is monthly_onboarding_sub and index 7 is annual_splash_sub_discount_popup.
    // Reordering or adding an entry requires the same change there. Each lookup yields null until
    // details for that id are in the map.
    val additionalProductsFlows = listOf(
        billingManager.productDetailsFlow.map { it ->
                it["monthly_onboarding_sub"]
        },
        billingManager.productDetailsFlow.map { it ->
                it["annual_onboarding_sub"]
        },
        billingManager.productDetailsFlow.map { it ->
                it["life_time_onboarding_in_app_purchase"]
        },
        billingManager.productDetailsFlow.map { it ->
                it["annual_onboarding_sub_discount_popup"]
        },
        billingManager.productDetailsFlow.map { it ->
                it["monthly_splash_sub"]
        },
        billingManager.productDetailsFlow.map { it ->
                it["annual_splash_sub"]
        },
        billingManager.productDetailsFlow.map { it ->
                it["life_time_splash_in_app_purchase"]
        },
        billingManager.productDetailsFlow.map { it ->
                it["annual_splash_sub_discount_popup"]
        },
    )
    logDebug("CHECK_CLICK","BillingViewModel init")
    // The connection is started before the combined flow is launched; details only reach
    // productDetailsFlow through the manager's response callback.
    billingManager.billingClient.startConnection(BillingStateListener(billingManager))
    // combineTransform emits only after each of the eight flows has produced a value. Because
    // productDetailsFlow starts as an empty map, all eight produce null at once, so the first
    // MainState has every product null.
    combineTransform<ProductDetails?, MainState>(additionalProductsFlows) { values ->
        collectProductDetails(this, values)
    }.launchIn(viewModelScope)
}

    // Launches the billing flow with an offer token taken from the product's first subscription offer
    fun launchSubscriptionOffer(details : ProductDetails, activity : Activity, tag : String) {
                    // Only the first subscription offer (index 0) is kept, so this list holds at
                    // most one offer. When subscriptionOfferDetails is null, the result is null
                    // and no flow is launched.
                    val monthlyOfferDetails = details.subscriptionOfferDetails?.let {
                        tag.lowercase(Locale.ROOT)
                        emptyList<ProductDetails.SubscriptionOfferDetails>().toMutableList().apply {
                            add(it[0])
                        }
                    }
                    Log.e("Premium", "offerToken-3 " + details.subscriptionOfferDetails)
                    Log.e("Premium", "offerToken-2 " + monthlyOfferDetails)
        
                    // offerToken starts empty and takes an offer's token when a pricing phase
                    // passes the price check. For example, a phase of 4_990_000 micros gives 4990,
                    // which is below Int.MAX_VALUE, so the single kept offer's token is chosen.
                    val offerToken = if (monthlyOfferDetails != null) {
                        var offerToken = ""
                        if (monthlyOfferDetails.isNotEmpty()) {
                            Log.e("Premium", "offerToken-4 " + monthlyOfferDetails)
                            var lowestOfferPrice = Int.MAX_VALUE
                            for (offer in monthlyOfferDetails) {
                                Log.e("Premium", "offerToken-5 " + offer)
                                for (i in offer.pricingPhases.pricingPhaseList) {
                                    Log.e("Premium", "offerToken-6 " + i.priceAmountMicros + " :  " + lowestOfferPrice)
                                    if (i.priceAmountMicros / 1000 < lowestOfferPrice) {
                                        lowestOfferPrice = i.priceAmountMicros.toInt()
                                        offerToken = offer.offerToken
                                    }
                                }
                            }
                        }
                        Log.e("Premium", "offerToken-7 " + offerToken)
                        offerToken
                    } else null
                    Log.e("Premium", "offerToken- " + offerToken)
        
                    // A null token means no params and no launch; an empty-string token still
                    // produces params and is passed to the builder as is.
                    val flowParams = offerToken?.let {
                            BillingFlowParams.newBuilder().setProductDetailsParamsList(
                                listOf(
                                    ProductDetailsParams.newBuilder()
                                        .setProductDetails(details)
                                        .setOfferToken(it)
                                        .build()
                                )
                            )
                        }

        flowParams?.build()?.let {
                billingManager.launchBillingFlow(activity, it)
        }
    }

/**
 * Builds params without any offer token, using only the product details.
 */
fun launchProduct(details : ProductDetails, activity : Activity) {

    val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
        listOf(
            ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .build()
        )
    )

    flowParams.build().let {
        billingManager.launchBillingFlow(activity, it)
    }

}

    /**
     * Looks for the first one-time offer that carries discount display info. If there is none, or
     * its token is null, the params carry no offer token and the product launches without a
     * specific offer.
     */
    fun launchDiscountedProduct(details: ProductDetails, activity: MainActivity) {
        val discountedOffer = details.oneTimePurchaseOfferDetailsList?.firstOrNull {
            it.discountDisplayInfo != null
        }

        val productParamsBuilder = ProductDetailsParams.newBuilder()
            .setProductDetails(details)

        discountedOffer?.let {
            it.offerToken?.let { token -> productParamsBuilder.setOfferToken(token) }
        }

        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParamsBuilder.build()))
            .build()

        billingManager.launchBillingFlow(activity, flowParams)

        val productId = details.productId
        val finalPrice = discountedOffer?.formattedPrice
    }

/**
 * Ends the client connection of the manager this view model created, so the manager is not used
 * again after clearing.
 */
override fun onCleared() {
    super.onCleared()
    // Clean up the client connection
    Log.i("Premium", "Terminating connection")
    billingManager.billingClient.endConnection()
}

}
