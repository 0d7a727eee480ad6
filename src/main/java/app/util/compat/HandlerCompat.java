/*
 * Delegates to Handler.createAsync, available from API 28, whose messages are not held back by
 * synchronization barriers on the given looper.
 */
package app.util.compat;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.DoNotInline;

/// 创建异步 `Handler`.
public abstract class HandlerCompat {
    @DoNotInline
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
