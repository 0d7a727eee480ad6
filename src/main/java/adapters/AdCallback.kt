/*
 * No-argument callback for the phrase-book native ad, whose kind is fixed by constructor argument
 * order. Passing the view first gives kind 0, which logs the ad as shown and clears
 * db.phraseNativeAd. Passing the adapter first gives kind 1, which clears isFirstLaunch and logs a
 * load failure. In both kinds the view's context must be a PhraseBookHomeActivity, or the cast
 * throws.
 */
package adapters

import android.view.View
import translate.speech.text.translation.voicetranslator.activities.PhraseBookHomeActivity
import translate.speech.text.translation.voicetranslator.appUntils.logAdEvent
import translate.speech.text.translation.voicetranslator.appUntils.logDebug

class AdCallback private constructor(val kind: Int, val holder: PhraseBookAdapter, val view: android.view.View) :
    kotlin.jvm.functions.Function0<kotlin.Unit> {

    constructor(view: android.view.View, holder: PhraseBookAdapter) : this(0, holder, view)
    constructor(holder: PhraseBookAdapter, view: android.view.View) : this(1, holder, view)

    override fun invoke() {
        when (kind) {
            0 -> {
                val mActivity = view.context as PhraseBookHomeActivity
                logAdEvent(mActivity, "Phrase Native between Showed")
                logDebug("CHECK_AD", "Phrase Native between Showed")
                holder.db.phraseNativeAd = null
            }
            else -> {
                holder.db.isFirstLaunch = false
                val mActivity = view.context as PhraseBookHomeActivity
                logAdEvent(mActivity, "Phrase Native between Failed To Load")
            }
        }
    }
}
