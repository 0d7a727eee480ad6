/*
 * Runnable that passes its Q0_2 target and a weak reference to O0.b when kind is 0, and to O0.a
 * otherwise. The reference is handed on without being read here, so any cleared referent is left
 * to the callee.
 */
package app.ads.task;

import com.inmobi.media.O0;
import com.inmobi.media.Q0_2;

import java.lang.ref.WeakReference;

public final class WeakRefTask implements Runnable {

    public WeakRefTask(final Q0_2 q0_2, final WeakReference weakReference, final int kind) {
        this.kind = kind;
        this.target = q0_2;
        this.reference = weakReference;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                O0.b(target, reference);
                return;
            default:
                O0.a(target, reference);
        }
    }

    public final int kind;
    public final WeakReference reference;
    public final Q0_2          target;
}
