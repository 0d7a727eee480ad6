/*
 * Wraps a string, a boolean, an f5_2 target and an X1_2 value in a Runnable. run() passes all
 * four, in constructor order, to u2_2.a when kind is 0 and to u2_2.b otherwise.
 */
package app.ads.task;

import com.inmobi.media.X1_2;
import com.inmobi.media.f5_2;
import com.inmobi.media.u2_2;

public final class TextFlagRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final String text;
    public final boolean flag;
    public final f5_2 target;
    public final X1_2 extra;

    /**
     * kind is the last parameter, after the four values that run() forwards.
     */
    public TextFlagRunnable(final String text, final boolean flag, final f5_2 target, final X1_2 extra, final int kind) {
        this.kind = kind;
        this.text = text;
        this.flag = flag;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Only target and extra are copied into locals; text and flag are read from the
                // fields. The result is the same because all four fields are final.
                f5_2 currentTarget = target;
                X1_2 currentExtra = extra;
                u2_2.a(text, flag, currentTarget, currentExtra);
                break;
            }

            default: {
                f5_2 currentTarget = target;
                X1_2 currentExtra = extra;
                u2_2.b(text, flag, currentTarget, currentExtra);
                break;
            }
        }
    }
}
