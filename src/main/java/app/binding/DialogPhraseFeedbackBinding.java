/*
 * Wraps the feedback card of dialog_phrase_feedback and four of its children. inflate makes the
 * tree with no parent, and the private constructor finds each child by id under that card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import translate.speech.text.translation.voicetranslator.R;

/** View binding of the phrase book's feedback prompt (dialog_phrase_feedback). */
public final class DialogPhraseFeedbackBinding implements ViewBinding {

    public final CardView root;
    public final TextView title;
    public final ImageView icon;
    public final TextView btnYes;
    public final TextView btnNo;

    private DialogPhraseFeedbackBinding(CardView root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        icon = root.findViewById(R.id.icon);
        // The layout ids are snake_case (btn_yes, btn_no) while the fields are camelCase.
        btnYes = root.findViewById(R.id.btn_yes);
        btnNo = root.findViewById(R.id.btn_no);
    }

    public static DialogPhraseFeedbackBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's top element to be a CardView; otherwise it throws
        // ClassCastException.
        return new DialogPhraseFeedbackBinding((CardView) inflater.inflate(R.layout.dialog_phrase_feedback, null, false));
    }

    @Override
    public CardView getRoot() {
        return root;
    }
}
