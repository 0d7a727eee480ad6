/*
 * Routes a click on a language row to LanguageSelectionActivity, with the action fixed by the mode
 * given at construction. Mode 0 cancels a download, 1 removes the language, 2 starts a download,
 * and any other value passes the name, code and status to setCode. Every branch reaches the
 * activity by casting the holder's root view context.
 */
package adapters

import android.view.View
import translate.speech.text.translation.voicetranslator.activities.LanguageSelectionActivity
import translate.speech.text.translation.voicetranslator.model.CountryName

class LanguageItemClickListener(
    private val holder: CountryViewHolder,
    private val country: CountryName,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when(mode)
        {
            0->{
                    val viewHolder: CountryViewHolder = this.holder
                val item = country

                    // Only the cancel branch catches exceptions, so a failed cast or cancel is
                    // silently dropped here, while the other branches let them propagate.
                    try {
                        val context = viewHolder.rootView.context as LanguageSelectionActivity
                        context.cancleDownloading(item.countryCode)
                    } catch (ignored: Exception) {
                    }
            }
            1->{

                (holder.rootView.context as LanguageSelectionActivity).removeLang(country.countryCode)

            }
            2->{
                val viewHolder: CountryViewHolder = this.holder
                val context = viewHolder.rootView.context as LanguageSelectionActivity
                // adapterPosition is read at click time, so it gives the row's current place in
                // the list rather than where it was bound.
                context.startDownloading(country.countryCode, viewHolder.adapterPosition)
            }
            else->{

                (holder.rootView.context as LanguageSelectionActivity)
                    .setCode(
                        country.countryName, country.countryCode,
                        country.counteryStatus
                    )
            }

        }

    }
}
