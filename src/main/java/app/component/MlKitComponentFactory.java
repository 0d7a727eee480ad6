/*
 * Builds objects for a Firebase ComponentContainer. Each factory instance is fixed to one type
 * code, and create() switches on that code to construct one object, pulling its dependencies from
 * the container. Dependencies fetched with get() are resolved at once. Those passed as a Provider
 * are resolved later by the object that receives them. setOf() gathers the registered
 * DownloadLanguage components. Two branches do more than construct: the ReferenceTracker branch
 * starts a background cleaner thread, and the AppLifecycleObserver branch queues a CleanupTask
 * before returning.
 */
package app.component;

import app.tasks.CleanupTask;

import app.modelmanager.DownloadLanguage;
import app.modelmanager.ModelCategory;
import app.modelmanager.ModelManagerRegistry;

import app.common.ActivityCheckedListener;
import app.common.AdCountState;
import app.common.CleanerCallback;
import app.common.CleanerHandle;
import app.common.FeatureSource;
import app.common.LanguageEntry;
import app.common.ReferenceCleanup;
import app.common.ReferenceTracker;

import app.handlers.FavListChangeHandler;

import app.translate.ActivityCallback;
import app.translate.ActivityFailureListener;
import app.translate.AppLifecycleObserver;
import app.translate.CallbackSuccessListener;
import app.translate.DialogDismissListener;
import app.translate.MediaViewHolder;
import app.ui.util.ModelTaskFactory;
import app.ui.util.RemoteModelManagerImpl;
import app.ui.util.TranslateComponents;

import app.logging.MlKitLogger;

import languageid.LanguageIdentifierCreator;

import app.models.RemoteModel;

import android.content.Context;

import androidx.camera.core.impl.utils.futures.c_2;

import com.google.android.gms.internal.mlkit_common.zzss;
import com.google.android.gms.internal.mlkit_translate.zzvy;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Provider;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class MlKitComponentFactory implements ComponentFactory {
    /**
     * Picks the branch in create(). Codes 0 to 18 each have their own branch, and any other value,
     * negative ones included, falls to the default branch and builds an ActivityFailureListener.
     */
    public final int type;

    public MlKitComponentFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.type) {
            case 0: {
                return new FavListChangeHandler(componentContainer.get(ActivityCheckedListener.class));
            }
            case 1: {
                return new FeatureSource();
            }
            case 2: {
                // setOf hands the registry every DownloadLanguage component in the container,
                // which can include the ones built by codes 7 and 11.
                return new ModelManagerRegistry(componentContainer.setOf(DownloadLanguage.class));
            }
            case 3: {
                // A Provider defers getting the FeatureSource until LanguageEntry asks for it.
                return new LanguageEntry(componentContainer.getProvider(FeatureSource.class));
            }
            case 4: {
                // Each call here starts a new cleaner thread, because the private overload starts
                // one for every tracker it is given.
                return this.create(new ReferenceTracker());
            }
            case 5: {
                return new CleanerHandle(componentContainer.get(ReferenceTracker.class));
            }
            case 6: {
                // The result is discarded. The call only makes the container resolve
                // ActivityCheckedListener before the logger is built.
                componentContainer.get(ActivityCheckedListener.class);
                zzss.zzb("common");
                return new MlKitLogger();
            }
            case 7: {
                return new DownloadLanguage(ModelCategory.class, componentContainer.getProvider(MlKitLogger.class));
            }
            case 8: {
                return new AdCountState(componentContainer.get(Context.class));
            }
            case 9: {
                return new LanguageIdentifierCreator();
            }
            case 10: {
                ActivityFailureListener failureListener = componentContainer.get(ActivityFailureListener.class);
                AppLifecycleObserver appLifecycleObserver = componentContainer.get(AppLifecycleObserver.class);
                return new RemoteModelManagerImpl(failureListener, appLifecycleObserver);
            }
            case 11: {
                // Same type as code 7, but built with RemoteModel and a Provider of
                // RemoteModelManagerImpl instead of ModelCategory and the logger.
                return new DownloadLanguage(RemoteModel.class, componentContainer.getProvider(RemoteModelManagerImpl.class));
            }
            case 12: {
                AppLifecycleObserver appLifecycleObserver = new AppLifecycleObserver(componentContainer.get(Context.class), componentContainer.get(FavListChangeHandler.class));
                // Schedules a CleanupTask for the new observer on the observer's own executor
                // before the observer is returned. The constructor must have set executor, or this
                // line throws a NullPointerException.
                appLifecycleObserver.executor.execute(new CleanupTask(appLifecycleObserver, 6));
                return appLifecycleObserver;
            }
            case 13: {
                return new CallbackSuccessListener(componentContainer.get(MediaViewHolder.class), componentContainer.get(FavListChangeHandler.class), componentContainer.get(ActivityCallback.class));
            }
            case 14: {
                // Only ActivityFailureListener is passed as a Provider and resolved on use. The
                // other six dependencies are resolved immediately from the container.
                return new TranslateComponents(componentContainer.getProvider(ActivityFailureListener.class), componentContainer.get(CallbackSuccessListener.class), componentContainer.get(ActivityCallback.class), componentContainer.get(MediaViewHolder.class), componentContainer.get(LanguageEntry.class), componentContainer.get(AppLifecycleObserver.class), componentContainer.get(CleanerHandle.class));
            }
            case 15: {
                return new ActivityCallback();
            }
            case 16: {
                // Both zzvy instances come from the same Context. The first goes straight to
                // MediaViewHolder, and the second is wrapped in p_2 first.
                zzvy storageHelper = zzvy.zze(componentContainer.get(Context.class));
                zzvy cacheHelper = zzvy.zze(componentContainer.get(Context.class));
                androidx.webkit.internal.p_2 cacheProvider = new androidx.webkit.internal.p_2(cacheHelper);
                return new MediaViewHolder(storageHelper, cacheProvider, componentContainer.get(ActivityCallback.class), componentContainer.get(FavListChangeHandler.class));
            }
            case 17: {
                return new DialogDismissListener();
            }
            case 18: {
                ActivityCheckedListener listener = componentContainer.get(ActivityCheckedListener.class);
                Context context = componentContainer.get(Context.class);
                ActivityCallback activityCallback = componentContainer.get(ActivityCallback.class);
                MediaViewHolder mediaViewHolder = componentContainer.get(MediaViewHolder.class);
                FavListChangeHandler favListChangeHandler = componentContainer.get(FavListChangeHandler.class);
                return new ModelTaskFactory(listener, context, activityCallback, mediaViewHolder, favListChangeHandler, componentContainer.get(AdCountState.class));
            }
            default: {
                return new ActivityFailureListener(componentContainer.get(DialogDismissListener.class), componentContainer.get(ModelTaskFactory.class));
            }
        }
    }

    // Registers the tracker's own cleanup and starts the daemon thread that drains its reference queue
    private ReferenceTracker create(ReferenceTracker referenceTracker) {
        final CleanerCallback cleanerCallback = new CleanerCallback(0);
        final ReferenceQueue referenceQueue = referenceTracker.referenceQueue;
        // The cleanup entry receives the tracker, its queue, its references set and the callback,
        // so it can reach all of the tracker's shared state.
        final ReferenceCleanup referenceCleanup = new ReferenceCleanup(referenceTracker, referenceQueue, referenceTracker.references, cleanerCallback);

        Set set = referenceTracker.references;
        // Adding the entry to references puts it in the same set that is handed to the cleaner
        // runnable below.
        set.add(referenceCleanup);

        final c_2 switchingRunnable = new c_2(5, referenceQueue, set);
        final Thread thread = new Thread(switchingRunnable, "MlKitCleaner");
        // A daemon thread does not keep the JVM running, so the cleaner loop never holds up
        // process exit.
        thread.setDaemon(true);
        thread.start();

        return referenceTracker;
    }
}
