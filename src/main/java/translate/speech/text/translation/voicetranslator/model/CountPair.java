/*
 * Mutable pair of int counters, both starting at zero.
 */
package translate.speech.text.translation.voicetranslator.model;

public final class CountPair {
   public int first = 0;
   public int second = 0;
}
