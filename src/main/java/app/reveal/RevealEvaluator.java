package app.reveal;

import android.animation.TypeEvaluator;

/**
 * Interpolates linearly between two RevealInfo values for an animator. Each of centerX, centerY
 * and radius is end times fraction plus start times (1 - fraction).
 */
public final class RevealEvaluator implements TypeEvaluator<RevealInfo> {
  /**
   * Every user of INSTANCE shares its single state object, so two animations using it at once
   * write into the same RevealInfo.
   */
  public static final RevealEvaluator INSTANCE = new RevealEvaluator();
  // Reused for every result, so callers must copy the values they keep.
  public final RevealInfo state = new RevealInfo();

  @Override
  public final RevealInfo evaluate(
      final float fraction, final RevealInfo startValue, final RevealInfo endValue) {
    final float startX = startValue.centerX;
    final float endX = endValue.centerX;
    // For example, fraction 0.25 with start radius 0 and end radius 100 gives 100*0.25 + 0*0.75 =
    // 25. Nothing clamps fraction, so values outside 0 to 1 extrapolate.
    final float remaining = 1.0f - fraction;
    final float centerY = (endValue.centerY * fraction) + (startValue.centerY * remaining);
    final float radius = (endValue.radius * fraction) + (startValue.radius * remaining);
    state.centerX = ((endX * fraction) + (startX * remaining));
    state.centerY = centerY;
    state.radius = radius;
    return state;
  }
}
