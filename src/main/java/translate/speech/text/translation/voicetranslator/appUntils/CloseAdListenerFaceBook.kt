package translate.speech.text.translation.voicetranslator.appUntils

/** The same for the Facebook interstitial: closed or failed with a code; each does nothing by default. */
interface CloseAdListenerFaceBook {
    fun onAdClosedFaceBook(isAdMob: Boolean) {}
    fun onAdFailedFaceBook(code: Int) {}
}
