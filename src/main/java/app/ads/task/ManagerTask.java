/*
 * Runnable that defers a static Mc call on its target. Kind 1 calls Mc.a, 0 calls Mc.b, and
 * anything else calls Mc.c, so the kind numbers do not follow the method order.
 */
package app.ads.task;

import com.inmobi.media.Mc;

public final class ManagerTask implements Runnable {

    public ManagerTask(final Mc mc, final int kind) {
        this.kind = kind;
        this.target = mc;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                Mc.a(target);
                break;
            case 0:
                Mc.b(target);
                break;
            default:
                Mc.c(target);
        }
    }

    public final int kind;
    public final Mc   target;
}
