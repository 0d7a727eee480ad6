/*
 * Binds the fragment_image_row layout to typed fields. inflate builds the view tree, and bind
 * looks up the thumbnail image and the opacity view below the root, keeping them with the root.
 * The root ConstraintLayout also serves as frameLayout. A missing child stops bind with a
 * NullPointerException naming the first absent id, with imgThumbnail checked before opacity.
 */
package com.github.torlevel.naraeimagepicker.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.torlevel.naraeimagepicker.R;

public final class FragmentImageRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView imgThumbnail;

  /**
   * Held as a plain View, so bind applies no cast and accepts a view of any class with this id.
   */
  @NonNull
  public final View opacity;

  private FragmentImageRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout, @NonNull ImageView imgThumbnail, @NonNull View opacity) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imgThumbnail = imgThumbnail;
    this.opacity = opacity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below, and attachToParent set
    // to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageRowBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its id.
    int id;
    // On a failed lookup, the break skips the return and id names the view that was missing.
    missingId: {
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.opacity;
      View opacity = ViewBindings.findChildViewById(rootView, id);
      if (opacity == null) {
        break missingId;
      }

      return new FragmentImageRowBinding((ConstraintLayout) rootView, frameLayout, imgThumbnail,
          opacity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
