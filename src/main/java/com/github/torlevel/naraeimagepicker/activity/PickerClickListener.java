/*
 * Sends a click to one of five static handlers on NaraePickerActivity, chosen by an action code
 * fixed when the listener is built, passing along the activity and the clicked view.
 */
package com.github.torlevel.naraeimagepicker.activity;

import android.view.View;

/**
 * A [android.view.View.OnClickListener] class for binding action of Button clicks
 * */
public final class PickerClickListener implements View.OnClickListener {

  public final int action;

  public final NaraePickerActivity activity;

  public PickerClickListener(NaraePickerActivity act, int action) {
    this.action = action;
    this.activity = act;
  }

  @Override
  public final void onClick(View view) {
    int type = action;
    switch (type) {
      case 0:
        NaraePickerActivity.onFirstAction(activity, view);
        return;
      case 1:
        NaraePickerActivity.onSecondAction(activity, view);
        return;
      case 2:
        NaraePickerActivity.onThirdAction(activity, view);
        return;
      case 3:
        NaraePickerActivity.onFourthAction(activity, view);
        return;
      // Any code outside 0 to 3, negative values included, goes to the fifth handler.
      default:
        NaraePickerActivity.onFifthAction(activity, view);
        return;
    }
  }
}
