/*
 * Wraps an X5_2 target in a Runnable that calls one of the one-argument static X5_2 methods a, b
 * or c.
 */
package app.ads.task;

import com.inmobi.media.X5_2;

public final class TargetActionRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final X5_2 target;

    public TargetActionRunnable(final X5_2 target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind 0 picks a, 1 picks b, and every other value picks c.
        switch (kind) {
            case 0:
                X5_2.a(target);
                break;
            case 1:
                X5_2.b(target);
                break;
            default:
                X5_2.c(target);
                break;
        }
    }
}
