/*
 * Receives AppsFlyer's validation results for subscriptions. onResponse visits each SKU's entry
 * and reads the subscription purchase when validation succeeded, or the failure data otherwise.
 * onFailure prints the stack trace when a throwable is given.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import com.appsflyer.api.PurchaseClient
import com.appsflyer.internal.models.SubscriptionValidationResult

class SubscriptionResultListener : PurchaseClient.SubscriptionPurchaseValidationResultListener {
        override fun onResponse(result: Map<String, SubscriptionValidationResult>?) {
            // A null result map is ignored.
            if (result != null) {
                    // A null entry value goes to the else branch, where the safe call gives null.
                    result.entries.forEach { (sku, validationResult: SubscriptionValidationResult?) ->
                            if (validationResult != null && validationResult.success) {
                                validationResult.subscriptionPurchase
                            } else {
                                validationResult?.failureData
                            }

                    }
            }
        }

        override fun onFailure(result: String, throwable: Throwable?) {
            // A null throwable prints nothing.
            throwable?.printStackTrace()
        }
    }
