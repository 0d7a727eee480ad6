/*
 * Declares an empty interface that requires no methods.
 */
package translate.speech.text.translation.voicetranslator.appUntils

interface FaceBookAdsListnersList
