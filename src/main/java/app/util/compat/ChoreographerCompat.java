/*
 * Runs a Runnable once, at the next display frame, by wrapping it in RunnableFrameCallback; the
 * calling thread needs a Looper, since Choreographer.getInstance requires one.
 */
package app.util.compat;

import android.view.Choreographer;

import androidx.annotation.DoNotInline;

public abstract class ChoreographerCompat {
    @DoNotInline
    public static void postFrame(Runnable runnable) {
        // 使用 [Choreographer] 完成 Frame 分发。
        Choreographer.getInstance().postFrameCallback(new RunnableFrameCallback(runnable));
    }
}
