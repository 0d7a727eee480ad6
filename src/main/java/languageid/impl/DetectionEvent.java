/*
 * An immutable record of one detection, handed to the logger. startTime holds the elapsed
 * duration, not a start time, and success holds the long-unused flag.
 */
package languageid.impl;

import com.google.android.gms.internal.mlkit_language_id_common.zzhx;
import com.google.android.gms.internal.mlkit_language_id_common.zzja;

public final class DetectionEvent {

  public final LanguageIdentifierImpl owner;
  public final long startTime;
  public final boolean success;
  public final zzhx errorCode;
  public final zzja metadata;

  public DetectionEvent(LanguageIdentifierImpl owner, long timeTaken, boolean success, zzhx errorCode, zzja metadata) {
    this.owner = owner;
    this.startTime = timeTaken;
    this.success = success;
    this.errorCode = errorCode;
    this.metadata = metadata;
  }
}
