/*
 * Mutable holder for one string, null until assigned.
 */
package translate.speech.text.translation.voicetranslator.model;

public final class TextHolder {
   public String text;
}
