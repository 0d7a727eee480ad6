/*
 * Process-wide singleton that owns a MainHandlerHolder and posts Runnables to the main thread,
 * creating the main-thread Handler on first use; isMainThread delegates to the holder.
 */
package app.threading;

import android.os.Looper;

import app.util.AdState;

import com.applovin.impl.N_2;

public final class MainThreadExecutor extends AdState {
    public final MainHandlerHolder mainHandlerHolder;
    public static final N_2 sharedExecutor;
    public static volatile MainThreadExecutor instance;

    static {
        sharedExecutor = new N_2(2);
    }

    public MainThreadExecutor() {
        super();
        this.mainHandlerHolder = new MainHandlerHolder();
    }

    /**
     * Double-checked locking: the volatile field is read once into a local, then checked again
     * under the class lock, so concurrent first calls build one instance.
     */
    public static MainThreadExecutor getInstance() {
        MainThreadExecutor result = instance;
        if (result != null) {
            return result;
        }
        synchronized (MainThreadExecutor.class) {
            result = instance;
            if (result == null) {
                result = new MainThreadExecutor();
                instance = result;
            }
        }
        return result;
    }

    public boolean isMainThread() {
        return this.mainHandlerHolder.isMainThread();
    }

    public void postToMainThread(Runnable task) {
        MainHandlerHolder holder = this.mainHandlerHolder;
        // The main-thread handler is created lazily on first post.
        if (holder.mainHandler == null) {
            synchronized (holder.lock) {
                if (holder.mainHandler == null) {
                    holder.mainHandler = MainHandlerHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        // The task is queued on the main looper and this returns at once, even when called from
        // the main thread.
        holder.mainHandler.post(task);
    }
}
