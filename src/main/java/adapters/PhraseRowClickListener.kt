/*
 * Toggles which phrase row is expanded when its title (kind 0) or arrow (any other kind) is
 * tapped. Both branches first stop speech through the activity, passing the adapter's speakCode.
 * They then collapse the tapped row if it was the expanded one, or else make it the expanded row,
 * and redraw the whole list.
 */
package adapters

import android.view.View
import translate.speech.text.translation.voicetranslator.activities.PhraseBookDetailActivity

class PhraseRowClickListener(
    val holder: PhraseDetailViewHolder,
    val adapter: PhraseBookDetailAdapter,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Title clicked
            0 -> {
                // Any exception is caught and the tap ends without further effect, for example
                // when the context is not a PhraseBookDetailActivity.
                try {
                    val h = holder
                    val ad = adapter
                    (h.titleText.context as PhraseBookDetailActivity).speakEnd(ad.speakCode)
                    // Example: with row 2 expanded, tapping row 2 sets 999 and every row draws
                    // collapsed. Tapping row 5 instead sets 5, and row 2 collapses.
                    if (ad.expandedPosition == h.adapterPosition) {
                        ad.expandedPosition = 999
                        h.adapterPosition
                    } else {
                        ad.expandedPosition = h.adapterPosition
                    }
                    // A full refresh is needed because the row that was expanded before must be
                    // redrawn collapsed too.
                    ad.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.toString()
                }
            }
            // Arrow clicked
            else -> {
                try {
                    val h = holder
                    val ad = adapter
                    (h.arrowParent.context as PhraseBookDetailActivity).speakEnd(ad.speakCode)
                    if (ad.expandedPosition == h.adapterPosition) {
                        ad.expandedPosition = 999
                    } else {
                        ad.expandedPosition = h.adapterPosition
                    }
                    // Same refresh as the title branch, so both taps behave the same way.
                    ad.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }
}
