/*
 * Binds the notifiction_custom_layout resource, whose root must be a ConstraintLayout; the binding
 * exposes no child views, so it only holds and returns that root.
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

public final class NotifictionCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NotifictionCustomLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifictionCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifictionCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters; attaching happens below, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.notifiction_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifictionCustomLayoutBinding bind(@NonNull View rootView) {
    // Checks for null explicitly before the cast, since casting null would succeed and store a
    // null root without any error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NotifictionCustomLayoutBinding((ConstraintLayout) rootView);
  }
}
