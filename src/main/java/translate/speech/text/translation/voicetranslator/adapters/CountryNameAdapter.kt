package translate.speech.text.translation.voicetranslator.adapters

import translate.speech.text.translation.voicetranslator.model.CountryName

/** The language pickers' rows report a tap through [ItemListener]; see adapters.LanguageListAdapter. */
object CountryNameAdapter {
    interface ItemListener {
        fun onItemClickCountery(item: CountryName?, pos: Int)
    }
}
