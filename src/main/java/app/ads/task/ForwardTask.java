/*
 * Runnable that forwards a Q0_2 target to one static call. Kind 1 calls J0_2.b and 0 calls J0_2.a,
 * while any other kind calls Q0_2.d on the target's own class.
 */
package app.ads.task;

import com.inmobi.media.J0_2;
import com.inmobi.media.Q0_2;

public final class ForwardTask implements Runnable {

    public ForwardTask(final Q0_2 q0_2, final int kind) {
        this.kind = kind;
        this.target = q0_2;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                J0_2.b(target);
                return;
            case 0:
                J0_2.a(target);
                return;
            default:
                Q0_2.d(target);
        }
    }

    public final int kind;
    public final Q0_2 target;
}
