// Stand-in for Google Cloud Translation: see Translate.
package com.google.cloud.translate;

public final class Translation {
    private final String translatedText;

    Translation(String translatedText) { this.translatedText = translatedText; }

    public String getTranslatedText() { return translatedText; }
}
