/*
 * Holds a model downloader, a remote store and a shared logger tagged "TranslateModelLoader", plus
 * a cancellation source and load task that start null and are public and mutable.
 */
package app.ui.util;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;

public final class ModelLoader2 {
    public static final GmsLogger LOGGER = new GmsLogger("TranslateModelLoader", "");
    public final ModelDownloader store;
    public final DialogDismissListener remoteStore;
    public CancellationTokenSource cancellationSource;
    public Task loadTask;

    public ModelLoader2(ModelDownloader store, DialogDismissListener remoteStore) {
        this.store = store;
        this.remoteStore = remoteStore;
    }
}
