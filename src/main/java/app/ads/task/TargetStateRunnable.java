/*
 * Wraps a t7 target in a Runnable that calls one of three one-argument static t7 methods.
 */
package app.ads.task;

import com.inmobi.media.t7;

public final class TargetStateRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final t7 target;

    public TargetStateRunnable(final t7 target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind 0 calls t7.a, 1 calls t7.d, and every other value calls t7.b. No path here calls
        // t7.c.
        switch (kind) {
            case 0:
                t7.a(target);
                break;
            case 1:
                t7.d(target);
                break;
            default:
                t7.b(target);
                break;
        }
    }
}
