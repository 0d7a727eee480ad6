/*
 * Home discount banner settings, defaulting to display -2, no time flag and the annual plan type.
 */
package translate.speech.text.translation.voicetranslator.repository.data

import androidx.annotation.Keep

@Keep
data class DiscountHomeBanner(
    val home_discount_banner_display: Int = -2,
    val home_discount_banner_with_time: Boolean = false,
    val home_discount_banner_plan_type: String = "annual"
)
