/*
 * Wraps a C1_2 target and an AdMetaInfo in a Runnable. When run, it passes both to one of two
 * static C1_2 methods, chosen by kind.
 */
package app.ads.task;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.C1_2;

public final class AdInfoRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final C1_2 target;
    public final AdMetaInfo info;

    public AdInfoRunnable(final C1_2 target, final AdMetaInfo info, final int kind) {
        this.kind = kind;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        // Only kind 0 reaches C1_2.b. Every other value, including negatives, falls to C1_2.a.
        switch (kind) {
            case 0:
                C1_2.b(target, info);
                break;
            default:
                C1_2.a(target, info);
                break;
        }
    }
}
