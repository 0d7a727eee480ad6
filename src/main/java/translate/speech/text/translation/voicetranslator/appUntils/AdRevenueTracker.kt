/*
 * Reports ad revenue to Firebase Analytics. setPaidEventListener attaches a paid-event callback to
 * a Google Mobile Ads object, and each callback hands its AdValue to logPaidAdImpression. That
 * function collects the serving adapter's source details and the mediation extras from the ad's
 * response info, then logs two events in order: first one named by adType with the value and
 * placement, then paid_ad_impression with the full revenue and mediation fields. No state is kept
 * between calls.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.os.Bundle
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

fun logPaidAdImpression(
    ad: Any,
    adType: String,
    adUnitId: String,
    placement: String,
    adValue: AdValue
) {
    // Loaded adapter info is read here but not used
    when (ad) {
        is NativeAd -> ad.responseInfo?.loadedAdapterResponseInfo
        is InterstitialAd -> ad.responseInfo.loadedAdapterResponseInfo
        is AdView -> ad.responseInfo?.loadedAdapterResponseInfo
        is AppOpenAd -> ad.responseInfo.loadedAdapterResponseInfo
        is RewardedAd -> ad.responseInfo.loadedAdapterResponseInfo
    }

    // Only these five types yield response info. Any other ad leaves every
    // source and mediation field as an empty string.
    val responseInfo = when (ad) {
        is AdView -> ad.responseInfo
        is InterstitialAd -> ad.responseInfo
        is NativeAd -> ad.responseInfo
        is AppOpenAd -> ad.responseInfo
        is RewardedAd -> ad.responseInfo
        else -> null
    }

    // When the response info or its loaded adapter is null, each of the five fields below becomes
    // an empty string, so the bundle still holds every key.
    val loadedAdapterResponseInfo: AdapterResponseInfo? = responseInfo?.loadedAdapterResponseInfo

    val adSourceName = loadedAdapterResponseInfo?.adSourceName ?: ""
    val adSourceId = loadedAdapterResponseInfo?.adSourceId ?: ""
    val adSourceInstanceName = loadedAdapterResponseInfo?.adSourceInstanceName ?: ""
    val adSourceInstanceId = loadedAdapterResponseInfo?.adSourceInstanceId ?: ""
    val adapterClassName = loadedAdapterResponseInfo?.adapterClassName ?: ""

    val extras = responseInfo?.responseExtras

    // A missing extras key also yields an empty string rather than leaving the parameter out.
    val mediationGroupName = extras?.getString("mediation_group_name") ?: ""
    val mediationAbTestName: String = extras?.getString("mediation_ab_test_name") ?: ""
    val mediationAbTestVariant = extras?.getString("mediation_ab_test_variant") ?: ""

    // This event's name is the caller's adType, so it varies by ad format.
    Firebase.analytics.logEvent(adType,Bundle().apply {
        // valueMicros is in millionths of the currency unit, so 2500 micros logs 0.0025.
        putDouble("value", adValue.valueMicros / 1000000.0)
        putString("item_name", placement)
    })

    val params = Bundle().apply {
        putDouble("value", adValue.valueMicros.toDouble() / 1000000)
        putString("currency", adValue.currencyCode)
        putInt("precision", adValue.precisionType)
        putString("adUnitId", adUnitId)
        putString("adSourceName", adSourceName)
        putString("adSourceId", adSourceId)
        putString("adSourceInstanceName", adSourceInstanceName)
        putString("adSourceInstanceId", adSourceInstanceId)
        putString("mediationGroupName", mediationGroupName)
        putString("mediationABTestName", mediationAbTestName)
        putString("mediationABTestVariant", mediationAbTestVariant)
        putString("network", adapterClassName)
    }
    Firebase.analytics.logEvent("paid_ad_impression", params)
}

/**
 * admobId is logged as the adUnitId parameter of every impression from this ad.
 */
fun setPaidEventListener(
    admobId: String,
    adType: String,
    ad: Any,
    placement: String
) {
    // Each branch captures ad, adType, admobId and placement in its callback. An object of any
    // other type gets no listener, so its impressions are not logged here.
    when (ad) {
        is AdView -> ad.setOnPaidEventListener { adValue ->
            logPaidAdImpression(ad, adType, admobId, placement, adValue)
        }

        is InterstitialAd -> ad.setOnPaidEventListener { adValue ->
            logPaidAdImpression(ad, adType, admobId, placement, adValue)
        }

        is NativeAd -> ad.setOnPaidEventListener { adValue ->
            logPaidAdImpression(ad, adType, admobId, placement, adValue)
        }

        is AppOpenAd -> ad.setOnPaidEventListener { adValue ->
            logPaidAdImpression(ad, adType, admobId, placement, adValue)
        }

        is RewardedAd -> ad.setOnPaidEventListener { adValue ->
            logPaidAdImpression(ad, adType, admobId, placement, adValue)
        }
    }
}
