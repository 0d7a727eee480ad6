/*
 * Observer that passes each changed value to ConversationActivity. With index 0 the value is cast
 * to String and handed to onTranslatedTextChanged; with any other index it is cast to List and
 * handed to onConversationsChanged. The observed data must hold the type that matches the index,
 * or the cast throws ClassCastException.
 */
package translate.speech.text.translation.voicetranslator.activities;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ConversationChangeDispatcher
implements Observer {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final ConversationActivity activity;

    public ConversationChangeDispatcher(ConversationActivity conversationActivity, int index) {
        this.index = index;
        this.activity = conversationActivity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.index) {
            default: {
                ConversationActivity.onConversationsChanged(this.activity, (List)object);
                return;
            }
            case 0: 
        }
        ConversationActivity.onTranslatedTextChanged(this.activity, (String)object);
    }
}
