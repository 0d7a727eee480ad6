/*
 * Wraps a WeakReference in a Runnable and hands it to d8.b when kind is 0, or to d8.a for any
 * other kind.
 */
package app.ads.task;

import com.inmobi.media.d8;

import java.lang.ref.WeakReference;

public final class WeakReferenceRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * Passed on unresolved. This class never calls get(), so a cleared reference still reaches the
     * callee.
     */
    public final WeakReference reference;

    public WeakReferenceRunnable(int kind, final WeakReference reference) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                d8.b(reference);
                break;
            default:
                d8.a(reference);
                break;
        }
    }
}
