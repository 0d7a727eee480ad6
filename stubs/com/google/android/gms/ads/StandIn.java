// Stand-in for Google Mobile Ads (not served here): a load reports success on the main thread; a
// shown ad closes at once, and a rewarded one grants its reward first.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Runs stand-in ad callbacks on the main thread, after the caller's own code, as the SDK does. */
public final class StandIn {
    private StandIn() {}

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
