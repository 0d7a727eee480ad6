/*
 * A list slot carrying one TranslationTable chat entry, reported as view type 7.
 */
package adapters

import translate.speech.text.translation.voicetranslator.model.TranslationTable

class ChatItem(val chatTable: TranslationTable) : SlotItemBase() {
    override fun getViewType(): Int = 7
}
