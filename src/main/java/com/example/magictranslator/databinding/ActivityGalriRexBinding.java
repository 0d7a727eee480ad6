/*
 * Binds the views of the activity_magic_view layout. inflate creates the view tree and hands its
 * root to bind, which wraps it so that callers reach views through typed fields instead of
 * lookups. The root is the only named view, so bind needs no child search and cannot fail on a
 * missing id.
 */
package com.example.magictranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.magictranslator.R;

public final class ActivityGalriRexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout parentCl;

  private ActivityGalriRexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentCl) {
    this.rootView = rootView;
    this.parentCl = parentCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalriRexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalriRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so it returns the layout's own
    // root for bind to cast, while a non-null parent still supplies layout params. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_magic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalriRexBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not a ConstraintLayout.
    ConstraintLayout parentCl = (ConstraintLayout) rootView;

    return new ActivityGalriRexBinding((ConstraintLayout) rootView, parentCl);
  }
}
