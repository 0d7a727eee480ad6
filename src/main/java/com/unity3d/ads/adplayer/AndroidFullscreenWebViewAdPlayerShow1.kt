package com.unity3d.ads.adplayer

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

// Signals that the display message listener has started collecting.
internal class AndroidFullscreenWebViewAdPlayerShow1(
    internal val listenerStarted: CompletableDeferred<Unit>
) : suspend (FlowCollector<DisplayMessage>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<DisplayMessage>) {
        // Repeat calls change nothing, since a completed deferred keeps its first value.
        listenerStarted.complete(Unit)
    }
}
