/*
 * Forwards each ValueAnimator frame, together with a stored I7 and View, to one of two static Z0_2
 * methods. The method is chosen by the kind given at construction.
 */
package app.ads.task;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.I7;
import com.inmobi.media.Z0_2;

public final class AnimationUpdateListener
    implements ValueAnimator.AnimatorUpdateListener {
  // Selects which action onAnimationUpdate() performs.
  public final int kind;
  public final I7 target;
  public final View view;

  public AnimationUpdateListener(final I7 target, final View view, final int value) {
    kind = value;
    this.target = target;
    this.view = view;
  }

  @Override
  public final void onAnimationUpdate(final ValueAnimator animation) {
    // kind 0 calls Z0_2.a and any other value calls Z0_2.b. Since kind is final, the choice cannot
    // change between frames.
    switch (kind) {
      case 0:
        Z0_2.a(target, view, animation);
        break;
      default:
        Z0_2.b(target, view, animation);
        break;
    }
  }
}
