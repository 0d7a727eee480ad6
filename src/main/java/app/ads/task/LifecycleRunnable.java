/*
 * Wraps a Ca target in a Runnable that, when run, calls Ca.b if kind is 0 and Ca.a for every other
 * kind.
 */
package app.ads.task;

import com.inmobi.media.Ca;

public final class LifecycleRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * Passed as the only argument to the static method. Nothing here checks it for null.
     */
    public final Ca target;

    public LifecycleRunnable(final Ca target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Ca.b(target);
                break;
            default:
                Ca.a(target);
                break;
        }
    }
}
