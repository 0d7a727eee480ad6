/*
 * Receives AppsFlyer's validation results for in-app purchases. onResponse visits each SKU's entry
 * and reads the product purchase when validation succeeded, or the failure data otherwise.
 * onFailure prints the stack trace when a throwable comes with the failure.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import com.appsflyer.api.PurchaseClient
import com.appsflyer.internal.models.InAppPurchaseValidationResult

 class InAppResultListener : PurchaseClient.InAppPurchaseValidationResultListener {
        override fun onResponse(result: Map<String, InAppPurchaseValidationResult>?) {
            // A null result map is ignored.
            if (result != null) {
                    // A null entry value goes to the else branch, where the safe call gives null.
                    result.entries.forEach { (sku, validationResult: InAppPurchaseValidationResult?) ->
                        if (validationResult != null && validationResult.success) {
                            validationResult.productPurchase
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
