package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

/**
 * View binding of the feedback sheet (bottom_sheet_feedback_frag), filled in by
 * FeedbackBottomSheet from the views it looks up.
 */
public final class FeedbackSheetBinding implements ViewBinding {

    public ConstraintLayout root;
    public ImageView btnSend;
    public ChipGroup chipGroup;
    public ConstraintLayout clFb;
    public EditText edtFb;
    public AppCompatTextView fbDes;
    public ImageView imvDismissSheet;
    public TextView tvItem;

    @Override
    public View getRoot() {
        return root;
    }
}
