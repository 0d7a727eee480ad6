/*
 * Wraps an X5_2 target and two strings in a Runnable. run() passes all three, in constructor
 * order, to one of four static X5_2 methods chosen by kind.
 */
package app.ads.task;

import com.inmobi.media.X5_2;

public final class DualStringRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final X5_2 target;
    public final String first;
    public final String second;

    public DualStringRunnable(final X5_2 target, final String first, final String second, final int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // kind 0 maps to X5_2.b, 1 to a, 2 to c, and every other value to d. The order is b, a, c,
        // d, so renumbering cases changes which method a caller's kind reaches.
        switch (kind) {
            case 0:
            {
                // Each case copies the final fields into locals before the call. The copies are
                // the same references, so the callee receives first and second exactly as
                // constructed.
                String firstValue = first;
                String secondValue = second;
                X5_2.b(target, firstValue, secondValue);
                break;
            }

            case 1:
            {
                String firstValue = first;
                String secondValue = second;
                X5_2.a(target, firstValue, secondValue);
                break;
            }

            case 2:
            {
                String firstValue = first;
                String secondValue = second;
                X5_2.c(target, firstValue, secondValue);
                break;
            }

            default:
            {
                String firstValue = first;
                String secondValue = second;
                X5_2.d(target, firstValue, secondValue);
                break;
            }
        }
    }
}
