/*
 * Finds every view of one phrase row once, when the holder is built. It exposes them to
 * PhraseBookDetailAdapter's bind and to the row's click listeners. The adapter reference lets
 * those listeners change which row is expanded and refresh the list. Each lookup is assigned to a
 * non-null type, so a layout missing any of these ids fails at construction.
 */
package adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import translate.speech.text.translation.voicetranslator.R

/** A single phrase row (title + translation + inline actions). */
class PhraseDetailViewHolder(val adapter: PhraseBookDetailAdapter, view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The row's root view.
     */
    val container: View = view
    val titleText: TextView = view.findViewById(R.id.tv_text_tittle)
    val translatedText: TextView = view.findViewById(R.id.tv_translate)
    val translatedLang: TextView = view.findViewById(R.id.translated_lang)
    val shareIcon: ImageView = view.findViewById(R.id.iv_share)
    val copyIcon: ImageView = view.findViewById(R.id.iv_copy_pref)
    val favIcon: ImageView = view.findViewById(R.id.iv_fov)
    val speakIcon: ImageView = view.findViewById(R.id.iv_speck)
    val speakAnim: LottieAnimationView = view.findViewById(R.id.speak_anim_phrase)
    /**
     * The expandable section, shown only for the expanded row.
     */
    val detailLayout: ConstraintLayout = view.findViewById(R.id.lv_linner)
    val phraseLayout: ConstraintLayout = view.findViewById(R.id.parernt_cons)
    val divider: View = view.findViewById(R.id.viewLine)
    val arrow: View = view.findViewById(R.id.arrow)
    /**
     * Tapping this area toggles expansion, just as tapping the title does.
     */
    val arrowParent: ConstraintLayout = view.findViewById(R.id.cl_arrow_parent)

    companion object {
        // PhraseBookDetailAdapter creates this holder for view type 4, not for this value.
        const val VIEW_TYPE = 0
    }
}
