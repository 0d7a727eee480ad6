/*
 * Draws one language row. The row is checked and blue when its country code equals the adapter's
 * selectedLang, and unchecked and grey otherwise. Row and checkbox clicks both go to
 * FavListChangeHandler, told apart by type 0 and 1. With changeAppLanguage set, binding the
 * selected row makes the host AppLanguageSelectionActivity apply that language.
 */
package adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.AppLanguageSelectionActivity
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback

@SuppressLint("NotifyDataSetChanged")
class LanguageViewHolder(
    private val adapter: LanguageAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    private val rootView: View = view
    private val tvLanguage: TextView = view.findViewById(R.id.tv_app_lang)
    private val clParent: ConstraintLayout = view.findViewById(R.id.cl_parent)
    private val clAppLang: ConstraintLayout = view.findViewById(R.id.cl_app_lang)
    private val cbLangSelect: CheckBox = view.findViewById(R.id.checkbox_select_lang)

    fun bind(position: Int) {

        tvLanguage.text = adapter.langList[position].countryName
        cbLangSelect.isEnabled = true
        // Each branch sets both the checkbox and the text colour, so a recycled holder never keeps
        // the previous row's state.
        if (adapter.selectedLang == adapter.langList[position].countryCode) {
            cbLangSelect.isChecked = true
            tvLanguage.setTextColor(Color.parseColor("#5282fe"))
            // This runs on every bind of the selected row, so the host is called again each time
            // that row is rebound; the context must be an AppLanguageSelectionActivity, or the
            // cast throws.
            if (adapter.changeAppLanguage) {
                (clParent.context as AppLanguageSelectionActivity).changeAppLangugae(
                    adapter.langList[position].countryCode
                )
            }
        } else {
            cbLangSelect.isChecked = false
            tvLanguage.setTextColor(Color.parseColor("#3a3a3c"))
        }

        clParent.setOnClickCallback(
            FavListChangeHandler(
                adapter = adapter,
                position = position,
                type = 0
            )
        )

        cbLangSelect.setOnClickCallback(
            FavListChangeHandler(
                adapter = adapter,
                position = position,
                type = 1
            )
        )
    }
}
