/*
 * Gives typed access to the views of the fragment_album_row layout. inflate builds the view tree
 * and hands its root to bind. bind looks up the inner frame, the thumbnail image and the name text
 * by id and stores them, with the root, in final fields. The root ConstraintLayout is also exposed
 * as frameLayout. If a required child is absent, bind throws a NullPointerException naming the
 * first missing id, checked in the order frameLayout2, imgThumbnail, txtName.
 */
package com.github.torlevel.naraeimagepicker.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.torlevel.naraeimagepicker.R;

public final class FragmentAlbumRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root. bind assigns the root view here rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView txtName;

  private FragmentAlbumRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout, @NonNull FrameLayout frameLayout2,
      @NonNull ImageView imgThumbnail, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.frameLayout2 = frameLayout2;
    this.imgThumbnail = imgThumbnail;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params from it; false keeps the view
    // unattached here. The view is added below when attachToParent is true, and that case requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_album_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumRowBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found.
    // The lines after the block turn that id into the error message.
    missingId: {
      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new FragmentAlbumRowBinding((ConstraintLayout) rootView, frameLayout, frameLayout2,
          imgThumbnail, txtName);
    }
    // This line is reached only through a break. For example, if frameLayout2 was found but
    // imgThumbnail was not, id is R.id.imgThumbnail here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
