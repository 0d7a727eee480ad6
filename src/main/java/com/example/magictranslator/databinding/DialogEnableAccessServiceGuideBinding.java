/*
 * Binds the dialog_enable_access_service_guide layout to typed fields for its animation, button,
 * card and two texts. inflate builds the tree and delegates to bind, which looks up each child by
 * id in a fixed order. bind builds the binding only when all five are found. A missing view ends
 * the lookup at once and becomes a NullPointerException naming that view's resource, so a layout
 * edit that drops or renames an id fails on the first bind instead of on later use.
 */
package com.example.magictranslator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.example.magictranslator.R;

public final class DialogEnableAccessServiceGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animMagic;

  @NonNull
  public final TextView btnGotIt;

  @NonNull
  public final CardView cvServiceDet;

  @NonNull
  public final TextView tvFindService;

  @NonNull
  public final TextView tvServiceDet;

  private DialogEnableAccessServiceGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animMagic, @NonNull TextView btnGotIt,
      @NonNull CardView cvServiceDet, @NonNull TextView tvFindService,
      @NonNull TextView tvServiceDet) {
    this.rootView = rootView;
    this.animMagic = animMagic;
    this.btnGotIt = btnGotIt;
    this.cvServiceDet = cvServiceDet;
    this.tvFindService = tvFindService;
    this.tvServiceDet = tvServiceDet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnableAccessServiceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnableAccessServiceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_enable_access_service_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnableAccessServiceGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. id is assigned
    // before each search, so it always holds the id of the lookup that failed.
    missingId: {
      id = R.id.anim_magic;
      // The cast assumes the layout declares this id on a LottieAnimationView. Any other type
      // throws ClassCastException instead of the missing-view error.
      LottieAnimationView animMagic = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animMagic == null) {
        break missingId;
      }

      id = R.id.btn_got_it;
      TextView btnGotIt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.cv_service_det;
      CardView cvServiceDet = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvServiceDet == null) {
        break missingId;
      }

      id = R.id.tv_find_service;
      TextView tvFindService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFindService == null) {
        break missingId;
      }

      id = R.id.tv_service_det;
      TextView tvServiceDet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDet == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null, so every field of the new binding is
      // set.
      return new DialogEnableAccessServiceGuideBinding((ConstraintLayout) rootView, animMagic,
          btnGotIt, cvServiceDet, tvFindService, tvServiceDet);
    }
    // Example: if tv_find_service is absent, the first three lookups succeed and id is
    // R.id.tv_find_service. The message then ends with its full resource name, in the form
    // package:id/tv_find_service.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
