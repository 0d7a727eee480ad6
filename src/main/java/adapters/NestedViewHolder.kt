/*
 * Holds a row that contains its own RecyclerView, found by rv_nested, together with a link to the
 * parent PhraseBookAdapter and a nested PhraseBookDetailAdapter that stays null until assigned.
 */
package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.R

class NestedViewHolder(
    val parentAdapter: PhraseBookAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    val rootView: View
    val nestedRecycler: RecyclerView
    var nestedAdapter: PhraseBookDetailAdapter? = null

    init {
        rootView = view
        nestedRecycler = view.findViewById<RecyclerView>(R.id.rv_nested)
    }
}
