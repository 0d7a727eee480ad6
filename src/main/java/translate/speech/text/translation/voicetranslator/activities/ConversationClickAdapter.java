/*
 * Maps button clicks on the conversation screen to the conversation activity's static handlers,
 * using an integer chosen when the listener is created. The activity and the clicked view are
 * forwarded unchanged.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

public final class ConversationClickAdapter implements View.OnClickListener {
    public final int selector;
    public final ConversationActivity activity;

    public ConversationClickAdapter(ConversationActivity conversationActivity, int i) {
        this.selector = i;
        this.activity = conversationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Source and target each have their own speak handler (1, 2) and copy handler (3, 4). 0 is
        // back, 5 clear and 6 share, and any value of 7 or more, or below 0, opens history.
        switch (this.selector) {
            case 0:
                ConversationActivity.onBackClick(this.activity, view);
                return;
            case 1:
                ConversationActivity.onSpeakSourceClick(this.activity, view);
                return;
            case 2:
                ConversationActivity.onSpeakTargetClick(this.activity, view);
                return;
            case 3:
                ConversationActivity.onCopySourceClick(this.activity, view);
                return;
            case 4:
                ConversationActivity.onCopyTargetClick(this.activity, view);
                return;
            case 5:
                ConversationActivity.onClearClick(this.activity, view);
                return;
            case 6:
                ConversationActivity.onShareClick(this.activity, view);
                return;
            default:
                ConversationActivity.onHistoryClick(this.activity, view);
                return;
        }
    }
}
