/*
 * Wraps an inflated magic_translated_layout view tree and exposes its child views as typed fields.
 * Callers either call inflate, which builds the tree from the layout resource and hands it to
 * bind, or call bind directly on an existing root. bind looks up every required child id under the
 * root in a fixed order. It then either returns a binding holding all of them or throws naming the
 * first id it could not find. The binding only holds view references and keeps no other state.
 */
package com.example.magictranslator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.example.magictranslator.R;

public final class MagicTranslatedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ConstraintLayout layoutText;

  @NonNull
  public final ConstraintLayout magicTxtParent;

  /**
   * Refers to the same object as the root view: bind takes it from the cast root rather than by an
   * id lookup, so this field and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LottieAnimationView translateLoadAnim;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView txtCloseMagicTranslate;

  @NonNull
  public final AppCompatTextView txtTranslatedText;

  private MagicTranslatedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout innerLayout, @NonNull ConstraintLayout layoutText,
      @NonNull ConstraintLayout magicTxtParent, @NonNull ConstraintLayout mainLayout,
      @NonNull LottieAnimationView translateLoadAnim, @NonNull TextView tvDetails,
      @NonNull TextView txtCloseMagicTranslate, @NonNull AppCompatTextView txtTranslatedText) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.layoutText = layoutText;
    this.magicTxtParent = magicTxtParent;
    this.mainLayout = mainLayout;
    this.translateLoadAnim = translateLoadAnim;
    this.tvDetails = tvDetails;
    this.txtCloseMagicTranslate = txtCloseMagicTranslate;
    this.txtTranslatedText = txtTranslatedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicTranslatedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicTranslatedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; attaching
    // is done by hand below, which keeps root as the inflated layout itself rather than the parent
    // that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.magic_translated_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicTranslatedLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing id, so the
    // code after the block runs only on failure.
    missingId: {
      id = R.id.innerLayout;
      ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.layoutText;
      ConstraintLayout layoutText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.magicTxtParent;
      ConstraintLayout magicTxtParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (magicTxtParent == null) {
        break missingId;
      }

      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.translate_load_anim;
      LottieAnimationView translateLoadAnim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (translateLoadAnim == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.txtCloseMagicTranslate;
      TextView txtCloseMagicTranslate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCloseMagicTranslate == null) {
        break missingId;
      }

      id = R.id.txtTranslatedText;
      AppCompatTextView txtTranslatedText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTranslatedText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here.
      return new MagicTranslatedLayoutBinding((ConstraintLayout) rootView, innerLayout, layoutText,
          magicTxtParent, mainLayout, translateLoadAnim, tvDetails, txtCloseMagicTranslate,
          txtTranslatedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
