/*
 * Collects lazyState.value.purchases, discards every emitted value, and suspends for as long as
 * the collection runs.
 */
package app.dialog2

import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

suspend fun TextEnterFragment.collectTranslationState() {
    lazyState.value.purchases.collect { }
}
