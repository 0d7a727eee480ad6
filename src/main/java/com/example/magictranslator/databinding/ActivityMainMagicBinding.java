/*
 * Wraps the activity_main_magic layout, whose root is the only view this binding exposes. The
 * inflate overloads create the view tree, and bind checks the root and casts it. No child ids are
 * looked up, so binding cannot fail on a missing view.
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

public final class ActivityMainMagicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMainMagicBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainMagicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMagicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind expects.
    // parent.addView then attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.activity_main_magic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMagicBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null from unannotated callers fails here with the
    // parameter name instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMainMagicBinding((ConstraintLayout) rootView);
  }
}
