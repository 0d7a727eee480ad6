/*
 * Wraps an X5_2 target, a boolean and a string in a Runnable. run() passes them to the (X5_2,
 * boolean, String) overload of X5_2.b or X5_2.a.
 */
package app.ads.task;

import com.inmobi.media.X5_2;

public final class FlagStringRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final X5_2 target;
    public final boolean flag;
    public final String value;

    public FlagStringRunnable(final X5_2 target, final boolean flag, final String value, final int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final void run() {
        // Only kind 0 selects X5_2.b, and all other values select X5_2.a. The locals are plain
        // copies of the final fields and change nothing.
        switch (kind) {
            case 0: {
                boolean currentFlag = flag;
                String currentValue = value;
                X5_2.b(target, currentFlag, currentValue);
                break;
            }

            default: {
                boolean currentFlag = flag;
                String currentValue = value;
                X5_2.a(target, currentFlag, currentValue);
                break;
            }
        }
    }
}
