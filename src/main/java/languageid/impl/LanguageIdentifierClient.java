/*
 * Bundles the identifier resource, the execution monitor and a logger named after the resource
 * kind.
 */
package languageid.impl;

import mlcommon.ExecutionMonitor;

import com.google.android.gms.internal.mlkit_language_id_common.zzli;
import com.google.android.gms.internal.mlkit_language_id_common.zzlt;

public final class LanguageIdentifierClient {

  public final ThickIdentifierResource identifier;
  public final ExecutionMonitor monitor;
  public final zzli logger;

  public LanguageIdentifierClient(ThickIdentifierResource identifier, ExecutionMonitor monitor) {
    this.identifier = identifier;
    this.monitor = monitor;
    // A thick resource selects "language-id" and a thin one selects the other name.
    // ThickIdentifierResource always sets isThick, so here it is "language-id".
    this.logger = zzlt.zzb( true != identifier.isThick ? "play-services-mlkit-language-id" : "language-id" );
  }
}
