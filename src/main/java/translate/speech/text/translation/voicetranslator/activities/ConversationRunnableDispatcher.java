/*
 * Runnable that calls one ConversationActivity handler when run: index 0 calls
 * handleTextToSpeechEnd and any other index calls handleSpeechFinished. It holds no state beyond
 * the index and the activity, so running it again repeats the same call.
 */
package translate.speech.text.translation.voicetranslator.activities;

public final class ConversationRunnableDispatcher
implements Runnable {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final ConversationActivity activity;

    public ConversationRunnableDispatcher(ConversationActivity conversationActivity, int index) {
        this.index = index;
        this.activity = conversationActivity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            default: {
                ConversationActivity.handleSpeechFinished(this.activity);
                return;
            }
            case 0: 
        }
        ConversationActivity.handleTextToSpeechEnd(this.activity);
    }
}
