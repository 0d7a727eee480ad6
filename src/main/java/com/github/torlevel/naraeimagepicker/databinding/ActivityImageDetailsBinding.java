/*
 * Inflates or binds the activity_image_details layout and holds its root RelativeLayout plus three
 * child views: the card toolbar, the photo view and the toolbar. Both inflate methods end in bind,
 * which looks up each child by id in a fixed order. If a child is not found, bind throws a
 * NullPointerException naming the first missing id.
 */
package com.github.torlevel.naraeimagepicker.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.torlevel.naraeimagepicker.R;

public final class ActivityImageDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardToolbar;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityImageDetailsBinding(@NonNull RelativeLayout root, @NonNull CardView cardToolbar,
      @NonNull PhotoView photoView, @NonNull Toolbar toolbar) {
    this.rootView = root;
    this.cardToolbar = cardToolbar;
    this.photoView = photoView;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards makes the returned root the
    // inflated layout itself rather than the parent. If attachToParent is true and the parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_image_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardToolbar;
      CardView cardToolbar = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardToolbar == null) {
        break missingId; // missing required view: cardToolbar
      }
      id = R.id.photoView;
      PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId; // missing required view: photoView
      }
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId; // missing required view: toolbar
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityImageDetailsBinding((RelativeLayout) rootView, cardToolbar, photoView,
          toolbar);
    }
    // getResourceName gives the full package:type/entry name, so the message reads like
    // com.github.torlevel.naraeimagepicker:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
