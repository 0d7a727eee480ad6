/*
 * Binds magic_search_layout, exposing a search image and a plain View. inflate builds the tree and
 * calls bind, which finds both ids below the root. bind fails with a NullPointerException that
 * names the first id it cannot find.
 */
package com.example.magictranslator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.magictranslator.R;

public final class MagicSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSearch;

  /**
   * Typed as View, so bind accepts any widget carrying view_in_bound, and no cast can fail for it.
   */
  @NonNull
  public final View viewInBound;

  private MagicSearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSearch, @NonNull View viewInBound) {
    this.rootView = rootView;
    this.imgSearch = imgSearch;
    this.viewInBound = viewInBound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the inflater return this layout's root, which bind casts. parent, when
    // given, only supplies layout params unless attachToParent adds the view.
    View root = inflater.inflate(R.layout.magic_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks straight to the throw, with id still holding the id that
    // was not found.
    missingId: {
      id = R.id.img_search;
      ImageView imgSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.view_in_bound;
      View viewInBound = ViewBindings.findChildViewById(rootView, id);
      if (viewInBound == null) {
        break missingId;
      }

      return new MagicSearchLayoutBinding((ConstraintLayout) rootView, imgSearch, viewInBound);
    }
    // Example: with img_search present and view_in_bound absent, id is R.id.view_in_bound when the
    // block exits, so the message names view_in_bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
