/*
 * Collects purchase lists for DictionaryActivity, logging each non-null, non-empty list under
 * CHECK_PREM and checking it for the one-time remove-ads product.
 */
package translate.speech.text.translation.voicetranslator.activities

import com.android.billingclient.api.Purchase

import kotlinx.coroutines.flow.FlowCollector

import translate.speech.text.translation.voicetranslator.appUntils.printLog

class DictionaryObserversCollector(val activity: DictionaryActivity) : FlowCollector<List<Purchase>?> {
    override suspend fun emit(t: List<Purchase>?) {
        if(t != null){
            if (!t.isNullOrEmpty()){
                printLog("CHECK_PREM", "Inside Settings $t")
                // Only the first product of the first purchase is compared. On a match true is
                // stored under the same key in the model repository's TinyDB, and a null or empty
                // list writes nothing, so this collector never resets the flag.
                if ("remove_ads_one_time_purchase_inter_close" == t[0].products[0]) {
                    activity.myModel.repository.tinyDb.putBoolean("remove_ads_one_time_purchase_inter_close",!t.isNullOrEmpty())
                }
            }
        }
    }
}
