/*
 * Wraps an n0_2 target, a KeyEvent.Callback, a long timestamp, a flag and an La value in a
 * Runnable. run() casts the callback to Activity or View by kind and calls the matching n0_2.a
 * overload with the other values in order.
 */
package app.ads.task;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.La;
import com.inmobi.media.n0_2;

public final class ViewCallbackRunnable implements Runnable {
    // Selects which action run() performs; it also decides whether view is an Activity or a View.
    public final int kind;
    public final n0_2 target;
    /**
     * Declared as KeyEvent.Callback because both Activity and View implement it. The real class
     * must match kind.
     */
    public final KeyEvent.Callback view;
    public final long timestamp;
    public final boolean flag;
    public final La config;

    public ViewCallbackRunnable(final n0_2 target, final KeyEvent.Callback view, final long timestamp, final boolean flag, final La config, final int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
        this.timestamp = timestamp;
        this.flag = flag;
        this.config = config;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Kind 0 requires an Activity. A View passed with kind 0 throws ClassCastException
                // when run, not when constructed.
                Activity activity = (Activity) this.view;
                long time = timestamp;
                boolean currentFlag = flag;
                La currentConfig = config;
                n0_2.a(target, activity, time, currentFlag, currentConfig);
                break;
            }

            default: {
                // Every non-zero kind casts to View, so an Activity paired with, for example, kind
                // 1 also fails at run time.
                View callbackView = (View) this.view;
                long time = timestamp;
                boolean currentFlag = flag;
                La currentConfig = config;
                n0_2.a(target, callbackView, time, currentFlag, currentConfig);
                break;
            }
        }
    }
}
