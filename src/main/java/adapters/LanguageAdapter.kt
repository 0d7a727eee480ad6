/*
 * Lists LanguageInfo entries in a RecyclerView and hands each row's drawing and clicks to
 * LanguageViewHolder, which reads selectedLang, langList and changeAppLanguage straight from this
 * adapter.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.model.LanguageInfo

@SuppressLint("NotifyDataSetChanged")
class LanguageAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both lateinit fields must be set before the RecyclerView first calls getItemCount or binds a
     * row, or access throws.
     */
    lateinit var selectedLang: String
    lateinit var langList : ArrayList<LanguageInfo>
    /**
     * When true, binding the selected row also switches the app language.
     */
    var changeAppLanguage = false

    override fun getItemCount(): Int {
        return langList.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val languageHolder = holder as LanguageViewHolder
        if (langList.isNotEmpty()) {
            languageHolder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_select_lang,
            parent, false)
        return LanguageViewHolder(this, view)
    }
}
