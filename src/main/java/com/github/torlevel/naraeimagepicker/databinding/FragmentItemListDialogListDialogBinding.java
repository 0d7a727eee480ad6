/*
 * Binds the fragment_item_list_dialog_list_dialog layout, whose root is a FrameLayout, to typed
 * fields for an empty-state container, a progress bar and an EmptyRecyclerView. inflate builds the
 * tree from the layout and passes the root to bind. bind looks up each child by id below the root,
 * in the order containerEmpty, progressBar, recyclerView. The first one not found ends bind with a
 * NullPointerException carrying that id's resource name. Otherwise all three are stored with the
 * root.
 */
package com.github.torlevel.naraeimagepicker.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.torlevel.naraeimagepicker.R;
import com.github.torlevel.naraeimagepicker.widget.EmptyRecyclerView;

public final class FragmentItemListDialogListDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerEmpty;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as EmptyRecyclerView. The cast in bind throws ClassCastException if the view with this
   * id is of another class.
   */
  @NonNull
  public final EmptyRecyclerView recyclerView;

  private FragmentItemListDialogListDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerEmpty, @NonNull ProgressBar progressBar,
      @NonNull EmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerEmpty = containerEmpty;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemListDialogListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that builds a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemListDialogListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to build layout params. The root is attached below only when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_item_list_dialog_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemListDialogListDialogBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its id.
    int id;
    // The root is not reused as a field here, so every field comes from a lookup below the root.
    missingId: {
      id = R.id.containerEmpty;
      LinearLayout containerEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EmptyRecyclerView recyclerView = (EmptyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child was found.
      return new FragmentItemListDialogListDialogBinding((FrameLayout) rootView, containerEmpty,
          progressBar, recyclerView);
    }
    // Reached only through a break. For example, id is R.id.progressBar when containerEmpty was
    // found but progressBar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
