/*
 * Groups seven translation collaborators in one holder with final fields: scheduler, storage
 * observer, provider, connectivity callback, factory, settings holder and logger.
 */
package app.ui.util;

import com.google.firebase.inject.Provider;

import mlcommon.SdkLogger;
import mlcommon.TaskScheduler;

public final class TranslateComponents {
    public final TaskScheduler scheduler;
    public final AppLifecycleObserver storage;
    public final Provider provider;
    public final ActivityCallback connectivity;
    public final CallbackSuccessListener factory;
    public final MediaViewHolder settings;
    public final SdkLogger logger;

    /**
     * Arguments arrive in a different order from the field declarations, so callers must follow
     * this parameter list, not the field order.
     */
    public TranslateComponents(Provider provider, CallbackSuccessListener factory,
                               ActivityCallback connectivity, MediaViewHolder settings,
                               TaskScheduler scheduler, AppLifecycleObserver storage, SdkLogger logger) {
        this.scheduler = scheduler;
        this.storage = storage;
        this.provider = provider;
        this.connectivity = connectivity;
        this.factory = factory;
        this.settings = settings;
        this.logger = logger;
    }
}
