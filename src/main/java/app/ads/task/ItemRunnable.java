/*
 * Wraps an f5_2 target and a Ka item in a Runnable. run() hands both to a static method on a third
 * class, s_2.
 */
package app.ads.task;

import com.inmobi.media.Ka;
import com.inmobi.media.f5_2;
import com.inmobi.media.s_2;

public final class ItemRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final f5_2 target;
    public final Ka item;

    public ItemRunnable(final f5_2 target, final Ka item, final int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void run() {
        // kind 0 calls s_2.b and any other value calls s_2.d.
        switch (kind) {
            case 0:
                s_2.b(target, item);
                break;
            default:
                s_2.d(target, item);
                break;
        }
    }
}
