/*
 * Click handler for a language row, usable wherever a View-to-Unit function is expected. Both
 * branches store the tapped language's country code as the adapter's selection, flag an app
 * language change and redraw the list. Mode 0 also logs an analytics event.
 */
package adapters

import android.view.View
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent

class FavouriteClickListener(
    private val adapter: LanguageAdapter,
    private val position: Int,
    private val mode: Int
): Function1<View, Unit> {
    override fun invoke(view: View) {
        when (mode){
            0->{
                logAnalyticsEvent("LANG_sellect_language", "LANG_sellect_language")
                adapter.selectedLang = adapter.getLangList()[position].countryCode
                adapter.changeAppLanguage = true
                adapter.notifyDataSetChanged()
            }
            else -> {
                adapter.selectedLang = adapter.getLangList()[position].countryCode
                adapter.changeAppLanguage = true
                adapter.notifyDataSetChanged()
            }
        }
    }
}
