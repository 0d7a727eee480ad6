/*
 * Loads a banner into an AdView for a position, then shows it by that position.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import com.google.android.gms.ads.AdView

interface AdsBanner {
    fun loadBanner(view: AdView, pos: Int)
    fun showBanner(pos: Int)
}
