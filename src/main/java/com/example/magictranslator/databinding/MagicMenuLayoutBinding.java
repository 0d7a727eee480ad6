/*
 * Binds magic_menu_layout, a menu whose root holds nineteen named descendants: five LinearLayouts,
 * four ConstraintLayouts, nine ImageViews and one CardView. inflate creates the tree and hands its
 * root to bind, which looks up every child by id in the same order as the fields and casts each to
 * its declared type. The binding object exists only once all nineteen are found. The first missing
 * id stops the search and is reported by resource name in a NullPointerException. After that,
 * callers read views from public final fields that never change.
 */
package com.example.magictranslator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.magictranslator.R;

public final class MagicMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once by the private constructor from a lookup result that bind
   * has already checked for null, so code holding a binding can use these views without null
   * checks.
   */
  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final LinearLayout btnHome;

  @NonNull
  public final LinearLayout btnLanguage;

  @NonNull
  public final LinearLayout btnMove;

  @NonNull
  public final ConstraintLayout clCloseService;

  @NonNull
  public final ConstraintLayout clEntrTxt;

  @NonNull
  public final ConstraintLayout clLangsSelect;

  @NonNull
  public final ConstraintLayout clMove;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final ImageView imgMove;

  @NonNull
  public final ImageView imgTranslation;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final ImageView imvEntr;

  @NonNull
  public final ImageView imvLang;

  @NonNull
  public final ImageView imvMagicInfoClose;

  @NonNull
  public final ImageView imvMove;

  @NonNull
  public final CardView menuLogo;

  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is non-null.
   */
  private MagicMenuLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnClose,
      @NonNull LinearLayout btnHome, @NonNull LinearLayout btnLanguage,
      @NonNull LinearLayout btnMove, @NonNull ConstraintLayout clCloseService,
      @NonNull ConstraintLayout clEntrTxt, @NonNull ConstraintLayout clLangsSelect,
      @NonNull ConstraintLayout clMove, @NonNull ImageView imgClose, @NonNull ImageView imgHome,
      @NonNull ImageView imgMove, @NonNull ImageView imgTranslation, @NonNull ImageView imvClose,
      @NonNull ImageView imvEntr, @NonNull ImageView imvLang,
      @NonNull ImageView imvMagicInfoClose, @NonNull ImageView imvMove,
      @NonNull CardView menuLogo, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnHome = btnHome;
    this.btnLanguage = btnLanguage;
    this.btnMove = btnMove;
    this.clCloseService = clCloseService;
    this.clEntrTxt = clEntrTxt;
    this.clLangsSelect = clLangsSelect;
    this.clMove = clMove;
    this.imgClose = imgClose;
    this.imgHome = imgHome;
    this.imgMove = imgMove;
    this.imgTranslation = imgTranslation;
    this.imvClose = imvClose;
    this.imvEntr = imvEntr;
    this.imvLang = imvLang;
    this.imvMagicInfoClose = imvMagicInfoClose;
    this.imvMove = imvMove;
    this.menuLogo = menuLogo;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the inflater return this layout's root for bind to cast. When
    // attachToParent is true, addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.magic_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks to the throw below and skips the constructor call. id
    // is written before every search, so it names the lookup that failed.
    missingId: {
      id = R.id.btnClose;
      // Lookups search below rootView, not rootView itself. A view with the right id but another
      // type throws ClassCastException here instead of the missing-view error.
      LinearLayout btnClose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnHome;
      LinearLayout btnHome = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      LinearLayout btnLanguage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btnMove;
      LinearLayout btnMove = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.cl_close_service;
      ConstraintLayout clCloseService = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCloseService == null) {
        break missingId;
      }

      id = R.id.cl_entr_txt;
      ConstraintLayout clEntrTxt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEntrTxt == null) {
        break missingId;
      }

      id = R.id.cl_langs_select;
      ConstraintLayout clLangsSelect = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLangsSelect == null) {
        break missingId;
      }

      id = R.id.cl_move;
      ConstraintLayout clMove = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMove == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgHome;
      ImageView imgHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.imgMove;
      ImageView imgMove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMove == null) {
        break missingId;
      }

      id = R.id.imgTranslation;
      ImageView imgTranslation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTranslation == null) {
        break missingId;
      }

      // The imv_ ids use snake case while the img ids above use camel case. Each must match the
      // layout exactly, so R.id.imgClose and R.id.imv_close are different views.
      id = R.id.imv_close;
      ImageView imvClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.imv_entr;
      ImageView imvEntr = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imvEntr == null) {
        break missingId;
      }

      id = R.id.imv_lang;
      ImageView imvLang = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imvLang == null) {
        break missingId;
      }

      id = R.id.imv_magic_info_close;
      ImageView imvMagicInfoClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imvMagicInfoClose == null) {
        break missingId;
      }

      id = R.id.imv_move;
      ImageView imvMove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imvMove == null) {
        break missingId;
      }

      id = R.id.menuLogo;
      CardView menuLogo = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (menuLogo == null) {
        break missingId;
      }

      // parentLayout is looked up as a descendant, unlike the root, which is exposed only through
      // getRoot.
      id = R.id.parentLayout;
      LinearLayout parentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // The argument order here decides which view lands in which field. The compiler cannot catch
      // a swap between two parameters of the same type, such as imgClose and imvClose.
      return new MagicMenuLayoutBinding((ConstraintLayout) rootView, btnClose, btnHome, btnLanguage,
          btnMove, clCloseService, clEntrTxt, clLangsSelect, clMove, imgClose, imgHome, imgMove,
          imgTranslation, imvClose, imvEntr, imvLang, imvMagicInfoClose, imvMove, menuLogo,
          parentLayout);
    }
    // Example: if every view up to cl_langs_select exists but cl_move is absent, the first seven
    // lookups pass and id is R.id.cl_move. The message names cl_move, and later ids such as
    // imgClose are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
