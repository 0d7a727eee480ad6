/*
 * Wraps an S5_2 target and an AdMetaInfo in a Runnable. run() calls S5_2.y with both when kind is
 * 0 and S5_2.B for any other kind.
 */
package app.ads.task;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.S5_2;

public final class MetaInfoRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final S5_2 target;
    /**
     * Forwarded as is, and nothing here checks it for null.
     */
    public final AdMetaInfo metaInfo;

    public MetaInfoRunnable(final S5_2 target, final AdMetaInfo metaInfo, final int kind) {
        this.kind = kind;
        this.target = target;
        this.metaInfo = metaInfo;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                S5_2.y(target, metaInfo);
                break;
            default:
                S5_2.B(target, metaInfo);
                break;
        }
    }
}
