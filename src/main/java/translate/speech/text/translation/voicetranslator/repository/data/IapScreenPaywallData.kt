/*
 * Holds paywall settings for the splash-to-home screen, each with a constructor default used when
 * no value is given.
 */
package translate.speech.text.translation.voicetranslator.repository.data

import androidx.annotation.Keep

@Keep
data class IapScreenPaywallData(
    val splash_home_paywall_screen_display: Int = -2,
    val splash_home_paywall_screen_cta_button_text: String = "Start Free Trial",
    val splash_home_paywall_screen_x_button_delay_sec: Long = 3,
    val splash_home_paywall_screen_highlighted_plan: String = "annual",
    val splash_home_paywall_screen_plan_type: String = "monthly",
    val splash_home_paywall_discount_popup_display: Int = 0,
    val splash_paywall_layout_variant: Int = 4
)
