/*
 * Holds paywall settings (highlighted and default plan, button label, discount popup flag, layout
 * number), each with a default value.
 */
package translate.speech.text.translation.voicetranslator.repository.data

import androidx.annotation.Keep

@Keep
data class MainPaywallData(
    val paywall_screen_highlighted_plan: String = "annual",
    val main_paywall_screen_cta_button_text: String = "Continue",
    val paywall_screen_plan_type: String = "monthly",
    val main_paywall_discount_popup_display: Int = 0,
    val layout_variant:Int = 4
)
