/*
 * Holds the views of the clipboard translation dialog so that its code can reach them as fields.
 * inflate builds the layout with no parent. The private constructor then looks up each child once,
 * by id, inside that root. Nothing is looked up again afterwards, so every field stays tied to
 * this one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import translate.speech.text.translation.voicetranslator.R;

/**
 * View binding of the clipboard translation dialog (copy_dailogue): the result card with both
 * texts and their speak and copy buttons, the editor card, the action buttons, the service switch
 * and the empty area that closes the dialog.
 */
public final class CopyDialogueBinding implements ViewBinding {

    /**
     * The inflated layout's top view; each other field is a view found under it by id.
     */
    @NonNull
    public final RelativeLayout root;
    /**
     * The fields are final and set only in the constructor. findViewById returns null when nothing
     * under root has the id, so a view missing from the layout leaves its field null.
     */
    public final CardView cardtop;
    public final ImageView dIcon;
    public final ImageView dIcon2;
    public final TextView titledi;
    public final TextView cbInputTextLang;
    public final TextView cbOutputTextLang;
    public final TextView enterTextClipboard;
    public final ImageView cbSpeakTextInput;
    public final LottieAnimationView speakAnimFromCb;
    public final ImageView cbTextInputCopy;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final LinearLayout cbTextOutputParent;
    public final TextView translatedTextClipboard;
    public final ImageView cbSpeakTextOutput;
    public final LottieAnimationView speakAnimToCb;
    public final ImageView cbTextOutputCopy;
    public final TextView clipbuttonTrans;
    public final LinearLayout cbBtnParent;
    public final TextView btnNewTranslation;
    public final TextView btnClear;
    public final CardView cvEnterText;
    /**
     * This is the editable input, an EditText, separate from the enterTextClipboard TextView
     * declared above it.
     */
    public final EditText enterTextClipboard3;
    public final ImageView clrTxtCb;
    public final TextView pasteBtnCb;
    public final TextView translateBtnCb;
    public final LinearLayout constraintTog;
    public final SwitchCompat turnoff;
    public final View emptyView;

    /**
     * The constructor is private, so inflate is the only way to get a binding, and each binding
     * wraps a tree that inflate made itself. Each lookup searches only root's subtree.
     */
    private CopyDialogueBinding(@NonNull RelativeLayout root) {
        this.root = root;
        this.cardtop = root.findViewById(R.id.cardtop);
        this.dIcon = root.findViewById(R.id.dIcon);
        this.dIcon2 = root.findViewById(R.id.dIcon2);
        this.titledi = root.findViewById(R.id.titledi);
        this.cbInputTextLang = root.findViewById(R.id.cbInputTextLang);
        this.cbOutputTextLang = root.findViewById(R.id.cbOutputTextLang);
        this.enterTextClipboard = root.findViewById(R.id.enterTextClipboard);
        this.cbSpeakTextInput = root.findViewById(R.id.cbSpeakTextInput);
        this.speakAnimFromCb = root.findViewById(R.id.speakAnimFromCb);
        this.cbTextInputCopy = root.findViewById(R.id.cbTextInputCopy);
        this.shimmerViewContainer = root.findViewById(R.id.shimmerViewContainer);
        this.cbTextOutputParent = root.findViewById(R.id.cbTextOutputParent);
        this.translatedTextClipboard = root.findViewById(R.id.translatedTextClipboard);
        this.cbSpeakTextOutput = root.findViewById(R.id.cbSpeakTextOutput);
        this.speakAnimToCb = root.findViewById(R.id.speakAnimToCb);
        this.cbTextOutputCopy = root.findViewById(R.id.cbTextOutputCopy);
        this.clipbuttonTrans = root.findViewById(R.id.clipbuttonTrans);
        // Some layout ids here are snake_case (cb_btn_parent, cv_enter_text), while every field
        // name is camelCase.
        this.cbBtnParent = root.findViewById(R.id.cb_btn_parent);
        this.btnNewTranslation = root.findViewById(R.id.btnNewTranslation);
        this.btnClear = root.findViewById(R.id.btnClear);
        this.cvEnterText = root.findViewById(R.id.cv_enter_text);
        this.enterTextClipboard3 = root.findViewById(R.id.enterTextClipboard3);
        this.clrTxtCb = root.findViewById(R.id.clrTxtCb);
        this.pasteBtnCb = root.findViewById(R.id.pasteBtnCb);
        this.translateBtnCb = root.findViewById(R.id.translateBtnCb);
        this.constraintTog = root.findViewById(R.id.constraintTog);
        this.turnoff = root.findViewById(R.id.turnoff);
        this.emptyView = root.findViewById(R.id.emptyView);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same root that the constructor searched, typed as RelativeLayout rather than
        // ViewBinding's View.
        return this.root;
    }

    @NonNull
    public static CopyDialogueBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflater returns the layout's own root
        // view, unattached, so the caller decides where it goes.
        View rootView = inflater.inflate(R.layout.copy_dailogue, null, false);
        // The cast requires the top element of copy_dailogue to be a RelativeLayout; any other
        // root type throws ClassCastException here.
        return new CopyDialogueBinding((RelativeLayout) rootView);
    }
}
