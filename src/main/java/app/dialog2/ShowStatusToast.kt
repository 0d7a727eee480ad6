/*
 * Acts only when status is 0. It starts ActivityCallback2 through E_2.e with N_2.b plus the
 * fragment's coroutineContextHolder, sharing an IntRef with it. After calling A() it reads that
 * IntRef: -1 shows a missing-language-pack toast and -2 shows a not-supported toast.
 */
package app.dialog2

import W4.E_2
import W4.N_2
import android.widget.Toast
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

suspend fun showStatusToast(
    scope: CoroutineScope,
    fragmentTextEnter: TextEnterFragment,
    status: Int
) {
    // Any non-zero status returns before anything runs, including the utterance listener setup at
    // the end.
    if (status != 0) return
    val flag = Ref.IntRef()
    E_2.e(
        scope,
        N_2.b + fragmentTextEnter.coroutineContextHolder,
        ActivityCallback2(flag, fragmentTextEnter, null),
        2
    ).A()
    // Exceptions from building or showing a toast are swallowed, so the listener below is still
    // attached.
    try {
        if (flag.element == -1) {
            Toast.makeText(
                fragmentTextEnter.context?.applicationContext,
                fragmentTextEnter.getString(R.string.language_pack_missing),
                Toast.LENGTH_SHORT
            ).show()
        } else if (flag.element == -2) {
            Toast.makeText(
                fragmentTextEnter.context?.applicationContext,
                fragmentTextEnter.getString(R.string.language_not_supported),
                Toast.LENGTH_SHORT
            ).show()
        }
    } catch (e: Exception) {
    }
    // tts must be non-null here, and this line is outside the try.
    fragmentTextEnter.tts!!.setOnUtteranceProgressListener(ActivityClickListener6())
}
