/*
 * Inflates the theme dialog's layout with no parent, then keeps its LinearLayout root and the two
 * TextViews looked up inside it. Callers call inflate, pass getRoot to the dialog and attach
 * listeners to the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import translate.speech.text.translation.voicetranslator.R;

/** View binding of the theme dialog (choose_theme_dialog) and its two buttons. */
public final class ChooseThemeDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    public final TextView nobutton;
    public final TextView yes;

    private ChooseThemeDialogBinding(@NonNull LinearLayout root) {
        this.root = root;
        // findViewById returns null when the layout has no view with that id, so these fields can
        // be null.
        this.nobutton = root.findViewById(R.id.nobutton);
        this.yes = root.findViewById(R.id.yes);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ChooseThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.choose_theme_dialog, null, false);
        return new ChooseThemeDialogBinding((LinearLayout) rootView);
    }
}
