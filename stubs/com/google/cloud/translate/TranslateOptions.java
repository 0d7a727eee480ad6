// Stand-in for Google Cloud Translation: see Translate.
package com.google.cloud.translate;

public final class TranslateOptions {
    private final String apiKey;

    private TranslateOptions(String apiKey) { this.apiKey = apiKey; }

    public static Builder newBuilder() { return new Builder(); }

    public Translate getService() {
        return (text, options) -> {
            if (apiKey == null || apiKey.isEmpty()) throw new IllegalStateException("The request is missing a valid API key.");
            // Only the first option counts, read as the target language, whereas the real client
            // combines every option it is given.
            String to = options.length > 0 ? options[0].targetLanguage : "en";
            return new Translation(standin.Glossary.translate(text, "auto", to));
        };
    }

    public static final class Builder {
        private String apiKey;

        public Builder setApiKey(String apiKey) { this.apiKey = apiKey; return this; }

        public TranslateOptions build() { return new TranslateOptions(apiKey); }
    }
}
