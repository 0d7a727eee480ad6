/*
 * Shows a fixed list of CountryName rows, one layout_select_lang view each, and holds no selection
 * state of its own, because selectedName is set once when the adapter is made. Each bind works out
 * the check and the text color from a name match. The row and its check box both report the same
 * item and position to the listener.
 */
package adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.adapters.CountryNameAdapter
import translate.speech.text.translation.voicetranslator.model.CountryName

/**
 * The language list of the picker dialogs. The row whose name matches [selectedName] (ignoring
 * case) is checked; a tap hands the row's language to [listener].
 */
class LanguageListAdapter(
    private val context: Context,
    private val list: List<CountryName>,
    private val listener: CountryNameAdapter.ItemListener,
    private val selectedName: String?
) : RecyclerView.Adapter<LanguageListAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_app_lang)
        val check: CheckBox = view.findViewById(R.id.checkbox_select_lang)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(context).inflate(R.layout.layout_select_lang, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = list[position]
        // A null selectedName checks no row that has a name, and the match ignores case, so
        // "english" checks a row named "English".
        val selected = item.countryName.equals(selectedName, ignoreCase = true)
        holder.name.text = item.countryName
        // Both the color and the check are set on every bind, so a recycled row never keeps
        // another row's look.
        holder.name.setTextColor(Color.parseColor(if (selected) "#5282fe" else "#3a3a3c"))
        holder.check.isChecked = selected
        // The position is the one captured at bind time, and both views pass the same item and
        // position.
        holder.itemView.setOnClickListener { listener.onItemClickCountery(item, position) }
        holder.check.setOnClickListener { listener.onItemClickCountery(item, position) }
    }
}
