/*
 * Records metrics for one finished translation task. It derives latency from a start timestamp and
 * builds inference options and size statistics. It then attaches native error codes taken from the
 * exception's cause and logs everything through the translator's metrics object and stats client.
 * TranslatorImpl creates one of these per translate call.
 */
package app.ui.util;

import android.os.SystemClock;

import com.google.android.gms.internal.mlkit_translate.zzoa;
import com.google.android.gms.internal.mlkit_translate.zzoc;
import com.google.android.gms.internal.mlkit_translate.zzop;
import com.google.android.gms.internal.mlkit_translate.zzoq;
import com.google.android.gms.internal.mlkit_translate.zzsb;
import com.google.android.gms.internal.mlkit_translate.zzte;
import com.google.android.gms.internal.mlkit_translate.zztv;
import com.google.android.gms.internal.mlkit_translate.zzva;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import shared.Koin;

public final class InferenceCompleteListener implements OnCompleteListener {
    /**
     * Must come from SystemClock.elapsedRealtime, the clock read in onComplete; a wall-clock value
     * here would give a meaningless latency.
     */
    public final long startTime;
    public final String inputText;
    public final TranslatorImpl translator;
    public final boolean useCache;

    public InferenceCompleteListener(TranslatorImpl translator, String inputText, boolean useCache, long startTime) {
        this.translator = translator;
        this.inputText = inputText;
        this.useCache = useCache;
        this.startTime = startTime;
    }

    @Override
    public final void onComplete(Task task) {
        long startTime = this.startTime;
        long latency = SystemClock.elapsedRealtime() - startTime;
        Koin metrics = translator.metrics;
        // Fails fast with NullPointerException if the translator holds no metrics object.
        metrics.getClass();
        zztv.zzd("translate-inference").zzb(latency);
        zzop errorCode;
        if (task.isSuccessful()) {
            errorCode = zzop.NO_ERROR;
        } else {
            errorCode = zzop.UNKNOWN_ERROR;
        }
        zzoa builder = new zzoa();
        builder.zza(latency);
        builder.zzc(useCache);
        builder.zzb(errorCode);
        zzoc inferenceOptions = builder.zzd();
        zzsb stats = new zzsb();
        stats.zze((zzte) metrics.languagePair);
        stats.zzb(inferenceOptions);
        stats.zzc(inputText.length());
        // Counts characters: input "hello" with result "hola" records 5 and 4. A failed task
        // records -1 for the output and never calls getResult.
        stats.zzf(task.isSuccessful() ? ((String) task.getResult()).length() : -1);
        Throwable exception = task.getException();
        if (exception != null) {
            // An error code is added only when the exception's cause is one of the two native
            // exception types; any other cause adds none.
            if (exception.getCause() instanceof NativeInitException) {
                stats.zzd(((NativeInitException) exception.getCause()).errorCode);
            } else if (exception.getCause() instanceof NativeTranslateException) {
                stats.zzh(((NativeTranslateException) exception.getCause()).errorCode);
            }
        }
        metrics.logEvent(stats, zzoq.ON_DEVICE_TRANSLATOR_TRANSLATE);
        zzva client = (zzva) metrics.statsClient;
        long timestamp = System.currentTimeMillis();
        // The event interval is rebuilt in wall-clock time as now minus latency up to now; for
        // example, a latency of 120 ms at time T spans T-120 to T.
        client.zzc(24605, errorCode.zza(), timestamp - latency, timestamp);
    }
}
