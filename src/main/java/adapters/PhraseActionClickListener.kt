package adapters

import android.view.View
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.PhraseBookDetailActivity
import translate.speech.text.translation.voicetranslator.model.SectionBundle

/** Click listeners attached to the per-row action icons. */
class PhraseActionClickListener(
    val holder: PhraseDetailViewHolder,
    val model: SectionBundle,
    val action: Int
) : View.OnClickListener {
    /**
     * Action 0 copies the translation (code), 1 shares it, 2 marks the phrase as a favourite with both texts, and
     * any other value speaks the translation.
     */
    override fun onClick(view: View) {
        val h = holder
        val m = model
        when (action) {
            0 -> (h.titleText.context as PhraseBookDetailActivity).copyToClipBoard(m.code)
            1 -> (h.titleText.context as PhraseBookDetailActivity).shareTextPre(m.code)
            2 -> {
                // The star is set before makeFov runs, so the icon changes at once.
                h.favIcon.setImageResource(R.drawable.ic_star3)
                (h.titleText.context as PhraseBookDetailActivity).makeFov(m.title, m.code)
            }
            else -> {
                // onBindViewHolder switches these back to icon visible and animation gone.
                h.speakIcon.visibility = View.GONE
                h.speakAnim.visibility = View.VISIBLE
                h.speakAnim.playAnimation()
                (h.titleText.context as PhraseBookDetailActivity).specking(m.code)
            }
        }
    }
}
