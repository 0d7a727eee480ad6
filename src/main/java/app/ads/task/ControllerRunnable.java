/*
 * Wraps a v8 target in a Runnable that calls one of three one-argument static v8 methods when run.
 */
package app.ads.task;

import com.inmobi.media.v8;

public final class ControllerRunnable
    implements Runnable {
  // Selects which action run() performs.
  public final int kind;
  public final v8 target;

  public ControllerRunnable(final v8 target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    // kind 0 calls v8.z, 1 calls v8.C, and any other value calls v8.y.
    switch (kind) {
      case 0:
        v8.z(target);
        break;
      case 1:
        v8.C(target);
        break;
      default:
        v8.y(target);
        break;
    }
  }
}
