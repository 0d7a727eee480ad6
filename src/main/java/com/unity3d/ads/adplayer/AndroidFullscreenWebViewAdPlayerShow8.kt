/*
 * Suspends until listenerStarted completes, then launches the intent from the activity and records
 * a diagnostic event tagged with the player's adObject. The scope argument is not used.
 */
package com.unity3d.ads.adplayer

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

// Starts the fullscreen activity once the display message listener is running.
internal class AndroidFullscreenWebViewAdPlayerShow8(
    internal val listenerStarted: CompletableDeferred<Unit>,
    internal val context: Activity,
    internal val intent: Intent,
    internal val adPlayer: AndroidFullscreenWebViewAdPlayer
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If listenerStarted never completes, the activity is never started and no diagnostic is
        // sent.
        listenerStarted.await()
        context.startActivity(intent)
        adPlayer.sendDiagnosticEvent("native_show_ad_viewer_fullscreen_intent", adObject = adPlayer.adObject)
    }
}
