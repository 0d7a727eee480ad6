package app.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.e_2;

import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract base for result screens. A subclass supplies every view, and the fields are fixed once
 * the constructor returns.
 */
public abstract class ResultBaseBinding extends ViewDataBinding {
    public static final int NONE = 0;

    public final MaterialTextView contentTitle;
    public final TextView contentDescription;
    public final ImageView dummyImg1;
    public final ImageView dummyImg2;
    public final ImageView dummyImg3;
    public final ProgressBar historyProgressId;

    public final ProgressBar progressBar2;
    public final ConstraintLayout rootView;

    public final ConstraintLayout tvAbout;

    public final ConstraintLayout tvChat;

    /**
     * The text fields are tvWord, tvWord2 to tvWord7 and tvWord10. This class has no tvWord8 or
     * tvWord9.
     */
    public final TextView tvWord;

    public final TextView tvWord10;

    public final TextView tvWord2;

    public final TextView tvWord3;

    public final TextView tvWord4;

    public final TextView tvWord5;

    public final TextView tvWord6;

    public final TextView tvWord7;

    public final View viewLine;

    public final View viewLine2;
    /**
     * Parameter order differs from the field order. progressBar2 comes before historyProgressId,
     * and tvWord10 follows tvWord directly, so a swap of same-type arguments compiles but wires
     * the wrong views.
     */
    public ResultBaseBinding(
            DataBindingComponent bindingComponent,
            View root,
            MaterialTextView contentTitle,
            TextView contentDescription,
            ImageView dummyImg1,
            ImageView dummyImg2,
            ImageView dummyImg3,
            ProgressBar progressBar2,
            ProgressBar historyProgressId,
            ConstraintLayout rootView,
            ConstraintLayout tvAbout,
            ConstraintLayout tvChat,
            TextView tvWord,
            TextView tvWord10,
            TextView tvWord2,
            TextView tvWord3,
            TextView tvWord4,
            TextView tvWord5,
            TextView tvWord6,
            TextView tvWord7,
            View viewLine,
            View viewLine2
    ) {
        // Fields stay null until super returns, so nothing reached from the super constructor can
        // use them.
        super(bindingComponent, root, 0);
        this.contentTitle = contentTitle;
        this.contentDescription = contentDescription;
        this.dummyImg1 = dummyImg1;
        this.dummyImg2 = dummyImg2;
        this.dummyImg3 = dummyImg3;
        this.progressBar2 = progressBar2;
        this.historyProgressId = historyProgressId;
        this.rootView = rootView;

        this.tvAbout = tvAbout;
        this.tvChat = tvChat;
        this.tvWord = tvWord;
        this.tvWord10 = tvWord10;
        this.tvWord2 = tvWord2;
        this.tvWord3 = tvWord3;
        this.tvWord4 = tvWord4;
        this.tvWord5 = tvWord5;
        this.tvWord6 = tvWord6;
        this.tvWord7 = tvWord7;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;

    }
}
