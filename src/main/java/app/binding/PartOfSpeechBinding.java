/*
 * Groups a meaning row's root and its eight text views. The caller finds these views and passes
 * them in, and the public constructor only stores them. Nothing is looked up here, so the fields
 * are exactly what the caller handed over.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of a meaning row (layout_part_of_speech): its part of speech, definitions, examples,
 * synonyms and antonyms.
 */
public final class PartOfSpeechBinding implements ViewBinding {

    public final ConstraintLayout root;
    /**
     * Three sections pair a label view with a value view: antonyms and antonymsVal, example and
     * exampleVal, synonyms and synonymsVal. definitionVal has no label field.
     */
    public final MaterialTextView antonyms;
    public final MaterialTextView antonymsVal;
    public final MaterialTextView definitionVal;
    public final MaterialTextView example;
    public final MaterialTextView exampleVal;
    public final MaterialTextView synonyms;
    public final MaterialTextView synonymsVal;
    public final MaterialTextView tvPOSType;

    public PartOfSpeechBinding(ConstraintLayout root, MaterialTextView antonyms, MaterialTextView antonymsVal,
            MaterialTextView definitionVal, MaterialTextView example, MaterialTextView exampleVal,
            MaterialTextView synonyms, MaterialTextView synonymsVal, MaterialTextView tvPOSType) {
        this.root = root;
        this.antonyms = antonyms;
        this.antonymsVal = antonymsVal;
        this.definitionVal = definitionVal;
        this.example = example;
        this.exampleVal = exampleVal;
        this.synonyms = synonyms;
        this.synonymsVal = synonymsVal;
        this.tvPOSType = tvPOSType;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
