/*
 * Declares an empty interface; implementing it requires no methods.
 */
package translate.speech.text.translation.voicetranslator.adapters

interface ItemClickListener
