/*
 * Lets ChoreographerCompat post a plain Runnable as a frame callback; doFrame ignores the frame
 * time and runs the wrapped runnable once for each time the callback is posted.
 */
package app.util.compat;

import android.view.Choreographer;

/// 融合 `Runnable` 和 [Choreographer.FrameCallback].
public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public RunnableFrameCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        runnable.run();
    }
}
