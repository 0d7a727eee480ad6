/*
 * Wraps an S5_2 target in a Runnable that calls one of three one-argument static S5_2 methods.
 */
package app.ads.task;

import com.inmobi.media.S5_2;

public final class TargetRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final S5_2 target;

    public TargetRunnable(final S5_2 target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind 0 calls S5_2.x, 1 calls S5_2.A, and any other value calls S5_2.z.
        switch (kind) {
            case 0:
                S5_2.x(target);
                break;
            case 1:
                S5_2.A(target);
                break;
            default:
                S5_2.z(target);
                break;
        }
    }
}
