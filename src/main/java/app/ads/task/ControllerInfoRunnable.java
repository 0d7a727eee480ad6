/*
 * Wraps a v8 target and an AdMetaInfo in a Runnable. run() passes both to v8.B when kind is 0 and
 * to v8.x for any other kind, including negatives.
 */
package app.ads.task;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.v8;

public final class ControllerInfoRunnable
    implements Runnable {
  // Selects which action run() performs.
  public final int kind;
  public final v8 target;
  public final AdMetaInfo info;

  public ControllerInfoRunnable(final v8 target, final AdMetaInfo info, final int value) {
    kind = value;
    this.target = target;
    this.info = info;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        v8.B(target, info);
        break;
      default:
        v8.x(target, info);
        break;
    }
  }
}
