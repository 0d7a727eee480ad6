package languageid.impl;

import mlcommon.OptionalFeatures;
import mlcommon.SdkContext;

import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_language_id_common.zzhs;
import com.google.android.gms.internal.mlkit_language_id_common.zzhu;
import com.google.android.gms.internal.mlkit_language_id_common.zzhw;
import com.google.android.gms.internal.mlkit_language_id_common.zzhx;
import com.google.android.gms.internal.mlkit_language_id_common.zzhy;
import com.google.android.gms.internal.mlkit_language_id_common.zzhz;
import com.google.android.gms.internal.mlkit_language_id_common.zziu;
import com.google.android.gms.internal.mlkit_language_id_common.zzja;
import com.google.android.gms.internal.mlkit_language_id_common.zzla;
import com.google.android.gms.internal.mlkit_language_id_common.zzli;
import com.google.android.gms.internal.mlkit_language_id_common.zzlk;
import com.google.android.gms.internal.mlkit_language_id_common.zzll;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.nl.languageid.LanguageIdentifier;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The public identifier. identifyLanguage submits an IdentifyTask to the shared resource on the
 * executor under this instance's cancellation token, and the task reports back through
 * logDetectionMetrics. close detaches the resource exactly once, cancels the token, unloads the
 * resource and logs a close event. A null identifierRef marks the instance as closed.
 */
public final class LanguageIdentifierImpl implements LanguageIdentifier {

  public final zzli logger;
  public final Executor executor;
  public final AtomicReference identifierRef;
  public final CancellationTokenSource cancellationSource;
  public final zzhw identifierType;
  public final zzlk metricsLogger;

  public LanguageIdentifierImpl(ThickIdentifierResource identifier, zzli logger, Executor executor) {
    this.logger = logger;
    this.executor = executor;
    // Holding the resource in an AtomicReference lets close claim it atomically. Later calls see
    // null.
    this.identifierRef = new AtomicReference(identifier);
    this.cancellationSource = new CancellationTokenSource();
    // Fixed at construction from isThick. It selects the metrics event key and the optional
    // feature list.
    this.identifierType = identifier.isThick ? zzhw.TYPE_THICK : zzhw.TYPE_THIN;
    this.metricsLogger = zzlk.zza(SdkContext.getInstance().getContext());
  }

  /**
   * Builds event parameters carrying the single value -1.0f, which close attaches to its log
   * event.
   */
  public static final zzhu createDefaultEventParams() {
    zzhs paramsBuilder = new zzhs();
    paramsBuilder.zza(-1.0f);
    return paramsBuilder.zzb();
  }

  public final Task identifyLanguage(String str) {
    Preconditions.checkNotNull(str, "Text can not be null");
    final ThickIdentifierResource identifier = (ThickIdentifierResource) identifierRef.get();

    // After close the reference is null, so any further call fails here with
    // IllegalStateException.
    Preconditions.checkState(identifier != null, "LanguageIdentification has been closed");
    // The long-unused flag is the inverse of recentlyUsed, read at submit time rather than when
    // the task runs.
    return identifier.submit(
            executor,
            new IdentifyTask(this, identifier, str, !((AtomicBoolean) identifier.recentlyUsed).get()),
            cancellationSource.getToken());
  }

  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void close() {
    // getAndSet hands the resource to one caller only, so repeated or concurrent close calls
    // return at the null check.
    final ThickIdentifierResource identifier = (ThickIdentifierResource) identifierRef.getAndSet(null);
    if (identifier == null) return;

    // Cancels the token passed with every submit from this instance before the resource is
    // unloaded.
    cancellationSource.cancel();
    identifier.unload(executor);

    zzhz logEvent = new zzhz();
    logEvent.zzc(identifierType);
    zziu optionsBuilder = new zziu();
    optionsBuilder.zzf(createDefaultEventParams());
    logEvent.zze(optionsBuilder.zzi());
    zzla logPayload = zzll.zzg(logEvent, 1);
    logger.zzc(logPayload, zzhy.ON_DEVICE_LANGUAGE_IDENTIFICATION_CLOSE);
  }

  public final void logDetectionMetrics(long startTime, boolean isLongTimeNoUse, zzja metadata, zzhx errorCode) {

    // Elapsed time comes from the monotonic clock. For example, a start of 1000 and a current
    // reading of 1250 give 250 ms.
    final long timeTaken = SystemClock.elapsedRealtime() - startTime;

    DetectionEvent detectionEvent = new DetectionEvent(this, timeTaken, isLongTimeNoUse, errorCode, metadata);
    logger.zze(detectionEvent, zzhy.ON_DEVICE_LANGUAGE_IDENTIFICATION_DETECT);

    long currentTime = System.currentTimeMillis();
    int eventKey = identifierType == zzhw.TYPE_THICK ? 24603 : 24602;
    // The wall-clock window is rebuilt as (now - timeTaken, now). For example, now 5000 and
    // timeTaken 250 give 4750 to 5000. Thick and thin use different event keys.
    metricsLogger.zzc( eventKey , errorCode.zza(), currentTime - timeTaken, currentTime);
  }

  @Override
  public final Feature[] getOptionalFeatures() {
    // Thick returns the shared feature array. Thin returns a new one-element array holding
    // thinFeature.
    return identifierType == zzhw.TYPE_THICK ?
        OptionalFeatures.thickFeatures :
        new Feature[] {OptionalFeatures.thinFeature};
  }
}
