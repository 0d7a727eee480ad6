// Stand-in for ML Kit Translate (not served here): the language codes it translates between.
package com.google.mlkit.nl.translate;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TranslateLanguage {
    private static final List<String> ALL = Collections.unmodifiableList(Arrays.asList(
            "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et",
            "fa", "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja",
            "ka", "kn", "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru",
            "sk", "sl", "sq", "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh"));

    public static final String HEBREW = "he";

    private TranslateLanguage() {}

    public static List<String> getAllLanguages() { return ALL; }

    /** The translation language for a BCP-47 tag ("en-US" gives "en", "iw" gives "he"), or null. */
    public static String fromLanguageTag(String tag) {
        if (tag == null) return null;
        String language = tag.trim().split("[-_]")[0].toLowerCase(java.util.Locale.ROOT);
        if ("iw".equals(language)) language = "he";
        if ("in".equals(language)) language = "id";
        return ALL.contains(language) ? language : null;
    }
}
