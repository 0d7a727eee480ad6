/*
 * Wraps a Kotlin Function1 and a wa target in a Runnable. run() passes both to one of three static
 * methods on qa or wa, chosen by kind.
 */
package app.ads.task;

import com.inmobi.media.qa;
import com.inmobi.media.wa;

import kotlin.jvm.functions.Function1;

public final class CallbackRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Function1 callback;
    public final wa target;

    public CallbackRunnable(final Function1 callback, final wa target, final int kind) {
        this.kind = kind;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind 0 goes to qa.a, 1 to wa.a, and every other value to wa.b. The callback is handed on
        // and is never invoked here.
        switch (kind) {
            case 0:
                qa.a(callback, target);
                break;
            case 1:
                wa.a(callback, target);
                break;
            default:
                wa.b(callback, target);
                break;
        }
    }
}
