/*
 * Calls J_2.b with 500, then sets the shared TextEnterFragment.isVoiceActive flag.
 */
package app.dialog2

import W4.J_2
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

suspend fun w_setFlagAfterDelay(value: Boolean) {
    J_2.b(500L)
    TextEnterFragment.isVoiceActive = value
}
