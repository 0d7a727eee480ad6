/*
 * Forwards a tap on part of a conversation bubble to ConversationActivity.enableModeSingleClick
 * with the row index captured at bind time; every branch makes the same call, so the mode value
 * does not change the outcome.
 */
package adapters

import android.view.View
import translate.speech.text.translation.voicetranslator.activities.ConversationActivity

class ModeClickListener(val holder: ConversationViewHolder, val position:Int, val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            0->(holder.content.context as ConversationActivity).enableModeSingleClick(position)
            1->(holder.content.context as ConversationActivity).enableModeSingleClick(position)
            else->(holder.content.context as ConversationActivity).enableModeSingleClick(position)
        }

    }

}
