/*
 * Inflates or binds the activity_picker layout and exposes its root ConstraintLayout with fifteen
 * child views: two back images, the import, manage and preview buttons, the folder selector, two
 * frames, the divider, two toolbars, the button and manage rows, and two text views. Both inflate
 * methods end in bind, which finds each view by id in a fixed order and casts it to its field
 * type. Only when all fifteen are found are they handed to the private constructor, so every field
 * is set once and is non-null. A missing id throws a NullPointerException naming the first one
 * absent.
 */
package com.github.torlevel.naraeimagepicker.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.torlevel.naraeimagepicker.R;

public final class ActivityPickerBinding implements ViewBinding {
  /**
   * The inflated layout itself, returned by getRoot, as distinct from the child views below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBackPreview;

  @NonNull
  public final Button btnImport;

  @NonNull
  public final Button btnManage;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final TextView btnSelectFolder;

  /**
   * Declared as FrameLayout, so the view with id constraintLayout must be a FrameLayout in the
   * layout or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout constraintLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * Kept as a plain View, so bind does no cast for it and a view of any type with this id is
   * accepted.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ConstraintLayout layoutAllFileToolbar;

  @NonNull
  public final LinearLayout layoutBtnContainer;

  /**
   * Bound from the id layout_manage; the field name differs from the resource name, which matters
   * when searching the layout.
   */
  @NonNull
  public final LinearLayout layoutManage;

  @NonNull
  public final ConstraintLayout layoutPreviewToolbar;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvSelectedCount;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here.
   */
  private ActivityPickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnBackPreview, @NonNull Button btnImport, @NonNull Button btnManage,
      @NonNull Button btnPreview, @NonNull TextView btnSelectFolder,
      @NonNull FrameLayout constraintLayout, @NonNull FrameLayout container,
      @NonNull View dividerLine, @NonNull ConstraintLayout layoutAllFileToolbar,
      @NonNull LinearLayout layoutBtnContainer, @NonNull LinearLayout layoutManage,
      @NonNull ConstraintLayout layoutPreviewToolbar, @NonNull TextView tvPreview,
      @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackPreview = btnBackPreview;
    this.btnImport = btnImport;
    this.btnManage = btnManage;
    this.btnPreview = btnPreview;
    this.btnSelectFolder = btnSelectFolder;
    this.constraintLayout = constraintLayout;
    this.container = container;
    this.dividerLine = dividerLine;
    this.layoutAllFileToolbar = layoutAllFileToolbar;
    this.layoutBtnContainer = layoutBtnContainer;
    this.layoutManage = layoutManage;
    this.layoutPreviewToolbar = layoutPreviewToolbar;
    this.tvPreview = tvPreview;
    this.tvSelectedCount = tvSelectedCount;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the LayoutInflater does not resolve the root's layout parameters against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView makes the returned root the layout itself. If
    // attachToParent is true, the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. For example, with btnImport and tvPreview
      // both absent, the message names btnImport, because its check comes first and leaves the
      // block.
      id = R.id.btnBack;
      // findChildViewById searches below the root. A view of the wrong class here throws
      // ClassCastException rather than the missing-view error.
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId; // missing required view: btnBack
      }
      id = R.id.btnBackPreview;
      ImageView btnBackPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBackPreview == null) {
        break missingId; // missing required view: btnBackPreview
      }
      id = R.id.btnImport;
      Button btnImport = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId; // missing required view: btnImport
      }
      id = R.id.btnManage;
      Button btnManage = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId; // missing required view: btnManage
      }
      id = R.id.btnPreview;
      Button btnPreview = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId; // missing required view: btnPreview
      }
      id = R.id.btnSelectFolder;
      TextView btnSelectFolder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFolder == null) {
        break missingId; // missing required view: btnSelectFolder
      }
      id = R.id.constraintLayout;
      FrameLayout constraintLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId; // missing required view: constraintLayout
      }
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId; // missing required view: container
      }
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId; // missing required view: dividerLine
      }
      id = R.id.layoutAllFileToolbar;
      ConstraintLayout layoutAllFileToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAllFileToolbar == null) {
        break missingId; // missing required view: layoutAllFileToolbar
      }
      id = R.id.layoutBtnContainer;
      // The button row must be a LinearLayout in the layout; the same holds for layout_manage
      // below.
      LinearLayout layoutBtnContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnContainer == null) {
        break missingId; // missing required view: layoutBtnContainer
      }
      id = R.id.layout_manage;
      LinearLayout layoutManage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutManage == null) {
        break missingId; // missing required view: layout_manage
      }
      id = R.id.layoutPreviewToolbar;
      ConstraintLayout layoutPreviewToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviewToolbar == null) {
        break missingId; // missing required view: layoutPreviewToolbar
      }
      id = R.id.tvPreview;
      TextView tvPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId; // missing required view: tvPreview
      }
      id = R.id.tvSelectedCount;
      TextView tvSelectedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId; // missing required view: tvSelectedCount
      }

      // The root cast requires a ConstraintLayout root; the child views are passed in the same
      // order as the constructor's parameters.
      return new ActivityPickerBinding((ConstraintLayout) rootView, btnBack, btnBackPreview,
          btnImport, btnManage, btnPreview, btnSelectFolder, constraintLayout, container,
          dividerLine, layoutAllFileToolbar, layoutBtnContainer, layoutManage, layoutPreviewToolbar,
          tvPreview, tvSelectedCount);
    }
    // getResourceName returns the package-qualified name, such as
    // com.github.torlevel.naraeimagepicker:id/btnImport, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
