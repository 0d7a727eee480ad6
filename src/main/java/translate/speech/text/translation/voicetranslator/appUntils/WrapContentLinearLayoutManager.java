/*
 * LinearLayoutManager for RecyclerView whose only change is that a failing layout pass is
 * swallowed; both constructors pass their arguments straight to the parent.
 */
package translate.speech.text.translation.voicetranslator.appUntils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

  public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int
          defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  // Layout errors are ignored instead of crashing the list.
  @Override public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    // Only Exception and its subclasses are caught, so Errors such as OutOfMemoryError still
    // propagate.
    try {
      super.onLayoutChildren(recycler, state);
    } catch (Exception e) {
    }
  }
}
