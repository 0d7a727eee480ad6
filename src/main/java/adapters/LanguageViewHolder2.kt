/*
 * Looks up a language row's icon, label, parent layout and selection checkbox once, at
 * construction, so binding code can use them directly. LanguageClickListener uses the label's
 * context to reach the activity.
 */
package adapters

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.R

class LanguageViewHolder2(val view: View) :
        RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.iv_icon)
    val translation: TextView = view.findViewById(R.id.tv_trans)
    val parent: ConstraintLayout = view.findViewById(R.id.ln_parent)

    init {
        view.findViewById<ConstraintLayout>(R.id.cl)
    }

    val checkbox: CheckBox = view.findViewById(R.id.checkbox_select_lang_phrase)
}
