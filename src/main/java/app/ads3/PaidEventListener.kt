/*
 * Forwards each paid event, with its target, ad name, unit id and format, unchanged. kind only
 * picks the receiver: e_2.H for kinds 0 to 4, and AdRevenueTracker.logPaidEvent for the rest.
 */
package app.ads3

import androidx.camera.core.impl.utils.executor.e_2

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

import translate.speech.text.translation.voicetranslator.appUntils.AdRevenueTracker

class PaidEventListener(
    val target: Any?,
    val adName: String?,
    val adUnitId: String?,
    val adFormat: String?,
    val kind: Int
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        when (kind) {
            0 -> e_2.H(target, adName, adUnitId, adFormat, adValue)
            1 -> e_2.H(target, adName, adUnitId, adFormat, adValue)
            2 -> e_2.H(target, adName, adUnitId, adFormat, adValue)
            3 -> e_2.H(target, adName, adUnitId, adFormat, adValue)
            4 -> e_2.H(target, adName, adUnitId, adFormat, adValue)
            // Kinds 5 to 8 and any kind outside 0 to 8, negatives included, all reach
            // AdRevenueTracker.logPaidEvent.
            5 -> AdRevenueTracker.logPaidEvent(target, adName, adUnitId, adFormat, adValue)
            6 -> AdRevenueTracker.logPaidEvent(target, adName, adUnitId, adFormat, adValue)
            7 -> AdRevenueTracker.logPaidEvent(target, adName, adUnitId, adFormat, adValue)
            8 -> AdRevenueTracker.logPaidEvent(target, adName, adUnitId, adFormat, adValue)
            else -> AdRevenueTracker.logPaidEvent(target, adName, adUnitId, adFormat, adValue)
        }
    }
}
