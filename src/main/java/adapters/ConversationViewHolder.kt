/*
 * Holds a conversation row's views and, on request, speaks the row's translated text through the
 * hosting ConversationActivity. speakTable stops any current speech and checks language support.
 * It then swaps the speak icon for a playing Lottie animation and starts speech. Finally it
 * updates the shared speakingPosition and lastSpokenPosition on ConversationAdapter and passes
 * both to the activity. The item view's context must be a ConversationActivity, because every call
 * casts to it.
 */
package adapters

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.ConversationActivity
import translate.speech.text.translation.voicetranslator.model.TranslationTable

class ConversationViewHolder(val view: View, viewType: String) :
    RecyclerView.ViewHolder(view) {
    companion object {
        const val CHAT_VIEW_TYPE = 0
    }

    val content: ConstraintLayout = view.findViewById(R.id.content)
    val conForCheck: ConstraintLayout = view.findViewById(R.id.con_for_check)
    val checkbox: CheckBox = view.findViewById(R.id.btn_checkbox)
    val speak: ImageView = view.findViewById(R.id.speak)
    val speakAnim: LottieAnimationView = view.findViewById(R.id.speak_anim_convs)

    /**
     * Does nothing in history mode. It also does nothing when neither support check returns true,
     * which includes the case where texttospeach is null, since the safe call then yields null.
     */
    fun speakTable(chatData: TranslationTable) {

        if (ConversationAdapter.historyMode) return

        (itemView.context as ConversationActivity).texttospeach?.stopSpeaking()
        chatData.outputStr
        if ((itemView.context as ConversationActivity).texttospeach?.checkIsLangSupported(chatData.outputStr) == true) {

            speak.visibility = View.INVISIBLE
            speakAnim.visibility = View.VISIBLE
            speakAnim.playAnimation()

            (itemView.context as ConversationActivity).speck(
                chatData.outputLanguage,
                chatData.outputStr
            )

            // Example: with speakingPosition at -1, a tap on row 3 sets both values to 3. A later
            // tap on row 5 sets speakingPosition to 3 and lastSpokenPosition to 5, so the activity
            // receives the previous and current rows.
            if (ConversationAdapter.speakingPosition == -1) ConversationAdapter.speakingPosition =
                position
            else ConversationAdapter.speakingPosition = ConversationAdapter.lastSpokenPosition
            // Updated after speakingPosition, which reads the old value.
            ConversationAdapter.lastSpokenPosition = position

            (itemView.context as ConversationActivity).speakBtnClick(
                ConversationAdapter.speakingPosition,
                ConversationAdapter.lastSpokenPosition
            )


        } else if ((itemView.context as ConversationActivity).texttospeach?.checkIsLangSupported("en") == true) {
            // Fallback used when English is supported by the text-to-speech engine

            speak.visibility = View.INVISIBLE
            speakAnim.visibility = View.VISIBLE
            speakAnim.playAnimation()

            (itemView.context as ConversationActivity).speck(chatData.outputLanguage, "en")

            // Same position bookkeeping as in the first branch.
            if (ConversationAdapter.speakingPosition == -1) ConversationAdapter.speakingPosition =
                position
            else ConversationAdapter.speakingPosition = ConversationAdapter.lastSpokenPosition
            ConversationAdapter.lastSpokenPosition = position

            (itemView.context as ConversationActivity).speakBtnClick(
                ConversationAdapter.speakingPosition,
                ConversationAdapter.lastSpokenPosition
            )

        }

    }
}
