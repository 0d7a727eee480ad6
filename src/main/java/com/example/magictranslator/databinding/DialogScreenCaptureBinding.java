/*
 * Binds the dialog_screen_capture layout, turning two text buttons, an illustration image, a title
 * and a detail text into typed fields. inflate creates the views and passes the root to bind,
 * which searches for each child id in field order and casts it. The binding is built only after
 * all five lookups succeed. The first absent id aborts with a NullPointerException that carries
 * that id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.magictranslator.R;

public final class DialogScreenCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOn;

  @NonNull
  public final ImageView imvIllusCapture;

  @NonNull
  public final TextView tvScreenCaptTitle;

  @NonNull
  public final TextView tvScreenCaptureDetail;

  private DialogScreenCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOn, @NonNull ImageView imvIllusCapture,
      @NonNull TextView tvScreenCaptTitle, @NonNull TextView tvScreenCaptureDetail) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOn = btnOn;
    this.imvIllusCapture = imvIllusCapture;
    this.tvScreenCaptTitle = tvScreenCaptTitle;
    this.tvScreenCaptureDetail = tvScreenCaptureDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScreenCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_screen_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit: any null lookup jumps past the return to the throw, and
    // id is left on the lookup that failed.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches only the views below rootView, so these views may sit at any
      // depth inside the root but cannot be the root itself.
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_on;
      TextView btnOn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOn == null) {
        break missingId;
      }

      id = R.id.imv_illus_capture;
      ImageView imvIllusCapture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imvIllusCapture == null) {
        break missingId;
      }

      id = R.id.tv_screen_capt_title;
      TextView tvScreenCaptTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScreenCaptTitle == null) {
        break missingId;
      }

      id = R.id.tv_screen_capture_detail;
      TextView tvScreenCaptureDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScreenCaptureDetail == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Otherwise bind
      // throws ClassCastException after all lookups pass.
      return new DialogScreenCaptureBinding((ConstraintLayout) rootView, btnCancel, btnOn,
          imvIllusCapture, tvScreenCaptTitle, tvScreenCaptureDetail);
    }
    // Example: with btn_on missing, btn_cancel is found and id becomes R.id.btn_on. The thrown
    // message names btn_on, and any later missing view is not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
