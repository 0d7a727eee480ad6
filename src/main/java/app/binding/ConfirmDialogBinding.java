/*
 * Inflates one of two confirmation dialog layouts and wraps the no button, subtitle and yes button
 * found under a CardView root. Both factory methods check the same six ids in a fixed order and
 * keep three of them. At the first missing view they throw an exception naming it; the constructor
 * only stores what they pass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import translate.speech.text.translation.voicetranslator.R;

public final class ConfirmDialogBinding implements ViewBinding {

    /**
     * This is the dialog's top-level card, the same object that getRoot returns.
     */
    @NonNull
    public final CardView root;

    public final TextView noButton;
    public final TextView subTitle;

    public final TextView yesButton;

    /**
     * Stores the views as given without checking them; the factories below do the lookups.
     */
    public ConfirmDialogBinding(@NonNull CardView rootView, @NonNull TextView nobutton, @NonNull TextView subTitleDial, @NonNull TextView yes) {
        this.root = rootView;
        this.noButton = nobutton;
        this.subTitle = subTitleDial;
        this.yesButton = yes;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.root;
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater parent) {
        // The layout is inflated with no parent and is not attached, so the caller must attach or
        // show the returned root itself.
        View rootView = parent.inflate(R.layout.conformation_delete_all_histoy_items, null, false);
        // id always holds the view being searched for, so when a lookup fails the message at the
        // end names that exact view.
        int id = R.id.del_icon;
        // del_icon, permission_alert and permission_title must exist but are not kept in the
        // binding.
        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.del_icon)) != null) {
            id = R.id.nobutton;
            TextView nobuttonTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.nobutton);
            if (nobuttonTv != null) {
                id = R.id.permission_alert;
                if (((TextView) ViewBindings.findChildViewById(rootView, R.id.permission_alert)) != null) {
                    id = R.id.permission_title;
                    if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.permission_title)) != null) {
                        id = R.id.subTitle_dial;
                        TextView subTitleDialTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.subTitle_dial);
                        if (subTitleDialTv != null) {
                            id = R.id.yes;
                            TextView yesTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.yes);
                            if (yesTv != null) {
                                // The root is cast to CardView, so a layout whose root is another
                                // type fails here with ClassCastException.
                                return new ConfirmDialogBinding((CardView) rootView, nobuttonTv, subTitleDialTv, yesTv);
                            }
                        }
                    }
                }
            }
        }
        // For example, if yes is absent, every earlier check passed and id is R.id.yes, so the
        // message ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConfirmDialogBinding inflateDialogue(@NonNull LayoutInflater parent) {
        // Runs the same checks and builds the same result as inflate, but on a different layout,
        // so both layouts must share these ids.
        View rootView = parent.inflate(R.layout.conformation_dialogue, null, false);
        int id = R.id.del_icon;
        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.del_icon)) != null) {
            id = R.id.nobutton;
            TextView nobuttonTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.nobutton);
            if (nobuttonTv != null) {
                id = R.id.permission_alert;
                if (((TextView) ViewBindings.findChildViewById(rootView, R.id.permission_alert)) != null) {
                    id = R.id.permission_title;
                    if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.permission_title)) != null) {
                        id = R.id.subTitle_dial;
                        TextView subTitleDialTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.subTitle_dial);
                        if (subTitleDialTv != null) {
                            id = R.id.yes;
                            TextView yesTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.yes);
                            if (yesTv != null) {
                                return new ConfirmDialogBinding((CardView) rootView, nobuttonTv, subTitleDialTv, yesTv);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
