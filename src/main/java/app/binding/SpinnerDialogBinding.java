/*
 * Inflates a dialog layout that has a SearchView and a RecyclerView under a CardView root, and
 * wraps nine of its child views. inflate checks thirteen ids in a fixed order, keeping nine and
 * only requiring the rest. The first missing one ends the chain with an exception naming it;
 * otherwise the constructor stores the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import translate.speech.text.translation.voicetranslator.R;

public final class SpinnerDialogBinding implements ViewBinding {

    /**
     * This is the inflated card, the same object that getRoot returns.
     */
    @NonNull
    public final CardView root;

    public final RelativeLayout aboveContainer;
    public final ImageView btnBackAppLangClipboard;
    public final ImageView imageViewClose;
    public final ImageView ivSearchBack;
    public final RecyclerView rec;
    public final SearchView searchView;
    public final ImageView srch;
    public final ConstraintLayout toolbarLangSelectionClipboard;

    public final ConstraintLayout topConstrientSearch;

    /**
     * Stores the ten views as given; inflate is the path that checks they exist.
     */
    public SpinnerDialogBinding(@NonNull CardView rootView, @NonNull RelativeLayout aboveContainer, @NonNull ImageView btnbackapplangclipboard, @NonNull ImageView imageviewclose, @NonNull ImageView ivsearchback, @NonNull RecyclerView rec, @NonNull SearchView searchview, @NonNull ImageView srch, @NonNull ConstraintLayout toolbarlangselectionclipboard, @NonNull ConstraintLayout topConstrientSearch) {
        this.root = rootView;
        this.aboveContainer = aboveContainer;
        this.btnBackAppLangClipboard = btnbackapplangclipboard;
        this.imageViewClose = imageviewclose;
        this.ivSearchBack = ivsearchback;
        this.rec = rec;
        this.searchView = searchview;
        this.srch = srch;
        this.toolbarLangSelectionClipboard = toolbarlangselectionclipboard;
        this.topConstrientSearch = topConstrientSearch;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.root;
    }

    /**
     * Takes an inflater, not a parent. The layout is inflated with a null parent and is not
     * attached, so the caller must place the returned root.
     */
    @NonNull
    public static SpinnerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.spinner_dilogue1, null, false);
        // id follows the lookup in progress, so the exception at the end names the first view that
        // was not found.
        int id = R.id.above_container;
        // This is the first lookup, and each later one runs only when every earlier view was
        // found.
        RelativeLayout aboveContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.above_container);
        if (aboveContainer != null) {
            id = R.id.btnBackAppLangClipboard;
            ImageView btnBackAppLangClipboard = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btnBackAppLangClipboard);
            if (btnBackAppLangClipboard != null) {
                // constrant_top must exist but is not kept.
                id = R.id.constrant_top;
                if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constrant_top)) != null) {
                    id = R.id.image_view_close;
                    ImageView imageViewClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view_close);
                    if (imageViewClose != null) {
                        id = R.id.iv_search_back;
                        ImageView ivSearchBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_search_back);
                        if (ivSearchBack != null) {
                            id = R.id.rec;
                            // rec and searchView are kept as typed fields, so callers need no
                            // casts.
                            RecyclerView rec = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rec);
                            if (rec != null) {
                                id = R.id.searchView;
                                // This SearchView is the androidx.appcompat widget, so a framework
                                // SearchView with this id fails the cast.
                                SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, R.id.searchView);
                                if (searchView != null) {
                                    id = R.id.srch;
                                    ImageView srch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.srch);
                                    if (srch != null) {
                                        // textView4, top and tv_applangSelection are likewise
                                        // required but not stored.
                                        id = R.id.textView4;
                                        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.textView4)) != null) {
                                            id = R.id.toolbar_lang_selection_clipboard;
                                            // Two ConstraintLayouts are kept: this toolbar and
                                            // top_constrient_search below.
                                            ConstraintLayout toolbarLangSelectionClipboard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar_lang_selection_clipboard);
                                            if (toolbarLangSelectionClipboard != null) {
                                                id = R.id.top;
                                                // top is checked as a RelativeLayout and is a
                                                // different view from the kept aboveContainer.
                                                if (((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.top)) != null) {
                                                    id = R.id.top_constrient_search;
                                                    ConstraintLayout topConstrientSearch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.top_constrient_search);
                                                    if (topConstrientSearch != null) {
                                                        id = R.id.tv_applangSelection;
                                                        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_applangSelection)) != null) {
                                                            // All thirteen lookups passed; the cast fails with
                                                            // ClassCastException if the layout's root is not a
                                                            // CardView.
                                                            return new SpinnerDialogBinding((CardView) rootView, aboveContainer, btnBackAppLangClipboard, imageViewClose, ivSearchBack, rec, searchView, srch, toolbarLangSelectionClipboard, topConstrientSearch);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if srch is missing after the first seven lookups succeed, id is R.id.srch
        // and the message ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a half-filled binding never reaches a caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
