/*
 * Wraps a Ya target in a Runnable that calls one of three one-argument static Ya methods on it.
 */
package app.ads.task;

import com.inmobi.media.Ya;

public final class EventRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Ya target;

    public EventRunnable(final Ya target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind 0 calls Ya.c, 1 calls Ya.a, and any other value calls Ya.b.
        switch (kind) {
            case 0:
                Ya.c(target);
                break;
            case 1:
                Ya.a(target);
                break;
            default:
                Ya.b(target);
                break;
        }
    }
}
