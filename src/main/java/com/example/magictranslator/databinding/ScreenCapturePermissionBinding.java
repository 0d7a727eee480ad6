/*
 * Wraps an inflated screen_capture_permission view tree, whose root is a CardView, and exposes two
 * image views and four text views from it as typed fields. inflate builds the tree from the
 * resource and passes it to bind; bind can also be called on an existing root. bind looks up all
 * six child ids in a fixed order. It then either returns a binding with every view set or throws
 * naming the first missing one.
 */
package com.example.magictranslator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.example.magictranslator.R;

public final class ScreenCapturePermissionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imvPermIcon;

  @NonNull
  public final ImageView permissionTitle;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvPermissionDetail;

  @NonNull
  public final TextView tvPermissionTitle;

  private ScreenCapturePermissionBinding(@NonNull CardView rootView,
      @NonNull ImageView imvPermIcon, @NonNull ImageView permissionTitle,
      @NonNull TextView tvAllow, @NonNull TextView tvLater,
      @NonNull TextView tvPermissionDetail, @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.imvPermIcon = imvPermIcon;
    this.permissionTitle = permissionTitle;
    this.tvAllow = tvAllow;
    this.tvLater = tvLater;
    this.tvPermissionDetail = tvPermissionDetail;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenCapturePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenCapturePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, lends layout parameters only; attachment is done by addView below, which
    // throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.screen_capture_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenCapturePermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block, leaving id set to the missing view's id
    // for the message below.
    missingId: {
      id = R.id.imv_perm_icon;
      ImageView imvPermIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imvPermIcon == null) {
        break missingId;
      }

      id = R.id.permission_title;
      ImageView permissionTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_allow;
      TextView tvAllow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tv_later;
      TextView tvLater = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_permission_detail;
      TextView tvPermissionDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDetail == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is cast to CardView, so a different
      // root type throws ClassCastException.
      return new ScreenCapturePermissionBinding((CardView) rootView, imvPermIcon, permissionTitle,
          tvAllow, tvLater, tvPermissionDetail, tvPermissionTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
