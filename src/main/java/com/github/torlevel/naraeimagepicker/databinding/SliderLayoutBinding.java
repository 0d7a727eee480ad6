/*
 * Binds the slider_layout layout. inflate builds the view tree, and bind looks up the thumbnail
 * image and the opacity view below the ConstraintLayout root, keeping them with the root. The root
 * is also exposed as frameLayout. If a child is absent, bind throws a NullPointerException naming
 * the first id not found, with imgThumbnail checked before opacity.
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

public final class SliderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root, assigned from rootView in bind rather than found by lookup.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView imgThumbnail;

  /**
   * A plain View, so bind applies no cast and accepts any view class with this id.
   */
  @NonNull
  public final View opacity;

  private SliderLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that builds a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached below when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderLayoutBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out with id set to the view that was missing, skipping the return.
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

      return new SliderLayoutBinding((ConstraintLayout) rootView, frameLayout, imgThumbnail,
          opacity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
