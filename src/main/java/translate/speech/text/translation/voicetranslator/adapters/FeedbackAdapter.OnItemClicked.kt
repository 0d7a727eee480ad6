/*
 * Declares an empty interface that asks nothing of its implementers.
 */
package translate.speech.text.translation.voicetranslator.adapters

interface `FeedbackAdapter$OnItemClicked`
