/*
 * Handles a click on a language row by storing the clicked country's code as
 * LanguageSelectionAdapter's shared selectedCode. It then sets the hosting activity's onItemClick
 * flag and redraws that activity's whole adapter, so every row reflects the new selection. Both
 * mode branches do the same work. The holder's context must be a LanguageSelectionActivity.
 */
package adapters

import android.view.View
import translate.speech.text.translation.voicetranslator.activities.LanguageSelectionActivity
import translate.speech.text.translation.voicetranslator.model.CountryName

class LanguageClickListener(val country: CountryName, val holder: LanguageViewHolder2, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val previousCode = LanguageSelectionAdapter.selectedCode
                // The full-list refresh comes after this write, so every rebound row compares
                // against the new code.
                LanguageSelectionAdapter.selectedCode = country.countryCode
                (holder.translation.context as LanguageSelectionActivity).onItemClick =
                    true
                (holder.translation.context as LanguageSelectionActivity).languageSelectionAdapter?.notifyDataSetChanged()
            }
            else -> {
                val previousCode = LanguageSelectionAdapter.selectedCode
                LanguageSelectionAdapter.selectedCode = country.countryCode
                (holder.translation.context as LanguageSelectionActivity).onItemClick =
                    true
                (holder.translation.context as LanguageSelectionActivity).languageSelectionAdapter?.notifyDataSetChanged()
            }
        }
    }
}
