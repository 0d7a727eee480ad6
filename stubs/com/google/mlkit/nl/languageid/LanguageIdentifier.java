// Stand-in for ML Kit language identification (not served here): see LanguageIdentification.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;

public interface LanguageIdentifier {
    Task<String> identifyLanguage(String text);

    /** Releases the identifier; the word-list engine holds nothing to release. */
    default void close() {}
}
