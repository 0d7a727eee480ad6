/*
 * Inflates or binds the activity_image_preview layout, whose root ConstraintLayout serves both as
 * the root and as fragmentContainer. No child lookup happens, so binding cannot fail on a missing
 * view.
 */
package com.github.torlevel.naraeimagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.torlevel.naraeimagepicker.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  private ActivityImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // A null root throws at once with the message rootView, before either cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself becomes fragmentContainer, so both fields hold the same view. The root must
    // be a ConstraintLayout or the cast throws ClassCastException.
    ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

    return new ActivityImagePreviewBinding((ConstraintLayout) rootView, fragmentContainer);
  }
}
