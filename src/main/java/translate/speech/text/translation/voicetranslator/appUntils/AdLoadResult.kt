package translate.speech.text.translation.voicetranslator.appUntils

/**
 * What the rewarded-ad sheet reports to the screen that opened it, also read by position: the
 * premium button, a new try, a try without network, an ad that is ready, the sheet closed.
 */
enum class AdLoadResult {
    APPEAR,
    TRY_AGAIN,
    NO_INTERNET,
    REWARDED_AD_LOADED,
    AD_DISABLED;

    /** The text panel's names for the same results: a new try, and an ad to show. */
    companion object {
        @JvmField val SUCCESS = TRY_AGAIN
        @JvmField val FAILED = REWARDED_AD_LOADED
        @JvmField val WATCH_ADS = REWARDED_AD_LOADED
    }
}
