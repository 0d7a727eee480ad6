/*
 * Runnable that hands a Ya payload with its Q0_2 target to Q0_2.b when kind is 0, and to Q0_2.c
 * for any other kind, despite the default case being written first.
 */
package app.ads.task;

import com.inmobi.media.Q0_2;
import com.inmobi.media.Ya;

public final class PayloadTask implements Runnable {

    public PayloadTask(final Q0_2 q0_2, final Ya ya, final int kind) {
        this.kind = kind;
        this.target = q0_2;
        this.payload = ya;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                Q0_2.c(target, payload);
                return;
            case 0:
                Q0_2.b(target, payload);
        }
    }

    public final Ya   payload;
    public final int  kind;
    public final Q0_2 target;
}
