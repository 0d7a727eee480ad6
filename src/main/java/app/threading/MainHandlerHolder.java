/*
 * Holds the threading resources: a fixed pool of four worker threads built with the given thread
 * factory, a main-thread Handler that is set lazily under lock, and a helper that builds handlers
 * for a Looper.
 */
package app.threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.m_2;
import androidx.core.os.i;

import app.util.AdState;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainHandlerHolder extends AdState {
    public final ExecutorService workerPool;
    public final Object lock;
    /**
     * volatile so a double-checked assignment made under lock is seen by threads that read the
     * field without locking.
     */
    public volatile Handler mainHandler;

    public MainHandlerHolder() {
        super();
        this.lock = new Object();
        final m_2 namedFactory = new m_2(4);
        this.workerPool = Executors.newFixedThreadPool(4, namedFactory);
    }

    // Creates an asynchronous handler, falling back to a plain one when the hidden constructor is unavailable.
    public static Handler createHandler(final Looper looper) {
        Handler handler;
        // From API 28 the handler comes from i.b; earlier versions reach the (Looper, Callback,
        // boolean) constructor by reflection, with a null callback and true.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = i.b(looper);
        } else {
            try {
                final Class[] array = {Looper.class, Handler.Callback.class, Boolean.TYPE};
                final Object[] array2 = {looper, null, Boolean.TRUE};
                handler = Handler.class.getDeclaredConstructor((Class<?>[])array).newInstance(array2);
            }
            catch (IllegalAccessException | InstantiationException | NoSuchMethodException ex4) {
                handler = new Handler(looper);
            }
            catch (InvocationTargetException ex5) {
                handler = new Handler(looper);
            }
        }
        return handler;
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
