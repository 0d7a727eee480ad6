/*
 * Runnable that defers one of five static K1_2 calls on a fixed target. kind chooses it: 0 calls
 * c, 1 calls d, 2 calls f, 3 calls e, and any other value calls g.
 */
package app.ads.task;

import com.inmobi.media.K1_2;

public final class ActionTask implements Runnable {

    /**
     * Both fields are final, so each instance always runs the same call on the same target.
     */
    public ActionTask(final K1_2 k1_2, final int kind) {
        this.kind = kind;
        this.target = k1_2;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                K1_2.c(target);
                return;
            case 1:
                K1_2.d(target);
                return;
            case 2:
                K1_2.f(target);
                return;
            case 3:
                K1_2.e(target);
                return;
            default:
                K1_2.g(target);
        }
    }

    public final int kind;
    public final K1_2 target;
}
