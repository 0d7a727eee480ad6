/*
 * Touch listener that forwards the view and event to one static Q3_2 method chosen by kind. 0
 * calls a, 1 calls c, 2 calls b, and any other value calls d. The returned boolean, which tells
 * Android whether the touch was consumed, is whatever that method returns.
 */
package app.ads.task;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Q3_2;

public final class TouchTask implements View.OnTouchListener {

    public TouchTask(final Q3_2 q3_2, final int kind) {
        this.kind = kind;
        this.target = q3_2;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (kind) {
            case 0:
                return Q3_2.a(target, view, motionEvent);
            case 1:
                return Q3_2.c(target, view, motionEvent);
            case 2:
                return Q3_2.b(target, view, motionEvent);
            default:
                return Q3_2.d(target, view, motionEvent);
        }
    }

    public final int   kind;
    public final Q3_2  target;
}
