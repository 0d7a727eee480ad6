/*
 * Binds the row_folder layout, a ConstraintLayout root with a thumbnail image and two text views,
 * to typed fields. inflate builds the tree, and bind looks up imgThumbnail, tvItmesCount and
 * txtName below the root in that order. They are stored with the root, which is also exposed as
 * frameLayout. The first child not found ends bind with a NullPointerException naming its id.
 */
package com.github.torlevel.naraeimagepicker.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.torlevel.naraeimagepicker.R;

public final class RowFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView imgThumbnail;

  /**
   * Must be a TextView: bind casts the lookup result and throws ClassCastException otherwise.
   */
  @NonNull
  public final TextView tvItmesCount;

  @NonNull
  public final TextView txtName;

  private RowFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout, @NonNull ImageView imgThumbnail,
      @NonNull TextView tvItmesCount, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imgThumbnail = imgThumbnail;
    this.tvItmesCount = tvItmesCount;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that builds a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent, but the inflater does not attach; the view is added below
    // when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.row_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFolderBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its id.
    int id;
    // Each break leaves id on the failed lookup. For example, id is R.id.txtName if the image and
    // the count text were found but the name was not.
    missingId: {
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.tvItmesCount;
      TextView tvItmesCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItmesCount == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new RowFolderBinding((ConstraintLayout) rootView, frameLayout, imgThumbnail,
          tvItmesCount, txtName);
    }
    // Reached only by a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
