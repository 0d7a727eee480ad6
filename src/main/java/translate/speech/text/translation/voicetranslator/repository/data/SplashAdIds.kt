/*
 * Carries four optional ad unit IDs for the splash screen, one for each mix of first or return
 * launch and interstitial or app-open format.
 */
package translate.speech.text.translation.voicetranslator.repository.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SplashAdIds(
    @SerializedName("ad_id_first_interstitial") val adIdFirstInterstitial: String? = null,
    @SerializedName("ad_id_return_interstitial") val adIdReturnInterstitial: String? = null,
    @SerializedName("ad_id_first_appOpen") val adIdFirstAppOpen: String? = null,
    @SerializedName("ad_id_return_appOpen") val adIdReturnAppOpen: String? = null
)
