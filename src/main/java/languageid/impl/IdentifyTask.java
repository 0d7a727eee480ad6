/*
 * Runs one language detection as a Callable. It trims the text, asks the resource for the primary
 * language and logs the timing and outcome through the owner. It then returns the language tag or
 * rethrows the failure.
 */
package languageid.impl;

import errors.ModelNotRegisteredException;

import android.os.SystemClock;

import com.google.android.gms.internal.mlkit_language_id_common.zzhx;
import com.google.android.gms.internal.mlkit_language_id_common.zziv;
import com.google.android.gms.internal.mlkit_language_id_common.zziy;

import java.util.concurrent.Callable;

public final class IdentifyTask implements Callable {

  public final LanguageIdentifierImpl owner;
  public final ThickIdentifierResource identifier;
  public final String text;
  public final boolean isLongTimeNoUse;

  public IdentifyTask(LanguageIdentifierImpl owner, ThickIdentifierResource identifier, String str, boolean longTimeNoUse) {
    this.owner = owner;
    this.identifier = identifier;
    this.text = str;
    this.isLongTimeNoUse = longTimeNoUse;
  }

  @Override public final Object call() throws ModelNotRegisteredException {

    final LanguageIdentifierImpl identifier1 = owner;
    final ThickIdentifierResource identifier2 = identifier;
    final String text1 = text;
    final boolean longTimeNoUse = isLongTimeNoUse;

    // The clock starts when the task runs, not when it is submitted, so time spent waiting in the
    // queue is not counted.
    final long startTime = SystemClock.elapsedRealtime();
    return identifierDetect(identifier1, identifier2, text1, longTimeNoUse, startTime);
  }

  private static String identifierDetect(final LanguageIdentifierImpl owner, final ThickIdentifierResource identifier, final String str, final boolean longTimeNoUse, final long startTime) throws ModelNotRegisteredException {
    try {
      // Only the first 200 characters are examined. For example, a 500-character text passes
      // characters 0 to 199, and a 50-character text passes whole.
      String resultCode = identifier.detectPrimaryLanguage(str.substring(0, Math.min(str.length(), 200)));

      zziv languageBuilder = new zziv();
      languageBuilder.zzb(resultCode);
      zziy resultBuilder = new zziy();
      resultBuilder.zzb(languageBuilder.zzc());

      owner.logDetectionMetrics(startTime, longTimeNoUse, resultBuilder.zzc(), zzhx.NO_ERROR);
      return resultCode;
    } catch (RuntimeException e) {
      // Runtime failures are logged with null metadata and then rethrown so the task fails. The
      // checked ModelNotRegisteredException propagates without this log entry.
      owner.logDetectionMetrics(startTime, longTimeNoUse, null, zzhx.UNKNOWN_ERROR);
      throw e;
    }
  }
}
