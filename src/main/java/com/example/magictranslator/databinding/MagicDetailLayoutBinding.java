/*
 * Binds magic_detail_layout, exposing its text view and its root. bind finds tv_details below the
 * root and reuses the root itself as tvDetailsParent, so only one lookup can fail. inflate builds
 * the tree and calls bind.
 */
package com.example.magictranslator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.magictranslator.R;

public final class MagicDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDetails;

  /**
   * Same instance as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout tvDetailsParent;

  private MagicDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvDetails, @NonNull ConstraintLayout tvDetailsParent) {
    this.rootView = rootView;
    this.tvDetails = tvDetails;
    this.tvDetailsParent = tvDetailsParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns this layout's root, which bind needs. Attaching, when
    // requested, happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.magic_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_details;
      // findChildViewById skips the root, so tv_details must be a descendant, and the cast
      // requires an AppCompatTextView.
      AppCompatTextView tvDetails = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      // No lookup is needed, because the root is the parent view, so this value cannot be null. A
      // root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout tvDetailsParent = (ConstraintLayout) rootView;

      return new MagicDetailLayoutBinding((ConstraintLayout) rootView, tvDetails, tvDetailsParent);
    }
    // Reached only when tv_details is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
