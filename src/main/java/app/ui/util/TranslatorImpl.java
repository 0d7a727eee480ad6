/*
 * Translates text through a TranslateJni held in an AtomicReference. translate validates the
 * input, wraps it in a mode-0 TranslateCallable and runs it through the native object on the given
 * executor with a shared cancellation token. It then attaches an InferenceCompleteListener for
 * metrics. close is bound to the lifecycle's destroy event and forwards to a delegate.
 */
package app.ui.util;

import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inject.Provider;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.internal.TranslateJni;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import mlcommon.CloseGuardState;
import shared.Koin;

public final class TranslatorImpl implements Translator {
    public final Provider jniProvider;
    /**
     * A null value here counts as closed, and translate then fails its state check.
     */
    public final AtomicReference jniRef;
    public final Koin metrics;
    public final Executor executor;
    public final CancellationTokenSource cancellationSource;

    public CloseGuardState delegate;

    public TranslatorImpl(Provider jniProvider, TranslateJni jni, Koin metrics,
                          Executor executor, AppLifecycleObserver lifecycleObserver) {
        this.jniProvider = jniProvider;
        this.jniRef = new AtomicReference(jni);
        this.metrics = metrics;
        this.executor = executor;
        lifecycleObserver.taskSource.getTask();
        cancellationSource = new CancellationTokenSource();
    }

    @Override
    public final Task<String> translate(String input) {
        Preconditions.checkNotNull(input, "Input can't be null");
        TranslateJni jni = (TranslateJni) jniRef.get();
        Preconditions.checkState(jni != null, "Translator has been closed");
        long startTime = SystemClock.elapsedRealtime();
        // Read before the task starts, so the metric reflects the flag at submission time;
        // useCache is true when jni.c is false.
        boolean useCache = !((AtomicBoolean) jni.c).get();
        TranslateCallable translateCallable = new TranslateCallable(jni, input);
        CancellationToken token = cancellationSource.getToken();
        // Every task shares one token from cancellationSource.
        Task<String> task = jni.c(executor, translateCallable, token);
        return task.addOnCompleteListener(new InferenceCompleteListener(this, input, useCache, startTime));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void close() {
        // delegate must be assigned before close runs, because the constructor leaves it null.
        delegate.close();
    }
}
