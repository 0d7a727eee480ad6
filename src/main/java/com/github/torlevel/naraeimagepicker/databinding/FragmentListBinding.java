/*
 * Binds the fragment_list layout to typed fields. The layout is a ConstraintLayout root holding an
 * empty-state container, a progress bar and an EmptyRecyclerView. inflate builds the tree and
 * passes it to bind, which finds each child by id below the root, checking containerEmpty, then
 * progressBar, then recyclerView. The first lookup that returns null ends bind with a
 * NullPointerException naming that id. When all succeed, they are stored with the root in one
 * binding object.
 */
package com.github.torlevel.naraeimagepicker.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.torlevel.naraeimagepicker.R;
import com.github.torlevel.naraeimagepicker.widget.EmptyRecyclerView;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under id containerEmpty. bind casts it to LinearLayout, so the layout must use that
   * class.
   */
  @NonNull
  public final LinearLayout containerEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  private FragmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerEmpty, @NonNull ProgressBar progressBar,
      @NonNull EmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerEmpty = containerEmpty;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that builds a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and does not attach. Attaching is done below
    // when attachToParent is true, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its id.
    int id;
    // Each break leaves id on the lookup that failed. For example, id is R.id.recyclerView when
    // the first two children were found but the list was not.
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

      // The root is cast to ConstraintLayout only after all children were found, so a wrong root
      // type surfaces as ClassCastException here.
      return new FragmentListBinding((ConstraintLayout) rootView, containerEmpty, progressBar,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
