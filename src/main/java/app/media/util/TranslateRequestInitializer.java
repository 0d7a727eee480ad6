/*
 * Passes an AudioDeviceMonitor straight to the superclass constructor, after a static version
 * check that runs once when the class loads and throws IllegalStateException if the check fails.
 */
package app.media.util;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.common.base.q_2;

public final class TranslateRequestInitializer
    extends com.google.api.client.googleapis.services.json.a_2 {
  static {
    // i becomes 1 when GoogleUtils.b is 1 and c is at least 32, or c is 31 and d at least 1, or
    // when b is 2 or more; b=1, c=31, d=0 leaves 0 and class loading fails.
    int i;
    if (GoogleUtils.b.intValue() == 1) {
      if (GoogleUtils.c.intValue() >= 32) {
        i = 1;
      } else if (GoogleUtils.c.intValue() == 31
          && GoogleUtils.d.intValue() >= 1) {
        i = 1;
      } else {
        i = 0;
      }
    } else {
      i = GoogleUtils.b.intValue() >= 2 ? 1 : 0;
    }
    Object[] objArr = {GoogleUtils.a};
    if (i == 0) {
      throw new IllegalStateException(
              q_2.q("You are currently running with version %s of google-api-client. You need at least version 1.31.1 of"
                      + " google-api-client to run version 2.0.0 of the Google Cloud Translation API library.",
                      objArr));
    }
  }

  public TranslateRequestInitializer(AudioDeviceMonitor translateInitializer) {
    super(translateInitializer);
  }
}
