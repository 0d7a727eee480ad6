/*
 * Settings for a remove-ads popup tied to closing an interstitial.
 */
package translate.speech.text.translation.voicetranslator.repository.data

import androidx.annotation.Keep

/**
 * Showing is off by default, the display count defaults to 3 and the layout variant defaults to 1.
 */
@Keep
data class RemoveAds (

    var inter_close_remove_ads_popup_show: Boolean = false,
    val inter_close_remove_ads_popup_display_count: Int = 3,
    val layout_variant: Int = 1
)
