package translate.speech.text.translation.voicetranslator.appUntils

/**
 * What the rewarded-ad sheet reports to the screen that opened it. The first four are read by
 * position too: the premium button, a new try, a try without network, an ad that is ready.
 */
enum class AdLoadResult {
    APPEAR,
    TRY_AGAIN,
    NO_INTERNET,
    REWARDED_AD_LOADED,
    SUCCESS,
    FAILED,
    WATCH_ADS,
    AD_DISABLED
}
