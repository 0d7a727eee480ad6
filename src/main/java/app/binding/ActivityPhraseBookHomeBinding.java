/*
 * Wraps the phrase book's home layout and keeps its views, each found once by id when the binding
 * is built. inflate makes the layout without a parent, and the caller attaches getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

import translate.speech.text.translation.voicetranslator.R;

/**
 * View binding of the phrase book's home (activity_phrase_book_home): the toolbar with its
 * search and language pair, the category list, the no-result note and the top native ad.
 */
public final class ActivityPhraseBookHomeBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView btnBackPhrase;
    public final ConstraintLayout cLSmallBanneer;
    public final LinearLayout linnerFlages;
    public final ConstraintLayout rslt;
    public final RecyclerView rvPhraseBook;
    public final ShimmerBinding shimmerInclude;
    public final Toolbar toolbarPhrase;
    public final TextView tvPhrase;
    public final TextView txtFrom;
    public final TextView txtTo;
    public final NativeAdView uniformAbove;

    /**
     * The lookups are independent of each other, so their order does not matter, and a view the
     * layout lacks leaves its field null without stopping construction.
     */
    private ActivityPhraseBookHomeBinding(ConstraintLayout root) {
        this.root = root;
        btnBackPhrase = root.findViewById(R.id.btn_back_phrase);
        cLSmallBanneer = root.findViewById(R.id.cL_small_banneer);
        linnerFlages = root.findViewById(R.id.linner_flages);
        rslt = root.findViewById(R.id.rslt);
        rvPhraseBook = root.findViewById(R.id.rv_phrase_book);
        // The shimmer placeholder is an included layout, so it gets a ShimmerBinding of its own,
        // and its views are reached through shimmerInclude.
        shimmerInclude = ShimmerBinding.bind(root.findViewById(R.id.shimmer_include));
        toolbarPhrase = root.findViewById(R.id.toolbar_phrase);
        tvPhrase = root.findViewById(R.id.tv_phrase);
        txtFrom = root.findViewById(R.id.txt_from);
        txtTo = root.findViewById(R.id.txt_to);
        uniformAbove = root.findViewById(R.id.uniform_above);
    }

    public static ActivityPhraseBookHomeBinding inflate(LayoutInflater inflater) {
        // The layout's top view must be a ConstraintLayout or this cast throws ClassCastException.
        return new ActivityPhraseBookHomeBinding(
                (ConstraintLayout) inflater.inflate(R.layout.activity_phrase_book_home, null, false));
    }

    @Override
    public View getRoot() {
        // Same object as the root field, typed as a plain View.
        return root;
    }
}
