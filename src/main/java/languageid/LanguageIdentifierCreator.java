/*
 * A creator delegate that builds a new bundled identifier from the context on every call and
 * ignores the options argument.
 */
package languageid;

import options.IdentifierOptions;

import android.content.Context;

import com.google.mlkit.nl.languageid.bundled.internal.ThickLanguageIdentifier;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierCreatorDelegate;

public final class LanguageIdentifierCreator implements LanguageIdentifierCreatorDelegate {

  public final ThickLanguageIdentifier a(Context context, IdentifierOptions options) {
    return new ThickLanguageIdentifier(context);
  }
}
