// Stand-in for Google Cloud Translation (its client pulls some fifty jars, and the service is not
// reachable here): the service refuses a request without an API key, as the real one does, and
// otherwise translates through the plain word-list engine standin.Glossary.
package com.google.cloud.translate;

public interface Translate {
    Translation translate(String text, TranslateOption... options);

    final class TranslateOption {
        final String targetLanguage;

        private TranslateOption(String targetLanguage) { this.targetLanguage = targetLanguage; }

        public static TranslateOption targetLanguage(String language) { return new TranslateOption(language); }
    }
}
