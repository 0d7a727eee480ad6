package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.work.impl.utils.f_2;

/**
 * Holds the views of a list screen with a progress bar, toolbar and one text view.
 */
public final class ProgressListBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView backImg;

    public final ProgressBar progressBar;

    public final f_2 stateConnectedLayout;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final TextView tvWord;

    /**
     * Stores the references exactly as given. stateConnectedLayout is typed f_2, so it must be
     * passed as that type.
     */
    public ProgressListBinding(
            ConstraintLayout rootView,
            ImageView backImg,
            ProgressBar progressBar,
            f_2 stateConnectedLayout,
            RecyclerView recyclerView,
            Toolbar toolbar,
            TextView tvWord
    ) {
        this.rootView = rootView;
        this.backImg = backImg;
        this.progressBar = progressBar;
        this.stateConnectedLayout = stateConnectedLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvWord = tvWord;
    }
}
