/*
 * Wraps an X5_2 target and one string in a Runnable. run() calls the (X5_2, String) overload of
 * X5_2.a when kind is 0 and of X5_2.b otherwise.
 */
package app.ads.task;

import com.inmobi.media.X5_2;

public final class StringTargetRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final X5_2 target;
    public final String value;

    public StringTargetRunnable(final X5_2 target, final String value, final int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Any non-zero kind, including negatives, takes the X5_2.b branch.
        switch (kind) {
            case 0:
                X5_2.a(target, value);
                break;
            default:
                X5_2.b(target, value);
                break;
        }
    }
}
