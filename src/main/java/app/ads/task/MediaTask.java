/*
 * Runnable that runs L8.b on its target when kind is 0, and L8.a for any other kind.
 */
package app.ads.task;

import com.inmobi.media.L8;

public final class MediaTask implements Runnable {

    public MediaTask(final L8 l8, final int kind) {
        this.kind = kind;
        this.target = l8;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                L8.b(target);
                break;
            default:
                L8.a(target);
        }
    }

    public final int kind;
    public final L8 target;
}
