/*
 * Guards against use after release with a flag that callers set directly.
 */
package pool;

public final class ReleaseGuard {

  /**
   * Volatile, so a release done on one thread is seen by checks on others.
   */
  public volatile boolean released;

  /**
   * @throws IllegalStateException if already released
   */
  public final void ensureNotReleased() {
    if (released) {
      throw new IllegalStateException("Already released");
    }
  }
}
