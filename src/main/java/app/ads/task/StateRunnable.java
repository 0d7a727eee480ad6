/*
 * Wraps a g6_2 target in a Runnable that calls g6_2.b when kind is 0 and g6_2.a for any other
 * kind.
 */
package app.ads.task;

import com.inmobi.media.g6_2;

public final class StateRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final g6_2 target;

    /**
     * Nothing is checked here, so a null target reaches the static method unchanged.
     */
    public StateRunnable(g6_2 target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                g6_2.b(target);
                break;
            default:
                g6_2.a(target);
                break;
        }
    }
}
