// Stand-in for ML Kit language identification (not served here): the language is told from the
// text's words through the plain word-list engine standin.Glossary; "und" when none is known.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Tasks;

public final class LanguageIdentification {
    private LanguageIdentification() {}

    public static LanguageIdentifier getClient() {
        return text -> Tasks.forResult(standin.Glossary.detect(text));
    }
}
