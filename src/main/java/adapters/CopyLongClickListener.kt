/*
 * Long-pressing a conversation bubble copies the translation's outputLanguage value, the same text
 * ConversationAdapter shows in targetTrans, to the clipboard through ConversationActivity.
 */
package adapters

import android.view.View
import translate.speech.text.translation.voicetranslator.activities.ConversationActivity
import translate.speech.text.translation.voicetranslator.appUntils.copyToClipboard
import translate.speech.text.translation.voicetranslator.model.TranslationTable

class CopyLongClickListener(val holder: ConversationViewHolder,
                            val message: TranslationTable
)                                  : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        copyToClipboard(holder.content.context as ConversationActivity, message.outputLanguage.toString())
        // True marks the long press as handled, so no normal click follows it.
        return true

    }
}
