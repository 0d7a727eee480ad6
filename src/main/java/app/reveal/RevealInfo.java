package app.reveal;

/**
 * Mutable holder for a circular reveal's centre point and radius.
 */
public final class RevealInfo {
  public float centerX;
  public float centerY;
  public float radius;
}
