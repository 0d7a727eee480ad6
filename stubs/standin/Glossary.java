// Stand-in translation engine, shared by the ML Kit Translate stand-in and the local replacement
// of the web translation endpoint: no served package translates, so this one translates word by
// word from a small bilingual word list (glossary.tsv), in either direction of a language pair.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Glossary {
    private static final Pattern WORD = Pattern.compile("\\p{L}+");
    private static Map<String, String> words;

    private Glossary() {}

    /** Lines "from-language TAB to-language TAB word TAB translation"; each also reads backwards. */
    private static synchronized Map<String, String> words() {
        if (words != null) return words;
        Map<String, String> map = new HashMap<>();
        try (InputStream in = Glossary.class.getResourceAsStream("/standin/glossary.tsv");
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split("\t");
                if (f.length != 4 || line.startsWith("#")) continue;
                map.put(key(f[0], f[1], f[2]), f[3]);
                map.put(key(f[1], f[0], f[3]), f[2]);
            }
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("standin/glossary.tsv is missing from the class path", e);
        }
        return words = map;
    }

    private static String key(String from, String to, String word) {
        return from + ">" + to + ">" + word.toLowerCase(Locale.ROOT);
    }

    /** True when [word] is listed for [language]. */
    public static boolean knows(String language, String word) {
        String prefix = language + ">";
        String suffix = ">" + word.toLowerCase(Locale.ROOT);
        for (String k : words().keySet()) if (k.startsWith(prefix) && k.endsWith(suffix)) return true;
        return false;
    }

    /** The language of most of [text]'s listed words, or "und" when none is listed. */
    public static String detect(String text) {
        Map<String, Integer> votes = new HashMap<>();
        Matcher m = WORD.matcher(text);
        while (m.find()) {
            for (String language : new String[] {"en", "fr", "es", "de", "ur", "ar", "hi"}) {
                if (knows(language, m.group())) votes.merge(language, 1, Integer::sum);
            }
        }
        String best = "und";
        int most = 0;
        for (Map.Entry<String, Integer> e : votes.entrySet()) {
            if (e.getValue() > most) { best = e.getKey(); most = e.getValue(); }
        }
        return best;
    }

    /**
     * [text] with each listed word replaced by its translation into [to], keeping its capital;
     * unlisted words, numbers and punctuation stay as they are. A source of "auto" is detected.
     */
    public static String translate(String text, String from, String to) {
        if (from == null || from.isEmpty() || "auto".equals(from)) from = detect(text);
        if (from.equals(to)) return text;
        StringBuilder out = new StringBuilder();
        Matcher m = WORD.matcher(text);
        int last = 0;
        while (m.find()) {
            out.append(text, last, m.start());
            String word = m.group();
            String translated = words().get(key(from, to, word));
            if (translated == null) {
                out.append(word);
            } else if (Character.isUpperCase(word.charAt(0))) {
                out.append(Character.toUpperCase(translated.charAt(0))).append(translated.substring(1));
            } else {
                out.append(translated);
            }
            last = m.end();
        }
        return out.append(text.substring(last)).toString();
    }
}
