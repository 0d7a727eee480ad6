/*
 * Exposes five argument-free callbacks of the conversation activity as Function0 objects, each
 * returning whatever the chosen static handler returns.
 */
package translate.speech.text.translation.voicetranslator.activities;

import kotlin.jvm.functions.Function0;

public final class ConversationFunction0Adapter implements Function0 {
    public final int selector;
    public final ConversationActivity activity;

    public ConversationFunction0Adapter(ConversationActivity conversationActivity, int i) {
        this.selector = i;
        this.activity = conversationActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 and 1 request the source and target language, 2 reports a cleared conversation and 3 a
        // mic start. Every other value, such as 4, reports a mic stop.
        switch (this.selector) {
            case 0:
                return ConversationActivity.onSourceLanguageRequested(this.activity);
            case 1:
                return ConversationActivity.onTargetLanguageRequested(this.activity);
            case 2:
                return ConversationActivity.onConversationCleared(this.activity);
            case 3:
                return ConversationActivity.onMicStarted(this.activity);
            default:
                return ConversationActivity.onMicStopped(this.activity);
        }
    }
}
