/*
 * Binds the fragment_preview layout to typed fields under a ConstraintLayout root: an empty-state
 * container, a Guideline, a ViewPager2 slider, a progress bar and a plain RecyclerView. inflate
 * builds the tree and hands its root to bind. bind looks up the five children by id in that order
 * and keeps them with the root. The first one not found makes bind throw a NullPointerException
 * naming that id, and the lookups after it are not attempted.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.torlevel.naraeimagepicker.R;

public final class FragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerEmpty;

  /**
   * A Guideline is a layout helper, yet it is still a required child: bind fails if it is absent.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ViewPager2 imageSlider;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A standard RecyclerView rather than the EmptyRecyclerView used by the list layouts, so the
   * cast in bind accepts any RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerEmpty, @NonNull Guideline guideline3,
      @NonNull ViewPager2 imageSlider, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerEmpty = containerEmpty;
    this.guideline3 = guideline3;
    this.imageSlider = imageSlider;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that builds a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is added to it below when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its id.
    int id;
    // Five lookups run in sequence, and each break leaves id on the failing one. For example, id
    // is R.id.imageSlider if containerEmpty and guideline3 were found but the slider was not.
    missingId: {
      id = R.id.containerEmpty;
      LinearLayout containerEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      ViewPager2 imageSlider = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all five children exist; a root of another
      // class throws ClassCastException here.
      return new FragmentPreviewBinding((ConstraintLayout) rootView, containerEmpty, guideline3,
          imageSlider, progressBar, recyclerView);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
