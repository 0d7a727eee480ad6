/*
 * Runnable that hands the stored request status and target to Mc.a when kind is 0, and to Mc.b for
 * every other kind. Both are captured at construction.
 */
package app.ads.task;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Mc;

public final class AdStatusTask implements Runnable {

    public AdStatusTask(final Mc mc, final InMobiAdRequestStatus status, final int kind) {
        this.kind = kind;
        this.target = mc;
        this.status = status;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Mc.a(target, status);
                return;
            default:
                Mc.b(target, status);
                return;
        }
    }

    public final int kind;
    public final Mc   target;
    public final InMobiAdRequestStatus status;
}
