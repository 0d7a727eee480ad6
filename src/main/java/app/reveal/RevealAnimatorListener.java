package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Drives a CircularRevealWidget's hooks when an animation starts and ends, with kind choosing one
 * of three behaviours. Kind 0 calls c() at start and e() at end, and kind 1 calls g() at both.
 * Other kinds leave start to the adapter and, at end, widen the reveal radius to Float.MAX_VALUE.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
  // Selects which of the bundled actions the callbacks perform.
  public final int kind;
  public final CircularRevealWidget widget;

  public RevealAnimatorListener(final CircularRevealWidget widget, final int value) {
    kind = value;
    this.widget = widget;
  }

  @Override
  public final void onAnimationEnd(final Animator animation) {
    switch (kind) {
      case 0:
        widget.e();
        break;
      case 1:
        widget.g();
        break;
      default:
        // The centre values returned by b() are written back untouched; only radius changes before
        // a() applies the info.
        final RevealInfo revealInfo = widget.b();
        revealInfo.radius = Float.MAX_VALUE;
        widget.a(revealInfo);
        break;
    }
  }

  @Override
  public void onAnimationStart(final Animator animation) {
    switch (kind) {
      case 0:
        widget.c();
        break;
      case 1:
        widget.g();
        break;
      default:
        super.onAnimationStart(animation);
        break;
    }
  }

  /**
   * The drawable is neither stored nor used. This constructor always builds a kind 1 listener.
   */
  public RevealAnimatorListener(final CircularRevealWidget widget, final Drawable drawable) {
    kind = 1;
    this.widget = widget;
  }
}
