/*
 * Provides an utterance progress listener whose start, done and error callbacks all return without
 * acting on the utterance ID.
 */
package app.dialog2

import android.speech.tts.UtteranceProgressListener

class TtsProgressListener : UtteranceProgressListener() {
    override fun onStart(utteranceId: String) {

    }

    override fun onDone(utteranceId: String) {

    }

    override fun onError(utteranceId: String) {

    }
}
