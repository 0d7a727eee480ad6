/*
 * Runnable that defers one static Q5_2 call on its target. Kind 0 calls b, 1 calls e, 2 calls c,
 * and any other value calls d.
 */
package app.ads.task;

import com.inmobi.media.Q5_2;

public final class ControlTask implements Runnable {

    public ControlTask(final Q5_2 q5_2, final int kind) {
        this.kind = kind;
        this.target = q5_2;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Q5_2.b(target);
                return;
            case 1:
                Q5_2.e(target);
                return;
            case 2:
                Q5_2.c(target);
                return;
            default:
                Q5_2.d(target);
        }
    }

    public final int   kind;
    public final Q5_2  target;
}
