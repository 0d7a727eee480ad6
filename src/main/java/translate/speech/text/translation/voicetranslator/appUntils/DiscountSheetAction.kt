package translate.speech.text.translation.voicetranslator.appUntils

/** What the discount offer sheet reports to the paywall that opened it. */
enum class DiscountSheetAction {
    BS_DISCOUNT_DISMISSED,
    CONTINUE
}
