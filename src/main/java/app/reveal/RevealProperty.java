package app.reveal;

import android.util.Property;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Exposes a CircularRevealWidget's reveal geometry as an android.util.Property so an
 * ObjectAnimator can animate it. get reads through b() and set writes through a(), the same pair
 * RevealAnimatorListener uses.
 */
public final class RevealProperty extends Property<CircularRevealWidget, RevealInfo> {
  /**
   * Shared instance whose value type is RevealInfo, matching what RevealEvaluator produces.
   */
  public static final RevealProperty CIRCULAR_REVEAL = new RevealProperty(RevealInfo.class, "circularReveal");

  public RevealProperty(final Class cls, final String name) {
    super(cls, name);
  }

  @Override
  public final RevealInfo get(final CircularRevealWidget circularRevealWidget) {
    return circularRevealWidget.b();
  }

  @Override
  public final void set(final CircularRevealWidget circularRevealWidget, final RevealInfo revealInfo) {
    circularRevealWidget.a(revealInfo);
  }
}
