/*
 * Receives the load result for one of four interstitial ad slots on AdsManager, with the slot
 * picked by the type code. On success the ad is stored in its slot, the paired flags are cleared,
 * a debug line is logged, and setPaidEventListener is called. On failure the slot is set to null
 * and the same flags are cleared. Because each branch clears its flags in both callbacks, that
 * enabled flag is false after any outcome.
 */
package app.ads4

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import translate.speech.text.translation.voicetranslator.appUntils.setPaidEventListener
import translate.speech.text.translation.voicetranslator.appUntils.logDebug

class InterstitialLoadCallback(
    private val owner: AdsManager,
    private val tag: String,
    private val type: Int
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(e: LoadAdError) {
        // Any type outside 0 to 2, including a negative one, selects the else branch.
        when (type) {
            0 -> { // backPressInterstitialAd
                owner.isBackPressEnabled = false
                logDebug("CHECK_AD", "Translator Interstitial Failed - " + e.message)
                owner.backPressInterstitialAd = null
                // isBackPressAdLoading is also reset by the else branch, so the outcome of either
                // slot ends that loading state.
                owner.isBackPressAdLoading = false
            }

            1 -> { // resultInterstitialAd
                owner.isResultAdEnabled = false
                logDebug("CHECK_AD", "Conversation Interstitial Failed - " + e.message)
                // This slot touches no loading flag, so only its enabled flag changes.
                owner.resultInterstitialAd = null
            }

            2 -> { // splashInterstitialAd
                owner.isExitAdEnabled = false
                logDebug("CHECK_AD", "Dictionary Interstitial Failed - " + e.message)
                owner.splashInterstitialAd = null
            }

            else -> { // exitInterstitialAd
                owner.isSplashAdEnabled = false
                logDebug("CHECK_AD", "Phrase Interstitial Failed - " + e.message)
                owner.exitInterstitialAd = null
                owner.isBackPressAdLoading = false
            }
        }
    }

    /**
     * The loaded ad replaces whatever the slot held before, with no null check on the old value.
     */
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        when (type) {
            0 -> { // backPressInterstitialAd
                owner.backPressInterstitialAd = interstitialAd
                owner.isBackPressAdLoading = false
                owner.isBackPressEnabled = false
                logDebug("CHECK_AD", "Translator Interstitial Loaded")
                // The tag from construction and the ad are passed together, and the last argument
                // names the slot for paid-event reporting.
                setPaidEventListener(tag, "interstitial", interstitialAd, "translatorInterstitial")
            }

            1 -> { // resultInterstitialAd
                owner.resultInterstitialAd = interstitialAd
                owner.isResultAdEnabled = false
                logDebug("CHECK_AD", "Conversation Interstitial Loaded")
                setPaidEventListener(tag, "interstitial", interstitialAd, "ConversationInterstitial")
            }

            2 -> { // splashInterstitialAd
                owner.splashInterstitialAd = interstitialAd
                owner.isExitAdEnabled = false
                logDebug("CHECK_AD", "Dictionary Interstitial Loaded")
                setPaidEventListener(tag, "interstitial", interstitialAd, "DictionaryInterstitial")
            }

            else -> { // exitInterstitialAd
                owner.exitInterstitialAd = interstitialAd
                // Like type 0, this branch clears isBackPressAdLoading, keeping the success and
                // failure paths of each slot in step.
                owner.isBackPressAdLoading = false
                owner.isSplashAdEnabled = false
                logDebug("CHECK_AD", "Phrase Interstitial Loaded")
                setPaidEventListener(tag, "interstitial", interstitialAd, "PhraseInterstitial")
            }
        }
    }
}
