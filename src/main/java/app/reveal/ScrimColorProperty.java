package app.reveal;

import android.util.Property;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Exposes a CircularRevealWidget's scrim colour as an Integer Property for animators, reading
 * through d() and writing through f(int).
 */
public final class ScrimColorProperty extends Property<CircularRevealWidget, Integer> {
  public static final ScrimColorProperty SCRIM_COLOR = new ScrimColorProperty(Integer.class, "circularRevealScrimColor");

  public ScrimColorProperty(final Class cls, final String name) {
    super(cls, name);
  }

  @Override
  public final Integer get(final CircularRevealWidget circularRevealWidget) {
    return circularRevealWidget.d();
  }

  @Override
  public final void set(final CircularRevealWidget circularRevealWidget, final Integer num) {
    // Unboxing means a null Integer throws NullPointerException here instead of reaching the
    // widget.
    circularRevealWidget.f(num.intValue());
  }
}
