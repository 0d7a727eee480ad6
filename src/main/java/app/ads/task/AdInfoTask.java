/*
 * Runnable that passes the stored AdMetaInfo with its target to P1.z when kind is 0, and to P1.y
 * for any other kind. Listing default first does not change matching.
 */
package app.ads.task;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.P1;

public final class AdInfoTask implements Runnable {

    public AdInfoTask(final P1 p1, final AdMetaInfo adMetaInfo, final int kind) {
        this.kind = kind;
        this.target = p1;
        this.info = adMetaInfo;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                P1.y(target, info);
                return;
            case 0:
                P1.z(target, info);
        }
    }

    public final AdMetaInfo info;
    public final int        kind;
    public final P1         target;
}
