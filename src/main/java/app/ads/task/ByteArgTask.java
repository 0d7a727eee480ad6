/*
 * Runnable that passes a stored byte to a static call. Kind 0 treats target as yc and calls yc.a;
 * any other kind treats it as A0_2 and calls z0_2.a.
 */
package app.ads.task;

import com.inmobi.media.A0_2;
import com.inmobi.media.yc;
import com.inmobi.media.z0_2;

public final class ByteArgTask implements Runnable {

    public ByteArgTask(final Object target, final byte argument, final int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                yc.a((yc)target,argument);
                return;
            default:
                // A target of the wrong type for its kind throws ClassCastException only when run.
                z0_2.a((A0_2) target, argument);
        }
    }

    public final int kind;
    public final Object target;
    public final byte argument;
}
