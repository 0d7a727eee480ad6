/*
 * Splash and onboarding paywall settings whose defaults apply when a value isn't supplied: shown,
 * a 5-second x-button delay, monthly plan with annual highlighted, discount popup shown and layout
 * variant 3.
 */
package translate.speech.text.translation.voicetranslator.repository.data

import androidx.annotation.Keep

@Keep
data class IapScreenOnBoardingData(
    val splash_onboarding_paywall_screen_display: Boolean = true,
    val splash_onboarding_paywall_screen_cta_button_text: String = "Get Full Access",
    val splash_onboarding_paywall_screen_x_button_delay_sec: Long = 5L,
    val splash_onboarding_paywall_screen_plan_type: String = "monthly",
    val splash_onboarding_paywall_screen_highlighted_plan: String = "annual",
    val splash_onboarding_paywall_discount_popup_display: Boolean = true,
    val onboarding_paywall_layout_variant: Int = 3,
)
