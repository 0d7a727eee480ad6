/*
 * Forwards a Boolean connection result to the activity's isGoodInternetConnection;
 * InterstitialAdCallback passes it to launchWhenReady after an ad closes.
 */
package translate.speech.text.translation.voicetranslator.activities

class ConnectionCheck2(private val receiver: CamraTranslationActivity) : (Boolean)->Unit {
    override fun invoke(isGood: Boolean) {
        receiver.isGoodInternetConnection( isGood)
    }
}
