package translate.speech.text.translation.voicetranslator.appUntils

/** What the remove-ads sheet reports: keep the ads, or buy the lifetime remove-ads product. */
enum class RemoveAdsAction {
    CONTINUE_AD,
    PURCHASE_LIFETIME
}
