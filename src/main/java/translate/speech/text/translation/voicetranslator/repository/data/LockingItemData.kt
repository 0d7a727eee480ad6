/*
 * Holds premium-lock switches for resume templates, theme editing and PDF export, each enabled by
 * default and paired with an unlock-type string defaulting to popup.
 */
package translate.speech.text.translation.voicetranslator.repository.data

import androidx.annotation.Keep

@Keep
data class LockingItemData(
    val resume_template_premium_enabled: Boolean = true,
    val resume_template_premium_type: String = "popup",
    val theme_editing_premium_enabled: Boolean = true,
    val theme_editing_unlock_type: String = "popup",
    val export_pdf_premium_enabled: Boolean = true,
    val export_pdf_unlock_type: String = "popup"
)
