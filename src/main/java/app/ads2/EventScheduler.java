/*
 * Implements the Scheduler entry point by packing the transport context, event and callback into a
 * kind-0 TaskRunnable and handing it to the executor. The backend lookup and guard call therefore
 * run on the executor's thread, and the caller returns at once. That runnable reads
 * backendRegistry and synchronizationGuard back from this instance.
 */
package app.ads2;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.j_2;
import com.google.android.datatransport.runtime.k_2;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.v_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class EventScheduler implements Scheduler {
    /**
     * TaskRunnable's kind-0 branch writes its warnings to this logger.
     */
    public static final Logger LOG = Logger.getLogger(v_2.class.getName());
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final WorkScheduler workScheduler;
    public final EventStore eventStore;
    public final SynchronizationGuard synchronizationGuard;

    public EventScheduler(
            Executor executor,
            BackendRegistry backendRegistry,
            WorkScheduler workScheduler,
            EventStore eventStore,
            SynchronizationGuard synchronizationGuard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.synchronizationGuard = synchronizationGuard;
    }

    @Override
    public final void a(k_2 transportContext, j_2 event, TransportScheduleCallback callback) {
        // Slot order matters: kind 0 casts first to EventScheduler, second to the context, third
        // to the callback and fourth to the event.
        TaskRunnable task = new TaskRunnable(0, this, transportContext, callback, event);
        // Returns without waiting; results and errors reach the caller only through the callback.
        executor.execute(task);
    }
}
