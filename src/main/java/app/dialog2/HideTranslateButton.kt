/*
 * Calls J_2.b with 500, then shows the fragment's loading view and hides its translate button. The
 * binding must still be non-null when this resumes.
 */
package app.dialog2

import W4.J_2
import translate.speech.text.translation.voicetranslator.activities.visibiltyGone
import translate.speech.text.translation.voicetranslator.activities.visibiltyVisible
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

suspend fun w_hideTranslateButton(fragmentTextEnter: TextEnterFragment) {
    J_2.b(500L)
    visibiltyVisible(fragmentTextEnter.binding!!.loadingView)
    visibiltyGone(fragmentTextEnter.binding!!.btnTranslate)
}
