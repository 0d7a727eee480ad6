/*
 * Supplies the custom data that AppsFlyer's purchase client attaches to purchase events. Both
 * variants build the same two-entry map: customer_id holds the device ANDROID_ID, or an empty
 * string when the system returns null, and purchases_size holds the size of the batch.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.provider.Settings
import com.appsflyer.api.PurchaseClient

class PurchaseEventData(val application: TranslatorApplication, private val variant: Int) :
    PurchaseClient.SubscriptionPurchaseEventDataSource,
    PurchaseClient.InAppPurchaseEventDataSource {
    override fun onNewPurchases(purchases: List<*>): Map<String, Any> {

        // TranslatorApplication registers variant 0 for subscriptions and variant 1 for in-app
        // purchases. For example, a batch of three purchases gives purchases_size 3 either way.
        return when (variant) {
            0 -> {
                val customData = mapOf(
                    "customer_id" to Settings.Secure.getString(
                        application.contentResolver,
                        Settings.Secure.ANDROID_ID
                    ).orEmpty(),
                    "purchases_size" to purchases.size
                )
                customData
            }

            else -> {
                val customData = mapOf(
                    "customer_id" to Settings.Secure.getString(
                        application.contentResolver,
                        Settings.Secure.ANDROID_ID
                    ).orEmpty(),
                    "purchases_size" to purchases.size
                )

                customData

            }
        }

    }


}
