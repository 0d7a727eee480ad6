// Stand-in for ML Kit Translate (not served here): translation runs on the device through the plain
// word-list engine standin.Glossary; a model download completes at once.
package com.google.mlkit.nl.translate;

public class TranslatorOptions {
    private final String sourceLanguage;
    private final String targetLanguage;

    TranslatorOptions(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    public String getSourceLanguage() { return sourceLanguage; }
    public String getTargetLanguage() { return targetLanguage; }

    public static class Builder {
        private String sourceLanguage;
        private String targetLanguage;

        public Builder setSourceLanguage(String language) { sourceLanguage = language; return this; }
        public Builder setTargetLanguage(String language) { targetLanguage = language; return this; }
        public TranslatorOptions build() { return new TranslatorOptions(sourceLanguage, targetLanguage); }
    }
}
